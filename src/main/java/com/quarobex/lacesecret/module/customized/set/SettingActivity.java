/*
 * Edits a list of column settings and saves them, in one of two modes chosen by the intent. If a
 * warehouse_syn extra is present, its columns and name are shown straight from the intent and
 * saving sends them with its affair_id. Otherwise the settings for customized_id are loaded
 * through SettingPresenter and saving sends them with customized_id. Either way the list comes
 * from adapter.getDatas() at save time, and a successful save closes the screen with RESULT_OK.
 */
package com.quarobex.lacesecret.module.customized.set;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.WarehouseSyn;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.widget.TopBar;

import java.util.ArrayList;

public class SettingActivity extends QuavivioBaseActivity<SettingView, SettingPresenter> implements SettingView {

    TopBar topBar;
    ListView listView;
    Button btnSave;
    SwipeRefreshLayout swipeRefreshLayout;

    String customized_id;
    WarehouseSyn warehouseSyn;//编辑同步配置
    SheetAdapter adapter;

    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initVariable() {
        customized_id = getIntent().getStringExtra("customized_id");
        warehouseSyn = getIntent().getParcelableExtra("warehouse_syn");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The indicator is turned off as soon as the reload starts, not when its data
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        adapter = new SheetAdapter(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(),
                this, true);
        listView.setAdapter(adapter);
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // The two save overloads take their arguments in different orders: the list first
                // with affair_id, but customized_id first without it.
                if(warehouseSyn != null)
                    presenter.save( adapter.getDatas(), warehouseSyn.affair_id);
                else presenter.save(customized_id, adapter.getDatas());
            }
        });
    }

    @Override
    protected void initData() {
        if(warehouseSyn != null){
            topBar.setText(warehouseSyn.affair_name);
            // In warehouse mode nothing is requested from the server, and a refresh shows the
            // columns carried by the intent again.
            adapter.refreshData(warehouseSyn.columns);
        }
        else presenter.getSetInfo(customized_id);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set;
    }


    @Override
    public void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {
        adapter.refreshData(datas);
    }

    @Override
    public void updateSuccess() {
        // No data intent is attached, so the caller sees only RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
