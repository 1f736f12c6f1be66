/*
 * Lets a shop owner view and edit a product's promotion or discount: end date, original price,
 * sale price, inventory and their units. onCreate builds the views and fills three unit spinners
 * from units cached in SPUtil. Each onResume refetches the product by the id in the "data" extra
 * and fills both the editable fields and their read-only copies. The product's promotion state
 * picks which panel shows, and the toolbar edit icon switches to the editable one. Save checks
 * four fields and posts them with the spinner unit ids, cancel posts a stop request, and both
 * finish with RESULT_OK when the server answers code 1.
 */
package com.quarobex.lacesecret.module.shop.product.promotion;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonShopProduct;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class Quavivio_ProductPromotionReductionEditActivity extends ToolBarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {


    /**
     * Screen modes stored in currentTitle. They choose the toolbar title and are sent as the first
     * argument of product_On and product_Off. They are separate from the server's promotion type
     * codes 1 and 2 read in getProductInfo.
     */
    public static final int TITLE_PROMOTION = 2;// 促销
    public static final int TITLE_REDUCTION = 3;// 折扣

    /**
     * Zero matches neither mode, so the toolbar keeps its inflated defaults. The subclass sets its
     * mode before calling super.onCreate, so code run during creation already sees it.
     */
    private int currentTitle = 0;     // 默认当前界面
    private TextView tv_save, tv_cancel;
    /**
     * layout_1 and layout_2 are swapped by saveUI and cancelUI. The fields ending in 2 receive
     * display text with unit names appended, while their unsuffixed twins hold the raw editable
     * values.
     */
    private LinearLayout layout_1, layout_2;
    private TextView tv_type, tv_type2;
    private EditText tv_price;
    private TextView tv_price2;
    private TextView et_start_time, et_start_time2;
    private TextView et_end_time, et_end_time2;
    private EditText et_end_price;
    private TextView et_end_price2;
    private EditText et_product_inventory;
    private TextView et_product_inventory2;
    /**
     * Assigned in onCreateCustomToolBar from the inflated toolbar layout, not in initView.
     */
    private ImageView iv_edit; // 修改
    private Spinner sp_origin_price_unit;
    private SpinnerAdapter sp_origin_price_adapter;
    private Spinner sp_sale_price_unit;
    private SpinnerAdapter sp_sale_price_adapter;
    private Spinner sp_product_inventory_unit;
    private SpinnerAdapter sp_product_inventory_adapter;
    /**
     * Built in the same order as the cached unit lists, so an index in one is the same entry in
     * the other. getProductInfo relies on this when it selects a spinner by cache index and then
     * reads the name from these lists.
     */
    private ArrayList<Spinner_Item> list_origin;
    private ArrayList<Spinner_Item> list_sale;
    private ArrayList<Spinner_Item> list_inventory;
    private final int START_FLAG = 0x01;
    private final int END_FLAG = 0x02;
    private ArrayList<Spinner_Item> mData_inventory;
    private ValueShopProductDetail mEntity;
    /**
     * Null when SPUtil has no cached shop product units. In that case the spinners stay empty and
     * no unit is preselected.
     */
    private ValueIndex.ShopProductUnit unit;
    private String productID;
    private String mEndTime;
    private String mStartTime;
    private String mEndPrice;

     public int getCurrentTitle() {
        return currentTitle;
    }

     public void setCurrentTitle(int currentTitle) {
        this.currentTitle = currentTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to this screen reloads server values over any
        // unsaved edits.
        loadData();
    }

    private void initView() {

        tv_save = findViewById(R.id.tv_save);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_type = findViewById(R.id.tv_type);
        tv_type2 = findViewById(R.id.tv_type2);
        tv_price = findViewById(R.id.tv_price);  //  原价
        tv_price2 = findViewById(R.id.tv_price2);

        et_start_time = findViewById(R.id.et_start_time);
        et_start_time2 = findViewById(R.id.et_start_time2);
        et_end_time = findViewById(R.id.et_end_time);
        et_end_time2 = findViewById(R.id.et_end_time2);
        et_end_price = findViewById(R.id.et_end_price);
        et_end_price2 = findViewById(R.id.et_end_price2);
        layout_1 = findViewById(R.id.layout_1);
        layout_2 = findViewById(R.id.layout_2);
        et_product_inventory = findViewById(R.id.et_product_inventory);
        et_product_inventory2 = findViewById(R.id.et_product_inventory2);

        sp_origin_price_unit = findViewById(R.id.sp_origin_price_unit);
        sp_sale_price_unit = findViewById(R.id.sp_sale_price_unit);
        sp_product_inventory_unit = findViewById(R.id.sp_product_inventory_unit);


        // iv_edit is only assigned in onCreateCustomToolBar, so this call depends on that callback
        // having run before initView.
        iv_edit.setOnClickListener(this);
        et_start_time.setOnClickListener(this);
        et_end_time.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        //Spinner控件适配器加载
        if (SPUtil.getInstance().getUnit() != null && SPUtil.getInstance().getUnit().getShopProduct() != null) {
            unit = SPUtil.getInstance().getUnit().getShopProduct();
        }
        sp_origin_price_adapter = new SpinnerAdapter(mInstance);
        sp_sale_price_adapter = new SpinnerAdapter(mInstance);
        sp_product_inventory_adapter = new SpinnerAdapter(mInstance);

        list_origin = new ArrayList<>();
        list_sale = new ArrayList<>();
        list_inventory = new ArrayList<>();

        if (unit != null) {
            // Copies each key/value pair into a Spinner_Item. The key is what getProductInfo later
            // matches against the product's stored unit.
            for (int i = 0; i < unit.getProduct_shop_price_origin_unit().size(); i++) {
                list_origin.add(new Spinner_Item(unit.getProduct_shop_price_origin_unit().get(i).getKey(), unit.getProduct_shop_price_origin_unit().get(i).getValue()));
            }
            for (int i = 0; i < unit.getProduct_shop_price_on_sale_unit().size(); i++) {
                list_sale.add(new Spinner_Item(unit.getProduct_shop_price_on_sale_unit().get(i).getKey(), unit.getProduct_shop_price_on_sale_unit().get(i).getValue()));
            }
            for (int i = 0; i < unit.getProduct_shop_inventory_unit().size(); i++) {
                list_inventory.add(new Spinner_Item(unit.getProduct_shop_inventory_unit().get(i).getKey(), unit.getProduct_shop_inventory_unit().get(i).getValue()));
            }

        }
        sp_origin_price_adapter.setDatas(list_origin);
        sp_sale_price_adapter.setDatas(list_sale);
        sp_product_inventory_adapter.setDatas(list_inventory);

        sp_origin_price_unit.setAdapter(sp_origin_price_adapter);
        sp_sale_price_unit.setAdapter(sp_sale_price_adapter);
        sp_product_inventory_unit.setAdapter(sp_product_inventory_adapter);

        // One shared listener serves all three spinners. It records the chosen position in
        // whichever adapter backs the spinner, so each adapter keeps its own current position for
        // requestSet.
        sp_origin_price_unit.setOnItemSelectedListener(listener);
        sp_sale_price_unit.setOnItemSelectedListener(listener);
        sp_product_inventory_unit.setOnItemSelectedListener(listener);


    }

    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((SpinnerAdapter) parent.getAdapter()).setCurPostions(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * 取消申请
     */
    private void requestCancel() {

        // Sends a stop request for the current mode and product. Code 1 returns RESULT_OK with the
        // launching intent and closes the screen; any other code only toasts the server message
        // and stays.
        OKHttpUtils.product_Off(currentTitle, productID, new MyResultCallback<BaseJson>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onResponse(BaseJson response) {
                if (response.getCode() == 1) {
                    setResult(RESULT_OK, getIntent());
                    mInstance.finish();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    /**
     * 申请
     */
    private void requestSet() {

        // Posts end time, original price, sale price, inventory and the three adapter spinner ids
        // as strings; the start time is not sent. The reply is handled as in requestCancel:
        // RESULT_OK and finish on code 1, otherwise a toast.
        OKHttpUtils.product_On(currentTitle, productID, et_end_time.getText().toString(), tv_price.getText().toString(), et_end_price.getText().toString(), et_product_inventory.getText().toString(), sp_origin_price_adapter.getSpinnnerId() + "", sp_sale_price_adapter.getSpinnnerId() + "", sp_product_inventory_adapter.getSpinnnerId() + "", new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onResponse(BaseJson<ValueShopProductDetail, ?> response) {
                if (response.getCode() == 1) {
                    setResult(RESULT_OK, getIntent());
                    mInstance.finish();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    /**
     * Edit mode: the editable panel is shown, the display panel is removed from layout, and the
     * edit icon is hidden but still takes its space.
     */
    private void saveUI() {

        layout_1.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
        iv_edit.setVisibility(View.INVISIBLE);
    }

    /**
     * Display mode: the read-only panel returns and the edit icon is revealed so the user can
     * enter edit mode again.
     */
    private void cancelUI() {
        layout_1.setVisibility(View.GONE);
        layout_2.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        // A missing or empty id skips the request, leaving the views as initView set them.
        productID = getIntent().getStringExtra("data");
        if (!StringUtils.isEmpty(productID)) {
            getProductInfo(productID);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.activity_quavivio__product_p_e_title, toolbar);
        TextView tv_title = toolbar.findViewById(cn.jiguang.imui.R.id.title);
        iv_edit = toolbar.findViewById(R.id.iv_edit);
        // The mode picks the title string. Both known modes hide the edit icon at first, while
        // currentTitle 0 leaves the inflated title and visibility untouched.
        switch (currentTitle) {
            case TITLE_PROMOTION:
                tv_title.setText(getResources().getString(R.string.product_promotion_title));
                iv_edit.setVisibility(View.INVISIBLE);
                break;
            case TITLE_REDUCTION:
                tv_title.setText(getResources().getString(R.string.product_redution_title));
                iv_edit.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enters edit mode and seeds the editable fields from the displayed values.
            case R.id.iv_edit:
                saveUI();
                et_start_time.setText(et_start_time2.getText());
                et_end_time.setText(et_end_time2.getText());
                et_end_price.setText(et_end_price2.getText().toString());
                break;
            case R.id.tv_save:
                // All four inputs must be non-empty before any request is sent. Units come from
                // the spinners and are not checked.
                if (StringUtils.isEmpty(et_product_inventory.getText().toString()) || StringUtils.isEmpty(et_end_time.getText().toString()) || StringUtils.isEmpty(et_end_price.getText().toString()) || StringUtils.isEmpty(tv_price.getText().toString())) {
                    ToastUtil.showToastTest("数据不完全，无法保存");
                    return;
                }
                requestSet();
                break;
            case R.id.tv_cancel:
                requestCancel();
                break;
            case R.id.et_end_time:
                // Opens a date picker at today's date. The chosen date arrives in onDateSet, which
                // writes et_end_time.
                Calendar mycalendar = Calendar.getInstance();
                int year = mycalendar.get(Calendar.YEAR);
                int month = mycalendar.get(Calendar.MONTH);
                int day = mycalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(mInstance, this, year, month, day);
                dialog.show();
                // The dialog's buttons exist only after show(), so their colors are set
                // afterwards.
                dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.c_title_bg));
                dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.c_title_bg));

        }
    }

    private void getProductInfo(String id) {

        // The progress dialog is closed in onAfter below, not in onResponse.
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));
        OKHttpUtils.product_Info(id, null, new MyResultCallback<BaseJson<ValueShopProductDetail, ExtraIndex>>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onResponse(BaseJson<ValueShopProductDetail, ExtraIndex> response) {
                if (response.getCode() == 1) {
                    mEntity = response.getValue();
                    JsonShopProduct entity = mEntity.getShopProduct();
                    // Preselects each spinner by matching the product's stored unit key against
                    // the cached keys. With duplicate keys the last match wins; with no match the
                    // spinner keeps its current position.
                    if (unit != null) {
                        for (int i = 0; i < unit.getProduct_shop_price_origin_unit().size(); i++) {
                            if (unit.getProduct_shop_price_origin_unit().get(i).getKey().equals(entity.getProduct_shop_price_origin_unit())) {
                                sp_origin_price_unit.setSelection(i);
                            }
                        }
                        for (int i = 0; i < unit.getProduct_shop_price_on_sale_unit().size(); i++) {
                            if (unit.getProduct_shop_price_on_sale_unit().get(i).getKey().equals(entity.getProduct_shop_price_on_sale_unit())) {
                                sp_sale_price_unit.setSelection(i);
                            }
                        }
                        for (int i = 0; i < unit.getProduct_shop_inventory_unit().size(); i++) {
                            if (unit.getProduct_shop_inventory_unit().get(i).getKey().equals(entity.getProduct_shop_inventory_unit())) {
                                sp_product_inventory_unit.setSelection(i);
                            }
                        }
                    }
                    tv_type.setText(mEntity.getProduct_pname());
                    tv_type2.setText(mEntity.getProduct_pname());
                    et_end_time2.setText(entity.getProduct_promotion_end());
                    tv_price.setText(entity.getProduct_shop_price_origin());
                    // Display text is the value followed by the selected unit's name: price "99"
                    // with a selected unit name appends that name directly after 99. An empty unit
                    // list appends nothing.
                    tv_price2.setText(entity.getProduct_shop_price_origin() + unitName(list_origin, sp_origin_price_unit.getSelectedItemPosition()));
                    et_end_price.setText(entity.getProduct_shop_price_on_sale());
                    et_end_price2.setText(entity.getProduct_shop_price_on_sale() + unitName(list_sale, sp_sale_price_unit.getSelectedItemPosition()));
                    et_product_inventory.setText(entity.getProduct_shop_inventory());
                    et_product_inventory2.setText(entity.getProduct_shop_inventory() + unitName(list_inventory, sp_product_inventory_unit.getSelectedItemPosition()));
                    // State 0 opens edit mode. State 1 shows the current promotion read-only and
                    // labels the cancel button by type (1 promotion, 2 discount). An empty state
                    // or any other value leaves the panel visibility as the layout defines it.
                    if (!StringUtils.isEmpty(entity.getProduct_is_promotion())) {
                        int state = Integer.parseInt(entity.getProduct_is_promotion());
                        switch (state) {
                            case 0:
                                saveUI();
                                break;
                            case 1:
                                int type = StringUtils.toInt(entity.getProduct_promotion());
                                switch (type) {
                                    case 1:     //【1促销；2折扣】
                                        tv_cancel.setText(R.string.product_p_e_over);
                                        break;
                                    case 2:
                                        tv_cancel.setText(R.string.product_p_r_over);
                                        break;
                                }
                                cancelUI();
                                break;
                        }
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
            }
        });
    }

    /**
     * Returns "" for an out-of-range position, such as -1 when a spinner has no items, so the
     * display text gets no suffix instead of throwing.
     */
    private String unitName(ArrayList<Spinner_Item> list, int position) {
        if (position < 0 || position >= list.size()) {
            return "";
        }
        return String.valueOf(list.get(position).getItem_name());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__procuct_p_e_edti;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1. There is no zero padding, so month index
        // 2 and day 5 give "year-3-5".
        et_end_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
