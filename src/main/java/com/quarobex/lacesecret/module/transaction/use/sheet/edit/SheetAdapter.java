/*
 * Binds the columns of a transaction form to a ListView, one row per column, and keeps dependent
 * fields in step when a value changes. getView picks a layout and holder class from the column's
 * column_control, stores the holder in the view tag once, and rebinds it on every call, handing
 * most holders this adapter and the effective edit mode. updateNormalView, updataView and
 * updateTime write a single row and patch its visible view directly instead of refreshing the
 * whole list. Value changes spread through configuration beans that callers set beforehand:
 * updateUnit and SynchroValueAndUnit copy units between linked columns, setSynchronousValue copies
 * a value, setCalculationNet asks a server, and setCalculations evaluates formulas with opt and
 * recurses into each result row it writes.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.Step;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailGroupTotal;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder.HolderSheetDetailTotal;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderGroup;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetChoice;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetCostomer;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetFile;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetHigh;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetHttp;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetMedia;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetMultis;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetNo;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetObject;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetSignTags;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetSuper;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetTextLong;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetTextNormal;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetTextTwo;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetTime;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder.HolderSheetWare;
import com.quarobex.lacesecret.utils.ColumnsBeanUtil;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.PinnedSectionListView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group title rows (view type -1) are the only pinned rows; every other row scrolls under them.
 */
@SuppressWarnings("all")
public class SheetAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Static, so one list is shared by all adapter instances and outlives any single screen's
     * adapter.
     */
    public static List<String> productColorCache;//跨界面缓存多选数据
    public static List<ValueProductDetail> productSimpleListCache;//跨界面缓存商品多选数据
    /**
     * Row index of the first calculation's result column, updated in getView whenever that row is
     * bound; it starts at 0, so updateNormalView(String) writes row 0 until the result row has
     * been bound once.
     */
    public int calculatePosition;//计算器计算的位置
    /**
     * Rows in display order; every position used below, in getView, the update methods and the
     * static calculators, is an index into this list.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> datas;
    private Context context;
    private LayoutInflater inflater;
    public ListView listView;
    /**
     * Set to this in every constructor, so static helpers and anonymous callbacks can hand the
     * adapter on (setCalculations receives it from setSynchronousValue and setCalculationNet).
     */
    public SheetAdapter sheetAdapter;
    /**
     * Of the three constructors only the first sets this, so it is null otherwise; getView and
     * setCalculations both check for null before use.
     */
    private List<CalculationBean> calculationBeans;
    /**
     * Set only by the third constructor and handed to each HolderSheetChoice; the other
     * constructors leave it false.
     */
    private boolean supportDelete;
    public  Boolean isModular=false;//判断是否是模板
    private int pos = -1;//保存单选靠左模板位置
    private int posi = -1;//保存单选靠左位置
    private String data_id;
    private String affairId;
    /**
     * Edit mode used for any column whose name has no "@"; see getEditOption.
     */
    private int editOption;

    /**
     * Chooses how a row position maps to a ListView child: true uses position + 1, false subtracts
     * the first visible position.
     */
    private Boolean isTransactionSheetFormEdit = false;

    private FastInfobean.GroupBean groupBean;
    public FastInfobean.PriceBean offer_price;//是否展示询盘价格对比
    public TransactionSheetForm.SynchronousColumn synchronous_column;//带出列单值带出
    private List<TransactionSheetForm.SynchronousColumn> synchronous_columns;//可带出多个列
    public TransactionSheetForm.ColorSynBean color_synchro_unit;//仓库录入商品带出颜色
    private List<TransactionSheetForm.UnitSynBean> unit_synchro;//列单位对应
    private FastInfobean.ConditionBean calculation_net_cost;//极限净成本计算
    /**
     * Its query names the column that updateTime fills in, and only while that column is still
     * empty.
     */
    private FastInfobean.ConditionBean start_the_defaults;//当前时间
    public TransactionSheetForm.AffairFrom from_affair;//源数据字段取值

    /**
     * Of the three constructors only this one sets calculationBeans and listView; without
     * listView, updateNormalView stores data but touches no view, and updataView does nothing.
     */
    public SheetAdapter(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, Context context, String affairId, int editOption, List<CalculationBean> calculationBeans, ListView listView) {
        this.affairId = affairId;
        this.datas = datas;
        this.context = context;
        this.editOption = editOption;
        this.calculationBeans = calculationBeans;
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
        this.sheetAdapter=this;
    }

    /**
     * Leaves calculationBeans and listView null, so getView never moves calculatePosition and row
     * updates change data only.
     */
    public SheetAdapter(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, Context context, String affairId, int editOption) {
        this.affairId = affairId;
        this.datas = datas;
        this.context = context;
        this.editOption = editOption;
        this.inflater = LayoutInflater.from(context);
        this.sheetAdapter=this;
    }

    /**
     * Leaves affairId null and editOption 0, so getEditOption returns 0 for every column without
     * "@".
     */
    public SheetAdapter(List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, Context context, boolean supportDelete) {
        this.datas = datas;
        this.context = context;
        this.supportDelete = supportDelete;
        this.inflater = LayoutInflater.from(context);
        this.sheetAdapter=this;
    }

    /**
     * Returns the field itself, so holders given it through getView work on the same rows the
     * adapter shows.
     */
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> getDatas() {
        return datas;
    }

    /**
     * Null until setOnAffairPriceReminder is called, so anyone invoking it must check for null
     * first.
     */
    public OnAffairPriceReminder onAffairPriceReminder;

    public void setOnAffairPriceReminder(OnAffairPriceReminder onAffairPriceReminder) {
        this.onAffairPriceReminder = onAffairPriceReminder;
    }

    public OnWarehouse onWarehouse;
    public void setOnWarehouse(OnWarehouse onWarehouse) {
        this.onWarehouse = onWarehouse;
    }

    @Override
    public int getCount() {
        // datas must not be null, including after refreshData.
        return datas.size();
    }

    @Override
    public TransactionSheetForm.GroupsBean.ColumnsBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, which ListView accepts while hasStableIds keeps its BaseAdapter
        // default of false.
        return 0;
    }

    /**
     * Works in two passes: when no recycled view is offered it inflates the layout for the row's
     * type and stores a new holder in the view tag, then, for new and recycled views alike, it
     * casts the tag back and binds the column. The cast in the second pass relies on both chains
     * listing the same types for the same holder, so a type moved in one chain must be moved in
     * the other.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = getItem(position);
        // A non-null calculationBeans must have at least one entry, since only its first
        // calculation's result column is tracked; column_name must also be non-null.
        if (calculationBeans != null && columnsBean.column_name.equals(calculationBeans.get(0).calculation_result)) {
            calculatePosition = position;
        }

        // column_control capped at 59 (see getItemViewType); negative controls such as -1 and
        // -1003 pass through unchanged.
        int type = getItemViewType(position);
        // ListView offers a recycled view only from rows of the same view type, so a holder
        // created here is reused for later rows of that type.
        if (view == null) {
            if (type == -1) {
                //分组
                view = inflater.inflate(R.layout.item_transaction_gruop_title, null);
                view.setTag(new HolderGroup(view));
            } else if (type == -3 || type == -2 || type == -1002 || type == 54) {
                //空值
                view = inflater.inflate(R.layout.item_transaction_no, null);
                // Types -3, -2, -1002 and 54 all get the same value-only row through
                // HolderSheetNo.
                view.setTag(new HolderSheetNo(view, context));
            } else if (type == 1 || type == 46 || type == 47 || type == 53 || type == 56) {
                //多行单列、多行多列、上传文件
                if (type == 46) {
                    view = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
                    view.setTag(new HolderSheetChoice(view, context, supportDelete));
                } else if (type == 47) {
                    view = inflater.inflate(R.layout.item_transaction_sheet_total_group, null);
                    view.setTag(new HolderSheetDetailGroupTotal(view, context));
                } else if (type == 1 || type == 53) {
                    //个性化_长文本展示类型
                    view = inflater.inflate(R.layout.item_transaction_sheet_text_long, null);
                    view.setTag(new HolderSheetTextLong(view, context));
                } else if (type == 56) {
                    view = inflater.inflate(R.layout.item_transaction_sheet_ware, null);
                    view.setTag(new HolderSheetFile(view, context));
                }
            } else if (type == 42) {
                //个性化_文本展示类型
                view = inflater.inflate(R.layout.item_transaction_sheet_text_normal, null);
                view.setTag(new HolderSheetTextNormal(view, context));
            } else if (type == 43) {

                //仓库录入类型
                view = inflater.inflate(R.layout.item_transaction_sheet_ware, null);
                view.setTag(new HolderSheetWare(view, context, affairId));
            } else if (type == 6) {
                //单一选择类型
                view = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
                // The time holder alone receives the adapter in its constructor; the others get it
                // later through showData.
                view.setTag(new HolderSheetTime(this, view, context));
            } else if (type == 8 || type == 12) {
                //下拉单选窗口类型(部门/管理人员)
                view = inflater.inflate(R.layout.item_transaction_sheet_object, null);
                // The holder receives the view type, the only thing that separates types 8 and 12
                // here.
                view.setTag(new HolderSheetObject(view, context, affairId, type));
            } else if (type == 13 || type == 0 || type == 21) {
                //通用单一文本
                view = inflater.inflate(R.layout.item_transaction_sheet_text_normal, null);
                view.setTag(new HolderSheetTextNormal(view, context));
            } else if (type == 19 || type == 22) {

                //客户或签约类型
                view = inflater.inflate(R.layout.item_mulits, null);
                view.setTag(new HolderSheetCostomer(view, context));
            } else if (type == 3 || type == 7 || type == 9 || type == 10 || type == 11 || type == 23 || type == 28 || type == 32 || type == 34 || type == 36 || type == 39 || type == 40 || type == 38 || type == 41 || type == 2 || type == 33) {
                //下拉单选类型与单选类型
                view = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
                view.setTag(new HolderSheetChoice(view, context, supportDelete));
            } else if (type == 4) {
                //单选靠左类型
                view = inflater.inflate(R.layout.item_transaction_sheet_media, null);
                // Types 4 and 5 inflate the same layout with the same holder; they differ only in
                // the column data bound later.
                view.setTag(new HolderSheetMedia(view, context));
            } else if (type == 35) {
                //HTTP
                view = inflater.inflate(R.layout.item_transaction_sheet_single_choice, null);
                view.setTag(new HolderSheetHttp(view, context));
            } else if (type == 5) {
                //多选靠左类型
                view = inflater.inflate(R.layout.item_transaction_sheet_media, null);
                view.setTag(new HolderSheetMedia(view, context));
            } else if (type == 14 || type == 15 || type == 16 || type == 17 || type == 18 || type == 20 || type == 24 || type == 26 || type == 29 || type == 30 || type == 31 || type == 37) {
                //多选/下拉多选/上下游/列关联/关键词/关联仓库
                view = inflater.inflate(R.layout.item_mulits, null);
                view.setTag(new HolderSheetMultis(view, context));
            } else if (type == 25) {
                //上下游
                view = inflater.inflate(R.layout.item_mulits, null);
                // Type 25 uses the multi-select layout but its own holder, HolderSheetHigh.
                view.setTag(new HolderSheetHigh(view, context));
            } else if (type == 27) {
                //编辑类型
                view = inflater.inflate(R.layout.item_twoedit, null);
                view.setTag(new HolderSheetTextTwo(view, context));
            } else if (type == 44) {
                //汇总类型
                view = inflater.inflate(R.layout.item_transaction_sheet_total, null);
                view.setTag(new HolderSheetDetailTotal(view, context));
            }
            //签名
            else if (type == -1003) {
                view = inflater.inflate(R.layout.item_transaction_sign_tags, null);
                view.setTag(new HolderSheetSignTags(view, context));
            } else {
                // Any type not listed above ends here, including 59, which getItemViewType returns
                // for every control of 60 or more.
                view = inflater.inflate(R.layout.item_transaction_sheet_no, null);
                view.setTag(new HolderSheetSuper(view, context));
            }
        }
        // The binding chain lists the same types as the inflation chain, and each branch casts the
        // tag to the holder class created for its type.
        if (type == -1003) {
            HolderSheetSignTags holder = (HolderSheetSignTags) view.getTag();
            holder.showData(columnsBean, position,this);
        } else if (type == -3 || type == -2 || type == -1002 || type == 54) {
            HolderSheetNo holder = (HolderSheetNo) view.getTag();
            holder.showData(columnsBean);
        } else if (type == 27) {
            HolderSheetTextTwo holder = (HolderSheetTextTwo) view.getTag();
            // Holders receive getEditOption(columnsBean) rather than the adapter field, so a
            // column with "@" in its name can carry its own mode.
            holder.showData(columnsBean, position, getEditOption(columnsBean));
        } else if (type == 35) {
            HolderSheetHttp holder = (HolderSheetHttp) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 25) {
            HolderSheetHigh holder = (HolderSheetHigh) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean));

            // A fresh listener is set on each bind because the recycled holder may now show a
            // different column; it clears the value, the key and the selected flag of every unit
            // option down two levels, then refreshes the list. column_unit must be non-null for a
            // type 25 column, or the loop throws.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    columnsBean.setColumn_name_value("");
                    columnsBean.column_unit_key = "";
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : columnsBean.column_unit) {
                        columnUnitBean.selected = false;
                        if (columnUnitBean.column_unit != null) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean1 : columnUnitBean.column_unit) {
                                columnUnitBean1.selected = false;
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else if (type == 47) {
            HolderSheetDetailGroupTotal holder = (HolderSheetDetailGroupTotal) view.getTag();
            // The holder is told to show its value only when the effective edit mode is 2 and the
            // column already has a value; every other case passes false.
            if (getEditOption(columnsBean) == 2 && !StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                holder.showData(columnsBean, position, true);
            } else {
                holder.showData(columnsBean, position, false);
            }

        } else if (type == 53) {
            HolderSheetTextLong holder = (HolderSheetTextLong) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 56) {
            HolderSheetFile holder = (HolderSheetFile) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 43) {
            HolderSheetWare holder = (HolderSheetWare) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 46) {
            final HolderSheetChoice finalHolderSheetChoice = (HolderSheetChoice) view.getTag();
            finalHolderSheetChoice.showData(affairId, columnsBean, position, getEditOption(columnsBean),this);
            // Clears both the model and the visible text directly, without notifyDataSetChanged,
            // so no other row is rebound.
            finalHolderSheetChoice.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    columnsBean.setColumn_name_value("");
                    columnsBean.column_name_value = "";
                    columnsBean.column_unit_key = "";
                    finalHolderSheetChoice.tvValue.setText("");
                }
            });
        } else if (type == -1) {
            HolderGroup holder = (HolderGroup) view.getTag();
            holder.showData(columnsBean, position);
        } else if (type == 8 || type == 12) {
            HolderSheetObject holder = (HolderSheetObject) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 19 || type == 22) {
            final HolderSheetCostomer holder = (HolderSheetCostomer) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);

            // Clearing a customer or signing column resets its value and key and rebinds the whole
            // list.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    columnsBean.setColumn_name_value("");
                    columnsBean.column_unit_key = "";
                    notifyDataSetChanged();
                }
            });
        } else if (type == 6) {
            HolderSheetTime holder = (HolderSheetTime) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 3 || type == 28 || type == 7 || type == 10 || type == 9 || type == 41 || type == 40 || type == 39 || type == 38 || type == 23 || type == 11 || type == 36 || type == 2 || type == 34 || type == 33 || type == 32) {
            final HolderSheetChoice finalHolderSheetChoice = (HolderSheetChoice) view.getTag();
            finalHolderSheetChoice.showData(affairId, columnsBean, position, getEditOption(columnsBean),this);
            finalHolderSheetChoice.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    columnsBean.setColumn_name_value("");
                    columnsBean.column_name_value = "";
                    columnsBean.column_unit_key = "";
                    finalHolderSheetChoice.tvValue.setText("");
                }
            });
        } else if (type == 4) {
            HolderSheetMedia holder = (HolderSheetMedia) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 5) {
            HolderSheetMedia holder = (HolderSheetMedia) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 42) {
            HolderSheetTextNormal holder = (HolderSheetTextNormal) view.getTag();
            if (holder != null) {
                // Plain text holders also receive datas, calculationBeans, listView and parent
                // besides the adapter.
                holder.showData(columnsBean, position, getEditOption(columnsBean),this,getDatas(),calculationBeans,listView,parent);
            }
        } else if (type == 1) {
            HolderSheetTextLong holder = (HolderSheetTextLong) view.getTag();
            holder.showData(columnsBean, position, getEditOption(columnsBean),this);
        } else if (type == 13 || type == 0 || type == 21) {
            HolderSheetTextNormal holder = (HolderSheetTextNormal) view.getTag();
            if (holder != null) {
                holder.showData(columnsBean, position, getEditOption(columnsBean),this,getDatas(),calculationBeans,listView,parent);
            }
        } else if (type == 31 || type == 29 || type == 14 || type == 15 || type == 16 || type == 18 || type == 17 || type == 30 || type == 37 || type == 26 || type == 24 || type == 20) {
            final HolderSheetMultis holder = (HolderSheetMultis) view.getTag();
            holder.showData(datas, columnsBean, position, getEditOption(columnsBean),this);
            // Multi-customer rows first clear a companion row named "again_" plus this row's name,
            // so removing "buyer" also empties "again_buyer"; time filter rows then get their
            // title and name reset, and every other row clears value, key and unit value and sets
            // isColumnValueDelete.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (columnsBean.column_control == TransactionSheetForm.ITEM_COUSTOMER_MULTIS) {
                        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
                            // datas.get(position) is the row captured at bind time, which matches
                            // columnsBean while the list is unchanged.
                            if (("again_" + datas.get(position).column_name).equals(bean.column_name)) {
                                bean.setColumn_name_value("");
                                bean.column_unit_key = "";
                                bean.column_unit_value = "";
                            }
                        }
                    }
                    if (columnsBean.column_control == TransactionSheetForm.ITEM_TIME_FILTER) {
                        columnsBean.setColumn_name_value("");
                        columnsBean.column_unit_key = "";
                        // Time filter rows lose their column_name instead of a unit value, and get
                        // the fixed title back.
                        columnsBean.column_title = "时间筛选";//单独处理时间筛选标题
                        columnsBean.column_name = "";//单独处理时间筛选标题
                        notifyDataSetChanged();
                    } else {
                        columnsBean.setColumn_name_value("");
                        columnsBean.column_unit_key = "";
                        columnsBean.column_unit_value = "";
                        columnsBean.isColumnValueDelete = true;
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (type == 44) {
            HolderSheetDetailTotal holder = (HolderSheetDetailTotal) view.getTag();

            if (getEditOption(columnsBean) == 2 && !StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                holder.showData(columnsBean, position, true);
            } else {
                holder.showData(columnsBean, position, false);
            }
        } else {
            // Fallback rows receive only the column, with no position, edit mode or adapter.
            HolderSheetSuper holder = (HolderSheetSuper) view.getTag();
            holder.showData(columnsBean);
        }
        return view;
    }

    /**
     * Columns whose name contains "@" use their own editOption; every other column uses the
     * adapter's. For example "price@2" returns columnsBean.editOption and "price" returns the
     * editOption passed to the constructor.
     */
    private int getEditOption(TransactionSheetForm.GroupsBean.ColumnsBean columnsBean) {
        if (columnsBean.column_name.contains("@")) {
            return columnsBean.editOption;
        } else {
            return editOption;
        }
    }

    /**
     * Must exceed every non-negative type getItemViewType returns, which the cap at
     * FIELD_COUNT_TYPE - 1 ensures.
     */
    @Override
    public int getViewTypeCount() {
        return FIELD_COUNT_TYPE;
    }

    /**
     * getItemViewType returns column_control unchanged below this count; larger controls share
     * the last type, which falls to the plain row.
     */
    private static final int FIELD_COUNT_TYPE = 60;

    /**
     * For example control 12 gives type 12, control 75 gives 59, and the group control -1 gives
     * -1.
     */
    @Override
    public int getItemViewType(int position) {
        TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = getItem(position);
        if (columnsBean.column_control >= FIELD_COUNT_TYPE) {
            return FIELD_COUNT_TYPE - 1;
        }
        return columnsBean.column_control;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == -1;
    }

    /**
     * Swaps the list reference without resetting calculatePosition, which keeps its old index
     * until the result row is bound again.
     */
    public void refreshData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * Targets calculatePosition, so it writes the row last bound as the first calculation's
     * result.
     */
    public void updateNormalView(String name_value) {
        updateNormalView(name_value, calculatePosition);
    }

    //动态改变其中一项数据
    public void updateNormalView(String column_name_value, int viewPosition) {
        // Rejects null, "NaN", any text with "∞" and positions outside datas, so such values are
        // never stored or shown.
        if (column_name_value == null || column_name_value.equals("NaN") || column_name_value.contains("∞") || viewPosition < 0 || viewPosition >= datas.size()) {
            return;
        }
        // The 未知 marker, which setCalculations produces when a required operand is empty, is
        // stored as an empty value with input_mode 1; any other value is stored as given with
        // input_mode 0.
        if ("未知".equals(column_name_value)) {
            datas.get(viewPosition).column_name_value = "";
            datas.get(viewPosition).input_mode = 1;
        } else {
            datas.get(viewPosition).column_name_value = column_name_value;
            datas.get(viewPosition).input_mode = 0;
        }
        // The model is updated before this check, so a null listView still leaves the new value in
        // datas for the next bind.
        if (listView == null) {
            return;
        }
        //获取可见位置。
        int firstVisible = listView.getFirstVisiblePosition();
        //获取可见最后的位置
        int lastVisible = listView.getLastVisiblePosition();
        //判断将要修改的数据是否在可见区域
        if (viewPosition >= firstVisible && viewPosition < datas.size()) {
            View localView = null;
            // In edit mode the child index is viewPosition + 1 with no scroll offset; otherwise it
            // is relative to the first visible row, so with rows 5 to 9 on screen, row 7 is child
            // 2.
            if (isTransactionSheetFormEdit) {
                localView = listView.getChildAt(viewPosition + 1);
            } else {
                localView = listView.getChildAt(viewPosition - firstVisible);
            }
            if (localView == null || localView.getTag() == null) {
                return;
            }
            // Only plain text and no-value holders are patched here; a visible row with any other
            // holder keeps its old text until it is rebound, though datas already holds the new
            // value.
            if (localView.getTag() instanceof HolderSheetTextNormal) {
                HolderSheetTextNormal holder = (HolderSheetTextNormal) localView.getTag();
                if ("未知".equals(column_name_value)) {
                    holder.etValue.setText("");
                    // The marker goes to the hint, so the field stays empty but still shows it.
                    holder.etValue.setHint(column_name_value);
                } else {
                    holder.etValue.setText(column_name_value);
                }
            } else if (localView.getTag() instanceof HolderSheetNo) {
                HolderSheetNo holder = (HolderSheetNo) localView.getTag();
                if ("未知".equals(column_name_value)) {
                    holder.tvValue.setText("");
                    holder.tvValue.setHint(column_name_value);
                } else {
                    holder.tvValue.setText(column_name_value);
                }
            }
        }
    }

    /**
     * Changes only the visible view, never datas, so the caller must have stored the value; a null
     * listView, a row above the screen or a holder other than choice or long text leaves the
     * screen unchanged.
     */
    public void updataView(String name_value, int viewPosition) {
        if (listView == null) {
            return;
        }

        //获取可见位置。
        int firstVisible = listView.getFirstVisiblePosition();

        //判断将要修改的数据是否在可见区域
        if (viewPosition >= firstVisible && viewPosition < datas.size()) {

            View localView = null;
            if (isTransactionSheetFormEdit) {
                localView = listView.getChildAt(viewPosition + 1);
            } else {
                localView = listView.getChildAt(viewPosition - firstVisible);
            }
            if (localView == null || localView.getTag() == null) {
                return;
            }

            if (localView.getTag() instanceof HolderSheetChoice) {
                HolderSheetChoice holder = (HolderSheetChoice) localView.getTag();
                holder.tvValue.setText(name_value);
            } else if (localView.getTag() instanceof HolderSheetTextLong) {
                HolderSheetTextLong holder = (HolderSheetTextLong) localView.getTag();
                // Quantity info columns show the value reformatted by ColumnsBeanUtil; other long
                // text shows it as given.
                if (holder.column.column_control == TransactionSheetForm.ITEM_QUANTITY_INFO) {
                    holder.tvValue.setText(ColumnsBeanUtil.getQuantityInfoShow(name_value));
                } else {
                    holder.tvValue.setText(name_value);
                }
            }
        }

    }

    /**
     * Fills the column named by start_the_defaults.query with the current time if that column is
     * still empty. The search stops at the first matching name and returns at once if it has a
     * value; with no match pos stays -1 and the range check below fails. listView must be non-null
     * once the query is set, since it is read before that check.
     */
    public void updateTime() {
        if (start_the_defaults == null || StringUtils.isEmpty(start_the_defaults.query)) {
            return;
        }
        int pos = -1;
        int position = 0;
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
            if (bean.column_name.equals(start_the_defaults.query)) {
                if (!StringUtils.isEmpty(bean.column_name_value)) {
                    return;
                } else {
                    Log.e("updateTime", "pos: " + position + ";column_title: " + bean.column_title + ";column_name: " + bean.column_name);
                    pos = position;
                    break;
                }
            }
            position++;
        }

        //获取可见位置。
        int firstVisible = listView.getFirstVisiblePosition();
        //判断将要修改的数据是否在可见区域
        if (pos >= firstVisible && pos < datas.size()) {
            if (datas.get(pos).column_control != TransactionSheetForm.ITEM_TIME) {
                return;
            }
            if (!StringUtils.isEmpty(datas.get(pos).column_name_value)) {
                return;
            }
            View localView = null;
            if (isTransactionSheetFormEdit) {
                localView = listView.getChildAt(pos + 1);
            } else {
                localView = listView.getChildAt(pos - firstVisible);
            }
            SimpleDateFormat format;
            // column_type.key selects the pattern: "data" gives the date only, "time" gives hours
            // and minutes, anything else or no key gives both; at 14:05 the "time" pattern yields
            // "14:05".
            if (datas.get(pos).column_type != null && !StringUtils.isEmpty(datas.get(pos).column_type.key)) {
                if ("data".equals(datas.get(pos).column_type.key)) {
                    format = new SimpleDateFormat("yyyy-MM-dd");
                } else if ("time".equals(datas.get(pos).column_type.key)) {
                    format = new SimpleDateFormat("HH:mm");
                } else {
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                }
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
            String time = format.format(System.currentTimeMillis());
            if (localView != null) {
                if (localView.getTag() instanceof HolderSheetTime) {
                    HolderSheetTime holder = (HolderSheetTime) localView.getTag();
                    holder.tvValue.setText(time);
                }
            }
            // Key and value receive the same text, and they are written whether or not a matching
            // view was found.
            datas.get(pos).column_unit_key = time;
            datas.get(pos).column_name_value = time;
        }
    }

    public void setUnit_synchro(List<TransactionSheetForm.UnitSynBean> unit_synchro) {
        this.unit_synchro = unit_synchro;
    }

    public void setFrom_affair(TransactionSheetForm.AffairFrom from_affair) {
        this.from_affair = from_affair;
    }

    public void setSynchronous_column(TransactionSheetForm.SynchronousColumn synchronous_column) {
        this.synchronous_column = synchronous_column;
    }

    public void setSynchronous_columns(List<TransactionSheetForm.SynchronousColumn> synchronous_columns) {
        this.synchronous_columns = synchronous_columns;
    }

    public FastInfobean.ConditionBean getCalculation_net_cost() {
        return calculation_net_cost;
    }

    public void setCalculation_net_cost(FastInfobean.ConditionBean calculation_net_cost) {
        this.calculation_net_cost = calculation_net_cost;
    }

    public FastInfobean.ConditionBean getStart_the_defaults() {
        return start_the_defaults;
    }

    public void setStart_the_defaults(FastInfobean.ConditionBean start_the_defaults) {
        this.start_the_defaults = start_the_defaults;
    }

    /**
     * Finds every column that unit_synchro groups with column_name, converts the unit once and
     * gives it to each of them. Each match is removed from names, so only the first row with a
     * given name is updated, and the loop ends as soon as all names are found.
     */
    public void updateUnit(String column_name, String column_unit) {
        if (ListUtils.isEmpty(unit_synchro)) {
            return;
        }
        boolean isChange = false;
        List<String> names = new ArrayList<>();
        for (TransactionSheetForm.UnitSynBean bean : unit_synchro) {
            if (ListUtils.isEmpty(bean.column_names)) {
                continue;
            }
            if (bean.column_names.contains(column_name)) {
                for (String name : bean.column_names) {
                    if (!name.equals(column_name)) {
                        names.add(name);
                    }
                }
            }
        }
        if (ListUtils.isEmpty(names)) {
            return;
        }
        // A unit with a slash keeps the part after the first slash, so "yuan/kg" gives "kg"; one
        // without gets the prefix, so "kg" gives "yuan/kg". "kg/" splits into one piece and is
        // kept as it is.
        if (column_unit.contains("/")) {
            String[] ss = column_unit.split("/");
            if (ss.length > 1) {
                column_unit = ss[1];
            }
        } else {
            column_unit = "yuan/" + column_unit;
        }
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
            if (ListUtils.isEmpty(names)) {
                break;
            }
            if (names.contains(bean.column_name)) {
                bean.setColumn_unit_key(column_unit);
                // Each partner's new unit is passed on to SynchroValueAndUnit, so a unit change
                // spreads one more level to the columns mapped from that partner.
                SynchroValueAndUnit(bean.column_name, bean.column_unit_key);
                names.remove(bean.column_name);
                isChange = true;
            }
        }
        if (isChange) {
            notifyDataSetChanged();
        }
    }

    /**
     * 单位带出数值
     */
    public void SynchroValueAndUnit(String column_name, String value) {
        // Gathers target names from the single mapping and from each non-null list entry whose
        // from_column_name equals column_name, then sets the unit key of the first row with each
        // target name to value. Nothing is recomputed, and the list is refreshed only when a row
        // changed.
        if (synchronous_column == null && ListUtils.isEmpty(synchronous_columns)) {
            return;
        }
        boolean isChange = false;
        List<String> names = new ArrayList<>();
        if (synchronous_column != null && synchronous_column.from_column_name.equals(column_name)) {
            names.add(synchronous_column.to_column_name);
        }

        if (!ListUtils.isEmpty(synchronous_columns)) {
            for (TransactionSheetForm.SynchronousColumn bean : synchronous_columns) {
                if (bean == null) {
                    continue;
                }
                if (bean.from_column_name.equals(column_name)) {
                    names.add(bean.to_column_name);
                }
            }
        }
        if (ListUtils.isEmpty(names)) {
            return;
        }
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
            if (ListUtils.isEmpty(names)) {
                break;
            }
            if (names.contains(bean.column_name)) {
                bean.setColumn_unit_key(value);
                isChange = true;
                names.remove(bean.column_name);
            }
        }
        if (isChange) {
            notifyDataSetChanged();
        }
    }

    /**
     * 模板带出数值
     */
    public void setSynchronousValue(String column_name, String value, String column_name1) {
        // Uses the same target lookup as SynchroValueAndUnit, but writes the value through
        // updateNormalView and then starts a recalculation for each target with a null names list,
        // so each target begins a chain of its own.
        if (synchronous_column == null && ListUtils.isEmpty(synchronous_columns)) {
            return;
        }
        List<String> names = new ArrayList<>();
        if (synchronous_column != null && synchronous_column.from_column_name.equals(column_name)) {
            names.add(synchronous_column.to_column_name);
        }

        if (!ListUtils.isEmpty(synchronous_columns)) {
            for (TransactionSheetForm.SynchronousColumn bean : synchronous_columns) {
                if (bean == null) {
                    continue;
                }
                if (bean.from_column_name.equals(column_name)) {
                    names.add(bean.to_column_name);
                }
            }
        }
        if (ListUtils.isEmpty(names)) {
            return;
        }
        // index starts at -1 and is increased before the match test, so it equals the current
        // row's position when datas.get(index) is read.
        int index = -1;
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
            if (ListUtils.isEmpty(names)) {
                break;
            }
            index++;
            if (names.contains(bean.column_name)) {
                updateNormalView(value, index);
                setCalculations(calculationBeans, datas, datas.get(index), sheetAdapter,null);
                names.remove(bean.column_name);
            }
        }
    }

    /**
     * 极限净成本
     */
    public void setCalculationNet() {
        // Collects the condition columns' values, asks the server for the net cost and writes the
        // answer into two rows: column_name_value into the row named by query and column_unit_key
        // into the row named by query2, after which query2's row starts a recalculation. The
        // request is sent only when every required condition has a value and both target rows
        // exist.
        if (calculation_net_cost == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        boolean isContinue = true;
        if (calculation_net_cost != null) {
            for (FastInfobean.Condition condition : calculation_net_cost.condition) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
                    if (bean.column_name.equals(condition.column_name)) {
                        // A condition marked "1" whose row is empty stops the whole request.
                        if ("1".equals(condition.column_is_require) && StringUtils.isEmpty(bean.column_name_value)) {
                            isContinue = false;
                        }
                        // Ware goods columns contribute their unit key instead of their value; if
                        // a name appears in several rows, the last row wins in the map.
                        if (bean.column_control == TransactionSheetForm.ITEM_WARE_GOODS) {
                            map.put(bean.column_name, bean.column_unit_key);
                        } else {
                            map.put(bean.column_name, bean.column_name_value);
                        }
                    }
                }
            }
        }
        if (!isContinue) {
            return;
        }
        int index = 0;
        int calculationPos = -1;
        int calculationPos2 = -1;
        // If a target name occurs in several rows, the later row's position is kept.
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
            if (calculation_net_cost.query.equals(bean.column_name)) {
                calculationPos = index;
            }
            if (calculation_net_cost.query2.equals(bean.column_name)) {
                calculationPos2 = index;
            }
            index++;
        }
        if (calculationPos == -1 || calculationPos2 == -1) {
            return;
        }

        // Values go into a JSON object keyed by column name; a put failure is printed and stops
        // adding further entries, and the object is still sent.
        JSONObject convertIDCardJSONObject = new JSONObject();
        try {
            for (String s : map.keySet()) {
                convertIDCardJSONObject.put(s, map.get(s));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Row positions are fixed before the request is sent. If the list has since shrunk below
        // them, updateNormalView and the recalculation ignore them.
        int finalCalculationPos = calculationPos;
        int finalCalculationPos2 = calculationPos2;
        OKHttpUtils.getCalculationNetCost(calculation_net_cost.customized_id, convertIDCardJSONObject.toString(), new MyResultCallback<BaseJson<TransactionSheetForm.GroupsBean.ColumnsBean, ?>>() {

            @Override
            public void onResponse(BaseJson<TransactionSheetForm.GroupsBean.ColumnsBean, ?> baseJson) {
                // A failed or empty response clears both target rows to empty text rather than
                // leaving their old values.
                TransactionSheetForm.GroupsBean.ColumnsBean bean = null;
                if (baseJson.isSuccess()) {
                    bean = baseJson.getValue();
                }
                if (bean == null) {
                    bean = new TransactionSheetForm.GroupsBean.ColumnsBean();
                    bean.setColumn_name_value("");
                    bean.setColumn_unit_key("");
                }
                updateNormalView(bean.column_name_value, finalCalculationPos);
                updateNormalView(bean.column_unit_key, finalCalculationPos2);
                if (finalCalculationPos2 < datas.size()) setCalculations(calculationBeans, datas, datas.get(finalCalculationPos2), sheetAdapter,null);
            }
        });
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPosi() {
        return posi;
    }

    public void setPosi(int posi) {
        this.posi = posi;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }


    /**
     * Package-private, so only classes in this package can switch the child-index rule used by the
     * update methods.
     */
    void setIsTransactionSheetFormEdit(Boolean isTransactionSheetFormEdit) {
        this.isTransactionSheetFormEdit = isTransactionSheetFormEdit;
    }
    public FastInfobean.GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(FastInfobean.GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public void setOfferPrice(FastInfobean.PriceBean offer_price) {
        this.offer_price = offer_price;
    }

    public void setColorsynchro(TransactionSheetForm.ColorSynBean color_synchro_unit) {
        this.color_synchro_unit = color_synchro_unit;
    }

    public interface OnAffairPriceReminder {
        void onGetAffairPriceReminder(int pos);
    }
    public interface OnWarehouse {
        void onRemoveWarehouse();
    }

    /**
     * Returns the list given to the first constructor, or null for the other two.
     */
    public List<CalculationBean> getCalculationBeans() {
        return calculationBeans;
    }

    /**
     * 计算器计算
     *
     * @param calculationBean 计算参数
     */
    public static String setCalculation(CalculationBean calculationBean, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {
        String value = "";

        if (calculationBean != null) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : datas) {
                for (Step step : calculationBean.calculation_steps) {
                    for (Step.Algebra algebra : step.algebras) {
                        if (algebra.algebra.equals(columnsBean.column_name)) {
                            if (StringUtils.isEmpty(columnsBean.column_name_value)) {
                                algebra.column_value = "";
                            } else {
                                algebra.column_value = columnsBean.column_name_value;
                            }
                        }
                    }
                }
            }
            String calculation_formula = "";
            for (Step step : calculationBean.calculation_steps) {
                // Steps with neither one nor two algebras add nothing; an empty operand in any
                // step stops the build with the formula set to null.
                if (step.operator.equals("")) {
                    //第一步
                    if (step.algebras.size() == 1) {
                        if (StringUtils.isEmpty(step.algebras.get(0).column_value)) {
                            calculation_formula = null;
                            break;
                        }
                        calculation_formula = step.algebras.get(0).column_value;
                    }
                    if (step.algebras.size() == 2) {
                        if (StringUtils.isEmpty(step.algebras.get(0).column_value) || StringUtils.isEmpty(step.algebras.get(1).column_value)) {
                            calculation_formula = null;
                            break;
                        }
                        calculation_formula = step.algebras.get(0).column_value + step.algebras.get(1).algebra_operator + step.algebras.get(1).column_value;
                        try {
                            calculation_formula = opt(calculation_formula);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (step.algebras.size() == 1) {
                        if (StringUtils.isEmpty(step.algebras.get(0).column_value)) {
                            calculation_formula = null;
                            break;
                        }
                        calculation_formula = calculation_formula + step.operator + step.algebras.get(0).column_value;
                    }
                    if (step.algebras.size() == 2) {
                        if (StringUtils.isEmpty(step.algebras.get(0).column_value) || StringUtils.isEmpty(step.algebras.get(1).column_value)) {
                            calculation_formula = null;
                            break;
                        }
                        // A two-operand step dividing by "0" is skipped entirely, so the formula
                        // keeps what earlier steps built.
                        if (step.algebras.get(1).algebra_operator.equals("/") && step.algebras.get(1).column_value.equals("0")) {
                            continue;
                        }
                        String change = step.algebras.get(0).column_value + step.algebras.get(1).algebra_operator + step.algebras.get(1).column_value;
                        try {
                            calculation_formula = calculation_formula + step.operator + opt(change);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (!StringUtils.isEmpty(calculation_formula)) {
                try {
                    // The result is cut, not rounded, to calculation_result_accuracy places, so
                    // 7.59 with accuracy 1 gives 7.5; any parse or evaluation error leaves the
                    // result empty.
                    BigDecimal bigDecimal = new BigDecimal(CommonUtil.subZeroAndDot(opt(calculation_formula)));
                    if ("0".equals(CommonUtil.subZeroAndDot(opt(calculation_formula)))) {
                        value = "0";
                    } else {
                        value = bigDecimal.setScale(Integer.valueOf(calculationBean.calculation_result_accuracy), BigDecimal.ROUND_DOWN).toPlainString();
                        value = CommonUtil.subZeroAndDot(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }


    /**
     * 根据修改的值计算变化的值
     */
    public static void setCalculations(List<CalculationBean> calculationBeans, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, TransactionSheetForm.GroupsBean.ColumnsBean columnsBean, SheetAdapter adapter, List<String> list) {
        if (ListUtils.isEmpty(calculationBeans)) {
            return;
        }
        // names is the caller's list itself, so additions here are seen by every level of the
        // recursion.
        List<String> names = list;
        for (CalculationBean calculationBean : calculationBeans) {
            if (calculationBean == null) {
                continue;
            }
            if (calculationBean.all_algebras == null || !calculationBean.all_algebras.contains(columnsBean.column_name)) {
                continue;
            }
            if (ListUtils.isEmpty(names) || !names.contains(calculationBean.calculation_result)) {
                if (names == null) {
                    names = new ArrayList<>();
                }
                names.add(calculationBean.calculation_result);
                List<String> calculation_algebras = StringUtils.toList(calculationBean.all_algebras);
                if (!ListUtils.isEmpty(calculation_algebras)) {
                    names.addAll(calculation_algebras);
                }
                if (calculationBean.calculation_rounding != null && !StringUtils.isEmpty(calculationBean.calculation_rounding.calculation_rounding_column_name)) {
                    names.add(calculationBean.calculation_rounding.calculation_rounding_column_name);
                }
                String calculation_result = "";
                // Keeps the text after the first "=", so "total=qty*price" becomes "qty*price"; a
                // formula without "=" is used whole.
                String calculation_formula = calculationBean.calculation_formula.substring(calculationBean.calculation_formula.indexOf("=") + 1, calculationBean.calculation_formula.length());
                boolean hasNull = false;
                // A copy, so rows pulled in from the source affair join the lookup without
                // entering datas.
                List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans = new ArrayList<>(datas);
                // Source-affair rows join only when the calculation names source data and the
                // adapter has a non-empty from_affair; a row joins when its name occurs in
                // calculation_from_data.
                if (!StringUtils.isEmpty(calculationBean.calculation_from_data)&&adapter!=null&&adapter.from_affair!=null&&!ListUtils.isEmpty(adapter.from_affair.from_affair_data)) {
                    for(TransactionSheetForm.GroupsBean.ColumnsBean bean : adapter.from_affair.from_affair_data){
                        if(calculationBean.calculation_from_data.contains(bean.column_name)){
                            columnsBeans.add(bean);
                        }
                    }
                }
                // Each row whose name occurs in the formula has the name replaced by its value, so
                // "qty*price" with 3 and 2 becomes "3*2". The default branch also substitutes
                // empty values, and opt treats an empty side as 0, so "3*" evaluates to zero.
                for (TransactionSheetForm.GroupsBean.ColumnsBean calbean : columnsBeans) {
                    if (calculation_formula.contains(calbean.column_name)) {
                        switch (calbean.column_name) {
                            // For these two columns an empty value marks the whole result unknown
                            // instead of being substituted.
                            case "offer_in_product_net_cost":
                            case "offer_actual_in_warehouse_quantity":
                                if (StringUtils.isEmpty(calbean.column_name_value)) {
                                    hasNull = true;
                                } else {
                                    calculation_formula = calculation_formula.replace(calbean.column_name, calbean.column_name_value);
                                }
                                break;
                            // This column is replaced by the value of the column_calculate entry
                            // whose key is contained in the changed column's unit key, so entry
                            // key "kg" matches unit key "yuan/kg"; once replaced, the name is gone
                            // and later entries change nothing. column_calculate must be non-null
                            // for this column.
                            case "actual_in_warehouse_quantity":
                                for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitBean : calbean.column_calculate) {
                                    if (columnsBean.column_unit_key.contains(unitBean.key)) {
                                        calculation_formula = calculation_formula.replace(calbean.column_name, unitBean.value);
                                    }
                                }
                                break;
                            default:
                                calculation_formula = calculation_formula.replace(calbean.column_name, calbean.column_name_value);
                                break;
                        }
                    }
                }

                Log.e("setCalculation", "calculation_formula: " + calculation_formula);
                Log.e("setCalculation", "calculation_result: " + calculationBean.calculation_result);
                if (hasNull) {
                    calculation_result = "未知";
                } else {
                    // One outer pair of parentheses is dropped only when the first "(" opens the
                    // text and the first ")" closes it: "(3+4)" becomes "3+4", while "(1+2)*(3+4)"
                    // stays as it is.
                    if (calculation_formula.length() > 2 && calculation_formula.contains("(") && calculation_formula.indexOf("(") == 0 && calculation_formula.indexOf(")") == calculation_formula.length() - 1) {
                        calculation_formula = calculation_formula.substring(1, calculation_formula.length() - 1);
                    }
                    if (!StringUtils.isEmpty(calculation_formula)) {
                        try {
                            BigDecimal bigDecimal = new BigDecimal(CommonUtil.subZeroAndDot(opt(calculation_formula)));
                            if ("0".equals(CommonUtil.subZeroAndDot(opt(calculation_formula)))) {
                                calculation_result = "0";
                            } else {
                                // With a rounding column, a fractional result is rounded to
                                // calculation_rounding_decimal places (type 1 up, 2 down,
                                // otherwise half up) and the difference, rounded minus exact, goes
                                // to that column: 7.25 at one place half up gives 7.3 and a
                                // difference of 0.05. A whole result is kept and the difference is
                                // 0. adapter must be non-null on this path.
                                if (calculationBean.calculation_rounding != null && !StringUtils.isEmpty(calculationBean.calculation_rounding.calculation_rounding_column_name)) {
                                    String diff;
                                    if (CommonUtil.subZeroAndDot(opt(calculation_formula)).contains(".")) {
                                        int roundingMode;
                                        switch (calculationBean.calculation_rounding.calculation_rounding_type) {
                                            case 1:
                                                roundingMode = BigDecimal.ROUND_UP;
                                                break;
                                            case 2:
                                                roundingMode = BigDecimal.ROUND_DOWN;
                                                break;
                                            default:
                                                roundingMode = BigDecimal.ROUND_HALF_UP;
                                                break;
                                        }
                                        BigDecimal bigDecimal2 = bigDecimal.setScale(calculationBean.calculation_rounding.calculation_rounding_decimal, roundingMode);
                                        diff = CommonUtil.subZeroAndDot(bigDecimal2.subtract(bigDecimal).toPlainString());
                                        calculation_result = bigDecimal2.toPlainString();
                                        calculation_result = CommonUtil.subZeroAndDot(calculation_result);
                                    } else {
                                        calculation_result = CommonUtil.subZeroAndDot(opt(calculation_formula));
                                        diff = "0";
                                    }
                                    // The rounding column is found by name; if it is missing, the
                                    // difference is dropped but the result is still written.
                                    int pos = -1;
                                    int position = 0;
                                    for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
                                        if (bean.column_name.equals(calculationBean.calculation_rounding.calculation_rounding_column_name)) {
                                            pos = position;
                                            break;
                                        }
                                        position++;
                                    }
                                    if (pos != -1) {
                                        adapter.updateNormalView(diff, pos);
                                    }

                                } else {
                                    // Without a rounding column the result is cut to
                                    // calculation_result_accuracy places; a non-numeric accuracy
                                    // throws into the catch below and leaves the result empty.
                                    calculation_result = bigDecimal.setScale(Integer.valueOf(calculationBean.calculation_result_accuracy), BigDecimal.ROUND_DOWN).toPlainString();
                                    calculation_result = CommonUtil.subZeroAndDot(calculation_result);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The result row is looked up by name; if no row has it, nothing is written and
                // the chain stops for this calculation.
                int pos = -1;
                int position = 0;
                for (TransactionSheetForm.GroupsBean.ColumnsBean bean : datas) {
                    if (bean.column_name.equals(calculationBean.calculation_result)) {
                        pos = position;
                        break;
                    }
                    position++;
                }

                if (calculation_result != null) {
                    if (pos != -1) {
                        // Writing the result, copying it to mapped columns and recursing with the
                        // result row as the changed column happen in that order, so synchronized
                        // targets are recalculated before the result's own dependents.
                        adapter.updateNormalView(calculation_result, pos);
                        adapter.setSynchronousValue(calculationBean.calculation_result, calculation_result, calculationBean.calculation_result);
                        setCalculations(calculationBeans, datas, datas.get(pos), adapter, names);
                    }
                }
            }
        }

    }

    /**
     * 计算字符串结果
     *
     * @return 返回结果
     * @throws Exception
     */
    public static String opt(String opt) throws Exception {

        // Evaluates an arithmetic string of decimal numbers with + - * / and parentheses using
        // BigDecimal, returning the result as text. Null or blank input gives "0", which is also
        // what an empty side of an operator evaluates to.
        if (opt == null || "".equals(opt.trim())) {
            return "0";
        }

        String operate = "";
        int pose = opt.indexOf("+");        //加号位置
        int pose2 = opt.indexOf("-");        //减号位置
        int pose3 = opt.indexOf("*");        //乘号位置
        // Divide and "(" are located from the end of the text, the other operators from the start.
        int pose4 = opt.lastIndexOf("/");        //除号位置
        int pose5 = opt.lastIndexOf("(");        //左括号的位置
        // With no operator the trimmed text is returned without checking that it is a number;
        // callers that parse it with BigDecimal throw if it is not.
        if (pose == -1 && pose2 == -1 && pose3 == -1 && pose4 == -1)        //表达式中无运算符
        {
            if ("".equals(opt.trim())) {
                throw new Exception("operate error");



            } else {
                operate = opt.trim();
                return operate;
            }
        } else {
            // The text between the last "(" and the first ")" after it is evaluated and put back in its
            // place, then the whole string is evaluated again. For example, "(2+3)*4" becomes
            // "5*4" and then "20".
            if (pose5 != -1) {
                int pose6 = opt.indexOf(")", pose5);
                if (pose6 == -1) {
                    throw new Exception("括号不匹配");
                }
                String op = opt(opt.substring(pose5 + 1, pose6).trim());
                opt = opt.replace(opt.substring(pose5, pose6 + 1), op + "");
                op = opt(opt);
                return op;
            }
            // Operators are tried in the order +, -, *, /. The string is split at the first
            // occurrence (a minus or divide at the last, so "9-3-1" is 9-3 less 1) and both sides are
            // evaluated recursively, so "2*3+4" becomes 2*3 plus 4, giving "10".
            if (pose != -1) {
                String op = opt(opt.substring(0, pose));
                BigDecimal op4 = new BigDecimal(op);
                op = opt(opt.substring(pose + 1, opt.length()));
                op4 = op4.add(new BigDecimal(op));
                operate = op4.toString();
                return operate;
            }
            // The minus split is skipped when a minus follows "*" or "/", leaving it as the sign
            // of the right operand: "2*-3" goes to the multiply branch, where "-3" evaluates as 0
            // minus 3, giving -6.
            if (pose2 != -1 && !opt.contains("*-") && !opt.contains("/-")) {
                pose2 = opt.lastIndexOf("-");
                // A run of minus signs is split at its first sign, so "5--2" becomes 5 minus "-2",
                // which is 7.
                while (pose2 > 0 && opt.charAt(pose2 - 1) == '-') {
                    pose2--;
                }
                String op = opt(opt.substring(0, pose2));
                BigDecimal op2 = new BigDecimal(op);
                op = opt(opt.substring(pose2 + 1, opt.length()));
                op2 = op2.subtract(new BigDecimal(op));
                operate = op2.toString();

                return operate;
            }
            if (pose3 != -1) {
                String op = opt(opt.substring(0, pose3));
                BigDecimal op5 = new BigDecimal(op);
                op = opt(opt.substring(pose3 + 1, opt.length()));
                op5 = op5.multiply(new BigDecimal(op));
                operate = op5.toString();
                return operate;
            }
            if (pose4 != -1) {
                String op = opt(opt.substring(0, pose4));
                BigDecimal op6 = new BigDecimal(op);
                op = opt(opt.substring(pose4 + 1, opt.length()));
                BigDecimal op7 = new BigDecimal(op);
                // A zero divisor returns "" instead of dividing; an enclosing opt call that parses
                // it with BigDecimal throws, and the calculators catch that.
                if (op7.toString().equals("0")) {
                    return "";
                }
                // Quotients keep eight decimals, cut rather than rounded, so 1/3 gives 0.33333333.
                op6 = op6.divide(op7, 8, BigDecimal.ROUND_DOWN);
                operate = op6.toString();
                return operate;
            }
        }
        operate = new BigDecimal(opt.trim()).toString();
        return operate;
    }

}
