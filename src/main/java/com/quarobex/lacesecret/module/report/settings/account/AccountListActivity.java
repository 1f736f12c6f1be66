/*
 * Shows a paged list of company accounts in one of four modes set by launch extras: single pick,
 * multi pick, merge into a tapped account, or manage (add, edit, delete). initVariable reads the
 * extras. initView wires the list, refresh, paging and buttons. initData loads page 1 through the
 * presenter, which calls back into showValue, success, finished, failed or ChooseAll. Load
 * callbacks and taps share the page counter and the chooseCompanyAccountBeans selection. Pick,
 * multi-pick, select-all and merge each end the activity with RESULT_OK, and an editor returning
 * RESULT_OK reloads the list from page 1.
 */
package com.quarobex.lacesecret.module.report.settings.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.report.settings.account.edit.EditAccountActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * @description：列表
 */

public class AccountListActivity extends QuavivioBaseActivity<AccountListView, AccountListPresenter> implements AccountListView {

    /**
     * Request code for the editor, used for both add and edit; onActivityResult reloads the list
     * when the editor returns RESULT_OK.
     */
    private static final int REQUEST_INFO = 0x01;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;
    @BindView(R.id.tv_All)
    TextView tv_All;

    Adapter adapter;
    /**
     * True when launched to pick one account; a tap then returns that account's account_name
     * instead of opening the editor.
     */
    boolean isSelect;
    /**
     * True when launched to pick several accounts; turns on the check icons and the complete bar.
     */
    boolean isMultiChoose;
    /**
     * Last page requested. initData resets it to 1, load-more increments it before each request,
     * and showValue steps it back when a later page comes back empty.
     */
    int page;
    /**
     * Row tapped in merge mode, kept so the confirm callback reads the same row that was named in
     * the prompt.
     */
    int merge_account_position;
    /**
     * Account to merge away, read from the merge_account_id extra; when non-empty, taps start a
     * merge, and it is also passed to getAccountList.
     */
    String un_account_id;
    /**
     * Passed through unchanged to accountMerge.
     */
    String transfer_cumulative;
    /**
     * Current multi-pick selection. It starts from the passed-in list and is returned by the
     * complete button. Rows are matched to it by account_name.
     */
    List<CompanyAccountBean> chooseCompanyAccountBeans;

    @Override
    public AccountListPresenter initPresenter() {
        return new AccountListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected void initVariable() {
        // Missing boolean extras default to false, so a launch without extras opens manage mode.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        isMultiChoose = getIntent().getBooleanExtra("isMultiChoose", false);
        un_account_id = getIntent().getStringExtra("merge_account_id");
        transfer_cumulative = getIntent().getStringExtra("transfer_cumulative");
        chooseCompanyAccountBeans = getIntent().getParcelableArrayListExtra("companyAccountBeans");
        // Keeps the selection non-null so the counter, showValue and getChooseSize can iterate it
        // without checks.
        if (chooseCompanyAccountBeans == null) {
            chooseCompanyAccountBeans = new ArrayList<>();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The add button appears only in manage mode: not single pick, not multi pick, and no
        // account to merge.
        if (!isMultiChoose){
            if (!isSelect) {
                if (StringUtils.isEmpty(un_account_id)) {
                    topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mInstance, EditAccountActivity.class);
                            startActivityForResult(intent, REQUEST_INFO);
                        }
                    });
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts empty; showValue fills it when initData's request returns.
        adapter = new Adapter(mInstance, new ArrayList<CompanyAccountBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Item taps are resolved in priority order: single pick, then merge, then
                // multi-pick toggle, then edit.
                if (isSelect) {
                    Intent intent = new Intent();
                    // The three request-position extras are echoed back, defaulting to -1 when
                    // absent, so the caller receives the values it passed in.
                    intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
                    intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                    intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                    intent.putExtra("account_name",adapter.getDatas().get(position).getAccount_name());
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    if (!StringUtils.isEmpty(un_account_id)){
                        merge_account_position = position;
                        // Only the confirm button (index 0 of the button array) triggers the
                        // merge; cancel and taps outside the dialog do nothing.
                        new AlertView("提示",
                                "确认合并到账户["+adapter.getDatas().get(merge_account_position).getAccount_name()+"]吗？",
                                "取消", null, new String[]{"确定"}, mInstance,
                                AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int p) {
                                if(p==0) {
                                    // The tapped account is the target and un_account_id is merged
                                    // away; on success finished() closes the screen with
                                    // RESULT_OK.
                                    presenter.accountMerge(adapter.getDatas().get(merge_account_position).getAccount_id(),
                                            un_account_id,transfer_cumulative);
                                }
                            }
                        }).setCancelable(true).show();
                    } else {
                        if (isMultiChoose) {
                            // The icon on the tapped row's view is changed along with the bean
                            // flag, so the row needs no rebind.
                            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_check);
                            if (adapter.getDatas().get(position).isChoose()) {
                                imageView.setImageResource(R.mipmap.icon_choose01_2x);
                                adapter.getDatas().get(position).setChoose(false);
                                // getChooseSize also rebuilds chooseCompanyAccountBeans. After any
                                // toggle the selection holds loaded rows marked chosen plus
                                // passed-in accounts not loaded yet.
                                tv_complete.setText("完成(" + getChooseSize() + ")");
                            } else {
                                imageView.setImageResource(R.mipmap.icon_choose02_2x);
                                adapter.getDatas().get(position).setChoose(true);
                                tv_complete.setText("完成(" + getChooseSize() + ")");
                            }
                        } else {
                            // Opens the editor for an existing account; the add button opens the
                            // same activity without account_id.
                            Intent intent = new Intent(mInstance, EditAccountActivity.class);
                            intent.putExtra("account_id", adapter.getDatas().get(position).getAccount_id());
                            startActivityForResult(intent, REQUEST_INFO);
                        }
                    }
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Pull-to-refresh restarts from page 1 and clears the rows.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                initData();
            }
        });
        if (isMultiChoose) {
            ll_complete.setVisibility(View.VISIBLE);
        } else {
            ll_complete.setVisibility(View.GONE);
        }
        // Load-more calls the same endpoint that initData uses for the current mode, incrementing
        // the page first; after page 1 the next call asks for page 2.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                if (isSelect || isMultiChoose) {
                    presenter.getAccountChooseList(++page);
                } else {
                    presenter.getAccountList(un_account_id, ++page);
                }
            }
        };
        // The first count is the size of the passed-in selection, shown before any rows load.
        tv_complete.setText("完成(" + chooseCompanyAccountBeans.size() + ")");
        tv_complete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
                intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                // Returns the selection under the companyAccountBean key, which is not the
                // companyAccountBeans key it was read from.
                intent.putParcelableArrayListExtra("companyAccountBean", new ArrayList<Parcelable>(chooseCompanyAccountBeans));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_All.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Select-all fetches every choosable account in one request; ChooseAll then
                // returns that list whatever rows are ticked.
                presenter.getAllChooseList();
            }
        });

    }

    //是否单选/多选模式
    private boolean isSelectMode() {
        // True in single or multi pick; the adapter uses it to hide each row's delete control.
        return isSelect || isMultiChoose;
    }

    @Override
    protected void initData() {
        // Reset before the request so showValue treats the response as the first page and replaces
        // the rows.
        page = 1;
        // Rows are cleared at once, so during a refresh the list stays empty until the response
        // arrives.
        adapter.clearData();
        if (isSelect || isMultiChoose) {
            presenter.getAccountChooseList(page);
        } else {
            presenter.getAccountList(un_account_id,page);
        }
    }

    //显示数据
    @Override
    public void showValue(List<CompanyAccountBean> list) {
        // Ticks each incoming row whose account_name matches a selected account, so ticks survive
        // paging and refresh. The cost is selection size times page size.
        for (CompanyAccountBean companyAccountBean : chooseCompanyAccountBeans) {
            for (CompanyAccountBean companyAccountBean1 : list) {
                if (companyAccountBean.getAccount_name().equals(companyAccountBean1.getAccount_name())) {
                    companyAccountBean1.setChoose(true);
                }
            }
        }
        // An empty page 1 clears the list. An empty later page undoes the load-more increment and
        // shows an all-loaded toast. For example, an empty page 3 sets page back to 2, so the next
        // scroll asks for page 3 again.
        if (ListUtils.isEmpty(list)) {
            if (page == 1) {
                adapter.clearData();
            } else {
                page--;
                toast("已全部加载完毕");
            }
        } else {
            // Page 1 replaces the rows; later pages are appended.
            if (page == 1) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * Binds one account row: account name, bank name, bank number, cumulative amount, setter and
     * set time, plus the check icon and delete control.
     */
    class Adapter extends CommonAdapter<CompanyAccountBean> {

        public Adapter(Context context, List<CompanyAccountBean> datas) {
            super(context, R.layout.item_account_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyAccountBean companyAccountBean, final int position) {
            ImageView imageView = holder.getView(R.id.iv_check);
            holder.setText(R.id.tv_account, companyAccountBean.getAccount_name());
            holder.setText(R.id.tv_name, companyAccountBean.getAccount_bank_name());
            holder.setText(R.id.tv_No, companyAccountBean.getAccount_bank_number());
            holder.setText(R.id.tv_began, companyAccountBean.getAccount_cumulative());
            holder.setText(R.id.ll_by, "设置人：" + companyAccountBean.getUser_realname());
            holder.setText(R.id.ll_time, "设置时间：" + companyAccountBean.getUtime());
            // The icon follows the bean flag, so recycled rows show the right state.
            if (companyAccountBean.isChoose()) {
                imageView.setImageResource(R.mipmap.icon_choose02_2x);
            } else {
                imageView.setImageResource(R.mipmap.icon_choose01_2x);
            }
            if (isSelectMode()) {
                holder.setVisible(R.id.layout_1, false);
            }
            holder.setOnClickListener(R.id.layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isDoubleClick filters repeated taps before the prompt opens.
                    if (!isDoubleClick(v)){
                        new AlertView("提示","确定要删除该账户吗",
                                "取消", null, new String[]{"确定"}, mInstance,
                                AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int p) {
                                // The index is looked up when the delete is confirmed. success()
                                // later removes that index.
                                int index = adapter.getDatas().indexOf(companyAccountBean);
                                // A negative index means the row is no longer in the list, for
                                // example after a refresh while the dialog was open, so no request
                                // is sent.
                                if (p==0 && index>=0) {
                                    presenter.deleteAccount(companyAccountBean.getAccount_id(),index);
                                }
                            }
                        }).show();
                    }
                }
            });
            // The check icon shows only in multi pick.
            if (isMultiChoose) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    //获取选中个数
    private int getChooseSize() {
        // Besides counting, this rebuilds chooseCompanyAccountBeans from the loaded rows, keeping
        // passed-in accounts whose rows are not loaded yet.
        List<CompanyAccountBean> kept = new ArrayList<>();
        // Example: A and B are passed in, page 1 loads A and C, A is ticked by showValue, and the
        // user ticks C. B is kept as not loaded, then A and C are added, giving 3.
        for (CompanyAccountBean chosen : chooseCompanyAccountBeans) {
            boolean loaded = false;
            for (CompanyAccountBean row : adapter.getDatas()) {
                if (chosen.getAccount_name().equals(row.getAccount_name())) {
                    loaded = true;
                    break;
                }
            }
            if (!loaded) {
                kept.add(chosen);
            }
        }
        // The list is cleared in place because the complete button returns this same list object.
        chooseCompanyAccountBeans.clear();
        chooseCompanyAccountBeans.addAll(kept);
        for (CompanyAccountBean companyAccountBean : adapter.getDatas()) {
            if (companyAccountBean.isChoose()) {
                chooseCompanyAccountBeans.add(companyAccountBean);
            }
        }
        return chooseCompanyAccountBeans.size();
    }

    @Override
    public void success(int position) {
        // Removes the row at the index captured when the delete was confirmed, and animates only
        // that row out.
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showSwipeProgress() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void finished() {
        // Merge succeeded: closes with RESULT_OK and no data intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failed(String message) {
        // Shows the server message in a dialog whose only button just dismisses it.
        new AlertDialog.Builder(mInstance).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void ChooseAll(List<CompanyAccountBean> list) {
        // Same result shape as the complete button, but carrying the full server list instead of
        // the ticked rows.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        intent.putParcelableArrayListExtra("companyAccountBean", new ArrayList<Parcelable>(list));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the editor returns without RESULT_OK, the list stays as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_INFO:
                initData();
                break;
        }
    }
}
