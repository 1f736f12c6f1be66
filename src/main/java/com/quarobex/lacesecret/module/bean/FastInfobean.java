/*
 * Holds nested data: top-level values, lists of groups, blocks and choices, and the bean types
 * those lists hold, all with snake_case fields and some Gson @Expose marks. Only part of the tree
 * is Parcelable. The outer class, BlockBean, TagBean, SignBean, ChoiceBean and ConditionBean pair
 * a protected Parcel constructor with a writeToParcel that uses one fixed item order. GroupBean,
 * GroupValueBean, ColumnsBeanList, PriceBean and Condition have no Parcel code. Nested Parcelable
 * values travel through their CREATOR or class loader, and fast_input_set goes through Java
 * serialization inside the parcel.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FastInfobean implements Parcelable {
    /**
     * Written and read as the third parcel item, after fast_input_id and blocks, even though it is
     * declared first.
     */
    private String total;
    public String documentary_numbers;//拣货单号
    /**
     * Parceled with writeParcelable and restored with ReminderBean's class loader, so a null
     * reminder round-trips as null.
     */
    public ReminderBean my_reminder;
    public TransactionSheetForm.PriceReminder
            price_reminder;
    /**
     * Private with accessors, unlike most of its neighbours, and parceled as a typed list through
     * CalculationBean.CREATOR.
     */
    private List<CalculationBean> calculations;
    /**
     * A single ConditionBean parceled by class loader. start_the_defaults below holds many and
     * uses the typed-list form instead.
     */
    public ConditionBean calculation_net_cost;
    public List<ConditionBean>
            start_the_defaults;
    /**
     * Unlike every other nested value here, it is sent with writeSerializable, so FastSetBean must
     * keep implementing Serializable.
     */
    public FastSetBean fast_input_set;
    /**
     * synchronous_column holds one entry and synchronous_columns a list of the same type. Both are
     * parceled, the first by class loader and the second as a typed list.
     */
    public TransactionSheetForm.SynchronousColumn synchronous_column;
    public List<TransactionSheetForm.SynchronousColumn>
            synchronous_columns;
    /**
     * This top-level list is parceled. GroupBean declares its own unit_synchro, which has no
     * Parcel code.
     */
    public List<TransactionSheetForm.UnitSynBean> unit_synchro;
    /**
     * A non-static inner class, so creating one with new needs an enclosing FastInfobean instance.
     * It has no Parcel code, and its query is a string list, unlike ConditionBean's single string.
     */
    public class PriceBean {
        public String name;
        public List<Condition> condition;

        public List<String> query;
    }


    @Expose
    private String fast_input_id;
    @Expose
    private List<GroupBean> groups;
    @Expose
    private List<BlockBean> blocks;
    @Expose
    private List<ChoiceBean> other_choices;
    /**
     * One block of columns with edit settings, signs, tags and batch choice names. Its Parcel
     * constructor and writeToParcel share one order of eleven items, with editOption as the only
     * int.
     */
    public static class BlockBean implements Parcelable {
        public String block_name;
        public String affair_name;
        public String block_unfold;
        public String affair_id;

        public List<TransactionSheetForm.GroupsBean.ColumnsBean>
                columns;


        /**
         * Written with writeInt, so it defaults to 0 when never set and cannot carry null like the
         * string fields around it.
         */
        public int editOption;
        public String editOptionMessage;

        public String data_id;

        /**
         * Sign entries use SignBean.CREATOR, which reads text, font colour and background for each
         * entry.
         */
        public List<SignBean> sign;
        public List<TagBean> tags;
        public List<String> batch_choice_names;

        protected BlockBean(Parcel in) {
            block_name = in.readString();
            affair_name = in.readString();
            block_unfold = in.readString();
            affair_id = in.readString();
            // ColumnsBean comes from TransactionSheetForm and must stay Parcelable with a CREATOR
            // for this read to compile.
            columns = in.createTypedArrayList
                    (TransactionSheetForm.GroupsBean.ColumnsBean.CREATOR);
            editOption = in.readInt();
            editOptionMessage = in.readString();

            data_id = in.readString();
            sign = in.createTypedArrayList(SignBean.CREATOR);
            tags = in.createTypedArrayList(TagBean.CREATOR);
            // A plain string list paired with writeStringList, so null survives as null.
            batch_choice_names = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(block_name);
            parcel.writeString(affair_name);
            parcel.writeString(block_unfold);
            parcel.writeString(affair_id);
            parcel.writeTypedList(columns);
            parcel.writeInt(editOption);
            parcel.writeString(editOptionMessage);

            parcel.writeString(data_id);
            parcel.writeTypedList(sign);
            parcel.writeTypedList(tags);
            parcel.writeStringList(batch_choice_names);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds each block when FastInfobean's constructor reads the blocks list.
         */
        public static final Creator<BlockBean> CREATOR = new Creator<BlockBean>() {
            @Override
            public BlockBean createFromParcel(Parcel in) {
                return new BlockBean(in);
            }

            @Override
            public BlockBean[] newArray(int size) {
                return new BlockBean[size];
            }
        };
    }

    /**
     * Nine string fields declared in two statements. The Parcel code handles them in declaration
     * order, from tag_id through tagImageListUrl.
     */
    public static class TagBean implements Parcelable {

        public String tag_id,tag_title,tag_desc,data_protection,addUserId,addUserRealname;
        public String
                tagImageUrl,tagImagePreviewUrl,tagImageListUrl;


        /**
         * Adding a tag field means inserting matching read and write calls at the same position in
         * both methods.
         */
        protected TagBean(Parcel in) {
            tag_id = in.readString();
            tag_title = in.readString();
            tag_desc = in.readString();
            data_protection = in.readString();
            addUserId = in.readString();
            addUserRealname = in.readString();
            tagImageUrl = in.readString();
            tagImagePreviewUrl = in.readString();
            tagImageListUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(tag_id);
            parcel.writeString(tag_title);
            parcel.writeString(tag_desc);
            parcel.writeString(data_protection);
            parcel.writeString(addUserId);
            parcel.writeString(addUserRealname);
            parcel.writeString(tagImageUrl);
            parcel.writeString(tagImagePreviewUrl);
            parcel.writeString(tagImageListUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
            @Override
            public TagBean createFromParcel(Parcel in) {
                return new TagBean(in);
            }

            @Override
            public TagBean[] newArray(int size) {
                return new TagBean[size];
            }
        };
    }

    /**
     * A non-static inner class pairing a column name with a requirement flag string, used by the
     * PriceBean and ConditionBean lists.
     */
    public class Condition {
        public String column_name;
        public String column_is_require;
    }


    /**
     * Rebuilds a FastInfobean by reading fourteen items in the same sequence writeToParcel writes
     * them. That sequence differs from declaration order, so new fields are best appended after
     * documentary_numbers in both methods.
     */
    protected FastInfobean(Parcel in) {
        fast_input_id = in.readString();
        // blocks is the second item, so its count and each block's eleven items must all be
        // consumed before total can be read.
        blocks = in.createTypedArrayList(BlockBean.CREATOR);
        total = in.readString();
        // ChoiceBean's parcel form ends with a one-byte flag, so its own read and write must agree
        // for the items after this list to line up.
        other_choices = in.createTypedArrayList(ChoiceBean.CREATOR);
        // Passing the concrete class's loader lets readParcelable resolve the class name stored by
        // writeParcelable. The same pattern is used for price_reminder, calculation_net_cost and
        // synchronous_column.
        my_reminder = in.readParcelable(ReminderBean.class.getClassLoader());
        price_reminder = in.readParcelable(TransactionSheetForm.PriceReminder.class.getClassLoader());
        calculations = in.createTypedArrayList(CalculationBean.CREATOR);
        calculation_net_cost = in.readParcelable(ConditionBean.class.getClassLoader());
        start_the_defaults = in.createTypedArrayList(ConditionBean.CREATOR);
        // FastSetBean is Serializable, not Parcelable
        fast_input_set = (FastSetBean) in.readSerializable();
        synchronous_column = in.readParcelable(TransactionSheetForm.SynchronousColumn.class.getClassLoader());
        synchronous_columns = in.createTypedArrayList(TransactionSheetForm.SynchronousColumn.CREATOR);
        unit_synchro = in.createTypedArrayList(TransactionSheetForm.UnitSynBean.CREATOR);
        documentary_numbers = in.readString();
    }

    /**
     * Writes the same fourteen items as the Parcel constructor, in the same order, and passes
     * flags on to each writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fast_input_id);
        dest.writeTypedList(blocks);
        dest.writeString(total);
        dest.writeTypedList(other_choices);
        dest.writeParcelable(my_reminder,flags);
        dest.writeParcelable(price_reminder,flags);
        dest.writeTypedList(calculations);
        dest.writeParcelable(calculation_net_cost,flags);
        dest.writeTypedList(start_the_defaults);
        // Stores the FastSetBean with Java serialization inside the parcel. The constructor casts
        // the result of readSerializable back to FastSetBean.
        dest.writeSerializable(fast_input_set);
        dest.writeParcelable(synchronous_column,flags);
        dest.writeTypedList(synchronous_columns);
        dest.writeTypedList(unit_synchro);
        dest.writeString(documentary_numbers);
    }



    public String getFast_input_id() {
        return fast_input_id;
    }

    public void setFast_input_id(String fast_input_id) {
        this.fast_input_id = fast_input_id;
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    public List<BlockBean> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<BlockBean> blocks) {
        this.blocks = blocks;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ChoiceBean> getOther_choices() {
        return other_choices;
    }

    public List<CalculationBean> getCalculations() {
        return calculations;
    }

    public void setCalculations(List<CalculationBean> calculations) {
        this.calculations = calculations;
    }

    public void setOther_choices(List<ChoiceBean> other_choices) {
        this.other_choices = other_choices;
    }

    public static class GroupBean {
        public String total_type;
        public TransactionSheetForm.PriceReminder
                price_reminder;
        /**
         * Uses the outer PriceBean, a non-static inner class of FastInfobean.
         */
        public PriceBean offer_price;
        public TransactionSheetForm.ColorSynBean color_synchro_unit;
        public List<TransactionSheetForm.UnitSynBean> unit_synchro;
        @Expose
        private String group_name;
        public String group_unfold;
        private String group_type;
        private String total_column;
        private List<CalculationBean> calculations;
        @Expose
        private List<GroupValueBean> group_values;
        public List<ColumnsBeanList> columnsBeanLists;
        private String affair_id;//单据的id
        private List<TransactionSheetForm.GroupsBean.ColumnsBean>
                columns;

        public List<TransactionSheetForm.GroupsBean.ColumnsBean>
        getColumns() {
            return columns;
        }

        public void setColumns(List<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
            this.columns = columns;
        }

        public List<CalculationBean> getCalculations() {
            return calculations;
        }

        public void setCalculations(List<CalculationBean> calculations) {
            this.calculations = calculations;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_type() {
            return group_type;
        }

        public void setGroup_type(String group_type) {
            this.group_type = group_type;
        }

        public String getTotal_column() {
            return total_column;
        }

        public void setTotal_column(String total_column) {
            this.total_column = total_column;
        }

        public List<GroupValueBean> getGroup_values() {
            return group_values;
        }

        public void setGroup_values(List<GroupValueBean> group_values) {
            this.group_values = group_values;
        }

        public String getAffair_id() {
            return affair_id;
        }

        public void setAffair_id(String affair_id) {
            this.affair_id = affair_id;
        }
    }

    /**
     * One row inside a group: edit settings, tags, signs, batch choice names and a tree of name
     * columns. It reuses the Parcelable TagBean and SignBean but has no Parcel code itself.
     */
    public static class GroupValueBean {

        public int
                editOption;
        public String editOptionMessage;

        public String inventory_notice_change;

        public List<TagBean> tags;

        /**
         * The top of a ColumnsNamebean tree, where each node may hold further nodes in its own
         * columns list.
         */
        private List<ColumnsNamebean> name_columns;
        private String data_id;
        private List<SignBean> sign;
        private List<String> batch_choice_names;

        public List<ColumnsNamebean> getName_columns() {
            return name_columns;
        }

        public void setName_columns(List<ColumnsNamebean> name_columns) {
            this.name_columns = name_columns;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public List<String> getBatch_choice_names() {
            return batch_choice_names;
        }

        public void setBatch_choice_names(List<String> batch_choice_names) {
            this.batch_choice_names = batch_choice_names;
        }

        public List<SignBean> getSign() {
            return sign;
        }

        public void setSign(List<SignBean> sign) {
            this.sign = sign;
        }

        /**
         * A name/value/unit-key node that nests more of its own type through columns, so one value
         * can describe a tree of any depth. columns stays null unless it is set, so code walking
         * the tree meets null at the leaves.
         */
        public static class ColumnsNamebean {

            private String column_name;
            private String column_name_value;
            private String column_unit_key;
            private List<ColumnsNamebean> columns;

            public String getColumn_name() {
                return column_name;
            }

            public void setColumn_name(String column_name) {
                this.column_name = column_name;
            }

            public String getColumn_name_value() {
                return column_name_value;
            }

            public void setColumn_name_value(String column_name_value) {
                this.column_name_value = column_name_value;
            }

            public String getColumn_unit_key() {
                return column_unit_key;
            }

            public void setColumn_unit_key(String column_unit_key) {
                this.column_unit_key = column_unit_key;
            }

            public List<ColumnsNamebean> getColumns() {
                return columns;
            }

            public void setColumns(List<ColumnsNamebean> columns) {
                this.columns = columns;
            }
        }

    }

    /**
     * Text with font colour and background strings. Its three fields are parceled in the order
     * text, font_color, background.
     */
    public static class SignBean implements Parcelable {

        private String text;
        private String font_color;
        private String background;


        /**
         * The read order must match writeToParcel below.
         */
        protected SignBean(Parcel in) {
            text = in.readString();
            font_color = in.readString();
            background = in.readString();
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(text);
            parcel.writeString(font_color);
            parcel.writeString(background);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SignBean> CREATOR = new Creator<SignBean>() {
            @Override
            public SignBean createFromParcel(Parcel in) {
                return new SignBean(in);
            }

            @Override
            public SignBean[] newArray(int size) {
                return new SignBean[size];
            }
        };
    }

    /**
     * One selectable option with relation lists and edit settings. Its parcel form carries nine
     * strings or string lists followed by the isCreated byte.
     */
    public static class ChoiceBean implements Parcelable {

        @Expose
        private String choice_name;

        private String choice_type;
        private List<String> relation_group_name;
        private List<String> relation_affair_id;
        private String bill_set_explain;
        private String choice_edit;
        private String choice_name_pid;
        private String relation_group_column_value;

        public String getRelation_group_column_value() {
            return relation_group_column_value;
        }

        public void setRelation_group_column_value(String relation_group_column_value) {
            this.relation_group_column_value = relation_group_column_value;
        }

        public String getChoice_name_pid() {
            return choice_name_pid;
        }

        public void setChoice_name_pid(String choice_name_pid) {
            this.choice_name_pid = choice_name_pid;
        }

        /**
         * Reports the isCreated flag, which defaults to false and changes only through setCreated
         * or when read from a parcel.
         */
        public boolean isCreated() {
            return isCreated;
        }

        public void setCreated(boolean created) {
            isCreated = created;
        }

        private boolean isCreated = false;//是否是APP端自己创建的只做展示用
        @Expose
        private String choice_value;
        @Expose
        private String choice_user;



        protected ChoiceBean(Parcel in) {
            choice_name = in.readString();
            choice_type = in.readString();
            relation_group_name = in.createStringArrayList();
            relation_affair_id = in.createStringArrayList();
            bill_set_explain = in.readString();
            choice_edit = in.readString();
            choice_name_pid = in.readString();
            choice_value = in.readString();
            choice_user = in.readString();
            // Any nonzero byte is read as true. writeToParcel writes 1 for true and 0 for false,
            // so the flag round-trips unchanged.
            isCreated = in.readByte() != 0;
        }

        public static final Creator<ChoiceBean> CREATOR = new Creator<ChoiceBean>() {
            @Override
            public ChoiceBean createFromParcel(Parcel in) {
                return new ChoiceBean(in);
            }

            @Override
            public ChoiceBean[] newArray(int size) {
                return new ChoiceBean[size];
            }
        };

        public String getChoice_name() {
            return choice_name;
        }

        public void setChoice_name(String choice_name) {
            this.choice_name = choice_name;
        }

        public String getChoice_type() {
            return choice_type;
        }

        public void setChoice_type(String choice_type) {
            this.choice_type = choice_type;
        }

        public List<String> getRelation_group_name() {
            return relation_group_name;
        }

        public void setRelation_group_name(List<String> relation_group_name) {
            this.relation_group_name = relation_group_name;
        }

        public List<String> getelation_affair_id() {
            return relation_affair_id;
        }

        public void setRelation_affair_id(List<String> relation_affair_id) {
            this.relation_affair_id = relation_affair_id;
        }

        public String getBill_set_explain() {
            return bill_set_explain;
        }

        public void setBill_set_explain(String bill_set_explain) {
            this.bill_set_explain = bill_set_explain;
        }

        public String getChoice_edit() {
            return choice_edit;
        }

        public void setChoice_edit(String choice_edit) {
            this.choice_edit = choice_edit;
        }

        public String getChoice_value() {
            return choice_value;
        }

        public void setChoice_value(String choice_value) {
            this.choice_value = choice_value;
        }

        public String getChoice_user() {
            return choice_user;
        }

        public void setChoice_user(String choice_user) {
            this.choice_user = choice_user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ends with the flag as a single byte, 1 or 0, matching the readByte at the end of the
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(choice_name);
            dest.writeString(choice_type);
            dest.writeStringList(relation_group_name);
            dest.writeStringList(relation_affair_id);
            dest.writeString(bill_set_explain);
            dest.writeString(choice_edit);
            dest.writeString(choice_name_pid);
            dest.writeString(choice_value);
            dest.writeString(choice_user);
            dest.writeByte((byte) (isCreated ? 1 : 0));
        }
    }

    /**
     * A named condition with query strings, priority and customized_id. Its Parcel code reads and
     * writes the five string fields in declaration order, query first.
     */
    public static class ConditionBean implements Parcelable {

        public List<Condition> condition;

        public String query;
        public String query2;
        public String name;
        public String priority;
        public String customized_id;

        protected ConditionBean(Parcel in) {
            query = in.readString();
            query2 = in.readString();
            name = in.readString();
            priority = in.readString();
            customized_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(query);
            parcel.writeString(query2);
            parcel.writeString(name);
            parcel.writeString(priority);
            parcel.writeString(customized_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ConditionBean> CREATOR = new Creator<ConditionBean>() {
            @Override
            public ConditionBean createFromParcel(Parcel in) {
                return new ConditionBean(in);
            }

            @Override
            public ConditionBean[] newArray(int size) {
                return new ConditionBean[size];
            }
        };
    }

    /**
     * A flat row shape that shares GroupValueBean's row fields except name_columns and adds a
     * ColumnsBean list. All its fields are public, and it has no Parcel code.
     */
    public static class ColumnsBeanList {

        public List<String> batch_choice_names;
        public String inventory_notice_change;
        public List<SignBean> sign;
        public List<TagBean> tags;
        public String data_id;
        public int editOption;
        public String editOptionMessage;
        public List<TransactionSheetForm.GroupsBean.ColumnsBean>
                columns;
    }

    /**
     * The entry point Android uses to rebuild a FastInfobean, delegating to the protected Parcel
     * constructor.
     */
    public static final Creator<FastInfobean> CREATOR = new Creator<FastInfobean>() {
        @Override
        public FastInfobean createFromParcel(Parcel in) {
            return new FastInfobean(in);
        }

        @Override
        public FastInfobean[] newArray(int size) {
            return new FastInfobean[size];
        }
    };

    /**
     * No file descriptors are written, so this returns zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
