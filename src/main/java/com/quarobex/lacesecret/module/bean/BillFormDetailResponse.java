/*
 * Holds the full settings of one bill form: identity, description entries, permitted users, print
 * templates, the template being edited, print and limit options, a seal account and rules. It
 * travels between components as a Parcelable. The Parcel constructor and writeToParcel list fields
 * in the same order, lists through typed-list calls and nested objects through readParcelable and
 * writeParcelable. The nested Parcelable types Templates and BillFormsDescBean supply CREATORs for
 * the lists.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarobex.lacesecret.module.bill.setting.model.BillSetMode;

import java.util.ArrayList;
import java.util.List;

public class BillFormDetailResponse implements Parcelable {
    public String bill_id;
    public String bill_name;
    public String bill_title;

    /**
     * Description entries of the form; written with writeTypedList, so each element serializes
     * itself, and a null list stays null after a round trip.
     */
    public ArrayList<ReportFormDetailResponse.ReportFormsDescBean> bill_desc;
    public String bill_count;
    public String ctime;
    public String utime;
    public String permission;
    public String bill_affair_Ids;
    public String bill_type;
    public List<EmployeeUsersBean> perUsers;
    public List<Templates> templates;

    //编辑时的信息
    public BillSetMode use_template;

    public String set_desc;//打印内容设置

    public String bill_uses;
    public String desc_limit;

    public String desc_limit_body;

    public String set_seal_account;//选中的为1

    public String set_bill_subtitle;//选中的为1

    public SealAccount sealAccount;

    public CustomTransactionDetailBean.RulesBean rules;


    /**
     * Template name plus its orientation string, parcelled as two strings in that order.
     */
    public static class Templates implements Parcelable {
        public String template_name;
        public String landscape;

        protected Templates(Parcel in) {
            template_name = in.readString();
            landscape = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(template_name);
            dest.writeString(landscape);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Templates> CREATOR = new Creator<Templates>() {
            @Override
            public Templates createFromParcel(Parcel in) {
                return new Templates(in);
            }

            @Override
            public Templates[] newArray(int size) {
                return new Templates[size];
            }
        };
    }

    /**
     * One description entry with body and type strings, parcelled in that order.
     */
    public static class BillFormsDescBean implements Parcelable {
        public String body;
        public String type;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.body);
            dest.writeString(this.type);

        }

        /**
         * No-arg constructor leaves body and type null.
         */
        public BillFormsDescBean() {
        }

        protected BillFormsDescBean(Parcel in) {
            this.body = in.readString();
            this.type = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Produces ReportFormDetailResponse.ReportFormsDescBean instances through that class's
         * Parcel constructor, which is why the outer parcel constructor can assign the resulting
         * list to bill_desc.
         */
        public static final Creator<ReportFormDetailResponse.ReportFormsDescBean> CREATOR = new Creator<ReportFormDetailResponse.ReportFormsDescBean>() {
            @Override
            public ReportFormDetailResponse.ReportFormsDescBean createFromParcel(Parcel source) {
                return new ReportFormDetailResponse.ReportFormsDescBean(source);
            }

            @Override
            public ReportFormDetailResponse.ReportFormsDescBean[] newArray(int size) {
                return new ReportFormDetailResponse.ReportFormsDescBean[size];
            }
        };
    }


    /**
     * Fields must be read in the exact order writeToParcel writes them; one mismatch shifts every
     * later value. Nested objects that were written as null come back as null.
     */
    protected BillFormDetailResponse(Parcel in) {
        bill_id = in.readString();
        bill_name = in.readString();
        bill_title = in.readString();
        bill_desc = in.createTypedArrayList(BillFormsDescBean.CREATOR);
        bill_count = in.readString();
        ctime = in.readString();
        utime = in.readString();
        permission = in.readString();
        bill_affair_Ids = in.readString();
        bill_type = in.readString();
        perUsers = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
        templates = in.createTypedArrayList(Templates.CREATOR);
        // readParcelable needs a class loader that can find the stored type's CREATOR; the
        // BillSetMode loader is passed here, and sealAccount and rules below follow the same
        // pattern.
        use_template = in.readParcelable(BillSetMode.class.getClassLoader());
        set_desc = in.readString();
        bill_uses = in.readString();
        desc_limit = in.readString();
        desc_limit_body = in.readString();

        set_seal_account = in.readString();
        set_bill_subtitle = in.readString();
        sealAccount = in.readParcelable(SealAccount.class.getClassLoader());
        rules = in.readParcelable(CustomTransactionDetailBean.RulesBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bill_id);
        dest.writeString(bill_name);
        dest.writeString(bill_title);
        dest.writeTypedList(bill_desc);
        dest.writeString(bill_count);
        dest.writeString(ctime);
        dest.writeString(utime);
        dest.writeString(permission);
        dest.writeString(bill_affair_Ids);
        dest.writeString(bill_type);
        dest.writeTypedList(perUsers);
        dest.writeTypedList(templates);
        // flags is passed through, so nested objects are written with the same context as this
        // one.
        dest.writeParcelable(use_template, flags);
        dest.writeString(set_desc);
        dest.writeString(bill_uses);
        dest.writeString(desc_limit);
        dest.writeString(desc_limit_body);
        dest.writeString(set_seal_account);
        dest.writeString(set_bill_subtitle);
        dest.writeParcelable(sealAccount, flags);
        dest.writeParcelable(rules, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillFormDetailResponse> CREATOR = new Creator<BillFormDetailResponse>() {
        @Override
        public BillFormDetailResponse createFromParcel(Parcel in) {
            return new BillFormDetailResponse(in);
        }

        @Override
        public BillFormDetailResponse[] newArray(int size) {
            return new BillFormDetailResponse[size];
        }
    };
}
