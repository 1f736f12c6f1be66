/*
 * Lets the user pick one color for a product from a list loaded from the server, filtered live as
 * they type. initData asks the presenter for the colors of the product id read from the intent;
 * showValue stores them and fills the list; each text change filters that stored list by
 * substring. Tapping a row returns that color to the caller as EXTRA_RESULT with RESULT_OK and
 * closes the screen.
 */
package com.quarobex.lacesecret.module.company_orders.filter.color_filter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ColorFilterActivity extends QuavivioBaseActivity<ColorFilterView, ColorFilterPresenter>
        implements ColorFilterView {
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_VALUE = "EXTRA_VALUE";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_HISTORY_LIST = "EXTRA_HISTORY_LIST";
    TopBar topBar;
    EditText etValue;
    TextView tvColumnName;
    RecyclerView recyclerView;
    LinearLayout ll_layoutl;
    Adapter adapter;
    String documentary_number = "";
    /**
     * Copy of the loaded colors, used for the first fill of the list and for the empty check in
     * showValue.
     */
    List<String> value;
    /**
     * Full loaded list that every text change filters against; it stays empty until showValue
     * replaces it.
     */
    List<String> fValue;
    String product_id;

    @Override
    public ColorFilterPresenter initPresenter() {
        return new ColorFilterPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_input;
    }

    @Override
    protected void initVariable() {
        // Read under the literal key "productId", not under one of the EXTRA_ constants above.
        product_id = getIntent().getStringExtra("productId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        value = new ArrayList<>();
        fValue = new ArrayList<>();
        etValue.setHint("请选择颜色");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topBar.setText(getIntent().getStringExtra(EXTRA_TITLE));
        tvColumnName.setText(getIntent().getStringExtra(EXTRA_TITLE));

        adapter = new Adapter(this, new ArrayList<String>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                etValue.setSelection(etValue.getText().length());
                documentary_number = adapter.getItem(position);

                // The result is added to the intent that started this activity, so that intent's
                // other extras also go back to the caller.
                getIntent().putExtra(EXTRA_RESULT, documentary_number);
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();


                List<String> data;
                // Empty text restores all loaded colors. Otherwise the match is a case-sensitive
                // substring test: typing "ue" keeps "Blue" but not "BLUE".
                if (StringUtils.isEmpty(result)) {
                    data = new ArrayList<>();
                    for (String data1 : fValue) {
                        data.add(data1);
                    }
                    adapter.refreshData(data);
                } else {
                    data = new ArrayList<>();
                    for (String data1 : fValue) {
						if(data1.contains(result)){
							data.add(data1);
						}
                    }
                    adapter.refreshData(data);
                }

            }
        });
        // The listener is already attached, so setting the caller's value runs the filter at once;
        // before the colors load, that filter works on the empty fValue.
        etValue.setText(getIntent().getStringExtra(EXTRA_VALUE));
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_VALUE))) {
            etValue.setSelection(getIntent().getStringExtra(EXTRA_VALUE).length());
        }
    }

    @Override
    protected void initData() {
        presenter.getColorList(product_id);
    }

    @Override
    public void showValue(List<String> data) {
        fValue = data;
        setValue(fValue);
        // An empty or missing list hides the list area and shows a toast instead.
        if (ListUtils.isEmpty(value)) {
            toast("该产品没有颜色可选");
            ll_layoutl.setVisibility(View.GONE);
        } else {
            ll_layoutl.setVisibility(View.VISIBLE);
            // Shows the full list even if the box already holds text; filtering applies again on
            // the next edit.
            adapter.refreshData(value);
        }
    }

    /**
     * Appends to value instead of replacing it; null input adds nothing.
     */
    private void setValue(List<String> data) {
        if (data != null) {
            for (String columnsBean : data) {
                value.add(columnsBean);
            }
        }
    }

    /**
     * Each row puts one color string into tvName of item_history_input.
     */
    class Adapter extends CommonAdapter<String> {
        public Adapter(Context context, List<String> datas) {
            super(context, R.layout.item_history_input, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            holder.setText(R.id.tvName, item);
        }
    }
}
