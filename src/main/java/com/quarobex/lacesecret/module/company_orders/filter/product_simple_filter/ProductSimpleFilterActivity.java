/*
 * Shows a searchable list of products and returns the one the user taps to the screen that opened
 * it. initData asks the presenter for every product, and the presenter hands the list back through
 * showValue. showValue keeps that list in details and copies each id and name into
 * valueProductDetails, which typing then filters by name. Tapping an entry puts its trimmed
 * productName and productId on the launching intent and finishes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.company_orders.filter.product_simple_filter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductSimpleFilterActivity extends QuavivioBaseActivity<ProductSimpleFilterView, ProductSimpleFilterPresenter> implements ProductSimpleFilterView {
    /**
     * EXTRA_TITLE sets the text of both the top bar and the column heading, and EXTRA_VALUE
     * pre-fills the search box.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_VALUE = "EXTRA_VALUE";
    public static final String EXTRA_HISTORY_LIST = "EXTRA_HISTORY_LIST";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.tvColumnName)
    TextView tvColumnName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Adapter adapter;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layoutl;
    /**
     * Set from the tapped entry just before the result is sent back. Both start as empty strings.
     */
    String productId = "";
    String productName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_input;
    }

    @Override
    protected void initVariable() {

    }

    /**
     * valueProductDetails is the copied list that the filter searches, and details is the list
     * last passed to showValue, kept so an empty search can rebuild the copy.
     */
    List<ValueProductDetail> valueProductDetails = new ArrayList<>();
    List<ValueProductDetail> details = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        etValue.setHint("请选择产品型号");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topBar.setText(getIntent().getStringExtra(EXTRA_TITLE));
        tvColumnName.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // The adapter starts empty and is filled only by showValue or by the text watcher.
        adapter = new Adapter(this, new ArrayList<ValueProductDetail>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                etValue.setSelection(etValue.getText().length());
                Log.d("onItemClick", "onItemClick:s " + adapter.getDatas().size());
                // getItem reads the adapter's current data, so the position points into the
                // filtered list, not into the full list.
                productId = adapter.getItem(position).product_id;
                productName = adapter.getItem(position).getProduct_pname();
                // The result goes back on the intent that launched this screen, with the product
                // name and id trimmed of surrounding whitespace.
                getIntent().putExtra("productName", productName.trim());
                getIntent().putExtra("productId", productId.trim());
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
                String text = s.toString();
                // Clearing the search first rebuilds the copy from details and then shows the
                // whole list.
                if (StringUtils.isEmpty(text)) {
                    setValue(details);
                    adapter.refreshData(valueProductDetails);
                } else {
                    List<ValueProductDetail> tempHistoryList = new ArrayList<>();
                    for (ValueProductDetail history : valueProductDetails) {
                        // The match is a case-sensitive substring match: typing "AB" keeps "XAB-1"
                        // but drops "ab-1".
                        if (history.getProduct_pname().contains(text)) {
                            tempHistoryList.add(history);
                        }
                    }
                    adapter.refreshData(tempHistoryList);
                }
            }
        });
        // The watcher is already attached at this point, so setting the text runs afterTextChanged
        // once.
        etValue.setText(getIntent().getStringExtra(EXTRA_VALUE));
        // The cursor is moved to the end only when a value was passed in.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_VALUE))) {
            etValue.setSelection(getIntent().getStringExtra(EXTRA_VALUE).length());
        }
    }

    @Override
    public ProductSimpleFilterPresenter initPresenter() {
        return new ProductSimpleFilterPresenter();
    }

    @Override
    protected void initData() {
        // Asks for every product: an empty keyword, no filter columns and an empty order id.
        presenter.getAllproduct("", null, "");

    }

    @Override
    public void showValue(List<ValueProductDetail> list) {

        // Keeps the list as delivered so that clearing the search can restore it later.
        details = list;
        setValue(list);
        // A null or empty result hides ll_layout. Otherwise the layout is shown and the full
        // copied list is displayed.
        if (ListUtils.isEmpty(list)) {
            ll_layoutl.setVisibility(View.GONE);
        } else {
            ll_layoutl.setVisibility(View.VISIBLE);
            adapter.refreshData(valueProductDetails);
            Log.d("onItemClick", "afterTextChanged:c " + adapter.getDatas().size());
        }

    }

    /**
     * Does nothing when list is null. Otherwise it replaces the contents of valueProductDetails
     * with new objects that carry only product_id and product_pname, so three source items give
     * three fresh objects with no other fields copied.
     */
    public void setValue(List<ValueProductDetail> list) {
        if (list != null) {
            valueProductDetails.clear();
            for (ValueProductDetail detail : list) {
                ValueProductDetail detail1 = new ValueProductDetail();
                detail1.product_id = detail.product_id;
                detail1.product_pname = detail.product_pname;
                valueProductDetails.add(detail1);

            }
        }

    }

    /**
     * Binds each product's name into the tvName view of the item_history_input row.
     */
    class Adapter extends CommonAdapter<ValueProductDetail> {


        public Adapter(Context context, List<ValueProductDetail> list) {
            super(context, R.layout.item_history_input, list);
        }


        @Override
        protected void convert(ViewHolder holder, ValueProductDetail history, int position) {
            holder.setText(R.id.tvName, history.getProduct_pname());
        }
    }
}
