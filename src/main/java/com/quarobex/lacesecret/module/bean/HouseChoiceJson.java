/*
 * Models a form definition: an affair with groups of columns, where each ColumnsBean carries one
 * field's metadata, its current value as text, optional units, a validation rule and nested detail
 * columns. The media helpers compare column_control against the ITEM_ constants to decide whether
 * values carry a voice duration. Media values live in column_name_value as one string, parsed by
 * splitting on commas in getMediaBeanList and rebuilt by setMediaValue, addMediaValue and
 * deleteMedia, so every change goes through a parse-then-rebuild cycle. ColumnsBean and its unit,
 * rule and type beans are Parcelable, each writeToParcel mirrored field by field by its Parcel
 * constructor.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseChoiceJson {

    public static final int SECTION = -1;

    /**
     * The ITEM_ values are what column_control is compared against; the media helpers below react
     * only to ITEM_VOICE.
     */
    public static final int ITEM_TEXT_NORMAL = 0;
    public static final int ITEM_TEXT_LONG = 1;
    public static final int ITEM_SINGLE_CHOICE = 2;
    public static final int ITEM_MULTI_CHOICE = 3;
    public static final int ITEM_PICTURE = 4;
    public static final int ITEM_VOICE = 5;
    public static final int ITEM_TIME = 6;
    public static final int ITEM_PRODUCT_LIST= 7;
    public static final int ITEM_OBJECT = 8;
    public static final int ITEM_MACHINE_LIST= 9;
    public static final int ITEM_MODEL_LIST= 10;
    public static final int ITEM_HISTORY_LIST= 11;
    public static final int ITEM_WARE_HOUSE= 12;
    public static final int ITEM_WARE_HOUSE_UNIT= 13;

    public int editOption;

    public String data_id;

    public String affair_name;
    public String affair_id;
    public List<GroupsBean> groups;

    public List<GroupsBean.ColumnsBean> fill;

     public static class GroupsBean {

        public List<ColumnsBean> columns;

        public static class ColumnsBean implements Parcelable {

            public int column_id;
            public int column_is_require;
            public int column_is_summary;
            public int column_order;
            public String column_title;
            public int column_is_virtual;
            public String column_name;
            public int column_control;
            public String column_name_value;
            /**
             * Names the chosen entry of column_unit by its key; when empty, getSelectUnit treats
             * the first unit as chosen.
             */
            public String column_unit_key;
            public List<ColumnUnitBean> column_unit;
            public static class ColumnUnitBean implements Parcelable {

                public String key;
                public String value;

                public boolean selected;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.key);
                    dest.writeString(this.value);
                    // The boolean is stored as one byte and read back in the Parcel constructor
                    // with nonzero meaning true; key and value must be read in the same order they
                    // are written here.
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                public ColumnUnitBean() {
                }

                protected ColumnUnitBean(Parcel in) {
                    this.key = in.readString();
                    this.value = in.readString();
                    this.selected = in.readByte() != 0;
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

            public ColumnRuleBean column_rule;
            public ColumnTypeBean column_type;
            /**
             * Holds a regex and its tips text as plain strings; the regex is not compiled or
             * checked here.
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

                public static final Creator<ColumnRuleBean> CREATOR = new Creator<ColumnRuleBean>() {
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

                public static final Creator<ColumnTypeBean> CREATOR = new Creator<ColumnTypeBean>() {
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

            public List<ColumnsBean> columns;//明细表内容

            public ColumnsBean() {
            }

            /**
             * Builds a fresh list on each call, so edits to the returned list do not change the
             * column until written back through setMediaValue. An empty or null value gives an
             * empty list. Example for a voice column: "a.amr@12,b.amr" yields a.amr with duration
             * 12 and b.amr with MediaBean's default duration.
             */
            public List<MediaBean> getMediaBeanList() {
                List<MediaBean> mediaBeanList = new ArrayList<>();

                if (!StringUtils.isEmpty(column_name_value)) {
                    String[] medias = column_name_value.split(",");
                    for (String media : medias) {
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.url = media;

                        // 语音类型的url带有 "@时长" 后缀
                        if (column_control == ITEM_VOICE && mediaBean.url.contains("@")) {
                            // For "a.amr@12" the duration becomes StringUtils.toInt("12") and the
                            // url becomes "a.amr", cut at the first "@".
                            mediaBean.duration = StringUtils.toInt(media.split("@")[1]);
                            mediaBean.url = mediaBean.url.substring(0, mediaBean.url.indexOf("@"));
                        }

                        mediaBeanList.add(mediaBean);
                    }
                }

                return mediaBeanList;
            }

            /**
             * Replaces the whole stored value with the given list, in order; for voice columns
             * each URL is written back with "@" and its duration so getMediaBeanList can recover
             * both.
             */
            public void setMediaValue(List<MediaBean> mediaList) {
                String[] array = new String[mediaList.size()];
                for (int i = 0; i < mediaList.size(); i++) {
                    String url = mediaList.get(i).url;

                    if (column_control == ITEM_VOICE) {
                        url += "@" + mediaList.get(i).duration;
                    }

                    array[i] = url;
                }

                column_name_value = ListUtils.toString(array);
            }

            /**
             * Reads the current items through getMediaBeanList, appends the new ones after them
             * and rebuilds the string the same way as setMediaValue, so existing order is kept and
             * new media go to the end. Duplicates are not filtered.
             */
            public void addMediaValue(List<MediaBean> mediaList) {
                List<MediaBean> olds = getMediaBeanList();
                olds.addAll(mediaList);

                String[] array = new String[olds.size()];
                for (int i = 0; i < olds.size(); i++) {

                    String url = olds.get(i).url;

                    if (column_control == ITEM_VOICE) {
                        url += "@" + olds.get(i).duration;
                    }

                    array[i] = url;
                }

                column_name_value = ListUtils.toString(array);
            }

            /**
             * Removal depends on MediaBean's equals, since remove() finds the element that way in
             * the freshly parsed list; the remainder is written back through setMediaValue. If
             * nothing matches, the list is written back without removal.
             */
            public void deleteMedia(MediaBean mediaBean) {
                List<MediaBean> mediaList = getMediaBeanList();
                mediaList.remove(mediaBean);

                setMediaValue(mediaList);
            }

            /**
             * Returns the subset of parsed media for which isLocal() is true, in stored order; an
             * empty value gives an empty list.
             */
            public List<MediaBean> getUploadList() {
                List<MediaBean> uploadList = new ArrayList<>();

                List<MediaBean> mediaBeen = getMediaBeanList();
                if (ListUtils.isEmpty(mediaBeen)) return uploadList;

                for (MediaBean mediaBean : mediaBeen) {
                    if (mediaBean.isLocal()) uploadList.add(mediaBean);
                }

                return uploadList;
            }

            /**
             * Resolution order: no units gives null; no chosen key gives the first unit; otherwise
             * the unit whose key equals column_unit_key, or null if none matches. Example: units
             * with keys k1 and k2 and a chosen key "k2" return the second unit.
             */
            public ColumnUnitBean getSelectUnit() {
                if (ListUtils.isEmpty(column_unit)) return null;

                if (StringUtils.isEmpty(column_unit_key)) {
                    return column_unit.get(0);
                }

                for (ColumnUnitBean unit : column_unit) {
                    if (unit.key.equals(column_unit_key)) return unit;
                }

                return null;
            }

            /**
             * Stores only the key of the unit at position, not the unit itself; position must be
             * within column_unit's bounds or get() throws. Does nothing when there are no units.
             */
            public void setSelectUnit(int position) {
                if (ListUtils.isEmpty(column_unit)) return;
                column_unit_key = column_unit.get(position).key;
            }

            @Override
            public boolean equals(Object obj) {
                // Two columns with the same column_id are equal whatever their other fields;
                // otherwise equality falls back to identity. This lets list operations such as
                // contains and remove match a column by id.
                if (obj instanceof ColumnsBean && ((ColumnsBean) obj).column_id == column_id) return true;
                return super.equals(obj);
            }

            @Override
            public int hashCode() {
                // Uses column_id itself as the hash, consistent with equals comparing only the id.
                return column_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order of writes here must match the reads in ColumnsBean(Parcel) exactly;
                // adding a field means adding it at the same position on both sides.
                dest.writeInt(this.column_id);
                dest.writeInt(this.column_is_require);
                dest.writeInt(this.column_is_summary);
                dest.writeInt(this.column_order);
                dest.writeString(this.column_title);
                dest.writeInt(this.column_is_virtual);
                dest.writeString(this.column_name);
                dest.writeParcelable(this.column_type, flags);
                dest.writeParcelable(this.column_rule, flags);
                dest.writeInt(this.column_control);
                dest.writeString(this.column_name_value);
                dest.writeString(this.column_unit_key);
                dest.writeList(this.columns);
                dest.writeTypedList(this.column_unit);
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
                this.column_control = in.readInt();
                this.column_name_value = in.readString();
                this.column_unit_key = in.readString();
                // The list is created before readList because readList appends into an existing
                // list rather than creating one.
                this.columns = new ArrayList<>();
                in.readList(this.columns, ColumnsBean.class.getClassLoader());
                // column_unit is read with the ColumnUnitBean creator, matching writeTypedList on
                // the write side.
                this.column_unit = in.createTypedArrayList(ColumnUnitBean.CREATOR);
            }

            public static final Creator<ColumnsBean> CREATOR = new Creator<ColumnsBean>() {
                @Override
                public ColumnsBean createFromParcel(Parcel source) {
                    return new ColumnsBean(source);
                }

                @Override
                public ColumnsBean[] newArray(int size) {
                    return new ColumnsBean[size];
                }
            };
        }
    }

    public static class TagBean{
        /**
         * 标签id
         */
        public String tag_id;
        /**
         * 标签名
         */
        public String tag_title;
        /**
         * 备注
         */
        public String tag_desc;
        /**
         * 数据保护
         */
        public String data_protection;
        /**
         * 谁添加的
         */
        public String addUserId;
    }

    public static final int TYPE_COUNT = 17;
}
