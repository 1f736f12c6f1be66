/*
 * Holds one transaction record and passes it between Android components as a Parcelable, together
 * with nested tag, mark and bill lists. The Parcel constructor and writeToParcel are a matched
 * pair. Both walk the fields in one fixed sequence, and the reader must consume exactly what the
 * writer produced, so a field added to one must go at the same position in the other. Sign and
 * TagsBean follow the same pattern with their own CREATOR, which the outer class hands to
 * createTypedArrayList. Extra carries a rule alongside the data inherited from ExtraIndex.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.base.ExtraIndex;

import java.util.List;

public class TransactionDataSimple implements Parcelable {
    public String id;
    public String affair_id;
    public String affair_name;
    public String user_name;
    public String utime;
    public String data_id;
    /**
     * These flag and state fields are kept as strings exactly as assigned; nothing in this class
     * parses or checks their values.
     */
    public String machine_production_state;
    public String is_invoiced;
    public String is_inventory;
    public String is_ineffective;
    public String is_complete;
    public String notice_state;
    /**
     * Parceled near the end, after printChoose and before emptyHeight, not beside the strings
     * declared around it; keep that position in both parcel methods.
     */
    public String batch_inventory;

    //生意单，生产加工单
    public String affair_time; //日期

    //供应链直接卖出单部分信息
    public String documentary_id;

    /**
     * Parceled with writeStringList and rebuilt with createStringArrayList, so a null list is
     * written as null and read back as null.
     */
    public List<String> body;
    public List<TagsBean> tags;        //标签
    public List<BillListResponse.Bill> bills; //开单
    public List<BillListResponse.InvoicedBill> invoicedBills; //汇总开票
    public List<Sign> sign; //标记

    //复选框判断
    public boolean is_choose;
    /**
     * Written as the last int of the parcel, so a value set for printing survives a Parcel round
     * trip.
     */
    public int emptyHeight; // 用于在详情打印时，往针式打印机里面空出多少打印长度 非业务字段

    //打印选择判断，非业务字段
    public boolean printChoose;

    /**
     * Leaves every field at its Java default: strings and lists null, booleans false, emptyHeight
     * 0.
     */
    public TransactionDataSimple() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; a mismatch shifts every later
     * read onto the wrong bytes. For example, without the readString for notice_state,
     * createStringArrayList for body would start reading at notice_state's data.
     */
    public TransactionDataSimple(Parcel parcel) {
        id = parcel.readString();
        affair_id = parcel.readString();
        affair_name = parcel.readString();
        user_name = parcel.readString();
        utime = parcel.readString();
        data_id = parcel.readString();
        machine_production_state = parcel.readString();
        is_invoiced = parcel.readString();
        is_inventory = parcel.readString();
        is_ineffective = parcel.readString();
        is_complete = parcel.readString();
        notice_state = parcel.readString();
        body = parcel.createStringArrayList();
        // Each typed list is rebuilt through its element type's CREATOR, matching the
        // writeTypedList calls in writeToParcel.
        tags = parcel.createTypedArrayList(TagsBean.CREATOR);
        bills = parcel.createTypedArrayList(BillListResponse.Bill.CREATOR);
        invoicedBills = parcel.createTypedArrayList(BillListResponse.InvoicedBill.CREATOR);
        sign = parcel.createTypedArrayList(Sign.CREATOR);
        // Booleans travel as one byte: any nonzero byte reads as true, which matches the 1 or 0
        // written in writeToParcel.
        is_choose = parcel.readByte() != 0;
        documentary_id = parcel.readString();
        affair_time = parcel.readString();
        printChoose = parcel.readByte() != 0;
        batch_inventory = parcel.readString();
        emptyHeight = parcel.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<TransactionDataSimple> CREATOR = new Creator<TransactionDataSimple>() {
        @Override
        public TransactionDataSimple createFromParcel(Parcel in) {
            return new TransactionDataSimple(in);
        }

        @Override
        public TransactionDataSimple[] newArray(int size) {
            return new TransactionDataSimple[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(affair_id);
        dest.writeString(affair_name);
        dest.writeString(user_name);
        dest.writeString(utime);
        dest.writeString(data_id);
        dest.writeString(machine_production_state);
        dest.writeString(is_invoiced);
        dest.writeString(is_inventory);
        dest.writeString(is_ineffective);
        dest.writeString(is_complete);
        dest.writeString(notice_state);
        dest.writeStringList(body);
        dest.writeTypedList(tags);
        dest.writeTypedList(bills);
        dest.writeTypedList(invoicedBills);
        dest.writeTypedList(sign);
        dest.writeByte((byte) (is_choose ? 1 : 0));
        dest.writeString(documentary_id);
        dest.writeString(affair_time);
        dest.writeByte((byte) (printChoose ? 1 : 0));
        dest.writeString(batch_inventory);
        dest.writeInt(emptyHeight);
    }

    /**
     * A mark made of text, font_color and background strings. Its only constructor reads from a
     * Parcel, using the same three-string order that writeToParcel writes.
     */
    public static class Sign implements Parcelable {
        private String text;
        private String font_color;
        private String background;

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

        protected Sign(Parcel in) {
            text = in.readString();
            font_color = in.readString();
            background = in.readString();
        }

        public static final Creator<Sign> CREATOR = new Creator<Sign>() {
            @Override
            public Sign createFromParcel(Parcel in) {
                return new Sign(in);
            }

            @Override
            public Sign[] newArray(int size) {
                return new Sign[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(font_color);
            dest.writeString(background);
        }
    }

    /**
     * A tag with an id, a title and an image-list URL. The Parcel constructor and writeToParcel
     * both handle tag_id, tag_title and tagImageListUrl in that order, and the no-argument
     * constructor leaves all three null.
     */
    public static class TagsBean implements Parcelable {
        public TagsBean(Parcel parcel) {
            tag_id = parcel.readString();
            tag_title = parcel.readString();
            tagImageListUrl = parcel.readString();
        }

        public TagsBean() {

        }

        public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel in) {
                return new TagsBean(in);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(tag_id);
            parcel.writeString(tag_title);
            parcel.writeString(tagImageListUrl);
        }

        public String tag_id;
        public String tag_title;

        //标签图片原始地址
        public String tagImageListUrl;
    }

    /**
     * Adds a BaseRuleBean.Rule to the fields inherited from ExtraIndex.
     */
    public static class Extra extends ExtraIndex {
        public BaseRuleBean.Rule rule;
    }
}
