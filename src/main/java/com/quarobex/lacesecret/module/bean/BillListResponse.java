/*
 * Response for the bill list: it inherits the permission rule from BaseRuleBean and adds the bill
 * list plus two display strings. The nested Bill describes one bill and parcels its strings, an
 * order count and two booleans. OpenBill bundles data ids, a Bill and either a printer user or a
 * numeric type. InvoicedBill carries an invoiced bill's id, title and order number. Each nested
 * class keeps its read and write order identical.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 销售单列表的响应对象
 */
public class BillListResponse extends BaseRuleBean {
    public List<Bill> billList;//销售单的列表
    public String noprint;//是否显示未打印的按钮(none-隐藏,daying-显示)
    public String billWait;//带打印订单

    /**
     * Static nested, so a Bill exists independently of any list response. bill_id defaults to an
     * empty string, which the no-arg constructor keeps until it is set.
     */
    public static class Bill implements Parcelable {
        public String bill_id = "";  //订单id
        public String bill_title; //订单名称
        public String bill_count; //该订单有多少条数据未导出
        public String bill_set_explain;//订单的编辑权限是否包含了说明字段(yes-是,no-否)
        public String bill_set_explain_text;//订单的编辑权限说明字段的文本(说明)
        public String utime;
        public int bill_order_count;//对应订单的开单数(打印订单)
        public boolean select;//是否被选中
        public boolean isPublic;

        public Bill() {
        }

        /**
         * Reads the int and the two flag bytes after the six strings, matching writeToParcel. For
         * example, select=true and isPublic=false are written as bytes 1 then 0 and read back in
         * that order as true and false.
         */
        protected Bill(Parcel in) {
            bill_id = in.readString();
            bill_title = in.readString();
            bill_count = in.readString();
            bill_set_explain = in.readString();
            bill_set_explain_text = in.readString();
            utime = in.readString();
            bill_order_count = in.readInt();
            select = in.readByte() != 0;
            isPublic = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bill_id);
            dest.writeString(bill_title);
            dest.writeString(bill_count);
            dest.writeString(bill_set_explain);
            dest.writeString(bill_set_explain_text);
            dest.writeString(utime);
            dest.writeInt(bill_order_count);
            dest.writeByte((byte) (select ? 1 : 0));
            dest.writeByte((byte) (isPublic ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Bill> CREATOR = new Creator<Bill>() {
            @Override
            public Bill createFromParcel(Parcel in) {
                return new Bill(in);
            }

            @Override
            public Bill[] newArray(int size) {
                return new Bill[size];
            }
        };
    }

    /**
     * 开单传参时需要的对象
     */
    public static class OpenBill implements Parcelable {
        public String data_ids;
        public Bill bill;
        public EmployeeUsersBean printer_user;

        //传了printer_user的情况下，type为0
        public int type;

        public OpenBill(String data_ids, Bill bill, EmployeeUsersBean printer_user) {
            this.data_ids = data_ids;
            this.bill = bill;
            this.printer_user = printer_user;
        }

        /**
         * Leaves printer_user null; writeParcelable records the null and readParcelable returns
         * null, so an object built this way survives a parcel round trip.
         */
        public OpenBill(String data_ids, Bill bill, int type) {
            this.data_ids = data_ids;
            this.bill = bill;
            this.type = type;
        }

        /**
         * The nested Bill and EmployeeUsersBean are restored with their own class loaders before
         * type is read, matching the write order below.
         */
        protected OpenBill(Parcel in) {
            data_ids = in.readString();
            bill = in.readParcelable(Bill.class.getClassLoader());
            printer_user = in.readParcelable(EmployeeUsersBean.class.getClassLoader());
            type = in.readInt();
        }

        public static final Creator<OpenBill> CREATOR = new Creator<OpenBill>() {
            @Override
            public OpenBill createFromParcel(Parcel in) {
                return new OpenBill(in);
            }

            @Override
            public OpenBill[] newArray(int size) {
                return new OpenBill[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(data_ids);
            dest.writeParcelable(bill, flags);
            dest.writeParcelable(printer_user, flags);
            dest.writeInt(type);
        }
    }

    /**
     * 开票的对象信息
     */
    public static class InvoicedBill implements Parcelable {
        public String bill_id;
        public String bill_title;
        public String bill_order_number;

        /**
         * Three strings, read in the order they are written: id, title, order number.
         */
        protected InvoicedBill(Parcel in) {
            bill_id = in.readString();
            bill_title = in.readString();
            bill_order_number = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bill_id);
            dest.writeString(bill_title);
            dest.writeString(bill_order_number);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InvoicedBill> CREATOR = new Creator<InvoicedBill>() {
            @Override
            public InvoicedBill createFromParcel(Parcel in) {
                return new InvoicedBill(in);
            }

            @Override
            public InvoicedBill[] newArray(int size) {
                return new InvoicedBill[size];
            }
        };
    }
}
