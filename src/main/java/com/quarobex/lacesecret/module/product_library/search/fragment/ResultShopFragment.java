/*
 * Shows the shops whose names match a search term given through setData. The search runs each time
 * the fragment resumes, and tapping a row opens that shop's detail screen. The term is also
 * written into the search field. The button beside the field clears it, or closes the host
 * activity when the field is already empty. A null term skips the search and leaves the list as it
 * was.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.ShopPageAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.shop.detail.ShopDetailActivity;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

public class ResultShopFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The search term from setData; while it is null, resuming makes no request.
     */
    private String mSearchShop;
    private EditText et_search_item;
    private TextView tv_search;
    private ListView lv_shop;
    private ShopPageAdapter mAdapter;
    private NoDataViewUtils noDataViewUtils;

    @Override
    protected void initView(View noHandleView) {
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), getResources().getString(R.string.no_search_data));
        et_search_item = (EditText) findViewById(R.id.et_search_item);
        tv_search = (TextView) findViewById(R.id.iv_search);
        lv_shop = (ListView) findViewById(R.id.lv_shop);
        tv_search.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the search on every resume, including a return from a shop's detail screen.
        loadData();
    }

    private void loadData() {
        if (mSearchShop != null) {
            // Writes the term into the field, replacing anything typed since the last resume.
            et_search_item.setText(mSearchShop);
            OKHttpUtils.search_ShopByName(mSearchShop, new MyResultCallback<BaseJson<ValuePager<CompanyEntity>, ExtraIndex>>() {
                @Override
                public void onSuccess(String json) {
                    super.onSuccess(json);
                }

                @Override
                public void onResponse(BaseJson<ValuePager<CompanyEntity>, ExtraIndex> json) {
                    // Ignores replies that arrive after the fragment is destroyed.
                    if (isDestory()) return;
                    if (json.getCode() == 1) {
                        // Final so the click listener below indexes the same list the adapter
                        // shows.
                        final ArrayList<CompanyEntity> list = json.getValue().getList();
                        if (list.size() > 0) {
                            noDataViewUtils.setVisibility(View.GONE);
                            // Each successful reply gets a new adapter and listener, replacing the
                            // earlier results.
                            mAdapter = new ShopPageAdapter(list, getActivity());
                            lv_shop.setAdapter(mAdapter);
                            lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent data = new Intent(getActivity(), ShopDetailActivity.class);
                                    // Opens the detail screen with flag 2 and the tapped shop's
                                    // company id as data.
                                    data.putExtra("flag", 2);
                                    data.putExtra("data", list.get(position).getCompany_id());
                                    startActivity(data);
                                }
                            });
                        } else {
                            // Removing the adapter clears results from an earlier search before
                            // the no-data view is shown.
                            lv_shop.setAdapter(null);
                            noDataViewUtils.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showToastTest(json.getMessage());
                    }
                }
            });
        }
    }

    public String getData() {
        return mSearchShop;
    }

    public void setData(String data) {
        this.mSearchShop = data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The button works as clear-then-close. A tap with text empties the field, and a
                // tap on an empty field finishes the activity.
                if (StringUtils.isEmpty(et_search_item.getText().toString())) {
                    getActivity().finish();
                } else {
                    et_search_item.setText("");
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_shop_result;
    }
}
