/*
 * Runs a filter screen for collection records. Filter criteria live as Column objects in a list
 * addressed by fixed indices (nineteen when built as defaults), and are shown in radio groups,
 * check boxes and paired text fields. Input arrives through the PUT_COLUMNS, PUT_LIST_TOPROCH and
 * EXTRA_SELECTED_TAGS extras; when no sheet rows were passed, the presenter is asked for them with
 * "8". initData builds default columns when none exist and pushes each column into the widget
 * chosen by its column_control, widget listeners write choices back by index, and saveColumns
 * copies the text fields just before getFileter returns columns, tags and sheet rows with
 * RESULT_OK. Sheet rows are edited in child screens whose results onActivityResult routes by
 * request code to small setters that rewrite the row at EXTRA_REQUEST_POSITION.
 */
package com.quarobex.lacesecret.module.material.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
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
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterPresenter;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterView;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.product_library.choose.SelectProductChooseTagActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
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

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the presenter's view and as the listener for the five MyRadioGroup rows, so every
 * radio selection lands in onCheckedChanged, where it becomes a column_key.
 */
public class CollectionFilterActivity extends QuavivioBaseActivity<OrderFormFilterView, OrderFormFilterPresenter> implements OrderFormFilterView, MyRadioGroup.OnCheckedChangeListener {

    /**
     * Result key for copies of the sheet adapter's rows. EXTRA_SELECTED_TAGS is used three ways:
     * it reads the starting tags, it passes the current tags to the tag picker and reads them
     * back, and it returns the tags to the caller.
     */
    public static final String EXTRA_ORDER_LIST = "EXTRA_ORDER_LIST";
    public static final String EXTRA_SELECTED_TAGS = "EXTRA_SELECTED_TAGS";
    /**
     * Request code for the tag picker. onActivityResult handles it before its request-code switch
     * and then still runs that switch, so it must not equal any code handled there.
     */
    static final int PRODUCT_SELECT_TAG = 2;
    public static final String CHOOSE_TAG = "CHOOSE_TAG";
    static final int PRODUCT_TIME_CHOOSE = 3;
    /**
     * BACK_TO_STRING carries the string the presenter builds from the sheet rows; BACK_TO_PRODUCT
     * carries the Column list.
     */
    public static final String BACK_TO_STRING = "BACK_TO_STRING";
    public static final String BACK_TO_PRODUCT = "BACK_TO_PRODUCT";
    private TextView tv_reSet;
    /**
     * Fields ending in 1 and 2 hold the lower and upper bound of one range. saveColumns joins each
     * pair with 至 and initData splits it back. The pairs map to these indices: 11/12 width (13),
     * 21/22 height (14), 31/32 free height (15), 41/42 finished price (10), 51/52 cloth price
     * (16).
     */
    EditText et_product_name, et_11, et_12, et_21, et_22, et_31, et_32, et_41, et_42, et_51, et_52, et_machine_model, et_part, et_product_model, et_product_company;
    EditText et_remark;
    Adapter tagAdapter;
    RecyclerView recyclerView;
    /**
     * Each group reports to onCheckedChanged, which sets the column_key of one column: buttons 2x
     * set category (index 7), 3x inventory (8), 4x elasticity (9), 5x orderField (0) and 6x
     * orderDir (1).
     */
    MyRadioGroup proCateGroup2, proCateGroup3, proCateGroup4, proCateGroup5, proCateGroup6;
    /**
     * Plain check boxes used as single-choice rows. Boxes 70–73 set the period text of ctime
     * (index 5) and 80–83 that of utime (index 6); their listeners in initView uncheck the
     * siblings.
     */
    CheckBox proCateradio70, proCateradio71, proCateradio72, proCateradio73, proCateradio80, proCateradio81, proCateradio82, proCateradio83;
    TopBar topBar;
    RadioButton proCateradio20, proCateradio21, proCateradio22, proCateradio23, proCateradio24, proCateradio30, proCateradio31, proCateradio32,
            proCateradio40, proCateradio41, proCateradio42, proCateradio50, proCateradio51, proCateradio52, proCateradio53,
            proCateradio60, proCateradio61, proCateradio62;
    LinearLayout tag_product;
    /**
     * Sheet rows passed in through PUT_LIST_TOPROCH. A null or empty list makes initData ask the
     * presenter instead, and reset sets it to null to force that request.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans;
    private TextView wantOrderCompony;
    /**
     * Tags taken from EXTRA_SELECTED_TAGS. initView replaces null with an empty list, so initData
     * can always wrap it in a new tag adapter.
     */
    List<TagFavoriteModel> tagFavoriteModels;
    public static final int CHOOSE_CUSTOMER = 1;
    NoScrollListView reViewChoose;
    /**
     * Sheet adapter for the filter rows edited through child screens. Every onActivityResult
     * setter reaches its row with getItem(position) and then calls notifyDataSetChanged.
     */
    SheetAdapter adapter;
    /**
     * Every listener, saveColumns and the tag code address these by fixed index (0 orderField … 18
     * collection_cname, as laid out in initData). A list passed through PUT_COLUMNS must keep that
     * order and at least that size, or lookups hit the wrong criterion or go out of range.
     */
    List<Column> columns;
    LinearLayout proCateGroup7, proCateGroup8;

    /**
     * One filter criterion. column_name is the field identifier (such as collection_pname),
     * column_key the selected option code or ids, column_value a caption and column_value_name the
     * text chosen or typed. The constructor takes key before value, although the fields are
     * declared value first.
     */
    public static class Column implements Parcelable {
        private String column_name, column_value, column_key, column_value_name;
        // 决定该列在 initData 中回填到哪个筛选控件
        private int column_control;

        /**
         * Argument order is name, key, value, value_name, control. For example, ("inventory", "0",
         * "库存", "全部", 10) stores key "0", display text "全部" and control 10.
         */
        public Column(String column_name, String column_key, String column_value, String column_value_name, int column_control) {
            this.column_name = column_name;
            this.column_key = column_key;
            this.column_value_name = column_value_name;
            this.column_value = column_value;
            this.column_control = column_control;
        }

        /**
         * Reads name, key, value, value_name and control in the exact order writeToParcel writes
         * them. Changing one order without the other shifts each value into the wrong field after
         * an intent round trip.
         */
        protected Column(Parcel in) {
            column_name = in.readString();
            column_key = in.readString();
            column_value = in.readString();
            column_value_name = in.readString();
            column_control = in.readInt();
        }

        /**
         * getParcelableArrayListExtra needs this to rebuild Column objects from PUT_COLUMNS and
         * from the tag and result extras.
         */
        public static final Creator<Column> CREATOR = new Creator<Column>() {
            @Override
            public Column createFromParcel(Parcel in) {
                return new Column(in);
            }

            @Override
            public Column[] newArray(int size) {
                return new Column[size];
            }
        };

        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }

        public String getColumn_value() {
            return column_value;
        }

        public void setColumn_value(String column_value) {
            this.column_value = column_value;
        }

        public int getColumn_control() {
            return column_control;
        }

        public void setColumn_control(int column_control) {
            this.column_control = column_control;
        }

        public String getColumn_key() {
            return column_key;
        }

        public void setColumn_key(String column_key) {
            this.column_key = column_key;
        }

        public String getColumn_value_name() {
            return column_value_name;
        }

        public void setColumn_value_name(String column_value_name) {
            this.column_value_name = column_value_name;
        }

        @Override
        public String toString() {
            return "Column{" + "column_name='" + column_name + '\'' + ", column_key='" + column_key + '\'' + ", column_value='" + column_value + '\'' + ", column_value_name='" + column_value_name + '\'' + ", column_control='" + column_control + '\'' + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(column_name);
            dest.writeString(column_key);
            dest.writeString(column_value);
            dest.writeString(column_value_name);
            dest.writeInt(column_control);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection_filter;
    }

    /**
     * Either list may be null when the caller supplied none. initData builds defaults for an empty
     * columns list and fetches rows for an empty columnsBeans.
     */
    @Override
    protected void initVariable() {
        columnsBeans = getIntent().getParcelableArrayListExtra("PUT_LIST_TOPROCH");
        columns = getIntent().getParcelableArrayListExtra("PUT_COLUMNS");
    }


    /**
     * Wires the confirm, reset and tag actions and the period check boxes. initData depends on
     * this having run first, since it uses adapter and tagFavoriteModels, which are set here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top-bar filter icon and the wantOrderCompony text both confirm through getFileter.
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });
        wantOrderCompony = (TextView) findViewById(R.id.wantOrderCompony);
        tv_reSet = (TextView) findViewById(R.id.tv_reSet);
        // Starts with no rows; initData fills it either from columnsBeans or through the
        // presenter.
        adapter = new SheetAdapter(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(), this, true);
        reViewChoose.setAdapter(adapter);
        wantOrderCompony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFileter();

            }
        });
        // Reset empties state and reruns initData. An empty columns list makes initData rebuild
        // the defaults, a null columnsBeans makes it fetch rows again, and the cleared tag list
        // yields an empty tag adapter. The widgets follow because initData writes each default
        // back: empty text fields, the key "0" button in every radio group, and all period boxes
        // unchecked.
        tv_reSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                columns = new ArrayList<>();
                if (columnsBeans != null) {
                    columnsBeans = null;
                }
                tagFavoriteModels.clear();
                initData();

            }
        });
        // Opens the tag picker with the chips currently shown, passing 8 under EXTRA_MAX_NUM and
        // isChoose true. The picked list comes back in onActivityResult under PRODUCT_SELECT_TAG.
        tag_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, SelectProductChooseTagActivity.class);
                intent.putParcelableArrayListExtra(EXTRA_SELECTED_TAGS, new ArrayList<Parcelable>(tagAdapter.getDatas()));
                intent.putExtra("EXTRA_MAX_NUM", 8);
                intent.putExtra("isChoose", true);
                startActivityForResult(intent, PRODUCT_SELECT_TAG);
            }
        });
        // Must be read before initData builds tagAdapter on it.
        tagFavoriteModels = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_TAGS);
        if (tagFavoriteModels == null) {
            tagFavoriteModels = new ArrayList<>();
        }
        // Boxes 70–73 act as one choice for ctime (index 5). Checking a box unchecks its siblings
        // first. A sibling that was checked fires its own listener with false and blanks the text,
        // so the new text must be assigned after the unchecks or it would be lost. Example:
        // switching from 当日 to 本周, box 70's listener sets "" and box 71 then writes 本周. Unchecking
        // the checked box leaves the text empty, which means no period.
        proCateradio70.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio71.setChecked(false);
                    proCateradio72.setChecked(false);
                    proCateradio73.setChecked(false);
                    columns.get(5).column_value_name = "当日";

                } else {
                    columns.get(5).column_value_name = "";
                }
            }
        });
        proCateradio71.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio70.setChecked(false);
                    proCateradio72.setChecked(false);
                    proCateradio73.setChecked(false);
                    columns.get(5).column_value_name = "本周";

                } else {
                    columns.get(5).column_value_name = "";
                }
            }
        });
        proCateradio72.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio71.setChecked(false);
                    proCateradio70.setChecked(false);
                    proCateradio73.setChecked(false);

                    columns.get(5).column_value_name = "本月";

                } else {
                    columns.get(5).column_value_name = "";
                }
            }
        });
        proCateradio73.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio71.setChecked(false);
                    proCateradio72.setChecked(false);
                    proCateradio70.setChecked(false);

                    columns.get(5).column_value_name = "本年";

                } else {
                    columns.get(5).column_value_name = "";
                }
            }
        });
        // Same pattern for utime (index 6) with boxes 80–83. These listeners also fire while
        // initData restores the boxes, so columns must already hold at least seven entries.
        proCateradio80.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio81.setChecked(false);
                    proCateradio82.setChecked(false);
                    proCateradio83.setChecked(false);
                    columns.get(6).column_value_name = "当日";

                } else {
                    columns.get(6).column_value_name = "";
                }
            }
        });
        proCateradio81.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio80.setChecked(false);
                    proCateradio82.setChecked(false);
                    proCateradio83.setChecked(false);

                    columns.get(6).column_value_name = "本周";
                } else {
                    columns.get(6).column_value_name = "";
                }
            }
        });
        proCateradio82.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio81.setChecked(false);
                    proCateradio80.setChecked(false);
                    proCateradio83.setChecked(false);
                    columns.get(6).column_value_name = "本月";

                } else {
                    columns.get(6).column_value_name = "";
                }
            }
        });
        proCateradio83.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    proCateradio81.setChecked(false);
                    proCateradio82.setChecked(false);
                    proCateradio80.setChecked(false);

                    columns.get(6).column_value_name = "本年";

                } else {
                    columns.get(6).column_value_name = "";
                }
            }
        });
    }

    /**
     * Confirms the filter. saveColumns runs first so that text typed into the fields reaches
     * columns before they are put into the intent. The result carries the presenter's string built
     * from the sheet rows, the columns, the tags when the tag adapter has a list, and the rows
     * themselves; the screen then closes with RESULT_OK.
     */
    private void getFileter() {
        saveColumns();
        String value = presenter.transactionData(adapter.getDatas());
        Intent intent = new Intent();
        intent.putExtra(BACK_TO_STRING, value);
        intent.putExtra(BACK_TO_PRODUCT, new ArrayList<Parcelable>(columns));
        if (tagAdapter.getDatas() != null) {
            intent.putExtra(EXTRA_SELECTED_TAGS, new ArrayList<Parcelable>(tagAdapter.getDatas()));
        }

        intent.putExtra(EXTRA_ORDER_LIST, new ArrayList<Parcelable>(adapter.getDatas()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Copies the text fields into columns by fixed index, the inverse of the text cases in
     * initData. Each range pair is stored as lower + 至 + upper, so one-sided ranges stay
     * one-sided: 10 and 20 give "10至20", only 20 gives "至20", only 10 gives "10至", and two empty
     * fields give "".
     */
    private void saveColumns() {
        columns.get(2).column_value_name = et_product_name.getText().toString();
        columns.get(11).column_value_name = et_remark.getText().toString();
        columns.get(3).column_value_name = et_part.getText().toString();
        columns.get(4).column_value_name = et_machine_model.getText().toString();
        columns.get(17).column_value_name = et_product_model.getText().toString();
        columns.get(18).column_value_name = et_product_company.getText().toString();
        if (StringUtils.isEmpty(et_11.getText().toString()) && StringUtils.isEmpty(et_12.getText().toString())) {
            columns.get(13).column_value_name = "";
        } else {
            columns.get(13).column_value_name = et_11.getText().toString() + "至" + et_12.getText().toString();
        }
        if (StringUtils.isEmpty(et_21.getText().toString()) && StringUtils.isEmpty(et_22.getText().toString())) {
            columns.get(14).column_value_name = "";
        } else {
            columns.get(14).column_value_name = et_21.getText().toString() + "至" + et_22.getText().toString();
        }
        if (StringUtils.isEmpty(et_31.getText().toString()) && StringUtils.isEmpty(et_32.getText().toString())) {
            columns.get(15).column_value_name = "";
        } else {
            columns.get(15).column_value_name = et_31.getText().toString() + "至" + et_32.getText().toString();
        }
        // Finished price is stored at index 10, which initData reads back through control 12 into
        // et_41/et_42.
        if (StringUtils.isEmpty(et_41.getText().toString()) && StringUtils.isEmpty(et_42.getText().toString())) {
            columns.get(10).column_value_name = "";
        } else {
            columns.get(10).column_value_name = et_41.getText().toString() + "至" + et_42.getText().toString();
        }
        if (StringUtils.isEmpty(et_51.getText().toString()) && StringUtils.isEmpty(et_52.getText().toString())) {
            columns.get(16).column_value_name = "";
        } else {
            columns.get(16).column_value_name = et_51.getText().toString() + "至" + et_52.getText().toString();
        }
    }


    @Override
    public void updateSuccess() {

    }

    @Override
    public void setRefreshing(boolean b) {

    }

    /**
     * Fills the screen from current state and is rerun by reset. The steps run in order: sheet
     * rows (given or fetched), a new horizontal tag adapter over tagFavoriteModels, default
     * columns if none exist, radio group listeners, then one pass that pushes each column into the
     * widget named by column_control. The listeners are attached before that pass, so restoring a
     * button also rewrites the same key through onCheckedChanged.
     */
    @Override
    public void initData() {
        // An empty or missing row list triggers a presenter request with "8"; otherwise the passed
        // rows fill the sheet adapter directly.
        if (ListUtils.isEmpty(columnsBeans)) {
            //获取筛选的表格分组列
            presenter.getScreen("8");
        } else {

            if (columnsBeans != null) {
                adapter.refreshData(columnsBeans);
            }
        }
        // A new adapter is created on each call, so after reset the cleared list shows no chips.
        tagAdapter = new Adapter(mInstance, tagFavoriteModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mInstance);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tagAdapter);
        // Builds the defaults. A column's list position and its column_control differ. The
        // position is what listeners and saveColumns use; the control is what the loop below
        // switches on. For example, ctime sits at index 5 with control 16, and collection_notes at
        // index 11 with control 14.
        if (ListUtils.isEmpty(columns)) {
            columns = new ArrayList<>();
            Column column;
            // 排序字段
            column = new Column("orderField", "0", "排序字段", "默认排序", 0);
            columns.add(column);//0
            // 排序方式
            column = new Column("orderDir", "0", "排序方式", "默认排序", 1);
            columns.add(column);
            // 型号
            column = new Column("collection_pname", "", "型号", "" + "", 2);
            columns.add(column);
            // 原料成分
            column = new Column("collection_material", "", "原料成分", "" + "", 3);
            columns.add(column);
            // 机型
            column = new Column("collection_mtype", "", "机型", "" + "", 4);
            columns.add(column);
            // 创建时间
            column = new Column("ctime", "", "创建时间", "" + "", 16);
            columns.add(column);
            //修改时间
            column = new Column("utime", "", "修改时间", "" + "", 17);
            columns.add(column);
            //产品类别
            column = new Column("category", "0", "产品类别", "所有", 9);
            columns.add(column);
            //库存
            column = new Column("inventory", "0", "库存", "全部", 10);
            columns.add(column);
            //弹力类型
            column = new Column("elasticity", "0", "弹力类型", "所有状态", 11);
            columns.add(column);
            //成品价格
            column = new Column("product_product_price", "", "成品价格", "", 12);
            columns.add(column);
            //备注
            column = new Column("collection_notes", "", "备注", "", 14);
            columns.add(column);
            //产品标签
            column = new Column("qTagIds", "", "产品标签", "", 15);
            columns.add(column);
            //花宽
            column = new Column("collection_width", "", "花宽", "", 13);
            columns.add(column);
            //花高
            column = new Column("collection_height", "", "花高", "", 19);
            columns.add(column);
            //净拉
            column = new Column("collection_freeheight", "", "净拉花高", "", 18);
            columns.add(column);
            //胚布
            column = new Column("product_cloth_price", "", "胚布价格", "", 22);
            columns.add(column);

            //公司产品型号
            column = new Column("product_pname", "", "公司产品型号", "", 20);
            columns.add(column);
            //生产厂家
            column = new Column("collection_cname", "", "生产厂家", "", 21);
            columns.add(column);

        }


        proCateGroup2.setOnCheckedChangeListener(this);
        proCateGroup3.setOnCheckedChangeListener(this);
        proCateGroup4.setOnCheckedChangeListener(this);
        proCateGroup5.setOnCheckedChangeListener(this);
        proCateGroup6.setOnCheckedChangeListener(this);
        // The cases that switch on column_key or column_value_name need those values non-null,
        // since a switch on a null String throws NullPointerException. A key matching no case
        // leaves that group's buttons as they are.
        for (Column column : columns) {
            switch (column.column_control) {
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
                case 2:
                    et_product_name.setText(column.column_value_name);
                    break;
                case 3:
                    et_part.setText(column.column_value_name);
                    break;
                case 4:
                    et_machine_model.setText(column.column_value_name);
                    break;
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
                case 12:
                    // Splits the stored range back into the two price fields. A leading 至 means
                    // only an upper bound ("至20" puts 20 in et_42), a trailing 至 means only a
                    // lower bound ("10至" puts 10 in et_41), and otherwise split fills both
                    // ("10至20"). A one-sided value leaves the other field as it was. A blank value
                    // clears both fields, and text without 至 matches no branch.
                    String s = column.column_value_name;
                    if (StringUtils.isEmpty(s)) {
                        et_42.setText("");
                        et_41.setText("");
                    } else if (s.indexOf("至") == 0) {
                        et_42.setText(s.substring(1, s.length()));
                    } else if (s.indexOf("至") == s.length() - 1) {
                        et_41.setText(s.substring(0, s.length() - 1));
                    } else if (s.contains("至")) {
                        String[] splitS = s.split("至");
                        et_41.setText(splitS[0]);
                        et_42.setText(splitS[1]);
                    }
                    break;
                case 13:
                    // Same decoding for width (index 13) into et_11/et_12.
                    s = column.column_value_name;
                    if (StringUtils.isEmpty(s)) {
                        et_12.setText("");
                        et_11.setText("");
                    } else if (s.indexOf("至") == 0) {
                        et_12.setText(s.substring(1, s.length()));
                    } else if (s.indexOf("至") == s.length() - 1) {
                        et_11.setText(s.substring(0, s.length() - 1));
                    } else if (s.contains("至")) {
                        String[] splitS = s.split("至");
                        et_11.setText(splitS[0]);
                        et_12.setText(splitS[1]);
                    }
                    break;
                case 14:
                    et_remark.setText(column.column_value_name);
                    break;
                // Maps the period text back to one of boxes 70–73. Checking a box reruns its
                // listener, which writes the same text again. Any other text, including empty,
                // unchecks all four.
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
                case 18:
                    // Same range decoding for free height (index 15) into et_31/et_32.
                    s = column.column_value_name;
                    if (StringUtils.isEmpty(s)) {
                        et_32.setText("");
                        et_31.setText("");
                    } else if (s.indexOf("至") == 0) {
                        et_32.setText(s.substring(1, s.length()));
                    } else if (s.indexOf("至") == s.length() - 1) {
                        et_31.setText(s.substring(0, s.length() - 1));
                    } else if (s.contains("至")) {
                        String[] splitS = s.split("至");
                        et_31.setText(splitS[0]);
                        et_32.setText(splitS[1]);
                    }
                    break;
                case 22:
                    // Same range decoding for cloth price (index 16) into et_51/et_52.
                    s = column.column_value_name;
                    if (StringUtils.isEmpty(s)) {
                        et_52.setText("");
                        et_51.setText("");
                    } else if (s.indexOf("至") == 0) {
                        et_52.setText(s.substring(1, s.length()));
                    } else if (s.indexOf("至") == s.length() - 1) {
                        et_51.setText(s.substring(0, s.length() - 1));
                    } else if (s.contains("至")) {
                        String[] splitS = s.split("至");
                        et_51.setText(splitS[0]);
                        et_52.setText(splitS[1]);
                    }
                    break;
                case 19:
                    // Same range decoding for height (index 14) into et_21/et_22.
                    s = column.column_value_name;
                    if (StringUtils.isEmpty(s)) {
                        et_22.setText("");
                        et_21.setText("");
                    } else if (s.indexOf("至") == 0) {
                        et_22.setText(s.substring(1, s.length()));
                    } else if (s.indexOf("至") == s.length() - 1) {
                        et_21.setText(s.substring(0, s.length() - 1));
                    } else if (s.contains("至")) {
                        String[] splitS = s.split("至");
                        et_21.setText(splitS[0]);
                        et_22.setText(splitS[1]);
                    }
                    break;
                case 20:
                    et_product_model.setText(column.column_value_name);
                    break;
                case 21:
                    et_product_company.setText(column.column_value_name);
                    break;
            }
        }
    }

    /**
     * Replaces the sheet adapter's rows with the given list; this is the other way rows arrive
     * besides columnsBeans.
     */
    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
        adapter.refreshData(list);
    }

    @Override
    public OrderFormFilterPresenter initPresenter() {
        return new OrderFormFilterPresenter();
    }


    /**
     * Horizontal chip list for the chosen tags. Each chip's delete button removes that tag and
     * rebuilds the tag criterion at index 12.
     */
    class Adapter extends CommonAdapter<TagFavoriteModel> {
        public Adapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_customer_tag, datas);

        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel tagFavoriteModel, final int position) {
            holder.setText(R.id.tvTagName, tagFavoriteModel.tag_title);
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, and notifyDataSetChanged then
                    // rebinds so the remaining chips get their new positions. The loop joins the
                    // remaining ids and titles with commas. For example, chips with ids 5 and 9
                    // and titles A and B give key "5,9" and name "A,B"; removing the last chip
                    // leaves both empty.
                    mDatas.remove(position);
                    String key = "";
                    String name = "";
                    for (TagFavoriteModel tag : mDatas) {
                        key += ("".equals(key) ? "" : ",") + tag.tag_id;
                        name += ("".equals(name) ? "" : ",") + tag.tag_title;
                    }
                    columns.get(12).setColumn_key(key);
                    columns.get(12).setColumn_value_name(name);
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Maps the checked button id to an option code in one column's column_key. column_value_name
     * keeps its default text (for example 默认排序), so only the key reflects the choice. Button 20
     * additionally unchecks button 21 directly. Ids not listed are ignored.
     */
    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.proCateradio20:
                columns.get(7).column_key = "0";
                proCateradio21.setChecked(false);
                break;
            case R.id.proCateradio21:
                columns.get(7).column_key = "1";
                break;
            case R.id.proCateradio22:
                columns.get(7).column_key = "2";
                break;
            case R.id.proCateradio23:
                columns.get(7).column_key = "3";
                break;
            case R.id.proCateradio24:
                columns.get(7).column_key = "4";
                break;
            case R.id.proCateradio30:
                columns.get(8).column_key = "0";
                break;
            case R.id.proCateradio31:
                columns.get(8).column_key = "1";
                break;
            case R.id.proCateradio32:
                columns.get(8).column_key = "2";
                break;
            case R.id.proCateradio40:
                columns.get(9).column_key = "0";
                break;
            case R.id.proCateradio41:
                columns.get(9).column_key = "1";
                break;
            case R.id.proCateradio42:
                columns.get(9).column_key = "2";
                break;
            case R.id.proCateradio50:
                columns.get(0).column_key = "0";
                break;
            case R.id.proCateradio51:
                columns.get(0).column_key = "1";
                break;
            case R.id.proCateradio52:
                columns.get(0).column_key = "2";
                break;
            case R.id.proCateradio53:
                columns.get(0).column_key = "3";
                break;
            case R.id.proCateradio60:
                columns.get(1).column_key = "0";
                break;
            case R.id.proCateradio61:
                columns.get(1).column_key = "1";
                break;
            case R.id.proCateradio62:
                columns.get(1).column_key = "2";
                break;
        }
    }

    /**
     * Cancelled results are ignored. EXTRA_REQUEST_POSITION names the sheet row that opened the
     * child screen, and is -1 when the extra is absent. The tag picker result is handled first,
     * then the request-code switch runs for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            return;
        }
        int position = intent.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        if (requestCode == PRODUCT_SELECT_TAG) {
            // Rebuilds the tag criterion from the picked list: ids joined by commas go to
            // column_key and titles to column_value_name. For example, ids 3 and 7 give "3,7", and
            // an empty list leaves both empty. The chip adapter then shows the new list.
            List<TagFavoriteModel> list = intent.getParcelableArrayListExtra(EXTRA_SELECTED_TAGS);
            String name = "";
            String key = "";
            for (TagFavoriteModel tagFavoriteModel : list) {
                if ("".equals(key)) {
                    key = tagFavoriteModel.tag_id;

                } else {
                    key += "," + tagFavoriteModel.tag_id;
                }
                if ("".equals(name)) {
                    name = tagFavoriteModel.tag_title;

                } else {
                    name += "," + tagFavoriteModel.tag_title;
                }
            }
            columns.get(12).setColumn_value_name(name);
            columns.get(12).setColumn_key(key);
            tagAdapter.refreshData(list);
        }

        switch (requestCode) {

            case CHOOSE_CUSTOMER:
                setCustomerResult(position, intent.getStringExtra("BACK_CUSTOMER_NAME"),
                        intent.getStringExtra("BACK_CUSTOMER_ID"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS:
                /*选择本地图片*/
                setSelectPicsResult(position,
                        (ArrayList<Local_AddImage>) intent.getSerializableExtra("data"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT:
                /*多选筛选结果*/
                setMultiSelectResult(position,
                        intent.<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>
                                getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT:
                /*我的历史输入*/
                setHistoryInputResult(position, intent.getStringExtra("EXTRA_RESULT"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT:
                /*对象输入*/
                setObjectInputResult(position, intent.getStringExtra("EXTRA_OBJECT_ID"),
                        intent.<TransactionSheetForm.GroupsBean.ColumnsBean>getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_RECORDER:
                /*录音*/
                setRecorderResult(position, intent.<MediaBean>getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT:
                /*选择产品*/
                setProductResult(position, (ArrayList<ValueProductDetail>) intent.getSerializableExtra("data"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL:
                /*类型*/
                setModelResult(position,
                        intent.getStringExtra("EXTRA_SELECT_MODEL_NAME"),
                        intent.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE:
                /*机型*/
                setMachineResult(position,
                        intent.getStringExtra("EXTRA_MACHINE_NO"),
                        intent.getStringExtra("EXTRA_MACHINE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS:
                /*机型更多*/
                setMachineMoreResult(position,
                        intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS:
                /*产品更多*/
                setProductMoreResult(position,
                        intent.getStringExtra("BACK_DATE_NAME"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_SORTING:
                /*排序*/
                setSortingResult(position,
                        intent.getStringExtra("VALUE_KEY"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS:
                /*选择标签*/
                setTagResult(position,
                        intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS:
                /*选择员工*/
                setStaffResult(position,
                        intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS:
                /*交易分类*/
                setTransactionResult(position,
                        intent.getStringExtra("BACK_DATE_NUB"),
                        intent.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME:
                /*日期筛选*/
                setTimeScreem(position, intent.getStringExtra("begin"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
            // Both request codes share this branch; when no collection key comes back, the row
            // keeps its old value.
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS: {
                String collectionName = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String collectionKey = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (collectionKey != null) {
                    setCollectiionResult(position, collectionName, collectionKey);
                }
                break;
            }
            // The codes 276, 280 and 281 are literal values. They update, in turn, a row's title,
            // name and value; its account name; and its list of accounts.
            case 276:
                setTimeFilter(position, intent.getStringExtra("column_title"), intent.getStringExtra("column_name"), intent.getStringExtra("column_name_value"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE:
               getBillNumber(position,intent.getStringExtra("bill_order_number"));
                break;

            case 280:
                //选择账户
                setAccount(position,intent.getStringExtra("account_name"));
                break;
            case 281:
                //多选账户
                setAccountMultis(position,intent.<CompanyAccountBean>getParcelableArrayListExtra("companyAccountBean"));
                break;


        }
    }

    /**
     * An empty key leaves the row as it was. Otherwise the key is stored both as the displayed
     * value and as column_unit_key.
     */
    private void setSortingResult(int position, String key) {
        if (!"".equals(key)) {
            adapter.getItem(position).setColumn_name_value(key);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty name clears both the row's value and its key. setMachineMoreResult below instead
     * keeps the old selection on an empty name. Only the exact empty string counts as empty here;
     * null takes the first branch.
     */
    private void setProductMoreResult(int position, String name, String key) {
        if (!"".equals(name)) {
            adapter.getItem(position).setColumn_name_value(name);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }

    private void setMachineMoreResult(int position, String name, String key) {
        if (!"".equals(name)) {
            adapter.getItem(position).setColumn_name_value(name);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Like most setters below, this writes the returned name as the row's displayed value and the
     * id as column_unit_key, then refreshes the list so the row redraws.
     */
    private void setMachineResult(int position, String name, String key) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets only the displayed account name; the row's column_unit_key is left unchanged.
     */
    private void setAccount(int position, String name) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.notifyDataSetChanged();
    }
    /**
     * Encodes the account names as a JSON object keyed by list index. For example, two accounts
     * named Cash and Bank give {"0":"Cash","1":"Bank"}, and that text becomes the row's value. A
     * JSONException is only logged, so whatever was put before it is still stored.
     */
    private void setAccountMultis(int position, List<CompanyAccountBean> companyAccountBean) {
        JSONObject jsons = new JSONObject();
        try {
            for (int i = 0; i < companyAccountBean.size(); i++) {
                jsons.put(i+"",companyAccountBean.get(i).getAccount_name());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.getItem(position).setColumn_name_value(jsons.toString());
        adapter.notifyDataSetChanged();
    }
    private void setModelResult(int position, String name, String key) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    /**
     * When no column_name comes back, only the title changes. Otherwise value, name and title are
     * all replaced together.
     */
    private void setTimeFilter(int position, String column_title, String column_name, String name_value) {

        if (StringUtils.isEmpty(column_name)) {
            adapter.getItem(position).column_title = column_title;
        } else {
            adapter.getItem(position).setColumn_name_value(name_value);
            adapter.getItem(position).column_name = column_name;
            adapter.getItem(position).column_title = column_title;
        }
        adapter.notifyDataSetChanged();
    }

    //选择产品
    private void setProductResult(int position, ArrayList<ValueProductDetail> value) {
        // An empty list leaves the row unchanged; only the first product is used for the name and
        // id.
        if (ListUtils.isEmpty(value)) {
            return;
        }
        adapter.getItem(position).setColumn_name_value(value.get(0).getItemName());
        String column_unit_key = value.get(0).getItemId();
        adapter.getItem(position).column_unit_key = column_unit_key;
        adapter.notifyDataSetChanged();
    }

    /*显示录音*/
    private void setRecorderResult(int position, ArrayList<MediaBean> value) {
        // An empty list leaves the row unchanged; otherwise the recorded media are set on the row
        // through setMediaValue.
        if (ListUtils.isEmpty(value)) {
            return;
        }
        adapter.getItem(position).setMediaValue(value);
        adapter.notifyDataSetChanged();
    }

    /*设置客户选择结果*/
    private void setCustomerResult(int position, String customerName, String customerId) {
        adapter.getItem(position).setColumn_name_value(customerName);
        adapter.getItem(position).column_unit_key = customerId;
        adapter.notifyDataSetChanged();
    }

    /*设置标签选择结果*/
    private void setTagResult(int position, String customerName, String customerId) {
        adapter.getItem(position).setColumn_name_value(customerName);
        adapter.getItem(position).column_unit_key = customerId;
        adapter.notifyDataSetChanged();
    }

    /*设置员工选择结果*/
    private void setStaffResult(int position, String customerName, String customerId) {
        adapter.getItem(position).setColumn_name_value(customerName);
        adapter.getItem(position).column_unit_key = customerId;
        adapter.notifyDataSetChanged();
    }

    /*交易分类*/
    private void setTransactionResult(int position, String customerName, String customerId) {
        adapter.getItem(position).setColumn_name_value(customerName);
        adapter.getItem(position).column_unit_key = customerId;
        adapter.notifyDataSetChanged();
    }

    /*日期筛选*/
    private void setTimeScreem(int position, String customerName) {

        // Stores the returned begin text as the displayed value only; the key is untouched.
        adapter.getItem(position).setColumn_name_value(customerName);
        adapter.notifyDataSetChanged();
    }

    /*生产信息选择*/
    private void setCollectiionResult(int position, String customerName, String customerId) {
        adapter.getItem(position).setColumn_name_value(customerName);
        adapter.getItem(position).column_unit_key = customerId;
        adapter.notifyDataSetChanged();
    }
    /*单号*/
    private void getBillNumber(int position, String customerName) {
        adapter.getItem(position).setColumn_name_value(customerName);
        adapter.notifyDataSetChanged();
    }
    /**
     * 设置对象输入结果
     */
    private void setObjectInputResult(int position, String line,
                                      ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        // The columns parameter hides the activity's columns field, so this stores the nested
        // column list on the sheet row alone, together with its summary line.
        adapter.getItem(position).columns = columns;
        adapter.getItem(position).setColumn_name_value(line);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置历史输入结果
     */
    private void setHistoryInputResult(int position, String line) {
        adapter.getItem(position).setColumn_name_value(line);
        adapter.notifyDataSetChanged();
    }


    /**
     * 选择本地图片-选择结果
     */
    private void setSelectPicsResult(final int position, ArrayList<Local_AddImage> pics) {

        // Compresses the picked images into the sheet pictures folder with Luban, using the limits
        // set on the builder, and shows progress from onStart until success or error. position is
        // final because the callback runs later and needs it to find the row.
        if (ListUtils.isEmpty(pics)) {
            return;
        }
        List<File> filesPath = new ArrayList<>();
        for (Local_AddImage imagePath : pics) {
            filesPath.add(new File(imagePath.getImagePath()));
        }
        Luban.compress(filesPath, new File(FileUtils.getSheetPicsPath()))
                .putGear(4)
                .setMaxSize(200)
                .setMaxHeight(1280)
                .setMaxWidth(720)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onSuccess(List<File> list) {
                        // copy files that are outside the sheet pictures folder into it.
                        if (!ListUtils.isEmpty(list)) {
                            // Each copy is named after the current time in milliseconds. The media
                            // entries built below use the paths Luban returned, not these copies.
                            for (File file : list) {
                                if (!file.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                    File disc = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                                    FileUtils.copyFile(file.getAbsolutePath(), disc.getAbsolutePath());
                                }
                            }
                        }

                        // Appends one MediaBean per compressed file to the row through
                        // addMediaValue, then hides the progress indicator.
                        List<MediaBean> mediaBeanList = new ArrayList<>();
                        for (File file : list) {
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.url = file.getAbsolutePath();
                            mediaBeanList.add(mediaBean);
                        }
                        adapter.getItem(position).addMediaValue(mediaBeanList);
                        adapter.notifyDataSetChanged();

                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toast("sorry! 图片处理失败，请重试。");
                        hideProgress();
                    }
                });
    }

    /**
     * 设置多选结果
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>
            columnUnitBeen) {
        // Keeps only the beans flagged selected and joins their keys with commas, then trims the
        // trailing comma. For example, selected keys a and c give "a,c," and then "a,c". With
        // nothing selected the row's value becomes empty. Keys, not display names, are stored as
        // the value.
        String keys = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : columnUnitBeen) {
            if (bean.selected) {
                keys += bean.key + ",";
            }
        }
        if (keys.length() > 0) {
            keys = keys.substring(0, keys.length() - 1);
        }
        adapter.getItem(position).setColumn_name_value(keys);
        adapter.notifyDataSetChanged();
    }


}
