/*
 * Shows a paged, pull-to-refresh list of opening balances for one report, whose id arrives as an
 * intent extra, and lets the user add, edit, delete and filter them. Each reload goes through
 * initData, which resets the page to 1 and asks the presenter for the first page using the current
 * filter string. The presenter answers through showList and updateSuccess. Scrolling near the end
 * requests the next page until an empty page marks the list complete. Results from the add screen
 * and the filter screen both trigger a fresh reload, and the filter's string and columns are kept
 * for later requests.
 */
package com.quarobex.lacesecret.module.report.settings.begin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ReportBeginSetting;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.customer.screen.CustomerScreenListActivity;
import com.quarobex.lacesecret.module.report.settings.filter.BeginFilterActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportSettingBeginActivity extends QuavivioBaseActivity<ReportSettingBeginView, ReportSettingBeginPresenter> implements ReportSettingBeginView {

    /**
     * Request codes 0x11 (17) and 18 differ, so onActivityResult can tell the add screen's result
     * from the filter screen's.
     */
    private static final int REQUEST_ADD = 0x11;
    public static final int REQUEST_FILTER = 18;
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";

    TopBar topBar;
    TextView tvAdd;
    SwipeMenuRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;


    Adapter adapter;

    String reportId;
    int pageNo;
    /**
     * Filter string returned by the filter screen; it starts empty and is sent with every page
     * request until a new filter result replaces it.
     */
    String backString = "";
    /**
     * Column selections returned by the filter screen, sent back to it when it is reopened so it
     * can show the previous choices.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans = new ArrayList<>();

    /**
     * Set once an empty page arrives, which stops further load-more requests; initData clears it.
     */
    boolean isCompele;

    @Override
    public ReportSettingBeginPresenter initPresenter() {
        return new ReportSettingBeginPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // The report id is read before the view is set up, because the add and filter intents and
        // the list requests all depend on it.
        reportId = getIntent().getStringExtra(EXTRA_REPORT_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // 初始化顶栏
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; data arrives only through showList.
        adapter = new Adapter(this, new ArrayList<ReportBeginSetting>());
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 with the current filter.
                initData();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps are ignored so only one add screen is launched.
                if (isDoubleClick(tvAdd)) {
                    return;
                }
                Intent intent = new Intent(mInstance, CustomerScreenListActivity.class);
                intent.putExtra(EXTRA_REPORT_ID, reportId);
                // Extra flag that tells the customer list screen it was opened from this activity;
                // its result comes back with REQUEST_ADD.
                intent.putExtra("EXTRA_REPORT_BEGIN", true);
                ReportSettingBeginActivity.this.startActivityForResult(intent, REQUEST_ADD);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Rows without a begin_id have no saved balance yet, so deletion is refused with a
                // toast instead of asking for confirmation.
                if (adapter.getDatas().get(position).begin_id == null) {
                    toast("该期初数未设置，不能删除！");
                } else {
                    AlertView alertView = new AlertView("注意", "确定要删除这个期初数吗？", "否", new String[]{"确定"}, null,
                            mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int p) {
                            // Index 0 is the single "确定" button; the cancel button and outside
                            // taps don't match it, so nothing is deleted.
                            if (p == 0) {

                                presenter.deleteBegin(adapter.getDatas().get(position).begin_id);
                            }
                        }
                    });
                    alertView.setCancelable(true).show();
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        // Calls onLoadMore when scrolling nears the end of the list.
        new LoadMoreRecycleViewUtils(recyclerView, 6) {
            @Override
            public void onLoadMore() {
                if (!isCompele) {
                    // pageNo is incremented before the request, so showList sees the new page
                    // number; for example after the first page, the next scroll asks for page 2
                    // and its rows are appended.
                    presenter.getBeginList(++pageNo, backString);
                } else {
                    Toast.makeText(mInstance, "数据已全部加载完成！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Resetting the flag and page here lets a refresh, an add, an update or a new filter all
        // start over from page 1.
        isCompele = false;
        pageNo = 1;
        presenter.getBeginList(pageNo, backString);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showList(ArrayList<ReportBeginSetting> datas) {
        // An empty page means no more data: further scrolling stops requesting and only shows the
        // toast.
        if (ListUtils.isEmpty(datas)) {
            Toast.makeText(mInstance, "数据已全部加载完成！", Toast.LENGTH_SHORT).show();
            isCompele = true;
        }
        // Page 1 replaces the list, so an empty first page clears it; later pages are appended.
        if (pageNo == 1) {
            adapter.refreshData(datas);
        } else {
            adapter.addData(datas);
        }
    }

    @Override
    public void updateSuccess() {
        // After an update or delete the whole list is reloaded from page 1 instead of patching the
        // changed row.
        initData();
    }

    // 显示更多弹出框
    private void showMoreDialog() {
        // The popup is anchored to the more button added to the top bar in initView.
        PopupMenu popupMenu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        popupMenu.getMenuInflater().inflate(R.menu.menu_begin_forms, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menuFilter) {
                    Intent intent = new Intent(mInstance, BeginFilterActivity.class);
                    intent.putExtra(EXTRA_REPORT_ID, reportId);
                    // Previous filter columns are passed in so the filter screen can restore them.
                    intent.putExtra("EXTRA_BEGIN_VALUE", columnsBeans);
                    startActivityForResult(intent, REQUEST_FILTER);
                }

                // Returning false leaves the menu click unconsumed.
                return false;
            }
        });
        popupMenu.show();
    }


    /**
     * Row adapter for opening balances; addData and refreshData are the only ways showList changes
     * its contents.
     */
    class Adapter extends CommonAdapter<ReportBeginSetting> {
        public Adapter(Context context, List<ReportBeginSetting> datas) {
            super(context, R.layout.item_report_setting_begin, datas);
        }

        @Override
        public void addData(List<ReportBeginSetting> data) {
            mDatas.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<ReportBeginSetting> data) {
            // The incoming list becomes the adapter's own list rather than being copied, so later
            // addData calls append to it.
            mDatas = data;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final ReportBeginSetting reportBeginSetting, int position) {
            holder.setText(R.id.tvName, reportBeginSetting.begin_customer_name);
            TextView tvNumber = holder.getView(R.id.tvNumber);
            TextView tvNumber1 = holder.getView(R.id.tvNumber1);
            // Negative amounts are shown in red, everything else, including empty values, in the
            // default dark color; for example "-50" is red and "0" is not.
            if (!StringUtils.isEmpty(reportBeginSetting.begin_cumulative) && StringUtils.toDouble(reportBeginSetting.begin_cumulative) < 0) {
                tvNumber.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvNumber.setTextColor(getResources().getColor(R.color.black333));
            }
            if (!StringUtils.isEmpty(reportBeginSetting.cumulative) && StringUtils.toDouble(reportBeginSetting.cumulative) < 0) {
                tvNumber1.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvNumber1.setTextColor(getResources().getColor(R.color.black333));
            }
            tvNumber.setText(reportBeginSetting.begin_cumulative);
            tvNumber1.setText(reportBeginSetting.cumulative);
            // A missing setter name or time shows a fixed placeholder text instead of the string
            // "null".
            if (reportBeginSetting.user_realname == null) {
                holder.setText(R.id.tvSetName, "设置人：无");
            } else {
                holder.setText(R.id.tvSetName, "设置人：" + reportBeginSetting.user_realname);
            }
            if (reportBeginSetting.utime == null) {
                holder.setText(R.id.tvSetTime, "设置时间：无");
            } else {
                holder.setText(R.id.tvSetTime, "设置时间：" + reportBeginSetting.utime);
            }
            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDoubleClick(view)) {
                        return;
                    }
                    // Rows with a saved balance are edited by begin_id; rows without one pass
                    // begin_customer in the same argument instead, so updateBegin receives a
                    // customer id for unsaved rows.
                    if (reportBeginSetting.begin_id != null) {
                        showEditDialog(reportBeginSetting.begin_id, reportBeginSetting.begin_cumulative, "修改[" + reportBeginSetting.begin_customer_name + "]的期初数");
                    } else {
                        showEditDialog(reportBeginSetting.begin_customer, reportBeginSetting.begin_cumulative, "修改[" + reportBeginSetting.begin_customer_name + "]的期初数");
                    }

                }
            });
        }
    }

    /**
     * Opens a dialog with one number field; confirming sends the parsed amount to the presenter
     * along with begin_id, which holds whichever id the caller chose.
     */
    private void showEditDialog(final String begin_id, String cumulative, String title) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        View view = View.inflate(this, R.layout.view_edit_text, null);
        final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("欠本公司的填写正数，本公司欠款填写负数");
        // The field is filled only for positive amounts, with the cursor at the end; zero,
        // negative and empty amounts leave it empty so the hint shows.
        if (!StringUtils.isEmpty(cumulative) && StringUtils.toDouble(cumulative) > 0) {
            dialogEditText.setText(cumulative);
            dialogEditText.setSelection(cumulative.length());
        }
        dialog.setTitle("修改");
        dialog.setView(view);
        dialog.setMessage(title);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                double amount = StringUtils.toDouble(dialogEditText.getText().toString());
                presenter.updateBegin(begin_id, amount);
                // The keyboard is hidden after sending; the list is reloaded only when the
                // presenter reports success.
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so the current list and filter stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD:
                initData();
                break;
            case REQUEST_FILTER:
                // Both filter extras replace the saved values before reloading, so every page
                // after this uses the new filter.
                backString = data.getStringExtra("EXTRA_BEGIN_DATA");
                columnsBeans = data.getParcelableArrayListExtra("EXTRA_BEGIN_VALUE");
                initData();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_setting_begin;
    }
}
