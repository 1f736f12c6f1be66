/*
 * Screen listing one employee's permission items of one kind, with adding, searching and per-item
 * account editing. It reads the kind and the user id from the launching intent and asks the
 * presenter to load the items. The presenter pushes each list back through showValue into the
 * adapter. Typing in the search box makes the presenter filter its cached copy, and pull to
 * refresh clears the box and reloads. A RESULT_OK return from either child screen also reloads.
 */
package com.quarobex.lacesecret.module.employee.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.OtherAuthorityValue;
import com.quarobex.lacesecret.module.employee.content_list.ContentListActivity;
import com.quarobex.lacesecret.module.employee.seal_account.EmSealAccountActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomizedSettingActivity extends QuavivioBaseActivity<CustomizedSettingView, CustomizedSettingPresenter>
        implements CustomizedSettingView {

    /**
     * Both request codes lead to the same reload in onActivityResult.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT_ACCOUNT = 2;
    /**
     * Permission kind from the intent. It is -1 when the extra is missing, which leaves the title
     * unchanged and goes to the server as "-1".
     */
    int type;
    String user_id;
    TopBar topBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;

    Adapter adapter;

    @Override
    public CustomizedSettingPresenter initPresenter() {
        return new CustomizedSettingPresenter();
    }

    @Override
    protected void initVariable() {
        type = getIntent().getIntExtra("type", -1);
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Kinds 1, 2 and 3 each set their own title; any other value keeps whatever title the
        // layout shows.
        switch (type) {
            case 1:
                topBar.setText("事务权限分配");
                break;
            case 2:
                topBar.setText("报表权限分配");
                break;
            case 3:
                topBar.setText("票据权限分配");
                break;
        }

        topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {

                if (isDoubleClick(topBar)) return;
                // The add screen gets the same kind and user id as this list, and its RESULT_OK
                // return reloads through REQUEST_ADD.
                Intent intent = new Intent(mInstance, ContentListActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("user_id", user_id);
                startActivityForResult(intent, REQUEST_ADD);
            }
        });

        // The adapter starts empty; rows arrive only through showValue after the presenter's load.
        adapter = new Adapter(mInstance, new ArrayList<OtherAuthorityValue.AuthorityBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The search text is cleared before reloading so that the fresh full list is not
                // shown under a stale filter.
                searchView.setText("");
                initData();
            }
        });

        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String s) {
                // The typed string is not used here; the presenter reads it back through
                // getSearchKey.
                presenter.changeValue(user_id, type);
            }
        });
    }

    @Override
    public String getSearchKey() {
        return searchView.getText().toString();
    }

    @Override
    protected void initData() {
        // type is sent as its decimal string, so 3 becomes "3".
        presenter.getEmployeeOtherAuthority(user_id, type + "");
    }

    @Override
    public void showValue(List<OtherAuthorityValue.AuthorityBean> value) {
        adapter.refreshData(value);
    }

    @Override
    public void showRefreshProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen changes nothing, so only RESULT_OK triggers a reload.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_ADD:
                initData();
                break;
            case REQUEST_EDIT_ACCOUNT:
                initData();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customized_setting;
    }

    /**
     * Each row shows the item name and its account value, and a setSealAccount of "1" marks the
     * row as editable.
     */
    class Adapter extends CommonAdapter<OtherAuthorityValue.AuthorityBean> {


        public Adapter(Context context, List<OtherAuthorityValue.AuthorityBean> datas) {
            super(context, R.layout.item_customized_setting, datas);
        }

        @Override
        protected void convert(ViewHolder holder, OtherAuthorityValue.AuthorityBean authorityBean, int position) {
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvTime = holder.getView(R.id.tvTime);

            tvName.setText(authorityBean.itemName);
            tvTime.setText(authorityBean.sealAccount);

            // Only the exact string "1" counts as editable; null or any other value draws the row
            // gray.
            if ("1".equals(authorityBean.setSealAccount)) {
                tvName.setTextColor(getResources().getColor(R.color.black333));
                tvTime.setTextColor(getResources().getColor(R.color.black333));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.gray_9));
                tvTime.setTextColor(getResources().getColor(R.color.gray_9));
            }

            holder.getConvertView().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Gray rows ignore taps, matching the color chosen during binding.
                    if (!"1".equals(authorityBean.setSealAccount)) return;
                    Intent intent = new Intent(mInstance, EmSealAccountActivity.class);
                    intent.putExtra("type", type);
                    // itemId identifies the item on the account screen, and its RESULT_OK return
                    // reloads through REQUEST_EDIT_ACCOUNT.
                    intent.putExtra("id", authorityBean.itemId);
                    startActivityForResult(intent, REQUEST_EDIT_ACCOUNT);
                }
            });
        }
    }
}
