/*
 * Screen for adding or editing one inventory price record. Intent extras prefill the fields; an
 * empty record id makes save add a record, otherwise save updates it. Price and total cost are
 * kept in step through the InventoryQuantity fetched for the chosen time, so editing either one
 * recomputes the other. That fetch runs at start only when editing, and again whenever a time is
 * picked, so on a new record nothing is recalculated until a time is chosen.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.InventoryQuantity;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 库存 - 价格变动历史-新增
 */
public class InventoryPriceRecordAdd extends BaseActivity {

    @BindView(R.id.topBar)
    TopBar          topBar;
    @BindView(R.id.tv_quantity_text)
TextView           tv_quantity_text;
@BindView(R.id.tv_price)
TextView           tv_price;
@BindView(R.id.tv_all_cost)
TextView           tv_all_cost;
@BindView(R.id.tv_time_text)
TextView           tv_time_text;
@BindView(R.id.etv_nub_text)
EditText           etv_nub_text;
@BindView(R.id.tv_unit_text)
TextView           tv_unit_text;

@BindView(R.id.llt_time)
LinearLayout       llt_time;
@BindView(R.id.llt_unit)
LinearLayout       llt_unit;
@BindView(R.id.etv_all_cost)
EditText           etv_all_cost;
@BindView(R.id.llt_cost_unit)
LinearLayout       llt_cost_unit;
@BindView(R.id.tv_unit_cost)
TextView tv_unit_cost;
@BindView(R.id.viewDown)
View viewDown;
@BindView(R.id.tv_notes)
    EditText           tv_notes;


/**
 * Receives the add or update call when save is pressed.
 */
InventoryRecordAddUpdatePresenter inventoryRecordAddUpdatePresenter;//数据处理
String             inventoryId;
    String topName;
    String record_time;
    String notes;
    String inventory_quantity_unit;
    String inventory_price_record_id;
    /**
     * Price unit key. "0" makes the unit row selectable, and a pick stores index + 1 as a string.
     */
    String inventory_price_unit;//1-人民币
    String quantity_nub;
String quantity_cost;
    String quantity_price;
    String inventory_price;
    String inventory_total_cost;
/**
 * Price unit choices read from SPUtil. The picker uses the first two entries, and the fixed label
 * is found by matching key.
 */
ArrayList<JsonUnit> inventory_price_units;
ArrayList<JsonUnit> quantity_unit;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inventory_orice_list;
    }

    /**
     * Reads every extra. Only a missing quantity unit gets a default ("1"); the other extras may
     * stay null and are shown as they are.
     */
    @Override
    protected void initVariable() {
        inventoryRecordAddUpdatePresenter = new InventoryRecordAddUpdatePresenter();
        inventoryId = getIntent().getStringExtra("inventoryId");
        topName = getIntent().getStringExtra("title");

        record_time = getIntent().getStringExtra("record_time");
        notes = getIntent().getStringExtra("notes");
        inventory_quantity_unit= getIntent().getStringExtra("inventory_quantity_unit");
        inventory_price_record_id= getIntent().getStringExtra("inventory_price_record_id");
        inventory_price_unit= getIntent().getStringExtra("inventory_price_unit");
        quantity_nub = getIntent().getStringExtra("quantity_nub");
        quantity_price = getIntent().getStringExtra("quantity_price");
        quantity_cost = getIntent().getStringExtra("quantity_cost");
        inventory_price = getIntent().getStringExtra("inventory_price");
        inventory_total_cost = getIntent().getStringExtra("inventory_total_cost");
        if (inventory_quantity_unit == null){
            inventory_quantity_unit = "1";
        }

        inventory_price_units = SPUtil.getInstance().getUnit().getInventory().getInventory_price_unit();
        quantity_unit = SPUtil.getInstance().getUnit().getInventory().getInventory_quantity_unit();
    }

    @Override
    protected void initData() {
        // Only an existing record fetches the quantity at start, using its stored time.
        if (!StringUtils.isEmpty(inventory_price_record_id)){
            getInventoryQuantity_unit(record_time);
        }
    }
    /**
     * Quantity snapshot for the selected time. It is null until the first fetch returns, and an
     * empty instance after a failed fetch.
     */
    InventoryQuantity inventoryQuantity;

    /**
     * Cleared again by the next successful fetch.
     */
    String errorMeaasge;//如果有错误信息，获取InventoryQuantity失败，此字段会赋值，保存时。给用户提示
    @Override
    protected void initView(Bundle savedInstanceState) {
tv_quantity_text.setText(quantity_nub);
tv_price.setText(quantity_price);
tv_all_cost.setText(quantity_cost);
        tv_time_text.setText(record_time);
        etv_nub_text.setText(inventory_price);
        etv_all_cost.setText(inventory_total_cost);
        tv_notes.setText(notes);

        // Only an incoming unit of "0" lets the user choose. Otherwise the label comes from the
        // entry whose key equals the unit, and the row gets no click handler.
        if ("0".equals(inventory_price_unit)){
            viewDown.setVisibility(View.VISIBLE);
            llt_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String[] titles = new String[2];
                    for (int i=0;i<2;i++){
                        titles[i] = inventory_price_units.get(i).getValue();
                    }
                    FragmentManager fm = ((AppCompatActivity)mInstance).getSupportFragmentManager();
                    ActionSheet.Builder builder = new ActionSheet.Builder(mInstance, fm).setOtherButtonTitles(titles).setCancelableOnTouchOutside(true)
                            .setCancelButtonTitle("取消")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    tv_unit_text.setText(titles[index]);
                                    // Example: picking the second title (index 1) sets unit "2",
                                    // which with quantity unit 3 makes the total use the reserve
                                    // quantity.
                                    inventory_price_unit = String.valueOf(index + 1);//因为库存单位从1-人民币 开始

                                    if (!StringUtils.isEmpty(etv_nub_text.getText().toString())){//价格不为空，改变总价
                                        try{
                                            // Recomputes the total under the newly chosen unit.
                                            // Any exception, such as unparseable text, is printed
                                            // and leaves the total as it was.
                                            Double price = Double.parseDouble(etv_nub_text.getText().toString());
                                            //判断单位，如果为“件”，做特殊处理
                                            if (3 == inventoryQuantity.inventory_quantity_unit && "2".equals(inventory_price_unit)){//是“双”，所用单价为“件”，
                                                // Example: a reserve of 20 and a price of 1.5 give
                                                // "30.0".
                                                etv_all_cost.setText(inventoryQuantity.inventory_quantity_reserve * price + "");
                                            }else {
                                                etv_all_cost.setText(inventoryQuantity.inventory_quantity * price + "");
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }
                            });
                    builder.show();
                    }
            });

        }else {
            for (JsonUnit jsonUnit:inventory_price_units) {
                if (jsonUnit.getKey().equals(inventory_price_unit)){
                    tv_unit_text.setText(jsonUnit.getValue());
                }

            }
        }
        topBar.setText(topName);
        topBar.setRightText("保存",new TopBar.OnTitleClickListener(){

            @Override
            public void onClick() {
                // Returns before any field is read, so nothing is sent while errorMeaasge holds
                // text.
                if (!StringUtils.isEmpty(errorMeaasge)){
                    toast(errorMeaasge);
                    return;
                }
                inventory_price = etv_nub_text.getText().toString();
                record_time = tv_time_text.getText().toString();
                notes = tv_notes.getText().toString();
                if (StringUtils.isEmpty(inventory_price_record_id)){//id为空，新增  inventoryId,price,createTime,inventoryPriceNotes,inventory_price_unit
                    inventoryRecordAddUpdatePresenter.getInventoryPriceAdd(inventoryId, inventory_price, record_time, notes, inventory_price_unit, InventoryPriceRecordAdd.this);
                }else {
                    // The update call takes no unit argument, unlike the add call.
                    inventoryRecordAddUpdatePresenter.getInventoryPriceUpdate(inventory_price_record_id,inventory_price,record_time,notes,InventoryPriceRecordAdd.this);
                }
            }
        });
        llt_cost_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //点击时间选择器
        llt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the picked time and refetches the quantity, which also recomputes the
                // total when a price is entered.
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_time_text.setText(time);
                        getInventoryQuantity_unit(time);//获取当前单位，计算总计
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.show();
            }
        });


        // 监听价格输入变化,改变计算结果
        etv_nub_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // hasFocus limits the update to the user's own typing. When the total watcher
                // writes this field, this field has no focus, so the two watchers do not trigger
                // each other endlessly.
                if (etv_nub_text.hasFocus() && inventoryQuantity != null){
                    if (StringUtils.isEmpty(s.toString())){// 如果价格为空，清空总价
                        etv_all_cost.setText("");
                    }else {
                        try{
                            Double price = Double.parseDouble(s.toString());
                            Log.d("onOtherButtonClick", "inventory_price_unit: " + inventory_price_unit + inventoryQuantity.inventory_quantity_unit);
                            //判断单位，如果为“件”，做特殊处理
                            if (3 == inventoryQuantity.inventory_quantity_unit && "2".equals(inventory_price_unit)){//是“双”，所用单价为“件”，
                                Log.d("onOtherButtonClick","a: "+inventory_price_unit);

                                etv_all_cost.setText(inventoryQuantity.inventory_quantity_reserve * price + "");
                            }else {
                                Log.d("onOtherButtonClick","b: "+inventory_price_unit);

                                // Example: a quantity of 10 and a price of 2.5 give "25.0", since
                                // appending "" to a double keeps the decimal.
                                etv_all_cost.setText(inventoryQuantity.inventory_quantity * price + "");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // 监听总价输入变化,改变价格
        etv_all_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etv_all_cost.hasFocus() && inventoryQuantity != null){
                    if (StringUtils.isEmpty(s.toString())){// 如果总价为空，清空价格
                        // Clearing the total shows a toast and clears the price as well.
                        toast("数量为0，不能计算");
                            etv_nub_text.setText("");
                    }else {
                        try{
                            Double sum = Double.parseDouble(s.toString());
                            Log.d("onOtherButtonClick", "inventory_price_unit: " + inventory_price_unit + inventoryQuantity.inventory_quantity_unit);
                            //判断单位，如果为“件”，做特殊处理
                            if (3 == inventoryQuantity.inventory_quantity_unit && "2".equals(inventory_price_unit)){//是“双”，所用单价为“件”，
                                // A zero divisor clears the price instead of writing the Infinity
                                // or NaN that double division would give.
                                if (inventoryQuantity.inventory_quantity_reserve == 0){
                                    etv_nub_text.setText("");
                                }else {
                                    etv_nub_text.setText(sum / inventoryQuantity.inventory_quantity_reserve + "");

                                }
                            }else {
                                if (inventoryQuantity.inventory_quantity == 0){
                                    etv_nub_text.setText("");
                                }else {
                                    // Example: a total of 25 over a quantity of 10 gives a price
                                    // of "2.5".
                                    etv_nub_text.setText(sum / inventoryQuantity.inventory_quantity + "");
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取单位
     * @param record_time
     */
    private void getInventoryQuantity_unit(String record_time) {
        // On success it stores the quantity, clears the error, and recomputes the total when a
        // price is entered. On failure it shows and stores the message and keeps an empty,
        // non-null InventoryQuantity, so the watchers keep running.
        showProgressDialog("");
        OKHttpUtils.getInventoryQuantity_unit(record_time,inventoryId, new MyResultCallback<BaseJson<InventoryQuantity, ?>>() {
            @Override
            public void onResponse(final BaseJson<InventoryQuantity, ?> response) {
                if (response.isSuccess()) {
                    inventoryQuantity = response.getValue();
                    errorMeaasge = null;
                    try{
                        // An empty price leaves the total untouched.
                        if (StringUtils.isEmpty(etv_nub_text.getText().toString())){
                            return;
                        }
                        try{
                            Double price = Double.parseDouble(etv_nub_text.getText().toString());
                            //判断单位，如果为“件”，做特殊处理
                            if (3 == inventoryQuantity.inventory_quantity_unit && "2".equals(inventory_price_unit)){//是“双”，所用单价为“件”，
                                etv_all_cost.setText(inventoryQuantity.inventory_quantity_reserve * price + "");
                            }else {
                                etv_all_cost.setText(inventoryQuantity.inventory_quantity * price + "");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }catch (Exception e){

                    }

                } else {
                    toast(response.getMessage());
                    errorMeaasge = response.getMessage();
                    inventoryQuantity = new InventoryQuantity();
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of the fetch.
                closeProgressDialog();
            }
        });
    }



}
