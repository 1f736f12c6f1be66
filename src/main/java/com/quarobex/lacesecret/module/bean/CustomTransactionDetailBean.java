/*
 * Models the detail of a custom affair as Gson-mapped fields that can also be passed between
 * Android components as a Parcel. The top-level bean holds ungrouped columns, groups of columns,
 * rules, a seal account and calculation sources. Each Parcelable writes its fields in one fixed
 * order, and its Parcel constructor reads them back in that same order, so both sides must change
 * together. ColumnsBean also serves as a list row: itemType picks its layout and groupId ties it
 * to a group. resetGroupSort walks a flattened list of such rows and rewrites column_order for the
 * run of columns that belong to one group.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义事务、分组详情接口返回数据
 */
public class CustomTransactionDetailBean implements Parcelable {
    /**
     * Row types stored in ColumnsBean.itemType. An int field starts at 0, so a ColumnsBean whose
     * type was never set counts as TYPE_COLUMN.
     */
    public static final int TYPE_ADD = 2;
    public static final int TYPE_COLUMN = 0;
    public static final int TYPE_GROUP = 1;

    @Expose
    public String affair_name = "";
    @Expose
    public String affair_group_id = "";
    @Expose
    public List<GroupsBean.ColumnsBean> noGroups = new ArrayList<>();//未分组内容
    @Expose
    public List<GroupsBean> groups = new ArrayList<>();//分组内容
    @Expose
    public RulesBean rules = new RulesBean();
    @Expose
    public SealAccount sealAccount = new SealAccount();
    @Expose
    public List<CalculationBean> calculations = new ArrayList<>();//计算的数据源

    public CustomTransactionDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch shifts every later
     * read. createTypedArrayList and readParcelable return null where null was written, so the
     * non-null defaults do not hold for a copy rebuilt from a Parcel.
     */
    protected CustomTransactionDetailBean(Parcel in) {
        affair_name = in.readString();
        affair_group_id = in.readString();
        noGroups = in.createTypedArrayList(GroupsBean.ColumnsBean.CREATOR);
        groups = in.createTypedArrayList(GroupsBean.CREATOR);
        rules = in.readParcelable(RulesBean.class.getClassLoader());
        sealAccount = in.readParcelable(SealAccount.class.getClassLoader());
        calculations = in.createTypedArrayList(CalculationBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(affair_name);
        dest.writeString(affair_group_id);
        dest.writeTypedList(noGroups);
        dest.writeTypedList(groups);
        dest.writeParcelable(rules, flags);
        dest.writeParcelable(sealAccount, flags);
        dest.writeTypedList(calculations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomTransactionDetailBean> CREATOR = new Creator<CustomTransactionDetailBean>() {
        @Override
        public CustomTransactionDetailBean createFromParcel(Parcel in) {
            return new CustomTransactionDetailBean(in);
        }

        @Override
        public CustomTransactionDetailBean[] newArray(int size) {
            return new CustomTransactionDetailBean[size];
        }
    };

    public static class GroupsBean implements Parcelable {
        public int group_id = 0;
        @Expose
        public String group_name = "";
        @Expose
        public List<ColumnsBean> columns = new ArrayList<>();

        public GroupsBean() {
            group_id = 0;
            group_name = "";
            columns = new ArrayList<>();
        }

        protected GroupsBean(Parcel in) {
            group_id = in.readInt();
            group_name = in.readString();
            columns = in.createTypedArrayList(ColumnsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(group_id);
            dest.writeString(group_name);
            dest.writeTypedList(columns);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupsBean> CREATOR = new Creator<GroupsBean>() {
            @Override
            public GroupsBean createFromParcel(Parcel in) {
                return new GroupsBean(in);
            }

            @Override
            public GroupsBean[] newArray(int size) {
                return new GroupsBean[size];
            }
        };


        /**
         * A form column that is also a row for a multi-type adapter. It can hold child columns of
         * its own type in columns.
         */
        public static class ColumnsBean implements Parcelable, MultiItemEntity {
            public String column_title = "";
            public String column_name = "";
            public int column_is_virtual = 0;//0是普通属性，1是引用属性
            public int necessary;//是否必填
            public String column_unit = "";//subTitle
            public boolean isSelected = false;

            @Expose
            public int column_id = 0;
            @Expose
            public int column_is_require = 0;
            @Expose
            public int column_is_summary = 0;
            @Expose
            public int column_order = 0;
            public int column_control;//是否自定义括号
            @Expose
            public List<ColumnsBean> columns = new ArrayList<>();
            @Expose
            public String is_algebra;

            public int itemType;
            public int groupId;
            /**
             * 显示子项
             */
            public boolean showSubColumn = true;
            /**
             * 是否是首个
             */
            public boolean isFirst;

            public ColumnsBean() {

            }

            /**
             * Mirrors writeToParcel field for field, ending with is_algebra. The nested columns
             * list is read recursively with this class's own CREATOR.
             */
            protected ColumnsBean(Parcel in) {
                column_title = in.readString();
                column_name = in.readString();
                column_is_virtual = in.readInt();
                necessary = in.readInt();
                column_unit = in.readString();
                isSelected = in.readByte() != 0;
                column_id = in.readInt();
                column_is_require = in.readInt();
                column_is_summary = in.readInt();
                column_order = in.readInt();
                column_control = in.readInt();
                columns = in.createTypedArrayList(CREATOR);
                itemType = in.readInt();
                groupId = in.readInt();
                showSubColumn = in.readByte() != 0;
                is_algebra = in.readString();
            }

            /**
             * Two columns are equal when their column_id values match, whatever their titles,
             * types or selection. List.contains, indexOf and remove therefore find a column by id
             * alone, and all columns still holding the default id 0 equal one another.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ColumnsBean) {
                    ColumnsBean columnsBean = (ColumnsBean) obj;
                    return column_id == columnsBean.column_id;
                }

                return false;
            }

            @Override
            public int hashCode() {
                return column_id;
            }

            /**布局type*/
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Returns the value set by setItemType, or 0 (TYPE_COLUMN) until it is set;
             * resetGroupSort uses it to tell column rows from other rows.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(column_title);
                dest.writeString(column_name);
                dest.writeInt(column_is_virtual);
                dest.writeInt(necessary);
                dest.writeString(column_unit);
                dest.writeByte((byte) (isSelected ? 1 : 0));
                dest.writeInt(column_id);
                dest.writeInt(column_is_require);
                dest.writeInt(column_is_summary);
                dest.writeInt(column_order);
                dest.writeInt(column_control);
                dest.writeTypedList(columns);
                dest.writeInt(itemType);
                dest.writeInt(groupId);
                dest.writeByte((byte) (showSubColumn ? 1 : 0));
                dest.writeString(is_algebra);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ColumnsBean> CREATOR = new Creator<ColumnsBean>() {
                @Override
                public ColumnsBean createFromParcel(Parcel in) {
                    return new ColumnsBean(in);
                }

                @Override
                public ColumnsBean[] newArray(int size) {
                    return new ColumnsBean[size];
                }
            };
        }

    }

    public static class RulesBean implements Parcelable {
        @Expose
        public int useOption = 1;//0所有人，1某些人，2自己
        @Expose
        public int viewOption = 1;//0所有人，1某些人，2自己
        @Expose
        public int joinOrder = 1;//0允许，1允许本审批，2不允许
        @Expose
        public List<Integer> allowUseIds = new ArrayList<>();
        @Expose
        public List<Integer> allowViewIds = new ArrayList<>();

        public RulesBean() {

        }

        protected RulesBean(Parcel in) {
            useOption = in.readInt();
            viewOption = in.readInt();
            joinOrder = in.readInt();
            // Each list is created fresh and filled by readList, which restores the Integer
            // elements that writeList stored, in the same order.
            in.readList(allowUseIds = new ArrayList<>(), Integer.class.getClassLoader());
            in.readList(allowViewIds = new ArrayList<>(), Integer.class.getClassLoader());
        }

        public static final Creator<RulesBean> CREATOR = new Creator<RulesBean>() {
            @Override
            public RulesBean createFromParcel(Parcel in) {
                return new RulesBean(in);
            }

            @Override
            public RulesBean[] newArray(int size) {
                return new RulesBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(useOption);
            dest.writeInt(viewOption);
            dest.writeInt(joinOrder);
            dest.writeList(allowUseIds);
            dest.writeList(allowViewIds);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * 按位置重新编号指定分组内连续column的排序
     */
    public static void resetGroupSort(List<GroupsBean.ColumnsBean> columns, int groupId) {
        int groupStart = 0;
        boolean isStart = false;
        for (int i = 0; i < columns.size(); i++) {
            GroupsBean.ColumnsBean column = columns.get(i);
            // Once the run has begun, the first row of TYPE_GROUP or TYPE_ADD ends the walk, so
            // any columns after it keep their old order.
            if (isStart && column.getItemType() != CustomTransactionDetailBean.TYPE_COLUMN) {
                break;
            }
            // 找到同分组第一个item
            if (column.getItemType() == CustomTransactionDetailBean.TYPE_COLUMN && column.groupId == groupId) {
                // Only the first matching column sets groupStart; every row before it, of any type
                // or group, is skipped.
                if (column.groupId == groupId && !isStart) {
                    groupStart = i;
                    isStart = true;
                }

                if (isStart) {
                    // The order comes from list position, not from a counter. For [TYPE_GROUP row,
                    // A, B] with A and B in the group, groupStart is 1 and A and B get 1 and 2. A
                    // column of another group inside the run does not stop the loop, so in [A, X,
                    // B] with X foreign, B gets 3.
                    column.column_order = i - groupStart + 1;
                }
            }
        }
    }
}
