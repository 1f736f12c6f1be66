/*
 * Screen for entering or editing one inventory check record: its quantity, unit, time and notes.
 * The intent's topName picks the mode. When it equals the add title, the form starts empty and
 * saving sends an add request with inventoryId. Any other value prefills the form from intent
 * extras, and saving sends an update request with inventory_record_id. Units are shown by their
 * values and sent by their keys, and the presenter calls success() after a successful reply to
 * return RESULT_OK and close the screen.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.TopBar;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 添加/修改盘点
 */
public class InventoryRecordAdd extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tv_quantity_text)
    TextView tv_quantity_text;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    @BindView(R.id.etv_nub_text)
    EditText etv_nub_text;
    @BindView(R.id.tv_unit_text)
    TextView tv_unit_text;
    @BindView(R.id.llt_time)
    LinearLayout llt_time;
    @BindView(R.id.llt_unit)
    LinearLayout llt_unit;
    @BindView(R.id.tv_notes)
    EditText tv_notes;
    /**
     * Created in initVariable; it keeps no reference to this screen, which is passed into each
     * request instead.
     */
    InventoryRecordAddUpdatePresenter inventoryRecordAddUpdatePresenter;
    /**
     * Sent only with add requests; update requests use inventory_record_id instead.
     */
    String inventoryId;
    /**
     * Shown in the top bar and also used as the mode switch: only a value equal to the add title
     * means add, and anything else, null included, means edit.
     */
    String topName;
    /**
     * Unit list read once from SPUtil; each entry's key is what the server receives and its value
     * is the label the user sees.
     */
    ArrayList<JsonUnit> quantity_unit;
    /**
     * Only displayed in tv_quantity_text; it is not part of the saved request.
     */
    String quantity_nub;
    /**
     * Filled from the intent in edit mode, then overwritten from the form on every save before the
     * request is built.
     */
    String inventory_quantity;
    /**
     * Holds the unit key, not the label; in add mode it stays null until a save finds a matching
     * label.
     */
    String inventory_quantity_unit;
    String record_time;
    String notes;
    /**
     * Set only in edit mode, where it identifies the record to update.
     */
    String inventory_record_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.acticity_inventory_record_add;
    }

    @Override
    protected void initVariable() {
        inventoryRecordAddUpdatePresenter = new InventoryRecordAddUpdatePresenter();
        inventoryId = getIntent().getStringExtra("inventoryId");
        topName = getIntent().getStringExtra("topName");
        quantity_nub = getIntent().getStringExtra("quantity_nub");
        // initView and the save and unit handlers all loop over this list, so it has to be set
        // before the view is set up.
        quantity_unit = SPUtil.getInstance().getUnit().getInventory().getInventory_quantity_unit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tv_quantity_text.setText(quantity_nub);
        // Edit mode reads the existing record from intent extras; with a missing topName this
        // branch also runs.
        if (!"添加盘点".equals(topName)) {
            inventory_record_id = getIntent().getStringExtra("inventory_record_id");
            record_time = getIntent().getStringExtra("record_time");
            inventory_quantity = getIntent().getStringExtra("inventory_quantity");
            inventory_quantity_unit = getIntent().getStringExtra("inventory_quantity_unit");
            notes = getIntent().getStringExtra("notes");
            tv_time_text.setText(record_time);
            etv_nub_text.setText(inventory_quantity);
            // Fallback label kept when no entry's key matches inventory_quantity_unit, for example
            // when that key is null or unknown.
            String value = "公斤";
            // There is no break, so if two entries share a key, the last one's label is shown.
            for (JsonUnit jsonUnit : quantity_unit) {
                if (jsonUnit.getKey().equals(inventory_quantity_unit)) {
                    value = jsonUnit.getValue();
                }
            }
            tv_unit_text.setText(value);
            tv_notes.setText(notes);
        }
        topBar.setText(topName);
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                //保存
                inventory_quantity = etv_nub_text.getText().toString();
                // Maps the shown label back to its key. If no value matches,
                // inventory_quantity_unit keeps its earlier value, which is null in a fresh add.
                // With duplicate labels, the last key wins.
                for (JsonUnit jsonUnit : quantity_unit) {
                    if (jsonUnit.getValue().equals(tv_unit_text.getText().toString())) {
                        inventory_quantity_unit = jsonUnit.getKey();
                    }
                }
                // Sent exactly as displayed, including an empty string if no time was picked; the
                // picker writes its result straight into this view.
                record_time = tv_time_text.getText().toString();
                notes = tv_notes.getText().toString();
                // Same test as in initView, so the mode that prefilled the form also decides add
                // versus update.
                if ("添加盘点".equals(topName)) {
                    inventoryRecordAddUpdatePresenter.getInventoryAdd(inventoryId, inventory_quantity, inventory_quantity_unit, record_time, notes, InventoryRecordAdd.this);
                } else {
                    inventoryRecordAddUpdatePresenter.getInventoryUpdate(inventory_record_id,inventory_quantity,inventory_quantity_unit,record_time,notes,InventoryRecordAdd.this);
                }


            }
        });
        llt_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are copied into an array in list order, so the sheet's button index maps
                // straight back to stringItems.
                final String[] stringItems = new String[quantity_unit.size()];
                for (int i = 0; i < quantity_unit.size(); i++) {
                    stringItems[i] = quantity_unit.get(i).getValue();
                }
                // The cast throws ClassCastException at runtime if mInstance is not an
                // AppCompatActivity; the ActionSheet needs the support fragment manager.
                final FragmentManager fragmentManager = ((AppCompatActivity) mInstance).getSupportFragmentManager();

                ActionSheet.Builder actionSheet = new ActionSheet.Builder(InventoryRecordAdd.this.mInstance, fragmentManager);
                actionSheet.setOtherButtonTitles(stringItems);
                actionSheet.setCancelableOnTouchOutside(true);
                actionSheet.setCancelButtonTitle("取消");
                actionSheet.setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Only the label changes here; its key is looked up again when saving.
                        tv_unit_text.setText(stringItems[index]);
                    }
                });
                actionSheet.show();
            }
        });
        llt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is limited to the range 1970-1-1 00:00 through 2099-12-31 23:59, and
                // the chosen string replaces the time text as is.
                TimeSelector timeSelector = new TimeSelector(InventoryRecordAdd.this.mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_time_text.setText(time);
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");

                // YMDHM lets the user pick year, month, day, hour and minute.
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.show();
            }
        });
    }

    /**
     * Called by the presenter only after a successful add or update. It sets RESULT_OK with an
     * empty Intent before finish() so the caller receives the result, then closes the screen.
     */
    public void success() {
        setResult(RESULT_OK,new Intent());
        finish();
    }
}
