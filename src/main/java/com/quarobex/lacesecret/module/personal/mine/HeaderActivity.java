/*
 * Lets the user pick a header string from a server-supplied list and returns it to the caller.
 * headerType from the Intent sets the title and is passed to getheaderList. The list starts empty,
 * is filled when the request succeeds, and tapping a row returns that row's string.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeaderActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * "1" selects one title; any other value, including null, selects the other. The server
     * receives it as given.
     */
    String headerType;
    Adapter adapter;

    @Override
    protected void initVariable() {
        headerType = getIntent().getStringExtra("headerType");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the title depends on this check; the same headerType goes to the server in
        // initData.
        if ("1".equals(headerType)) {
            topBar.setText("票据题头");
        } else {
            topBar.setText("报表题头");
        }

        // Starts with an empty list, so nothing shows until initData's response arrives.
        adapter = new Adapter(mInstance, new ArrayList<String>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The tapped position indexes the adapter's current data, so the returned string
                // is the one displayed in that row.
                intent.putExtra("header", adapter.getDatas().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false, so a long press is not consumed and does nothing here.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        OKHttpUtils.getheaderList(headerType, new MyResultCallback<BaseJson<List<String>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<String>, ?> response) {
                if (response.isSuccess()) {
                    // A successful response replaces the adapter's contents with the returned
                    // strings.
                    adapter.refreshData(response.getValue());
                } else {
                    // On failure, the list stays as it was and only the server message is shown.
                    toast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_header;
    }


    /**
     * Shows each header string in an item_single row.
     */
    class Adapter extends CommonAdapter<String> {

        public Adapter(Context context, List<String> list) {
            super(context, R.layout.item_single, list);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            // Each string is written into tvDetail as is.
            holder.setText(R.id.tvDetail, item);
        }
    }
}
