/*
 * Runs a product filter screen whose radio groups, check boxes, range fields and two tag rows read
 * from and write into a list of ScreenColumnBean filter columns, with a form of extra sheet rows
 * shown through SheetAdapter beneath them. The launching Intent supplies saved columns, sheet rows
 * and tags. initView wires the listeners, and initData builds the tag rows, loads default columns
 * when none arrived and pushes each stored value back into its widget. Check and radio listeners
 * write into columns by fixed index as the user acts. Text fields and tags are copied in only when
 * getFileter packs everything into the activity result. Sub-screens started for a result report
 * back through onActivityResult, which updates either a tag row or one sheet row.
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterPresenter;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterView;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.views.MyRadioGroup;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the view that OrderFormFilterPresenter reports sheet rows to through showData, and
 * as the single listener for every MyRadioGroup on the screen. onCheckedChanged tells the groups
 * apart by the checked radio id alone.
 */
public class ProductChooseActivity extends QuavivioBaseActivity<OrderFormFilterView, OrderFormFilterPresenter> implements OrderFormFilterView, MyRadioGroup.OnCheckedChangeListener {

    /**
     * Result extra holding the string the presenter builds from the sheet rows in getFileter.
     */
    public static final String BACK_TO_STRING = "BACK_TO_STRING";
    public static final String EXTRA_ORDER_LIST = "EXTRA_ORDER_LIST";
    public static final String BACK_TO_PRODUCT = "BACK_TO_PRODUCT";
    /**
     * Request code for a customer pick on a sheet row. It is a case in the same switch as the
     * TransactionSheetFormEditActivity request codes, so the compiler rejects it if it equals any
     * of them.
     */
    public static final int CHOOSE_CUSTOMER = 1;
    /**
     * Request codes for the two tag pickers, handled in the first switch of onActivityResult. That
     * switch is separate from the sheet-row switch, so a value shared with a sheet code would run
     * one branch from each switch.
     */
    static final int PRODUCT_SELECT_TAG = 2;
    static final int PRODUCT_TIME_CHOOSE = 3;
    static final int PRODUCT_SELECT_NO_TAG = 4;
    /**
     * 返回标签名称和ID
     */
    public static final String EXTRA_SELECTED_TAGS = "EXTRA_SELECTED_TAGS";
    /**
     * Carries the second tag row (tagNoAdapter's data) into and out of this screen. The tag picker
     * itself answers under EXTRA_SELECTED_TAGS for both rows, and only the request code tells them
     * apart.
     */
    public static final String EXTRA_SELECTED_NO_TAGS = "EXTRA_SELECTED_NO_TAGS";
    public static final String CHOOSE_TAG = "CHOOSE_TAG";
    /**
     * Adapter for the sheet rows in reViewChoose. Sub-screen results address its rows by the
     * EXTRA_REQUEST_POSITION index they return, and getFileter sends all its rows back to the
     * caller.
     */
    SheetAdapter adapter;
    /**
     * Sheet rows passed in under PUT_LIST_TOPROCH. When this is null or empty, initData asks the
     * presenter for rows instead, and the reset button sets it to null to force that request
     * again.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans;

    TopBar topBar;

    /**
     * The filter state handed back to the caller. Listeners and saveColumns address entries by
     * fixed index from 0 to 23, so the list must hold at least 24 entries in the order those
     * indices expect. initData restores widgets by each entry's column_control instead of by its
     * position.
     */
    List<ScreenColumnBean> columns;
    @BindView(R.id.proCateradio90)
    RadioButton proCateradio90;
    @BindView(R.id.proCateradio91)
    RadioButton proCateradio91;
    @BindView(R.id.proCateradio92)
    RadioButton proCateradio92;
    @BindView(R.id.proCateGroup9)
    MyRadioGroup proCateGroup9;
    @BindView(R.id.proCateradio20)
    RadioButton proCateradio20;
    @BindView(R.id.proCateradio21)
    RadioButton proCateradio21;
    @BindView(R.id.proCateradio22)
    RadioButton proCateradio22;
    @BindView(R.id.proCateradio23)
    RadioButton proCateradio23;
    @BindView(R.id.proCateradio24)
    RadioButton proCateradio24;
    @BindView(R.id.proCateGroup2)
    MyRadioGroup proCateGroup2;
    @BindView(R.id.proCateradio30)
    RadioButton proCateradio30;
    @BindView(R.id.proCateradio31)
    RadioButton proCateradio31;
    @BindView(R.id.proCateradio32)
    RadioButton proCateradio32;
    @BindView(R.id.proCateGroup3)
    MyRadioGroup proCateGroup3;
    @BindView(R.id.proCateradio40)
    RadioButton proCateradio40;
    @BindView(R.id.proCateradio41)
    RadioButton proCateradio41;
    @BindView(R.id.proCateradio42)
    RadioButton proCateradio42;
    @BindView(R.id.proCateGroup4)
    MyRadioGroup proCateGroup4;
    @BindView(R.id.proCateradio50)
    RadioButton proCateradio50;
    @BindView(R.id.proCateradio51)
    RadioButton proCateradio51;
    @BindView(R.id.proCateradio52)
    RadioButton proCateradio52;
    @BindView(R.id.proCateradio53)
    RadioButton proCateradio53;
    @BindView(R.id.proCateGroup5)
    MyRadioGroup proCateGroup5;
    @BindView(R.id.proCateradio60)
    RadioButton proCateradio60;
    @BindView(R.id.proCateradio61)
    RadioButton proCateradio61;
    @BindView(R.id.proCateradio62)
    RadioButton proCateradio62;
    @BindView(R.id.proCateGroup6)
    MyRadioGroup proCateGroup6;
    /**
     * The 7x and 8x choices are plain check boxes inside LinearLayouts rather than a MyRadioGroup,
     * so initView makes them single-choice by hand.
     */
    @BindView(R.id.proCateradio70)
    CheckBox proCateradio70;
    @BindView(R.id.proCateradio71)
    CheckBox proCateradio71;
    @BindView(R.id.proCateradio72)
    CheckBox proCateradio72;
    @BindView(R.id.proCateradio73)
    CheckBox proCateradio73;
    @BindView(R.id.proCateGroup7)
    LinearLayout proCateGroup7;
    @BindView(R.id.proCateradio80)
    CheckBox proCateradio80;
    @BindView(R.id.proCateradio81)
    CheckBox proCateradio81;
    @BindView(R.id.proCateradio82)
    CheckBox proCateradio82;
    @BindView(R.id.proCateradio83)
    CheckBox proCateradio83;
    @BindView(R.id.proCateGroup8)
    LinearLayout proCateGroup8;
    @BindView(R.id.proCateradio100)
    RadioButton proCateradio100;
    @BindView(R.id.proCateradio101)
    RadioButton proCateradio101;
    @BindView(R.id.proCateradio102)
    RadioButton proCateradio102;
    @BindView(R.id.proCateGroup10)
    MyRadioGroup proCateGroup10;
    @BindView(R.id.ll_proCateText10)
    LinearLayout ll_proCateText10;
    @BindView(R.id.et_21)
    EditText et_21;
    @BindView(R.id.et_22)
    EditText et_22;
    @BindView(R.id.et_31)
    EditText et_31;
    @BindView(R.id.et_32)
    EditText et_32;
    @BindView(R.id.et_41)
    EditText et_41;
    @BindView(R.id.et_42)
    EditText et_42;
    @BindView(R.id.et_101)
    EditText et_101;
    @BindView(R.id.et_102)
    EditText et_102;
    @BindView(R.id.et_machine_model)
    EditText et_machine_model;
    @BindView(R.id.et_part)
    EditText et_part;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.et_11)
    EditText et_11;
    @BindView(R.id.et_12)
    EditText et_12;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tag_product)
    LinearLayout tag_product;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tag_product_no)
    LinearLayout tag_product_no;
    /**
     * The five tag-count boxes also sit in a plain layout, so initView makes them mutually
     * exclusive by hand.
     */
    @BindView(R.id.et_product_tag_count)
    LinearLayout et_product_tag_count;
    @BindView(R.id.et_product_tag_count0)
    CheckBox et_product_tag_count0;
    @BindView(R.id.et_product_tag_count1)
    CheckBox et_product_tag_count1;
    @BindView(R.id.et_product_tag_count2)
    CheckBox et_product_tag_count2;
    @BindView(R.id.et_product_tag_count3)
    CheckBox et_product_tag_count3;
    @BindView(R.id.et_product_tag_count4)
    CheckBox et_product_tag_count4;
    @BindView(R.id.recycler_view_no)
    RecyclerView recyclerViewTagNo;

    /**
     * Initial list for tagAdapter, taken from the Intent in initView. The reset button clears it
     * before calling initData, so the rebuilt adapter starts with no tags.
     */
    List<TagFavoriteModel> tagFavoriteModels;
    Adapter tagAdapter;

    /**
     * Initial list for tagNoAdapter. It is filled, cleared and handed to its adapter in the same
     * way as tagFavoriteModels.
     */
    List<TagFavoriteModel> tagNoFavoriteModels;
    Adapter tagNoAdapter;
    @BindView(R.id.productWeight01)
    EditText productWeight01;
    @BindView(R.id.productWeight02)
    EditText productWeight02;
    @BindView(R.id.llProductState)
    LinearLayout llProductState;
    @BindView(R.id.proCateradio110)
    RadioButton proCateradio110;
    @BindView(R.id.proCateradio111)
    RadioButton proCateradio111;
    @BindView(R.id.proCateradio112)
    RadioButton proCateradio112;
    @BindView(R.id.proCateGroup11)
    MyRadioGroup proCateGroup11;
    @BindView(R.id.reViewChoose)
    NoScrollListView reViewChoose;
    @BindView(R.id.proSeeRecordCheckBox1)
    CheckBox proSeeRecordCheckBox1;
    @BindView(R.id.proSeeRecordCheckBox2)
    CheckBox proSeeRecordCheckBox2;
    @BindView(R.id.proSeeRecordCheckBox3)
    CheckBox proSeeRecordCheckBox3;
    @BindView(R.id.proSeeRecordCheckBox4)
    CheckBox proSeeRecordCheckBox4;
    private TextView wantOrderCompony;
    private TextView tv_reSet;
    TextView tv_name;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_choose1;
    }

    /**
     * Reads the sheet rows and filter columns sent by the caller. Either one may be null: initData
     * then loads default columns or asks the presenter for rows.
     */
    @Override
    protected void initVariable() {
        columnsBeans = getIntent().getParcelableArrayListExtra("PUT_LIST_TOPROCH");
        columns = getIntent().getParcelableArrayListExtra("PUT_COLUMNS");
    }

    /**
     * Wires click and check listeners and loads the preselected tag lists. The check listeners
     * index into columns only when they fire, so they rely on initData having filled columns
     * before the user taps.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top bar filter icon and the wantOrderCompony text both call getFileter, so either
        // one confirms the filter and closes the screen.
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });
        wantOrderCompony = findViewById(R.id.wantOrderCompony);
        tv_reSet = findViewById(R.id.tv_reSet);
        // The product-state section and radio group 9 stay hidden unless the stored applet auth
        // value equals "1". A hidden group still sends back whatever key its column already holds.
        if ("1".equals(SPUtil.getInstance().getAppletAuth())) {
            llProductState.setVisibility(View.VISIBLE);
            proCateGroup9.setVisibility(View.VISIBLE);
        }
        // Starts empty. initData later fills it from columnsBeans, or showData fills it once the
        // presenter answers.
        adapter = new SheetAdapter(new ArrayList(), this, true);
        reViewChoose.setAdapter(adapter);
        wantOrderCompony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });
        // Resets every filter. A fresh empty columns list makes initData load the
        // ScreenColumnBean.getProductColumns() defaults. Nulling columnsBeans makes it call
        // presenter.getScreen again. Clearing both tag lists leaves the rebuilt tag adapters
        // empty. Widgets are reset only as far as initData's switch covers each default column.
        tv_reSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columns = new ArrayList<>();
                if (columnsBeans != null) {
                    columnsBeans = null;
                }
                tagFavoriteModels.clear();
                tagNoFavoriteModels.clear();
                initData();

            }
        });

        // Opens the tag picker with a copy of the current tags, a limit of 8 and the isChoose
        // flag. The chosen list comes back under PRODUCT_SELECT_TAG and replaces the row.
        tag_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, SelectProductChooseTagActivity.class);
                intent.putParcelableArrayListExtra(EXTRA_SELECTED_TAGS, new ArrayList<>(tagAdapter.getDatas()));
                intent.putExtra("EXTRA_MAX_NUM", 8);
                intent.putExtra("isChoose", true);
                startActivityForResult(intent, PRODUCT_SELECT_TAG);
            }
        });

        // Same picker for the second tag row. It sends the tags under EXTRA_SELECTED_TAGS as well,
        // and PRODUCT_SELECT_NO_TAG routes the answer to tagNoAdapter.
        tag_product_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, SelectProductChooseTagActivity.class);
                intent.putParcelableArrayListExtra(EXTRA_SELECTED_TAGS, new ArrayList<>(tagNoAdapter.getDatas()));
                intent.putExtra("EXTRA_MAX_NUM", 8);
                intent.putExtra("isChoose", true);
                startActivityForResult(intent, PRODUCT_SELECT_NO_TAG);
            }
        });

        // Tags the caller kept from an earlier getFileter result. A missing extra becomes an empty
        // list, so the adapters built in initData never receive null.
        tagFavoriteModels = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_TAGS);
        if (tagFavoriteModels == null) tagFavoriteModels = new ArrayList<>();

        tagNoFavoriteModels = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_NO_TAGS);
        if (tagNoFavoriteModels == null) tagNoFavoriteModels = new ArrayList<>();

        // The four 7x boxes form one single choice for columns index 5. Checking a box unchecks
        // the others and stores its literal label; unchecking stores "". Unchecking a sibling
        // fires that sibling's listener, which writes "". Because the siblings are cleared first
        // and the new label is written last, the new label is what remains.
        proCateradio70.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    proCateradio71.setChecked(false);
                    proCateradio72.setChecked(false);
                    proCateradio73.setChecked(false);
                    columns.get(5).setColumn_value_name("当日");
                } else {
                    columns.get(5).setColumn_value_name("");
                }
            }
        });
        proCateradio71.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    proCateradio70.setChecked(false);
                    proCateradio72.setChecked(false);
                    proCateradio73.setChecked(false);
                    columns.get(5).setColumn_value_name("本周");
                } else {
                    columns.get(5).setColumn_value_name("");
                }
            }
        });
        proCateradio72.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    proCateradio71.setChecked(false);
                    proCateradio70.setChecked(false);
                    proCateradio73.setChecked(false);
                    columns.get(5).setColumn_value_name("本月");
                } else {
                    columns.get(5).setColumn_value_name("");
                }
            }
        });
        proCateradio73.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    proCateradio71.setChecked(false);
                    proCateradio72.setChecked(false);
                    proCateradio70.setChecked(false);
                    columns.get(5).setColumn_value_name("本年");
                } else {
                    columns.get(5).setColumn_value_name("");
                }
            }
        });
        // Same single-choice pattern for the 8x boxes, with the same four labels, written to
        // columns index 6.
        proCateradio80.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    proCateradio81.setChecked(false);
                    proCateradio82.setChecked(false);
                    proCateradio83.setChecked(false);
                    columns.get(6).setColumn_value_name("当日");
                } else {
                    columns.get(6).setColumn_value_name("");
                }
            }
        });
        proCateradio81.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    proCateradio80.setChecked(false);
                    proCateradio82.setChecked(false);
                    proCateradio83.setChecked(false);
                    columns.get(6).setColumn_value_name("本周");
                } else {
                    columns.get(6).setColumn_value_name("");
                }
            }
        });
        proCateradio82.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    proCateradio81.setChecked(false);
                    proCateradio80.setChecked(false);
                    proCateradio83.setChecked(false);
                    columns.get(6).setColumn_value_name("本月");
                } else {
                    columns.get(6).setColumn_value_name("");
                }
            }
        });
        proCateradio83.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    proCateradio81.setChecked(false);
                    proCateradio82.setChecked(false);
                    proCateradio80.setChecked(false);
                    columns.get(6).setColumn_value_name("本年");
                } else {
                    columns.get(6).setColumn_value_name("");
                }
            }
        });
        // The tag-count boxes 0 to 4 store "1" to "5" as the value name of index 20, one more than
        // the box suffix. For example, checking et_product_tag_count2 stores "3". Siblings are
        // cleared before the new value is written, so their "" writes do not win. initData's case
        // 24 maps the same strings back to the boxes.
        et_product_tag_count0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    et_product_tag_count1.setChecked(false);
                    et_product_tag_count2.setChecked(false);
                    et_product_tag_count3.setChecked(false);
                    et_product_tag_count4.setChecked(false);

                    columns.get(20).setColumn_value_name("1");
                } else {
                    columns.get(20).setColumn_value_name("");

                }
            }
        });
        et_product_tag_count1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_product_tag_count0.setChecked(false);
                    et_product_tag_count2.setChecked(false);
                    et_product_tag_count3.setChecked(false);
                    et_product_tag_count4.setChecked(false);
                    columns.get(20).setColumn_value_name("2");
                } else {
                    columns.get(20).setColumn_value_name("");
                }
            }
        });
        et_product_tag_count2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    et_product_tag_count0.setChecked(false);
                    et_product_tag_count1.setChecked(false);
                    et_product_tag_count3.setChecked(false);
                    et_product_tag_count4.setChecked(false);
                    columns.get(20).setColumn_value_name("3");
                } else {
                    columns.get(20).setColumn_value_name("");
                }
            }
        });
        et_product_tag_count3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    et_product_tag_count0.setChecked(false);
                    et_product_tag_count1.setChecked(false);
                    et_product_tag_count2.setChecked(false);
                    et_product_tag_count4.setChecked(false);
                    columns.get(20).setColumn_value_name("4");
                } else {
                    columns.get(20).setColumn_value_name("");
                }
            }
        });
        et_product_tag_count4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_product_tag_count0.setChecked(false);
                    et_product_tag_count1.setChecked(false);
                    et_product_tag_count2.setChecked(false);
                    et_product_tag_count3.setChecked(false);
                    columns.get(20).setColumn_value_name("5");

                } else {
                    columns.get(20).setColumn_value_name("");
                }
            }
        });
        et_product_tag_count4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_product_tag_count0.setChecked(false);
                    et_product_tag_count1.setChecked(false);
                    et_product_tag_count2.setChecked(false);
                    et_product_tag_count3.setChecked(false);
                    columns.get(20).setColumn_value_name("5");

                } else {
                    columns.get(20).setColumn_value_name("");
                }
            }
        });

        // The view-record boxes set both the key and the label of index 22. When checked they
        // store keys "1" to "4" with a day-range label. When unchecked they store key "0" with the
        // literal label 查看记录. Siblings are cleared first, so the "0" they write is then
        // overwritten by the new key.
        proSeeRecordCheckBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                proSeeRecordCheckBox2.setChecked(false);
                proSeeRecordCheckBox3.setChecked(false);
                proSeeRecordCheckBox4.setChecked(false);
                columns.get(22).setColumn_key("1");
                columns.get(22).setColumn_value_name("1天以内");
            } else {
                columns.get(22).setColumn_key("0");
                columns.get(22).setColumn_value_name("查看记录");
            }
        });

        proSeeRecordCheckBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                proSeeRecordCheckBox1.setChecked(false);
                proSeeRecordCheckBox3.setChecked(false);
                proSeeRecordCheckBox4.setChecked(false);
                columns.get(22).setColumn_key("2");
                columns.get(22).setColumn_value_name("3天以内");
            } else {
                columns.get(22).setColumn_key("0");
                columns.get(22).setColumn_value_name("查看记录");
            }
        });
        proSeeRecordCheckBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                proSeeRecordCheckBox1.setChecked(false);
                proSeeRecordCheckBox2.setChecked(false);
                proSeeRecordCheckBox4.setChecked(false);
                columns.get(22).setColumn_key("3");
                columns.get(22).setColumn_value_name("7天以内");
            } else {
                columns.get(22).setColumn_key("0");
                columns.get(22).setColumn_value_name("查看记录");
            }

        });
        proSeeRecordCheckBox4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                proSeeRecordCheckBox1.setChecked(false);
                proSeeRecordCheckBox2.setChecked(false);
                proSeeRecordCheckBox3.setChecked(false);
                columns.get(22).setColumn_key("4");
                columns.get(22).setColumn_value_name("30天以内");
            } else {
                columns.get(22).setColumn_key("0");
                columns.get(22).setColumn_value_name("查看记录");
            }
        });
    }

    /**
     * Collects every filter into the result and closes the screen. saveColumns and the two tag
     * helpers must run before columns is copied, because text fields and tag rows reach columns
     * only here. The tag rows are also sent back on their own, so a later launch can restore them
     * through EXTRA_SELECTED_TAGS and EXTRA_SELECTED_NO_TAGS.
     */
    private void getFileter() {
        saveColumns();
        getTags(tagAdapter.getDatas());
        getNoTags(tagNoAdapter.getDatas());
        // The presenter turns the current sheet rows into the BACK_TO_STRING string. The rows
        // themselves are also returned under EXTRA_ORDER_LIST.
        String backString = presenter.transactionData(adapter.getDatas());
        Intent intent = new Intent();
        intent.putExtra(BACK_TO_STRING, backString);
        // A new ArrayList is passed, so later changes to the columns field do not alter the list
        // placed in the Intent.
        intent.putExtra(BACK_TO_PRODUCT, new ArrayList(columns));

        if (tagAdapter.getDatas() != null) {
            ArrayList<TagFavoriteModel> tags = new ArrayList(tagAdapter.getDatas());
            intent.putExtra(EXTRA_SELECTED_TAGS, tags);
        }
        if (tagNoAdapter.getDatas() != null) {
            ArrayList<TagFavoriteModel> tagsNo = new ArrayList(tagNoAdapter.getDatas());
            intent.putExtra(EXTRA_SELECTED_NO_TAGS, tagsNo);
        }
        intent.putExtra(EXTRA_ORDER_LIST, new ArrayList(adapter.getDatas()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 保存输入框中填写的筛选条件
     */
    private void saveColumns() {
        // Each min/max pair is stored as one string joined by 至. Both 10 and 20 give "10至20"; only
        // a minimum of 10 gives "10至"; only a maximum of 20 gives "至20"; both empty give "".
        // initData's range cases split these same three forms back into the two fields.
        columns.get(2).setColumn_value_name(et_product_name.getText().toString());
        columns.get(11).setColumn_value_name(et_remark.getText().toString());
        columns.get(3).setColumn_value_name(et_part.getText().toString());
        columns.get(4).setColumn_value_name(et_machine_model.getText().toString());
        if (StringUtils.isEmpty(et_11.getText().toString()) && StringUtils.isEmpty(et_12.getText().toString())) {
            columns.get(13).setColumn_value_name("");
        } else {
            columns.get(13).setColumn_value_name(et_11.getText().toString() + "至" + et_12.getText().toString());
        }

        // Field pairs map to indices that do not follow their names: et_1x to 13, et_2x to 14,
        // et_3x to 15, et_4x to 10, et_10x to 18 and the weight pair to 21. A change to the column
        // order must keep these pairs and initData's cases in step.
        if (StringUtils.isEmpty(et_21.getText().toString()) && StringUtils.isEmpty(et_22.getText().toString())) {
            columns.get(14).setColumn_value_name("");
        } else {
            columns.get(14).setColumn_value_name(et_21.getText().toString() + "至" + et_22.getText().toString());
        }
        if (StringUtils.isEmpty(et_31.getText().toString()) && StringUtils.isEmpty(et_32.getText().toString())) {
            columns.get(15).setColumn_value_name("");
        } else {
            columns.get(15).setColumn_value_name(et_31.getText().toString() + "至" + et_32.getText().toString());
        }
        if (StringUtils.isEmpty(et_41.getText().toString()) && StringUtils.isEmpty(et_42.getText().toString())) {
            columns.get(10).setColumn_value_name("");
        } else {
            columns.get(10).setColumn_value_name(et_41.getText().toString() + "至" + et_42.getText().toString());
        }
        if (StringUtils.isEmpty(et_101.getText().toString()) && StringUtils.isEmpty(et_102.getText().toString())) {
            columns.get(18).setColumn_value_name("");
        } else {
            columns.get(18).setColumn_value_name(et_101.getText().toString() + "至" + et_102.getText().toString());
        }

        if (StringUtils.isEmpty(productWeight01.getText().toString()) && StringUtils.isEmpty(productWeight02.getText().toString())) {
            columns.get(21).setColumn_value_name("");
        } else {
            columns.get(21).setColumn_value_name(productWeight01.getText().toString() + "至" + productWeight02.getText().toString());
        }

    }

    /**
     * Builds the two horizontal tag rows and fills default columns when none arrived. It then
     * walks columns and sets each widget from the column's column_control together with its stored
     * key or label. Checking a box here fires the initView listener for that box, which writes
     * into columns by index, so restoring also records the value again at that listener's index.
     */
    @Override
    public void initData() {
        // New adapters are built on every call, including after reset, so the tag rows always show
        // the current tagFavoriteModels and tagNoFavoriteModels lists.
        tagAdapter = new Adapter(mInstance, tagFavoriteModels);
        LinearLayoutManager llm = new LinearLayoutManager(mInstance);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(tagAdapter);


        tagNoAdapter = new Adapter(mInstance, tagNoFavoriteModels);
        LinearLayoutManager llmNO = new LinearLayoutManager(mInstance);
        llmNO.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTagNo.setLayoutManager(llmNO);
        recyclerViewTagNo.setAdapter(tagNoAdapter);

        // A null or empty list is replaced by the default product columns. This must happen before
        // the restore loop and before any listener can write by index.
        if (ListUtils.isEmpty(columns)) {
            columns = ScreenColumnBean.getProductColumns();
        }
        // The activity is registered on each radio group before the restore loop. Any change event
        // the groups raise while radios are checked below therefore reaches onCheckedChanged and
        // writes the matching key.
        proCateGroup2.setOnCheckedChangeListener(this);
        proCateGroup3.setOnCheckedChangeListener(this);
        proCateGroup4.setOnCheckedChangeListener(this);
        proCateGroup5.setOnCheckedChangeListener(this);
        proCateGroup6.setOnCheckedChangeListener(this);
        proCateGroup9.setOnCheckedChangeListener(this);
        proCateGroup10.setOnCheckedChangeListener(this);
        proCateGroup11.setOnCheckedChangeListener(this);

        // Restoring is keyed by column_control, not by list position. An unknown key leaves a
        // radio group as it was, while the check-box cases have default branches that clear all
        // their boxes.
        for (ScreenColumnBean column : columns) {
            switch (column.column_control) {
                case 9:
                    switch (column.column_key) {
                        case "0":
                            proCateradio20.setChecked(true);
                            break;
                        case "1":
                            proCateradio21.setChecked(true);
                            break;
                        case "2":
                            proCateradio22.setChecked(true);
                            break;
                        case "3":
                            proCateradio23.setChecked(true);
                            break;
                        case "4":
                            proCateradio24.setChecked(true);
                            break;
                    }
                    break;
                case 10:
                    switch (column.column_key) {
                        case "0":
                            proCateradio30.setChecked(true);
                            break;
                        case "1":
                            proCateradio31.setChecked(true);
                            break;
                        case "2":
                            proCateradio32.setChecked(true);
                            break;
                    }
                    break;
                case 11:
                    switch (column.column_key) {
                        case "0":
                            proCateradio40.setChecked(true);
                            break;
                        case "1":
                            proCateradio41.setChecked(true);
                            break;
                        case "2":
                            proCateradio42.setChecked(true);
                            break;
                    }
                    break;
                case 0:
                    switch (column.column_key) {
                        case "0":
                            proCateradio50.setChecked(true);
                            break;
                        case "1":
                            proCateradio51.setChecked(true);
                            break;
                        case "2":
                            proCateradio52.setChecked(true);
                            break;
                        case "3":
                            proCateradio53.setChecked(true);
                            break;
                    }
                    break;
                case 1:
                    switch (column.column_key) {
                        case "0":
                            proCateradio60.setChecked(true);
                            break;
                        case "1":
                            proCateradio61.setChecked(true);
                            break;
                        case "2":
                            proCateradio62.setChecked(true);
                            break;
                    }

                    break;
                // Compares the stored label with the same literal labels the 7x listeners write.
                // An empty label reaches default and unchecks all four boxes.
                case 16:
                    switch (column.column_value_name) {
                        case "当日":
                            proCateradio70.setChecked(true);
                            break;
                        case "本周":
                            proCateradio71.setChecked(true);
                            break;
                        case "本月":
                            proCateradio72.setChecked(true);
                            break;
                        case "本年":
                            proCateradio73.setChecked(true);
                            break;
                        default:
                            proCateradio70.setChecked(false);
                            proCateradio71.setChecked(false);
                            proCateradio72.setChecked(false);
                            proCateradio73.setChecked(false);
                            break;
                    }
                    break;
                // Same label matching for the 8x boxes, with the same clearing default.
                case 17:
                    switch (column.column_value_name) {
                        case "当日":
                            proCateradio80.setChecked(true);
                            break;
                        case "本周":
                            proCateradio81.setChecked(true);
                            break;
                        case "本月":
                            proCateradio82.setChecked(true);
                            break;
                        case "本年":
                            proCateradio83.setChecked(true);
                            break;
                        default:
                            proCateradio80.setChecked(false);
                            proCateradio81.setChecked(false);
                            proCateradio82.setChecked(false);
                            proCateradio83.setChecked(false);
                            break;
                    }
                    break;
                // Decodes the 至 range form written by saveColumns into et_31 and et_32. "至20" puts
                // 20 into et_32; "10至" puts 10 into et_31; "10至20" splits into both. In the
                // one-sided forms the other field keeps its current text, and a value without 至
                // sets neither field.
                case 18:
                    if (StringUtils.isEmpty(column.column_value_name)) {
                        et_32.setText("");
                        et_31.setText("");
                    } else {
                        if (column.column_value_name.indexOf("至") == 0) {
                            et_32.setText(column.column_value_name.substring(1, column.column_value_name.length()));
                        } else if (column.column_value_name.indexOf("至") == column.column_value_name.length() - 1) {
                            et_31.setText(column.column_value_name.substring(0, column.column_value_name.length() - 1));
                        } else if (column.column_value_name.contains("至")) {
                            String[] split = column.column_value_name.split("至");
                            et_31.setText(split[0]);
                            et_32.setText(split[1]);
                        }


                    }
                    break;
                // Same range decoding as the case above, into et_21 and et_22.
                case 19:
                    if (StringUtils.isEmpty(column.column_value_name)) {
                        et_22.setText("");
                        et_21.setText("");
                    } else {
                        if (column.column_value_name.indexOf("至") == 0) {
                            et_22.setText(column.column_value_name.substring(1, column.column_value_name.length()));
                        } else if (column.column_value_name.indexOf("至") == column.column_value_name.length() - 1) {
                            et_21.setText(column.column_value_name.substring(0, column.column_value_name.length() - 1));
                        } else if (column.column_value_name.contains("至")) {
                            String[] split = column.column_value_name.split("至");
                            et_21.setText(split[0]);
                            et_22.setText(split[1]);
                        }
                    }
                    break;
                // Same range decoding, into et_41 and et_42.
                case 12:
                    if (StringUtils.isEmpty(column.column_value_name)) {
                        et_42.setText("");
                        et_41.setText("");
                    } else {
                        if (column.column_value_name.indexOf("至") == 0) {
                            et_42.setText(column.column_value_name.substring(1, column.column_value_name.length()));
                        } else if (column.column_value_name.indexOf("至") == column.column_value_name.length() - 1) {
                            et_41.setText(column.column_value_name.substring(0, column.column_value_name.length() - 1));
                        } else if (column.column_value_name.contains("至")) {
                            String[] split = column.column_value_name.split("至");
                            et_41.setText(split[0]);
                            et_42.setText(split[1]);
                        }
                    }
                    break;
                // Same range decoding, into et_11 and et_12.
                case 13:
                    if (StringUtils.isEmpty(column.column_value_name)) {
                        et_12.setText("");
                        et_11.setText("");
                    } else {
                        if (column.column_value_name.indexOf("至") == 0) {
                            et_12.setText(column.column_value_name.substring(1, column.column_value_name.length()));
                        } else if (column.column_value_name.indexOf("至") == column.column_value_name.length() - 1) {
                            et_11.setText(column.column_value_name.substring(0, column.column_value_name.length() - 1));
                        } else if (column.column_value_name.contains("至")) {
                            String[] split = column.column_value_name.split("至");
                            et_11.setText(split[0]);
                            et_12.setText(split[1]);
                        }
                    }
                    break;
                // Plain text columns are copied straight into their fields; saveColumns reads the
                // same fields back.
                case 14:
                    et_remark.setText(column.column_value_name);
                    break;
                case 2:
                    et_product_name.setText(column.column_value_name);
                    break;
                case 3:
                    et_part.setText(column.column_value_name);
                    break;
                case 4:
                    et_machine_model.setText(column.column_value_name);
                    break;
                // Restores radios 90 to 92 from the key "0" to "2". onCheckedChanged stores these
                // keys at index 16.
                case 20:
                    switch (column.column_key) {
                        case "0":
                            proCateradio90.setChecked(true);
                            break;
                        case "1":
                            proCateradio91.setChecked(true);
                            break;
                        case "2":
                            proCateradio92.setChecked(true);
                            break;
                    }
                    break;

                // Restores radios 100 to 102 from the key. onCheckedChanged stores these keys at
                // index 17.
                case 21:
                    switch (column.column_key) {
                        case "0":
                            proCateradio100.setChecked(true);
                            break;
                        case "1":
                            proCateradio101.setChecked(true);
                            break;
                        case "2":
                            proCateradio102.setChecked(true);
                            break;
                    }
                    // 无 break，继续按 case 22 解析区间
                case 22:
                    if (StringUtils.isEmpty(column.column_value_name)) {
                        et_102.setText("");
                        et_101.setText("");
                    } else {
                        if (column.column_value_name.indexOf("至") == 0) {
                            et_102.setText(column.column_value_name.substring(1, column.column_value_name.length()));
                        } else if (column.column_value_name.indexOf("至") == column.column_value_name.length() - 1) {
                            et_101.setText(column.column_value_name.substring(0, column.column_value_name.length() - 1));
                        } else if (column.column_value_name.contains("至")) {
                            String[] split = column.column_value_name.split("至");
                            et_101.setText(split[0]);
                            et_102.setText(split[1]);
                        }
                    }
                    break;
                // Maps "1" to "5" back to boxes 0 to 4, the reverse of the tag-count listeners.
                // For example, "3" checks et_product_tag_count2. Any other value, including "",
                // unchecks all five.
                case 24:
                    switch (column.column_value_name) {
                        case "1":
                            et_product_tag_count0.setChecked(true);
                            break;
                        case "2":
                            et_product_tag_count1.setChecked(true);
                            break;
                        case "3":
                            et_product_tag_count2.setChecked(true);
                            break;
                        case "4":
                            et_product_tag_count3.setChecked(true);
                            break;
                        case "5":
                            et_product_tag_count4.setChecked(true);
                            break;
                        default:
                            et_product_tag_count0.setChecked(false);
                            et_product_tag_count1.setChecked(false);
                            et_product_tag_count2.setChecked(false);
                            et_product_tag_count3.setChecked(false);
                            et_product_tag_count4.setChecked(false);
                            break;
                    }
                    break;
                // Decodes the weight range with the same 至 rules into productWeight01 and
                // productWeight02. An empty value clears both fields.
                case 25:
                    if (StringUtils.isEmpty(column.column_value_name)) {
                        productWeight01.setText("");
                        productWeight02.setText("");
                    } else {
                        if (column.column_value_name.indexOf("至") == 0) {
                            productWeight02.setText(column.column_value_name.substring(1, column.column_value_name.length()));
                        } else if (column.column_value_name.indexOf("至") == column.column_value_name.length() - 1) {
                            productWeight01.setText(column.column_value_name.substring(0, column.column_value_name.length() - 1));
                        } else if (column.column_value_name.contains("至")) {
                            String[] split = column.column_value_name.split("至");
                            productWeight01.setText(split[0]);
                            productWeight02.setText(split[1]);
                        }

                    }
                    break;
                // Restores the view-record boxes from the key. "0", which the listeners store when
                // a box is unchecked, reaches default and unchecks all four.
                case 26:
                    switch (column.column_key) {
                        case "1":
                            proSeeRecordCheckBox1.setChecked(true);
                            break;
                        case "2":
                            proSeeRecordCheckBox2.setChecked(true);
                            break;
                        case "3":
                            proSeeRecordCheckBox3.setChecked(true);
                            break;
                        case "4":
                            proSeeRecordCheckBox4.setChecked(true);
                            break;
                        default:
                            proSeeRecordCheckBox1.setChecked(false);
                            proSeeRecordCheckBox2.setChecked(false);
                            proSeeRecordCheckBox3.setChecked(false);
                            proSeeRecordCheckBox4.setChecked(false);
                            break;
                    }
                    break;
                // Restores radios 110 to 112 from the key. onCheckedChanged stores these keys at
                // index 23.
                case 27:
                    switch (column.column_key) {
                        case "0":
                            proCateradio110.setChecked(true);
                            break;
                        case "1":
                            proCateradio111.setChecked(true);
                            break;
                        case "2":
                            proCateradio112.setChecked(true);
                            break;
                    }

                    break;
            }
        }
        // Uses the passed-in sheet rows when there are any. Otherwise it asks the presenter with
        // "3", and the rows arrive later through showData.
        if (ListUtils.isEmpty(columnsBeans)) {
            presenter.getScreen("3");
        } else {
            if (columnsBeans != null) {
                adapter.refreshData(columnsBeans);
            }
        }
    }

    @Override
    public void setRefreshing(boolean mMIsRefreshing) {

    }

    /**
     * Presenter callback carrying the sheet rows requested by getScreen; it replaces whatever rows
     * the adapter showed.
     */
    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> mFilterBeans) {
        adapter.refreshData(mFilterBeans);
    }

    @Override
    public void updateSuccess() {

    }

    /**
     * Supplies the presenter whose getScreen and transactionData this screen calls.
     */
    @Override
    public OrderFormFilterPresenter initPresenter() {
        return new OrderFormFilterPresenter();
    }

    /**
     * Maps the checked radio id to a key stored at a fixed index of columns: 2x to 7, 3x to 8, 4x
     * to 9, 5x to 0, 6x to 1, 9x to 16, 10x to 17 and 11x to 23. The key is the radio's last
     * digit, so proCateradio52 stores "2" at index 0. Ids not listed change nothing.
     */
    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {

        switch (checkedId) {
            // Picking radio 20 also unchecks radio 21 directly, in addition to what the group does
            // itself.
            case R.id.proCateradio20:
                columns.get(7).setColumn_key("0");
                proCateradio21.setChecked(false);
                break;
            case R.id.proCateradio31:
                columns.get(8).setColumn_key("1");
                break;
            case R.id.proCateradio30:
                columns.get(8).setColumn_key("0");
                break;
            case R.id.proCateradio32:
                columns.get(8).setColumn_key("2");
                break;
            case R.id.proCateradio40:
                columns.get(9).setColumn_key("0");
                break;
            case R.id.proCateradio41:
                columns.get(9).setColumn_key("1");
                break;
            case R.id.proCateradio42:
                columns.get(9).setColumn_key("2");
                break;
            case R.id.proCateradio50:
                columns.get(0).setColumn_key("0");
                break;
            case R.id.proCateradio51:
                columns.get(0).setColumn_key("1");
                break;
            case R.id.proCateradio52:
                columns.get(0).setColumn_key("2");
                break;
            case R.id.proCateradio53:
                columns.get(0).setColumn_key("3");
                break;
            case R.id.proCateradio60:
                columns.get(1).setColumn_key("0");
                break;
            case R.id.proCateradio61:
                columns.get(1).setColumn_key("1");
                break;
            case R.id.proCateradio62:
                columns.get(1).setColumn_key("2");
                break;
            case R.id.proCateradio21:
                columns.get(7).setColumn_key("1");
                break;
            case R.id.proCateradio22:
                columns.get(7).setColumn_key("2");
                break;
            case R.id.proCateradio23:
                columns.get(7).setColumn_key("3");
                break;
            case R.id.proCateradio24:
                columns.get(7).setColumn_key("4");
                break;
            // The isChecked guard writes the key only when the radio really is checked at the time
            // the event arrives.
            case R.id.proCateradio90:
                if (proCateradio90.isChecked()) {
                    columns.get(16).setColumn_key("0");
                }
                break;
            case R.id.proCateradio91:
                if (proCateradio91.isChecked()) {
                    columns.get(16).setColumn_key("1");
                }
                break;
            case R.id.proCateradio92:
                if (proCateradio92.isChecked()) {
                    columns.get(16).setColumn_key("2");
                }
                break;
            case R.id.proCateradio100:
                if (proCateradio100.isChecked()) {
                    columns.get(17).setColumn_key("0");
                }
                break;
            case R.id.proCateradio101:
                if (proCateradio101.isChecked()) {
                    columns.get(17).setColumn_key("1");
                }
                break;
            case R.id.proCateradio102:
                if (proCateradio102.isChecked()) {
                    columns.get(17).setColumn_key("2");
                }
                break;
            case R.id.proCateradio110:
                if (proCateradio110.isChecked()) {
                    columns.get(23).setColumn_key("0");
                }
                break;
            case R.id.proCateradio111:
                if (proCateradio111.isChecked()) {
                    columns.get(23).setColumn_key("1");
                }
                break;
            case R.id.proCateradio112:
                if (proCateradio112.isChecked()) {
                    columns.get(23).setColumn_key("2");
                }
                break;
        }

    }

    /**
     * Binds one tag per item with a delete icon and serves both tag rows. A delete edits the
     * adapter's own list, which getFileter later reads through getDatas.
     */
    class Adapter extends CommonAdapter<TagFavoriteModel> {

        public Adapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_customer_tag, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel tagFavoriteModel, int position) {
            holder.setText(R.id.tvTagName, tagFavoriteModel.tag_title);
            // The click uses the position captured at bind time. notifyDataSetChanged then rebinds
            // the items, so the captured positions match the shortened list again.
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Joins the selected tags into two comma lists at index 12, titles as the value name and ids
     * as the key. Tags (5, A) and (9, B) give "A,B" and "5,9". A null or empty list stores "" in
     * both.
     */
    private void getTags(List<TagFavoriteModel> models) {
        String tagStr = "";
        String listId = "";
        List<TagFavoriteModel> selectTagModels = models;
        if (!ListUtils.isEmpty(selectTagModels)) {
            for (TagFavoriteModel model : selectTagModels) {
                if ("".equals(listId)) {
                    listId = model.tag_id;
                } else {
                    listId += "," + model.tag_id;
                }
                if ("".equals(tagStr)) {
                    tagStr = model.tag_title;
                } else {
                    tagStr += "," + model.tag_title;
                }
            }
        }
        columns.get(12).setColumn_value_name(tagStr);
        columns.get(12).setColumn_key(listId);
    }

    /**
     * Same joining as getTags for the second tag row, stored at index 19.
     */
    private void getNoTags(List<TagFavoriteModel> models) {
        String tagStr = "";
        String listId = "";
        List<TagFavoriteModel> selectTagModels = models;
        if (!ListUtils.isEmpty(selectTagModels)) {
            for (TagFavoriteModel model : selectTagModels) {
                if ("".equals(listId)) {
                    listId = model.tag_id;
                } else {
                    listId += "," + model.tag_id;
                }
                if ("".equals(tagStr)) {
                    tagStr = model.tag_title;
                } else {
                    tagStr += "," + model.tag_title;
                }

            }
        }
        columns.get(19).setColumn_value_name(tagStr);
        columns.get(19).setColumn_key(listId);


    }


    /**
     * Ignores cancelled results. The request code then passes through two switches: the first
     * refreshes a tag row, and the second writes a sheet sub-screen's answer into the row at the
     * returned position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // Sheet sub-screens return the index of the row they were opened for. The value is -1 when
        // the extra is absent, and the tag branches never read it.
        int position = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        switch (requestCode) {

            case PRODUCT_SELECT_TAG:
                // The picker returns its list under EXTRA_SELECTED_TAGS. A missing or empty list
                // becomes an empty one, so refreshData clears the row instead of receiving null.
                ArrayList<TagFavoriteModel> selectedFavoriteModels = data.getParcelableArrayListExtra(EXTRA_SELECTED_TAGS);
                if (ListUtils.isEmpty(selectedFavoriteModels)) {
                    selectedFavoriteModels = new ArrayList<>();
                }
                tagAdapter.refreshData(selectedFavoriteModels);
                break;
            case PRODUCT_SELECT_NO_TAG:
                ArrayList<TagFavoriteModel> selectNoTagModels = data.getParcelableArrayListExtra(EXTRA_SELECTED_TAGS);
                if (ListUtils.isEmpty(selectNoTagModels)) {
                    selectNoTagModels = new ArrayList<>();
                }
                tagNoAdapter.refreshData(selectNoTagModels);
                break;
        }


        switch (requestCode) {
            // Each case copies the sub-screen's extras into the row at the returned position
            // through one of the setters below. Each setter then redraws the list.
            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT:
                setLongTextInputResult(position, data.getStringExtra("EXTRA_INPUT"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT:
                setMultiSelectResult(position, data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS:
                setSelectPicsResult(position, (ArrayList<Local_AddImage>) data.getSerializableExtra("data"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT:
                setHistoryInputResult(position, data.getStringExtra("EXTRA_RESULT"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT:
                setObjectInputResult(position, data.getStringExtra("EXTRA_OBJECT_ID"), data.getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE:
                getBillNumber(position, data.getStringExtra("bill_order_number"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
                String collectionName = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String collectionId = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                // A null id means nothing was chosen, so the row is left unchanged.
                if (collectionId != null) setCollectiionResult(position, collectionName, collectionId);
                break;
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS:
                String collectionName1 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String collectionId1 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (collectionId1 != null) setCollectiionResult(position, collectionName1, collectionId1);
                break;
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME:
                setTimeScreem(position, data.getStringExtra("begin"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS:
                setTransactionResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS:
                setStaffResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;

            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS:
                setTagResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case CHOOSE_CUSTOMER:
                setCustomerResult(position, data.getStringExtra("BACK_CUSTOMER_NAME"), data.getStringExtra("BACK_CUSTOMER_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_RECORDER:
                setRecorderResult(position, data.getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT:
                setProductResult(position, (ArrayList<ValueProductDetail>) data.getSerializableExtra("data"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS:
                setProductMoreResult(position, data.getStringExtra("BACK_DATE_NAME"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL:
                setModelResult(position, data.getStringExtra("EXTRA_SELECT_MODEL_NAME"), data.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE:
                setMachineResult(position, data.getStringExtra("EXTRA_MACHINE_NO"), data.getStringExtra("EXTRA_MACHINE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS:
                setMachineMoreResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_STOP_REASON:
                getStopReason(position, data.getStringExtra("stop_reason_id"), data.getStringExtra("stop_reason_name"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_SORTING:
                setSortingResult(position, data.getStringExtra("VALUE_KEY"));
                break;
            case 280:
                setAccount(position, data.getStringExtra("account_name"));
                break;
            case 281:
                setAccountMultis(position, data.getParcelableArrayListExtra("companyAccountBean"));
                break;
            case 276:
                setTimeFilter(position, data.getStringExtra("column_title"), data.getStringExtra("column_name"), data.getStringExtra("column_name_value"));
        }
    }

    private void setLongTextInputResult(int position, String data) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty value leaves the row unchanged. Any other value, null included, becomes both the
     * shown value and column_unit_key.
     */
    private void setSortingResult(int position, String data) {
        if (!"".equals(data)) {
            adapter.getItem(position).setColumn_name_value(data);
            adapter.getItem(position).column_unit_key = data;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty name clears both the value and the key, so the user can empty the field from the
     * sub-screen. Any other name is stored together with its key.
     */
    private void setProductMoreResult(int position, String data, String key) {
        if (!"".equals(data)) {
            adapter.getItem(position).setColumn_name_value(data);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always updates the title. The name and value are replaced only when a name is given, so an
     * empty name keeps the previous time range on the row.
     */
    private void setTimeFilter(int position, String title, String name, String value) {
        if (StringUtils.isEmpty(name)) {
            adapter.getItem(position).column_title = title;
        } else {
            adapter.getItem(position).setColumn_name_value(value);
            adapter.getItem(position).column_name = name;
            adapter.getItem(position).column_title = title;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty result keeps the previous selection. Otherwise the shown value and the key are both
     * replaced.
     */
    private void setMachineMoreResult(int position, String data, String key) {
        if (!"".equals(data)) {
            adapter.getItem(position).setColumn_name_value(data);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        }
    }

    private void setAccount(int position, String data) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the chosen account names as a JSON object keyed by list index. Accounts named A and B
     * become an object mapping "0" to A and "1" to B. If put throws, the names added so far are
     * still stored.
     */
    private void setAccountMultis(int position, List<CompanyAccountBean> data) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < data.size(); i++) {
                jsonObject.put(i + "", data.get(i).getAccount_name());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.getItem(position).setColumn_name_value(jsonObject.toString());
        adapter.notifyDataSetChanged();

    }

    private void setMachineResult(int position, String data, String key) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes column_name_value directly rather than through setColumn_name_value, which every
     * other setter here uses.
     */
    private void getStopReason(int position, String key, String value) {
        adapter.getItem(position).column_unit_key = key;
        adapter.getItem(position).column_name_value = value;
        adapter.notifyDataSetChanged();
    }

    private void setModelResult(int position, String data, String key) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first returned product is used, for both name and id. An empty or null list changes
     * nothing.
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> data) {
        if (ListUtils.isEmpty(data)) return;
        adapter.getItem(position).setColumn_name_value(data.get(0).getItemName());
        adapter.getItem(position).column_unit_key = data.get(0).getItemId();
        adapter.notifyDataSetChanged();

    }

    /**
     * Replaces the row's media with the recorded items through setMediaValue. An empty or null
     * list changes nothing.
     */
    private void setRecorderResult(int position, ArrayList<MediaBean> data) {
        if (ListUtils.isEmpty(data)) return;
        adapter.getItem(position).setMediaValue(data);
        adapter.notifyDataSetChanged();

    }

    private void setCustomerResult(int position, String data, String key) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    private void setTagResult(int position, String data, String key) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    private void setStaffResult(int position, String data, String key) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    private void setTransactionResult(int position, String data, String key) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    private void setTimeScreem(int position, String time) {
        adapter.getItem(position).setColumn_name_value(time);
        adapter.notifyDataSetChanged();
    }

    private void setCollectiionResult(int position, String data, String key) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    private void getBillNumber(int position, String tittle) {
        adapter.getItem(position).setColumn_name_value(tittle);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the nested column list and the returned id string on the same row before the redraw.
     */
    private void setObjectInputResult(int position, String data, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> beans) {
        adapter.getItem(position).columns = beans;
        adapter.getItem(position).setColumn_name_value(data);

        adapter.notifyDataSetChanged();
    }

    private void setHistoryInputResult(int position, String data) {
        adapter.getItem(position).setColumn_name_value(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Compresses the picked images into the sheet pictures folder and adds them to the row's
     * media. An empty pick returns before any work. Compression runs through a callback, so the
     * row changes only in onSuccess, and a progress indicator is shown until that callback or
     * onError.
     */
    private void setSelectPicsResult(int position, ArrayList<Local_AddImage> data) {
        if (ListUtils.isEmpty(data)) return;
        List<File> files = new ArrayList<>();
        for (Local_AddImage add : data) {
            files.add(new File(add.getImagePath()));
        }
        File saveFile = new File(FileUtils.getSheetPicsPath());
        // Luban settings: gear 4, a maximum size of 200, and at most 720 wide by 1280 high. The
        // output directory is the same sheet pictures path checked in onSuccess.
        Luban.compress(files, saveFile).putGear(4).setMaxSize(200).setMaxHeight(1280).setMaxWidth(720).launch(new OnMultiCompressListener() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onSuccess(List<File> fileList) {
                if (!ListUtils.isEmpty(fileList)) {
                    for (File file : fileList) {
                        // Any output outside the sheet pictures folder is copied there under a
                        // millisecond timestamp name. The media list built next still uses each
                        // compressed file's own path.
                        if (!file.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                            File path = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                            FileUtils.copyFile(file.getAbsolutePath(), path.getAbsolutePath());
                        }
                    }
                }
                List<MediaBean> medias = new ArrayList<>();
                for (File file : fileList) {
                    MediaBean mediaBean = new MediaBean();
                    mediaBean.url = file.getAbsolutePath();
                    medias.add(mediaBean);
                }
                // Adds the new media through addMediaValue, whereas setRecorderResult replaces
                // media with setMediaValue.
                adapter.getItem(position).addMediaValue(medias);

                adapter.notifyDataSetChanged();

                hideProgress();
            }

            // On failure the row is left unchanged; the user sees a toast and the progress
            // indicator is hidden.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                toast("sorry! 图片处理失败，请重试。");
                hideProgress();
            }
        });

    }

    /**
     * Builds a comma list of the keys of selected units and trims the trailing comma. Selected
     * keys a and c give "a,c", and no selection gives "". Only keys are stored on the row, not
     * names.
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> data) {
        String key = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : data) {
            if (bean.selected) {
                key += bean.key + ",";
            }
        }
        if (key.length() > 0) {
            key = key.substring(0, key.length() - 1);
        }
        adapter.getItem(position).setColumn_name_value(key);
        adapter.notifyDataSetChanged();

    }
}
