/*
 * Holds the configuration and entered values of a dynamic transaction form: integer control codes,
 * a tree of groups and columns, and side settings for price reminders, offers, imports and column
 * sync. Each ColumnsBean keeps its value as one string, column_name_value. Media columns pack
 * their files into that string as comma-separated entries, some with an "@" suffix. Subtotal
 * columns lazily parse the JSON text in column_name_sub_list into row maps, pad those rows with
 * empty values, renumber them, and sum one key into a two-decimal value. Parcelable beans write
 * and read their fields in one fixed order, so each writer and its Parcel constructor must change
 * together.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The int constants are compared with ColumnsBean.column_control. In this class only ITEM_VOICE,
 * ITEM_FILE and ITEM_TOTAL_SUB are read, by the media encoding and row numbering code. The codes
 * are not contiguous: 42 sits among the text types, and 49 to 52 are not used.
 */
public class TransactionSheetForm {
    public static final int ITEM_TEXT_NORMAL = 0;//普通的
    public static final int ITEM_TEXT_LONG = 1;//n行的
    public static final int ITEM_TEXT_SPERCIAL = 42;//n行的

    /**
     * The negative codes stay below every non-negative control code, so they never clash with a
     * column_control value from the list that follows.
     */
    public static final int SECTION = -1;
    public static final int ITEM_TEXT_NO = -2;//备注row
    public static final int SECTION1002 = -1002;
    public static final int ITEM_TEXT_NO_2 = -3;//主题
    public static final int SECTION1003 = -1003;

    public static final int ITEM_SINGLE_CHOICE = 2;//单选
    public static final int ITEM_MULTI_CHOICE = 3;//多选
    public static final int ITEM_PICTURE = 4;//图片
    public static final int ITEM_VOICE = 5;//语音
    public static final int ITEM_TIME = 6;//时间
    public static final int ITEM_PRODUCT_LIST = 7;//产品列表
    public static final int ITEM_OBJECT = 8;//对象
    public static final int ITEM_MACHINE_LIST = 9;//机器列表
    public static final int ITEM_MODEL_LIST = 10;//型号
    public static final int ITEM_HISTORY_LIST = 11;  //历史单据
    public static final int ITEM_WARE_HOUSE = 12;//仓库
    public static final int ITEM_WARE_HOUSE_UNIT = 13;//仓库
    public static final int ITEM_PRODUCT_LIST_MULTIS = 14;//新建产品选择
    public static final int ITEM_MULTISETAGE_SORTING = 15;//多级入事项
    public static final int ITEM_MACHINE_LIST_MULTIS = 16;//机器列表多级入事项
    public static final int ITEM_THANSACTION_MULTIS = 17;//事项多级入事项
    public static final int ITEM_TAG_MILTIS = 18;//新建标签选择
    public static final int ITEM_COUSTOMER = 19;//新建客户
    public static final int ITEM_STAFF_MULTIS = 20;//归属员工
    public static final int ITEM_DOCUMENTARY_ID = 21;//制单id显示
    public static final int ITEM_COUSTOMER_REPORTE = 22;//客户报备
    public static final int ITEM_TIME_SCREEM = 23;   //时间 （筛选）
    public static final int ITEM_APPROVER = 24;//审批人
    public static final int ITEM_TRANSACTION_HIGH = 25;//事项多选列表（高级）
    public static final int ITEM_COUSTOMER_MULTIS = 26;//关联客户多选列表
    public static final int ITEM_DEBT = 27;//往来单位（暂时没用）
    public static final int ITEM_COLLECTION_PNAME = 28;//收售货方（回款）
    public static final int ITEM_COLLECTION_LIST_MULTIS = 29;//放款计划
    public static final int ITEM_TIME_FILTER = 30;//时间(筛选)
    public static final int ITEM_COUSTOMER_MULTIS_AGAIN = 31;//关联客户筛选多选列表
    public static final int ITEM_SINGLE_CHOOSE = 32;//单选(多选一)
    public static final int ITEM_DOCUMENTARY_CHOOSE = 33;//关联单据
    public static final int ITEM_BILL_CHOOSE = 34;//票据状态（多选一）
    public static final int ITEM_ACCOUNT_USR = 35;//账户当前余额
    public static final int ITEM_ACCOUNT = 36;//账户
    public static final int ITEM_ACCOUNT_MULTIS = 37;//账户多选
    public static final int ITEM_ACCOUNT_LIST = 38;//账户多选列表
    public static final int ITEM_STOP_REASON = 39;//停售原因
    public static final int ITEM_PRODUCT_SIMPLE = 40;//简单的产品选择
    public static final int ITEM_COLOR_LIST = 41;//颜色表格
    public static final int ITEM_WARE_GOODS = 43;//产品展示
    public static final int ITEM_TOTAL = 44;//合计
    public static final int ITEM_TOTAL_SUB = 45;//小计
    public static final int ITEM_NUM_CHOOSE = 46;//串号
    public static final int ITEM_TOTAL_GROUP = 47;//按组分别小计
    public static final int ITEM_TOTAL_GROUP_SUB = 48;//按组分别小计items
    public static final int ITEM_QUANTITY_INFO = 53;//区域小计
    public static final int ITEM_CALCULATION_ROUNDING = 54;//小计保留小数
    public static final int ITEM_EDGE_DISTRIBUTION = 55;//边列表
    public static final int ITEM_FILE = 56;//附件


    /**
     * Set above the largest positive control code, 56. A new code must stay below it wherever this
     * bound is used.
     */
    public static final int TYPE_COUNT = 60;

    //是否是起始单据（构建表单端计算）
    public String is_documentar_affair;
    //对应的时间轴
    public TransactionDataSimple affair_list_info;
    //关联的事项
    public String affair_name;
    //mKey
    public String affair_id;
    //保留小数位
    public List<CalculationBean> calculations;

    public String data_id;

    //备注Tag
    public List<Content> other_choices;
    //多单据组件开启，true，打开制单界面，false，打开下一步界面
    public String documentary_add;
    //是否显示快捷操作
    public String documentary_modular;
    //单据组件是否可分离前段字段 2为 不可分离
    public String documentary_detachable;
    //是否开启保存后继续添加 0或者null不开启，1开启
    public String documentary_join;
    //是否开启单据关联组件
    public String documentary_number_copy;
    //匹配单据
    public List<String> documentary_numbers;
    //我的备忘录
    public ReminderBean my_reminder;
    //标签
    public List<TagBean> tags;

    //可编辑非0以外
    public int editOption;
    public String editOptionMessage;

    /**
     * Not Parcelable. PriceReminder does not write this field to a Parcel, so a PriceReminder
     * rebuilt from a Parcel has special set to null.
     */
    public static class SpecialBean {
        public String column_name;
        public String change;  //1,备注，2标题
    }

    public static class NotMatch {
        public String from;
        public String to;
    }


    //填充
    public List<GroupsBean.ColumnsBean> fill;

    /**
     * Plain holder with no Parcel support. It only travels with the form when the form is
     * serialized some other way.
     */
    public static class MachineProduction {
        public List<String> condition;
        public String query;
    }

    public MachineProduction machine_production;


    //价格提示
    public PriceReminder price_reminder;   //价格提醒

    /**
     * Parcel support covers condition, query, affair_id and name only.
     */
    public static class PriceReminder implements Parcelable {
        public List<String> condition;
        public SpecialBean special;
        public String query;
        public String affair_id;
        public String name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.condition);
            dest.writeString(this.query);
            dest.writeString(this.affair_id);
            dest.writeString(this.name);
        }

        /**
         * The field initializers and the rest of the bean stay at their defaults here, so special
         * is null after a round trip.
         */
        protected PriceReminder(Parcel in) {
            this.condition = in.createStringArrayList();
            this.query = in.readString();
            this.affair_id = in.readString();
            this.name = in.readString();
        }

        /**
         * Used by the Android framework to rebuild instances and arrays of this type from a
         * Parcel.
         */
        public static final Parcelable.Creator<PriceReminder> CREATOR = new Parcelable.Creator<PriceReminder>() {
            @Override
            public PriceReminder createFromParcel(Parcel source) {
                return new PriceReminder(source);
            }

            @Override
            public PriceReminder[] newArray(int size) {
                return new PriceReminder[size];
            }
        };
    }

    //offer_system
    public OfferSystemBean offer_system_data;

    /**
     * Offer data that carries its own column list and rounding settings. Its columns rely on the
     * full ColumnsBean parcel format.
     */
    public static class OfferSystemBean implements Parcelable {
        public String type;
        public String is_new_offer;
        public String message;
        public List<GroupsBean.ColumnsBean> columns;
        public List<CalculationBean> calculations;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.is_new_offer);
            dest.writeString(this.message);
            // Typed lists written here must be read back with the matching CREATOR. A null list
            // comes back as null, not as an empty list.
            dest.writeTypedList(this.columns);
            dest.writeTypedList(this.calculations);
        }

        protected OfferSystemBean(Parcel in) {
            this.type = in.readString();
            this.is_new_offer = in.readString();
            this.message = in.readString();
            this.columns = in.createTypedArrayList(GroupsBean.ColumnsBean.CREATOR);
            this.calculations = in.createTypedArrayList(CalculationBean.CREATOR);
        }

        public static final Creator<OfferSystemBean> CREATOR = new Creator<OfferSystemBean>() {
            @Override
            public OfferSystemBean createFromParcel(Parcel source) {
                return new OfferSystemBean(source);
            }

            @Override
            public OfferSystemBean[] newArray(int size) {
                return new OfferSystemBean[size];
            }
        };
    }

    /**
     * Plain target entry with no Parcel support.
     */
    public static class ToAffair {
        public String content_id;
        public String content_type;
        public String affair_id;
        public String affair_name;
        public String content_title;
    }

    //转换至
    public List<ToAffair> to_affairs;

    //从XXX导入
    public AffairFrom from_affair;

    /**
     * Each group holds its own ColumnsBean list, and a ColumnsBean can hold child columns in turn,
     * so the form is a tree of at least two levels.
     */
    public List<GroupsBean> groups;
    public List<GroupsBean.ColumnsBean> matching;

    public List<GroupsBean.ColumnsBean> noGroups;

    //颜色表格
    public ColorSynBean color_synchro_unit;
    //单位同步
    public List<UnitSynBean> unit_synchro;
    //同步列
    public SynchronousColumn synchronous_column;

    /**
     * Not Parcelable. Its nested SynUnitBean list is only usable on objects built by a JSON parser
     * or directly in code.
     */
    public static class ColorSynBean {   //颜色同步
        public String column_name;   //目标列名
        public String equal;  //如果数量和源列名的数量一致，则走备用的数据源
        public String query;  //颜色对应的符合该条件的目标列名+要同步的花型
        public String priority;   //同步数量优先权 1为花型
        public List<SynUnitBean> condition;   //同步数量源列名+对象
        public static class SynUnitBean {
            public String column_name;   //源列名
            public String column_is_require;    //是否选择该选项
            public String equal;          //1 == 2
        }
    }

   /**
    * Plain holder for import settings. from_affair_data reuses the ColumnsBean model, so the same
    * value and media rules apply to imported columns.
    */
   public static class AffairFrom {
        //子表合并query字段
        public String from_affair_name;   //事项名
        public String from_affair_view;  //拿到根目录下的相关数据+from_affair_data
        public String documentary_number_copy;  //单据可不可以引用

        public String from_affair_data_id;   //item标题
        public List<GroupsBean.ColumnsBean> from_affair_data;
        public List<String> documentary_numbers;
       public String match_condition;  //引用单据过滤

    }

    /**
     * Round-trips synchro_name and then column_names through a Parcel, in that order.
     */
    public static class UnitSynBean implements Parcelable{
        public String synchro_name;
        public List<String> column_names;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.synchro_name);
            dest.writeStringList(this.column_names);
        }

        protected UnitSynBean(Parcel in) {
            this.synchro_name = in.readString();
            this.column_names = in.createStringArrayList();
        }

        public static final Creator<UnitSynBean> CREATOR = new Creator<UnitSynBean>() {
            @Override
            public UnitSynBean createFromParcel(Parcel source) {
                return new UnitSynBean(source);
            }

            @Override
            public UnitSynBean[] newArray(int size) {
                return new UnitSynBean[size];
            }
        };

    }

    /**
     * Round-trips from_column_name and then to_column_name through a Parcel, in that order.
     */
    public static class SynchronousColumn implements Parcelable{
        public String from_column_name;
        public String to_column_name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.from_column_name);
            dest.writeString(this.to_column_name);
        }

        protected SynchronousColumn(Parcel in) {
            this.from_column_name = in.readString();
            this.to_column_name = in.readString();
        }

        public static final Creator<SynchronousColumn> CREATOR = new Creator<SynchronousColumn>() {
            @Override
            public SynchronousColumn createFromParcel(Parcel source) {
                return new SynchronousColumn(source);
            }

            @Override
            public SynchronousColumn[] newArray(int size) {
                return new SynchronousColumn[size];
            }
        };
    }

    /**
     * Declared without static, so every instance belongs to an enclosing TransactionSheetForm
     * object.
     */
    public class Content {

        public String content_id;
        public String content_title;
        public String content_type;

        public List<GroupsBean.ColumnsBean> columns;
    }


    /**
     * Plain tag record with no Parcel support.
     */
    public static class TagBean {
        public String tag_id;
        public String tag_title;
        public String tag_desc;
        public String data_protection;
        public String addUserId;
    }

    /**
     * Parcel order is group_id, group_name, then the typed column list. The constructor mirrors
     * that order.
     */
    public static class GroupsBean implements Parcelable {
        public int group_id;
        public String group_name;
        public List<ColumnsBean> columns;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.group_id);
            dest.writeString(this.group_name);
            dest.writeTypedList(this.columns);
        }

        protected GroupsBean(Parcel in) {
            this.group_id = in.readInt();
            this.group_name = in.readString();
            this.columns = in.createTypedArrayList(ColumnsBean.CREATOR);
        }

        public static final Parcelable.Creator<GroupsBean> CREATOR = new Parcelable.Creator<GroupsBean>() {
            @Override
            public GroupsBean createFromParcel(Parcel source) {
                return new GroupsBean(source);
            }

            @Override
            public GroupsBean[] newArray(int size) {
                return new GroupsBean[size];
            }
        };

        /**
         * One form field. column_control holds one of the ITEM_* codes, column_name_value holds
         * the current value as text, and columns holds child columns. Subtotal columns also keep
         * row data in column_name_sub_list_mocdel, or grouped row data in
         * column_name_sub_list_group_mocdel.
         */
        public static class ColumnsBean implements Parcelable {
            public int column_id;
            public int column_is_require;
            public int column_is_summary;
            public int column_order;
            public String column_title;
            public int column_is_virtual;
            public String column_name;
            public ColumnTypeBean column_type;
            public ColumnRuleBean column_rule;
            public int column_control;
            public int column_detachable;
            /**
             * Not written to a Parcel, so an unparceled bean gets true again from this
             * initializer.
             */
            public boolean isDelete = true; //是否可以删除，用于标题展示,默认为可删除
            /**
             * Like the other initialized fields here, this is not parceled, so -2 comes back after
             * a Parcel round trip.
             */
            public int editPosition = -2;
            public int editOption;
            public String editOptionMessage;
            /**
             * Starts as "" and the setter maps null to "", so code that goes through the setter or
             * the Parcel constructor never sees null here.
             */
            public String column_name_value = "";

            public String column_unit_key;
            public String column_unit_value;
            public String column_default;
            public String column_set_default;
            public List<ColumnsBean> columns;   //子行


            public List<ColumnUnitBean> column_unit; // 单位
            public List<ColumnUnitBean> column_calculate; //汇总字段
            public ColumnCalculate column_branch_calculation; //汇总字段

            public boolean isIscheck;
            public String reportId;
            public boolean isWarehouse;
            public String customized_id;

            public int input_mode = -1; // 0 标准  1 卡密  -1 空

            public String column_non_editable;
            public String column_non_editable_message;
            //单位不可编辑属性
            public String column_unit_non_editable;
            /**
             * Not parceled, like column_not_match and affair_id below. These hold only what was
             * set directly or by a JSON parser.
             */
            public boolean isColumnValueDelete;

            //通话数据延迟匹配
            public List<NotMatch> column_not_match;

            //小计相关
            public String column_name_sub_list;
            //组合小计相关（子表）
            public ArrayList<MyParcelObjectMap> column_name_sub_list_group_mocdel;  //组合小计相关（子表）
            //组合小计相关（数值）
            public ArrayList<MyParcelStringMap> column_name_sub_list_mocdel;  //组合小计相关（数值）


            public String affair_id;

            /**
             * Builds a new list on each call, keeping child columns whose column_is_virtual is 0.
             * If columns is null, the loop throws NullPointerException.
             */
            public ArrayList<ColumnsBean> getGroupTotalColumns() {
                ArrayList<ColumnsBean> mGroupTotalColumns=new ArrayList<>();

                for (ColumnsBean col:this.columns){
                    if (col.column_is_virtual == 0){
                        mGroupTotalColumns.add(col);
                    }
                }
                return mGroupTotalColumns;
            }

            /**
             * Parses at most once, and only while the field is null and the source text is
             * non-empty. Afterwards the cached list is returned even if column_name_sub_list
             * changes, until the setter replaces it.
             */
            public ArrayList<MyParcelObjectMap> getColumn_name_sub_list_group_mocdel() {

                if (column_name_sub_list_group_mocdel==null&& !StringUtil.isEmpty(column_name_sub_list)){

                    //数据处理
                    String mCal=column_name_sub_list.replace("\r\n","");

                    try {
                        // Each group map gets its nested JSON from Gson as generic containers: the
                        // row list as an ArrayList and each row as a LinkedTreeMap. That is why
                        // the cast below works.
                        column_name_sub_list_group_mocdel=new Gson().fromJson(mCal,new TypeToken<ArrayList<MyParcelObjectMap>>(){}.getType());
                        if (column_name_sub_list_group_mocdel.size()>0){
                            for (MyParcelObjectMap model:column_name_sub_list_group_mocdel) {

                                // A group with no "column_name_sub_list" key yields null here. The
                                // loop then throws, the catch swallows it, and later groups go
                                // unpadded while the parsed list is kept.
                                ArrayList<LinkedTreeMap> mColumn_name_sub_list_mocdel=(ArrayList<LinkedTreeMap>)model.get("column_name_sub_list");
                                for (LinkedTreeMap map:mColumn_name_sub_list_mocdel){
                                    // Pads every row with "" for each non-virtual child column it
                                    // lacks. For example, with child columns a and b, the row
                                    // {"a":"1"} becomes {"a":"1","b":""}, so later lookups by
                                    // column name find a value.
                                    for (ColumnsBean column:getGroupTotalColumns()){
                                        if (!map.containsKey(column.column_name)){
                                            map.put(column.column_name,"");
                                        }
                                    }
                                }
                            }
                        }

                    }catch (Exception e){

                    }
                }

                // A failed parse, or empty source text, leaves an empty list. This method
                // therefore never returns null.
                if (column_name_sub_list_group_mocdel==null){
                    column_name_sub_list_group_mocdel=new ArrayList<>();
                }
                return column_name_sub_list_group_mocdel;

            }

            public void setColumn_name_sub_list_group_mocdel(ArrayList<MyParcelObjectMap> column_name_sub_list_group_mocdel) {
                this.column_name_sub_list_group_mocdel = column_name_sub_list_group_mocdel;
            }

            /**
             * Same caching rule as the grouped getter, but rows are flat string maps, CR LF is not
             * stripped, and rows are not padded here. Padding happens in initTotalColumnList.
             */
            public ArrayList<MyParcelStringMap> getColumn_name_sub_list_mocdel() {

                if (column_name_sub_list_mocdel==null&& !StringUtil.isEmpty(column_name_sub_list)){
                    try {
                        column_name_sub_list_mocdel=new Gson().fromJson(column_name_sub_list,new TypeToken<ArrayList<MyParcelStringMap>>(){}.getType());
                    }catch (Exception e){

                    }
                }
                if (column_name_sub_list_mocdel==null){
                    column_name_sub_list_mocdel=new ArrayList<>();
                }
                return column_name_sub_list_mocdel;
            }

            public void setColumn_name_sub_list_mocdel(ArrayList<MyParcelStringMap> column_name_sub_list_mocdel) {
                this.column_name_sub_list_mocdel = column_name_sub_list_mocdel;
            }

            /**
             * Works on the field directly. If the field is still null, it becomes an empty list,
             * and from then on the lazy getter no longer parses column_name_sub_list. Call
             * getColumn_name_sub_list_mocdel first when rows should come from that text.
             */
            public void initTotalColumnList(){
                if (column_name_sub_list_mocdel==null){
                    column_name_sub_list_mocdel=new ArrayList<>();

                }

                for (HashMap<String,String> hashMap:column_name_sub_list_mocdel){
                    // Pads using every child column, virtual or not, unlike the grouped path,
                    // which pads rows only with non-virtual columns.
                    for (ColumnsBean bean:columns){
                        if (!hashMap.containsKey(bean.column_name)){
                            hashMap.put(bean.column_name,"");
                        }
                    }
                }

                // Renumbering runs after padding, so the ITEM_TOTAL_SUB keys end up holding row
                // numbers rather than "".
                reSetNum();
            }


            public String getColumn_name_sub_list() {
                return column_name_sub_list;
            }

            public void setColumn_name_sub_list(String column_name_sub_list) {
                this.column_name_sub_list = column_name_sub_list;
            }

            /**
             * Runs in two phases. First it re-sums the row values of one group, data, into that
             * group's total key. Then it sums every group's total into column_name_value. data's
             * new total is counted in the second phase only if data is an element of
             * column_name_sub_list_group_mocdel.
             */
            public void reStartGroupTotalCal(MyParcelObjectMap data){
                try {
                    //先重新计算总额
                    if (data!=null){
                        int num=0;
                        String allResualt="";
                        MyParcelObjectMap modle=data;
                        // After a Parcel round trip these rows are HashMaps, not LinkedTreeMaps,
                        // so the code casts to the general Map type.
                        ArrayList<Map> mColumn_name_sub_list_mocdel=(ArrayList<Map>)modle.get("column_name_sub_list");
                        for (Map map:mColumn_name_sub_list_mocdel){
                            if (num!=0){
                                allResualt+="+";
                            }
                            // A row missing the calculation_total key, or a null
                            // column_branch_calculation, throws here. The catch then clears
                            // column_name_value for the whole column, not just this group.
                            if (!StringUtils.isEmpty(map.get(column_branch_calculation.calculation_total).toString())){
                                allResualt+=map.get(column_branch_calculation.calculation_total).toString();
                            }else {
                                // Empty values count as 0 so the expression stays well formed.
                                // Rows "1.5", "" and "2" build "1.5+0+2".
                                allResualt+="0";
                            }
                            num++;
                        }
                        if (num>0){
                            // The expression goes to SheetAdapter.opt, and its result must be text
                            // that BigDecimal can parse. Anything else is caught and clears the
                            // value.
                            String sumText = SheetAdapter.opt(allResualt);
                            BigDecimal sum = new BigDecimal(sumText);
                            // ROUND_DOWN truncates toward zero. A sum of 3.456 becomes 3.45 rather
                            // than 3.46, and -3.456 becomes -3.45.
                            BigDecimal truncatedSum =  sum.setScale(2, BigDecimal.ROUND_DOWN);
                            String result = String.valueOf(truncatedSum);
                            result = CommonUtil.subZeroAndDot(result);
                            modle.put(column_branch_calculation.getCalculation_group_total(),result);
                        }else {
                            // A group with no rows gets "" as its total, not "0". The second phase
                            // then counts it as 0.
                            modle.put(column_branch_calculation.getCalculation_group_total(),"");
                        }
                    }


                    int num=0;
                    String allResualt="";
                    // Reads the field, not the lazy getter. If the grouped list was never parsed
                    // or initialised, this throws, and the catch sets the value to "".
                    for (MyParcelObjectMap modle:column_name_sub_list_group_mocdel){
                        if (num!=0){
                            allResualt+="+";
                        }
                        if (!StringUtils.isEmpty(modle.get(column_branch_calculation.calculation_group_total).toString())){
                            allResualt+=modle.get(column_branch_calculation.calculation_group_total).toString();
                        }else {
                            allResualt+="0";
                        }
                        num++;
                    }
                    if (num>0){
                        String sumText = SheetAdapter.opt(allResualt);
                        BigDecimal sum = new BigDecimal(sumText);
                        BigDecimal truncatedSum =  sum.setScale(2, BigDecimal.ROUND_DOWN);
                        String result = String.valueOf(truncatedSum);
                        result = CommonUtil.subZeroAndDot(result);
                        column_name_value = result;
                    }else {
                        column_name_value = "";
                    }

                } catch (Exception e) {
                    column_name_value = "";
                    e.printStackTrace();
                }


            }

            /**
             * Sums the calculation_total value of every flat row into column_name_value with the
             * same truncate-to-two-decimals steps. It reads the field directly, so the rows must
             * already be loaded by the getter or an init method, or the result is "".
             */
            public void restartCal(){
                try {
                    int num=0;
                    String allResualt="";
                    for (HashMap<String,String> modle:column_name_sub_list_mocdel){
                        if (num!=0){
                            allResualt+="+";
                        }
                        if (!StringUtils.isEmpty(modle.get(column_branch_calculation.calculation_total))){
                            // The value is appended as stored. One non-numeric entry makes the
                            // expression unparsable, and the whole column value becomes "".
                            allResualt+= modle.get(column_branch_calculation.calculation_total);
                        }else {
                            allResualt+="0";
                        }
                        num++;
                    }

                    if (num>0){
                        String sumText = SheetAdapter.opt(allResualt);
                        BigDecimal sum = new BigDecimal(sumText);
                        BigDecimal truncatedSum =  sum.setScale(2, BigDecimal.ROUND_DOWN);
                        String result = String.valueOf(truncatedSum);
                        result = CommonUtil.subZeroAndDot(result);
                        column_name_value = result;
                    }else {
                        // No rows gives "" rather than "0", so an empty subtotal shows as blank.
                        column_name_value = "";
                    }

                } catch (Exception e) {
                    column_name_value = "";
                    e.printStackTrace();
                }


            }

            /**
             * Writes the 1-based row position into every child column whose column_control is
             * ITEM_TOTAL_SUB.
             */
            public void reSetNum(){
                // The index is raised before it is written, so the first row gets "1". Deleting a
                // row and calling this again closes the gap in the numbers: rows 1, 2, 3 minus the
                // second become 1, 2.
                int index=0;
                // Goes through the lazy getter, so calling this on a fresh bean also parses the
                // row JSON.
                for (HashMap<String,String> hashMap:getColumn_name_sub_list_mocdel()){
                    index++;
                    for (ColumnsBean bean:columns){
                        if (bean.column_control==ITEM_TOTAL_SUB){
                            if (hashMap.containsKey(bean.column_name)){
                                hashMap.replace(bean.column_name,String.valueOf(index));
                            }else {
                                hashMap.put(bean.column_name,String.valueOf(index));
                            }
                        }
                    }
                }
            }

            /**
             * Pads the given row with "" for every child column and renumbers the rows already in
             * the list. It does not add model to the list, so model gets a number only if the
             * caller added it beforehand.
             */
            public void initTotalColumnListMap(HashMap<String,String> model){
                if (column_name_sub_list_mocdel==null){
                    column_name_sub_list_mocdel=new ArrayList<>();
                }
                for (ColumnsBean bean:columns){
                    if (!model.containsKey(bean.column_name)){
                        model.put(bean.column_name,"");
                    }
                }
                reSetNum();
            }

            /**
             * Prepares a new group map. It does not add the map to
             * column_name_sub_list_group_mocdel; the caller must do that for it to be summed.
             */
            public void initTotalGroupItemColumnListMap(MyParcelObjectMap model){
                if (column_name_sub_list_group_mocdel==null){
                    column_name_sub_list_group_mocdel=new ArrayList<>();
                }

                // Replaces any row list the map already had with an empty one, discarding existing
                // rows.
                model.put("column_name_sub_list",new ArrayList<HashMap<String,String>>());

                for (ColumnsBean bean:columns){
                    // Group-level keys come from virtual columns, the opposite of the row padding
                    // in the grouped getter, which uses non-virtual ones.
                    if (bean.column_is_virtual!=0){
                        model.put(bean.column_name,"");
                    }
                }

            }



            /**
             * Decodes column_name_value into a new list on each call. Changes to the returned
             * beans do not persist until setMediaValue or addMediaValue writes them back.
             */
            public List<MediaBean> getMediaBeanList() {


                List<MediaBean> mediaBeanList = new ArrayList<>();
                if (!StringUtils.isEmpty(this.getColumn_name_value())) {
                    // Entries are split on commas, so a URL or file name containing a comma breaks
                    // into separate entries.
                    String[] urls = this.getColumn_name_value().split(",");
                    for (String url : urls) {
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.url = url;
                        // Voice entries are "url@duration". Only the piece after the first "@" up
                        // to the next one is parsed: "a/b.mp3@12" gives url "a/b.mp3" and duration
                        // 12.
                        if (column_control == ITEM_VOICE && mediaBean.url.contains("@")) {
                            mediaBean.duration = StringUtils.toInt(url.split("@")[1]);
                            mediaBean.url = mediaBean.url.substring(0, mediaBean.url.indexOf("@"));
                        } else if (column_control == ITEM_FILE) {
                            // File entries are "url@name". Without an "@", the name falls back to
                            // the text after the last slash: "dir/report.pdf" gives name
                            // "report.pdf". A URL with no slash leaves name unset.
                            if (mediaBean.url.contains("@")) {
                                mediaBean.name = url.split("@")[1];
                                mediaBean.url = mediaBean.url.substring(0, mediaBean.url.indexOf("@"));
                            } else {
                                int slashIndex = mediaBean.url.lastIndexOf("/");
                                if (slashIndex != -1) {
                                    mediaBean.name = mediaBean.url.substring(slashIndex + 1);
                                }
                            }
                        }
                        // The index is reset to 0 for every entry; positions in the list are not
                        // kept in the bean.
                        mediaBean.picIndex = 0;
                        mediaBeanList.add(mediaBean);
                    }
                }


                return mediaBeanList;
            }

            /**
             * Re-encodes the whole list, replacing the current value. getMediaBeanList splits on
             * commas, so the two stay in step only while ListUtils.toString joins with commas.
             */
            public void setMediaValue(List<MediaBean> mediaBeanList) {
                String[] urls = new String[mediaBeanList.size()];
                for (int i = 0; i < mediaBeanList.size(); i++) {
                    String url = mediaBeanList.get(i).url;
                    if (column_control == ITEM_VOICE) {
                        // Voice entries always get a duration suffix, even 0. A voice entry
                        // decoded without "@" therefore comes back as "url@0".
                        url += "@" + mediaBeanList.get(i).duration;
                    } else if (column_control == ITEM_FILE) {
                        // A file name is added only when non-empty. A nameless file is stored as a
                        // bare URL and, on decode, gets its name from the URL path.
                        if (!StringUtils.isEmpty(mediaBeanList.get(i).name)) {
                            url += "@" + mediaBeanList.get(i).name;
                        }
                    }
                    urls[i] = url;
                }
                this.setColumn_name_value(ListUtils.toString(urls));
            }

            public void addMediaValue(List<MediaBean> mediaBeanList) {
                List<MediaBean> aMediaBeanList = getMediaBeanList();
                // New entries are appended after the existing ones without removing duplicates, so
                // adding the same file twice stores it twice.
                aMediaBeanList.addAll(mediaBeanList);
                String[] urls = new String[aMediaBeanList.size()];
                for (int i = 0; i < aMediaBeanList.size(); i++) {
                    String url = aMediaBeanList.get(i).url;
                    if (column_control == ITEM_VOICE) {
                        url += "@" + aMediaBeanList.get(i).duration;
                    } else if (column_control == ITEM_FILE) {
                        if (!StringUtils.isEmpty(aMediaBeanList.get(i).name)) {
                            url += "@" + aMediaBeanList.get(i).name;
                        }
                    }
                    urls[i] = url;
                }
                this.setColumn_name_value(ListUtils.toString(urls));
            }

            public void deleteMedia(MediaBean mediaBean) {
                List<MediaBean> mediaBeanList = getMediaBeanList();
                // The list holds newly decoded beans, so the argument is never the same object.
                // Removal depends on MediaBean.equals, and if nothing matches, the value is simply
                // re-encoded.
                mediaBeanList.remove(mediaBean);
                setMediaValue(mediaBeanList);
            }

            public void deleteMedia(int position) {
                List<MediaBean> mediaBeanList = getMediaBeanList();
                // Positions at or beyond the list size are ignored. A negative position is not
                // checked and makes remove throw IndexOutOfBoundsException.
                if (mediaBeanList == null || mediaBeanList.size() <= position) {
                    return;
                }
                mediaBeanList.remove(position);
                setMediaValue(mediaBeanList);
            }

            /**
             * Returns, in stored order, the entries for which MediaBean.isLocal() is true. With no
             * entries it returns an empty list, never null.
             */
            public List<MediaBean> getUploadList() {
                List<MediaBean> uploadList = new ArrayList<>();
                List<MediaBean> mediaBeanList = getMediaBeanList();
                if (ListUtils.isEmpty(mediaBeanList)) {
                    return uploadList;
                }
                for (MediaBean mediaBean : mediaBeanList) {
                    if (mediaBean.isLocal()) {
                        uploadList.add(mediaBean);
                    }
                }
                return uploadList;
            }

            /**
             * With no key set, the first unit counts as selected. A key that matches no unit
             * returns null, not the first unit.
             */
            public ColumnUnitBean getSelectUnit() {
                if (ListUtils.isEmpty(column_unit)) {
                    return null;
                }
                if (StringUtils.isEmpty(column_unit_key)) {
                    return column_unit.get(0);
                } else {
                    for (ColumnUnitBean unitBean : column_unit) {
                        // A unit with a null key makes this comparison throw NullPointerException.
                        if (unitBean.key.equals(column_unit_key)) {
                            return unitBean;
                        }
                    }
                    return null;
                }
            }

            /**
             * Stores only the unit's key. position must be within column_unit, or get throws.
             */
            public void setSelectUnit(int position) {
                if (ListUtils.isEmpty(column_unit)) {
                    return;
                }
                column_unit_key = column_unit.get(position).key;
            }

            public void setColumn_name_value(String column_name_value) {
                if (column_name_value == null) {
                    this.column_name_value = "";
                    return;
                }
                this.column_name_value = column_name_value;
            }

            public String getColumn_name_value() {
                return column_name_value;
            }

            public String getColumn_unit_key() {
                return column_unit_key;
            }

            public void setColumn_unit_key(String column_unit_key) {
                this.column_unit_key = column_unit_key;
            }

            /**
             * Round-trips key and then value through a Parcel.
             */
            public static class ColumnTypeBean implements Parcelable {
                public String key;
                public String value;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.key);
                    dest.writeString(this.value);
                }

                public ColumnTypeBean() {
                }

                protected ColumnTypeBean(Parcel in) {
                    this.key = in.readString();
                    this.value = in.readString();
                }

                public static final Parcelable.Creator<ColumnTypeBean> CREATOR = new Parcelable.Creator<ColumnTypeBean>() {
                    @Override
                    public ColumnTypeBean createFromParcel(Parcel source) {
                        return new ColumnTypeBean(source);
                    }

                    @Override
                    public ColumnTypeBean[] newArray(int size) {
                        return new ColumnTypeBean[size];
                    }
                };
            }

            /**
             * Round-trips regex and then tips through a Parcel, in that order.
             */
            public static class ColumnRuleBean implements Parcelable {
                public String regex;
                public String tips;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.regex);
                    dest.writeString(this.tips);
                }

                public ColumnRuleBean() {
                }

                protected ColumnRuleBean(Parcel in) {
                    this.regex = in.readString();
                    this.tips = in.readString();
                }

                public static final Parcelable.Creator<ColumnRuleBean> CREATOR = new Parcelable.Creator<ColumnRuleBean>() {
                    @Override
                    public ColumnRuleBean createFromParcel(Parcel source) {
                        return new ColumnRuleBean(source);
                    }

                    @Override
                    public ColumnRuleBean[] newArray(int size) {
                        return new ColumnRuleBean[size];
                    }
                };
            }

            // single choose
            public static class ColumnUnitBean implements Parcelable {
                public String key;
                public String value="";
                public String acq;
                public String synchro;
                public boolean selected;

                //银行单位显示
                public List<ColumnUnitBean> column_unit;
                public int position;

                public ColumnUnitBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.key);
                    dest.writeString(this.value);
                    dest.writeString(this.acq);
                    // Parcel has no boolean write here, so the flag is stored as one byte, 1 or 0,
                    // and read back as "not 0".
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                    dest.writeTypedList(this.column_unit);
                }

                protected ColumnUnitBean(Parcel in) {
                    this.key = in.readString();
                    this.value = in.readString();
                    this.acq = in.readString();
                    this.selected = in.readByte() != 0;
                    // The nested unit list is rebuilt with this class's own CREATOR, so units can
                    // nest to any depth.
                    this.column_unit = in.createTypedArrayList(CREATOR);
                }

                public static final Creator<ColumnUnitBean> CREATOR = new Creator<ColumnUnitBean>() {
                    @Override
                    public ColumnUnitBean createFromParcel(Parcel source) {
                        return new ColumnUnitBean(source);
                    }

                    @Override
                    public ColumnUnitBean[] newArray(int size) {
                        return new ColumnUnitBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Every write must match the read at the same position in the Parcel constructor.
             * isDelete, editPosition, editOption, editOptionMessage, input_mode, column_not_match,
             * affair_id and isColumnValueDelete are not written, so after a round trip they fall
             * back to their initializers or defaults.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.column_id);
                dest.writeInt(this.column_is_require);
                dest.writeInt(this.column_is_summary);
                dest.writeInt(this.column_order);
                dest.writeString(this.column_title);
                dest.writeInt(this.column_is_virtual);
                dest.writeString(this.column_name);
                // writeParcelable records the class along with the data and also accepts null. The
                // constructor reads with the matching class loader, and null fields come back as
                // null.
                dest.writeParcelable(this.column_type, flags);
                dest.writeParcelable(this.column_rule, flags);
                dest.writeParcelable(this.column_branch_calculation, flags);

                dest.writeInt(this.column_control);
                dest.writeInt(this.column_detachable);
                // The value is written through its getter and read back through its setter, so
                // null never survives the trip.
                dest.writeString(this.getColumn_name_value());

                dest.writeString(this.column_unit_key);
                dest.writeString(this.column_unit_value);
                dest.writeString(this.column_default);
                dest.writeString(this.column_set_default);

                // writeList tags each child with its type, so reading needs the ColumnsBean class
                // loader the constructor passes.
                dest.writeList(this.columns);
                dest.writeTypedList(this.column_unit);
                dest.writeTypedList(this.column_calculate);
                dest.writeByte(this.isIscheck ? (byte) 1 : (byte) 0);
                dest.writeString(this.reportId);
                dest.writeByte(this.isWarehouse ? (byte) 1 : (byte) 0);
                dest.writeString(this.column_non_editable);
                dest.writeString(this.column_non_editable_message);
                dest.writeString(this.column_unit_non_editable);
                dest.writeString(this.customized_id);
                // The flat rows are written before the raw JSON text, and the grouped rows after
                // it. A null list comes back as null, so the lazy getter can still parse it from
                // the text.
                dest.writeTypedList(this.column_name_sub_list_mocdel);
                dest.writeString(this.column_name_sub_list);
                dest.writeTypedList(this.column_name_sub_list_group_mocdel);
            }

            public ColumnsBean() {
            }

            protected ColumnsBean(Parcel in) {
                this.column_id = in.readInt();
                this.column_is_require = in.readInt();
                this.column_is_summary = in.readInt();
                this.column_order = in.readInt();
                this.column_title = in.readString();
                this.column_is_virtual = in.readInt();
                this.column_name = in.readString();
                this.column_type = in.readParcelable(ColumnTypeBean.class.getClassLoader());
                this.column_rule = in.readParcelable(ColumnRuleBean.class.getClassLoader());
                this.column_branch_calculation = in.readParcelable(ColumnCalculate.class.getClassLoader());

                this.column_control = in.readInt();
                this.column_detachable = in.readInt();
                this.setColumn_name_value(in.readString());

                this.column_unit_key = in.readString();
                this.column_unit_value = in.readString();
                this.column_default = in.readString();
                this.column_set_default = in.readString();

                // The list is created before readList fills it. A child list written as null comes
                // back empty rather than null.
                this.columns = new ArrayList<>();
                in.readList(this.columns, ColumnsBean.class.getClassLoader());
                this.column_unit = in.createTypedArrayList(ColumnUnitBean.CREATOR);
                this.column_calculate = in.createTypedArrayList(ColumnUnitBean.CREATOR);
                this.isIscheck = in.readByte() != 0;
                this.reportId = in.readString();
                this.isWarehouse = in.readByte() != 0;
                this.column_non_editable = in.readString();
                this.column_non_editable_message = in.readString();
                this.column_unit_non_editable = in.readString();
                this.customized_id = in.readString();

                // After these reads, any row list or group list that was null before parceling is
                // null again and will be lazily re-parsed on first access.
                this.column_name_sub_list_mocdel = in.createTypedArrayList(MyParcelStringMap.CREATOR);
                this.column_name_sub_list = in.readString();
                this.column_name_sub_list_group_mocdel = in.createTypedArrayList(MyParcelObjectMap.CREATOR);
            }

            public static final Parcelable.Creator<ColumnsBean> CREATOR = new Parcelable.Creator<ColumnsBean>() {
                @Override
                public ColumnsBean createFromParcel(Parcel source) {
                    return new ColumnsBean(source);
                }

                @Override
                public ColumnsBean[] newArray(int size) {
                    return new ColumnsBean[size];
                }
            };

            /**
             * Two columns are equal when their column_id matches, and otherwise only when they are
             * the same object. List remove, indexOf and contains on column lists go through this.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ColumnsBean && ((ColumnsBean) obj).column_id == column_id) {
                    return true;
                } else {
                    return super.equals(obj);
                }
            }

            /**
             * Returns column_id itself, so beans that equals treats as equal share a hash code.
             * All columns with the same id, including the default 0, land in one bucket.
             */
            @Override
            public int hashCode() {
                return column_id;
            }
        }

        /**
         * A string-valued map that writes all keys and then all values as two arrays. For one
         * unchanged HashMap, keySet and values iterate in the same order, which keeps index i
         * paired.
         */
        public static class MyParcelStringMap extends HashMap<String, String> implements Parcelable {

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeArray(keySet().toArray());
                dest.writeArray(values().toArray());
            }

            public MyParcelStringMap() {

            }

            public MyParcelStringMap(Parcel in) {
                Object[] keys = in.readArray(String.class.getClassLoader());
                Object[] values = in.readArray(String.class.getClassLoader());
                // If either array is missing or the lengths differ, the map is left empty rather
                // than partly filled.
                if (keys != null && values != null && keys.length == values.length) {
                    for (int i = 0; i < keys.length; i++) {
                        this.put((String) keys[i], (String) values[i]);
                    }
                }
            }

            public static final Parcelable.Creator<MyParcelStringMap> CREATOR = new Parcelable.Creator<MyParcelStringMap>() {
                @Override
                public MyParcelStringMap createFromParcel(Parcel source) {
                    return new MyParcelStringMap(source);
                }

                @Override
                public MyParcelStringMap[] newArray(int size) {
                    return new MyParcelStringMap[size];
                }
            };
        }

        public static class MyParcelObjectMap extends HashMap<String, Object> implements Parcelable {

            public MyParcelObjectMap() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Values go through Parcel's generic value writer, so each must be a type it supports.
             * Nested lists and maps come back as ArrayList and HashMap, which is why the summing
             * code casts to Map instead of LinkedTreeMap.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeArray(keySet().toArray());
                dest.writeArray(values().toArray());
            }

            public MyParcelObjectMap(Parcel in) {
                Object[] keys = in.readArray(String.class.getClassLoader());
                // The String class loader is passed for the values too. Plain strings, lists and
                // maps need no custom class to read back.
                Object[] values = in.readArray(String.class.getClassLoader());
                if (keys != null && values != null && keys.length == values.length) {
                    for (int i = 0; i < keys.length; i++) {
                        this.put((String) keys[i], values[i]);
                    }
                }
            }

            public static final Parcelable.Creator<MyParcelObjectMap> CREATOR = new Parcelable.Creator<MyParcelObjectMap>() {
                @Override
                public MyParcelObjectMap createFromParcel(Parcel source) {
                    return new MyParcelObjectMap(source);
                }

                @Override
                public MyParcelObjectMap[] newArray(int size) {
                    return new MyParcelObjectMap[size];
                }
            };
        }

        /**
         * calculation_total names the row key whose values are summed. calculation_group_total
         * names the key under which a group's sum is stored on the group map. The other three
         * fields are carried and parceled but not read by the code in this class.
         */
        public static class ColumnCalculate implements Parcelable{

            public String calculation_total;   //小计
            public String calculation_column; //小计总额
            public String calculation_operator;      //小计运算符
            public String calculation_group_total;   //该字段加后端数据库
            public String calculation_total_accuracy;  //该字段是换算单位保留小数

            public String getCalculation_group_total() {
                return calculation_group_total;
            }

            public void setCalculation_group_total(String calculation_group_total) {
                this.calculation_group_total = calculation_group_total;
            }

            public String getCalculation_total_accuracy() {
                return calculation_total_accuracy;
            }

            public void setCalculation_total_accuracy(String calculation_total_accuracy) {
                this.calculation_total_accuracy = calculation_total_accuracy;
            }

            public String getCalculation_column() {
                return calculation_column;
            }

            public void setCalculation_column(String calculation_column) {
                this.calculation_column = calculation_column;
            }

            public String getCalculation_operator() {
                return calculation_operator;
            }

            public void setCalculation_operator(String calculation_operator) {
                this.calculation_operator = calculation_operator;
            }

            public String getCalculation_total() {
                return calculation_total;
            }

            public void setCalculation_total(String calculation_total) {
                this.calculation_total = calculation_total;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.calculation_total);
                dest.writeString(this.calculation_column);
                dest.writeString(this.calculation_operator);
                dest.writeString(this.calculation_group_total);
                dest.writeString(this.calculation_total_accuracy);
            }

            protected ColumnCalculate(Parcel in) {
                this.calculation_total = in.readString();
                this.calculation_column = in.readString();
                this.calculation_operator = in.readString();
                this.calculation_group_total = in.readString();
                this.calculation_total_accuracy = in.readString();
            }

            public static final Creator<ColumnCalculate> CREATOR = new Creator<ColumnCalculate>() {
                @Override
                public ColumnCalculate createFromParcel(Parcel source) {
                    return new ColumnCalculate(source);
                }

                @Override
                public ColumnCalculate[] newArray(int size) {
                    return new ColumnCalculate[size];
                }
            };
        }
    }
}
