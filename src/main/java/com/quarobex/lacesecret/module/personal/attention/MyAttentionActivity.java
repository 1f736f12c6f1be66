/*
 * Lists the companies the user follows. Each time the screen resumes, loadData shows a progress
 * dialog and calls OKHttpUtils.follow_list. A success with a non-empty list hides the no-data
 * placeholder and installs a fresh MyAttentionAdapter, and tapping a row opens ShopDetailActivity
 * for that company. An empty list, a non-success code or an error shows the placeholder, and the
 * dialog is closed in onAfter.
 */
package com.quarobex.lacesecret.module.personal.attention;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.MyAttentionAdapter;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.shop.detail.ShopDetailActivity;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

import okhttp3.Request;

public class MyAttentionActivity extends ToolBarActivity {
    private ListView lv_invate;
    private NoDataViewUtils noDataViewUtils;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Wraps the fl_no_data placeholder that is shown whenever there is nothing to list; the
        // same instance is also given to each adapter.
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);
        lv_invate = (ListView) findViewById(R.id.lv_inivate);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        title.setText(getResources().getString(R.string.myattention));
    }

    /**
     * The list reloads on every resume, not only on first creation, so it is refreshed after
     * returning from a shop detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // The dialog opened here is closed only in onAfter.
        showProgressDialog(getResources().getString(R.string.loading));
        OKHttpUtils.follow_list(new MyResultCallback<BaseJson<ValuePager<CompanyEntity>, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<ValuePager<CompanyEntity>, ExtraIndex> json) {
                // A code of 1 means success; any other code shows the placeholder and toasts the
                // server message.
                if (json.getCode() == 1) {
                    // The list is final because the click listener reads it later to map a
                    // position to a company id.
                    final List<CompanyEntity> list = json.getValue().getList();
                    if (list.size() > 0) {
                        noDataViewUtils.setVisibility(View.GONE);
                        // A new adapter is built on each successful load and replaces the previous
                        // one.
                        MyAttentionAdapter adapter = new MyAttentionAdapter(list, MyAttentionActivity.this);
                        adapter.setNoDataViewUtils(noDataViewUtils);
                        lv_invate.setAdapter(adapter);
                        lv_invate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // flag 2 and the company id are passed to ShopDetailActivity under
                                // the keys "flag" and "data". For example, tapping position 0
                                // sends list.get(0).getCompany_id().
                                Intent intent = new Intent(mInstance, ShopDetailActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("data", list.get(position).getCompany_id());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // An empty list shows the placeholder but does not replace any adapter set
                        // by an earlier load.
                        noDataViewUtils.setVisibility(View.VISIBLE);
                    }
                } else {
                    noDataViewUtils.setVisibility(View.VISIBLE);
                    ToastUtil.showToastTest(json.getMessage());
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                noDataViewUtils.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__my_attention;
    }
}
