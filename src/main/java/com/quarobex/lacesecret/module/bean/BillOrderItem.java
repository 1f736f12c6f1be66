/*
 * Describes one bill order: ids, unit, number, several names and timestamps, status and layout
 * strings, amount and product names. It serves both as a list row of type TYPE_ITEM under
 * BillOrderGroup and as a Parcelable. Its eighteen strings and the checked flag are read in the
 * order writeToParcel writes them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillOrderItem implements MultiItemEntity, Parcelable {
    public String bill_id; //订单id
    public String bill_order_id; //分组id
    public String bill_order_unit; //订单n单位
    public String bill_order_number; //订单样样
    public String user_name; //编辑工艺人
    public String share_name; //分享工艺人
    public String waste_name;//废弃工艺人
    public String ctime; //生成时间
    public String ptime;//打印时间
    public String stime;//分享时间
    public String wtime; //废弃时间
    public String printer_status; //已经打印(yes-是,no-否)
    public String print_name; //打印人
    public String landscape; //纵向还是横向(P-纵向,L-横向)
    public String export_pdf; //是否为导出操作(yes-是,no-否)
    public String bill_amount; //开票金额
    public String bill_pnames; //产品名称
    public String create_bill_order_number;//创建订单编号

    public boolean checked;//是否选中

    /**
     * Returns the constant shared with BillOrderGroup, so the adapter always treats this object as
     * a child row, never a group.
     */
    @Override
    public int getItemType() {
        return BillOrderGroup.TYPE_ITEM;
    }

    /**
     * The only constructor. Adding a field means adding a read here and a write at the same
     * position in writeToParcel; otherwise every later field shifts.
     */
    protected BillOrderItem(Parcel in) {
        bill_id = in.readString();
        bill_order_id = in.readString();
        bill_order_unit = in.readString();
        bill_order_number = in.readString();
        user_name = in.readString();
        share_name = in.readString();
        waste_name = in.readString();
        ctime = in.readString();
        ptime = in.readString();
        stime = in.readString();
        wtime = in.readString();
        printer_status = in.readString();
        print_name = in.readString();
        landscape = in.readString();
        export_pdf = in.readString();
        bill_amount = in.readString();
        bill_pnames = in.readString();
        create_bill_order_number = in.readString();
        // checked comes back true for any non-zero byte; writeToParcel writes 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bill_id);
        dest.writeString(bill_order_id);
        dest.writeString(bill_order_unit);
        dest.writeString(bill_order_number);
        dest.writeString(user_name);
        dest.writeString(share_name);
        dest.writeString(waste_name);
        dest.writeString(ctime);
        dest.writeString(ptime);
        dest.writeString(stime);
        dest.writeString(wtime);
        dest.writeString(printer_status);
        dest.writeString(print_name);
        dest.writeString(landscape);
        dest.writeString(export_pdf);
        dest.writeString(bill_amount);
        dest.writeString(bill_pnames);
        dest.writeString(create_bill_order_number);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillOrderItem> CREATOR = new Creator<BillOrderItem>() {
        @Override
        public BillOrderItem createFromParcel(Parcel in) {
            return new BillOrderItem(in);
        }

        @Override
        public BillOrderItem[] newArray(int size) {
            return new BillOrderItem[size];
        }
    };
}
