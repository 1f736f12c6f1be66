/*
 * Holds the customer list payload: groups, companies and contacts, plus version strings and a rule
 * set, and converts it into two view beans. coverToUser copies each group and contact into a
 * CustomerByUserBean. coverToCompany also copies each company into a CustomerByCompanyBean. Both
 * walk the lists in order and create a fresh element for each entry, so changing the results'
 * elements does not touch this object's elements. Parceling carries version, user_version and
 * customerCompanys.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CustomerResponse implements Parcelable {

    public String version;
    public String user_version;
    /**
     * The three lists start empty, so the conversion loops run zero times instead of hitting null
     * when nothing fills them.
     */
    public List<Group> groups = new ArrayList<>();
    public List<CustomerCompany> customerCompanys = new ArrayList<>();
    public List<CustomerUser> customers = new ArrayList<>();
    public RuleBean rule;

    /**
     * Converts group by group and then contact by contact, preserving list order, and does not
     * consult customerCompanys. With two groups and three contacts, two groups and three contacts
     * are appended to the new bean's lists.
     */
    public CustomerByUserBean coverToUser() {
        CustomerByUserBean customerByUserBean = new CustomerByUserBean();
        for (Group group : groups) {
            customerByUserBean.groups.add(group.coverToUserGroup());
        }

        for (CustomerUser customerUser : customers) {
            customerByUserBean.customers.add(customerUser.coverToUserUser());
        }

        return customerByUserBean;
    }

    /**
     * Same walk as coverToUser, plus a third pass over customerCompanys in which each company goes
     * through coverToCompanyCompany.
     */
    public CustomerByCompanyBean coverToCompany() {
        CustomerByCompanyBean customerByCompanyBean = new CustomerByCompanyBean();
        for (Group group : groups) {
            customerByCompanyBean.groups.add(group.coverToCompanyGroup());
        }

        for (CustomerUser customerUser : customers) {
            customerByCompanyBean.customers.add(customerUser.coverToCompanyUser());
        }

        for (CustomerCompany customerCompany : customerCompanys) {
            customerByCompanyBean.customerCompanys.add(customerCompany.coverToCompanyCompany());
        }

        return customerByCompanyBean;
    }

    public static class Group {

        /**
         * id starts as "0" on every new Group and keeps that value unless something assigns one.
         */
        @Expose
        public String id = "0";
        @Expose
        public String title;
        @Expose
        public int permission;

        /**
         * Field-for-field copy into the user view. coverToCompanyGroup below does the same for the
         * company view, so a new field must be added to both.
         */
        public CustomerByUserBean.Group coverToUserGroup() {
            CustomerByUserBean.Group group = new CustomerByUserBean.Group();
            group.id = this.id;
            group.title = this.title;
            group.permission = this.permission;
            return group;
        }

        public CustomerByCompanyBean.Group coverToCompanyGroup() {
            CustomerByCompanyBean.Group group = new CustomerByCompanyBean.Group();
            group.id = this.id;
            group.title = this.title;
            group.permission = this.permission;
            return group;
        }
    }

    public static class CustomerUser {

        @Expose
        public String id;
        @Expose
        public String avatarImageId;
        @Expose
        public String customer_name;
        @Expose
        public String customerCompanyId;
        @Expose
        public String customer_phone;
        @Expose
        public String groupId;
        @Expose
        public String avatarImageUrl;
        @Expose
        public String avatarImageListUrl;
        @Expose
        public String avatarImagePreviewUrl;
        @Expose
        public String customerCompanyName;

        public CustomerUser() {
        }

        /**
         * Copies the ten exposed fields into a new view object. coverToCompanyUser repeats the
         * same assignments for the company view, so both must change together.
         */
        public CustomerByUserBean.CustomerUser coverToUserUser() {
            CustomerByUserBean.CustomerUser customerUser = new CustomerByUserBean.CustomerUser();
            customerUser.id = id;
            customerUser.avatarImageId = this.avatarImageId;
            customerUser.avatarImageUrl = this.avatarImageUrl;
            customerUser.avatarImageListUrl = this.avatarImageListUrl;
            customerUser.avatarImagePreviewUrl = this.avatarImagePreviewUrl;
            customerUser.customer_name = this.customer_name;
            customerUser.customerCompanyId = this.customerCompanyId;
            customerUser.customer_phone = this.customer_phone;
            customerUser.groupId = this.groupId;
            customerUser.customerCompanyName = this.customerCompanyName;

            return customerUser;
        }

        public CustomerByCompanyBean.CustomerUser coverToCompanyUser() {
            CustomerByCompanyBean.CustomerUser customerUser = new CustomerByCompanyBean.CustomerUser();
            customerUser.id = id;
            customerUser.avatarImageId = this.avatarImageId;
            customerUser.avatarImageUrl = this.avatarImageUrl;
            customerUser.avatarImageListUrl = this.avatarImageListUrl;
            customerUser.avatarImagePreviewUrl = this.avatarImagePreviewUrl;
            customerUser.customer_name = this.customer_name;
            customerUser.customerCompanyId = this.customerCompanyId;
            customerUser.customer_phone = this.customer_phone;
            customerUser.groupId = this.groupId;
            customerUser.customerCompanyName = this.customerCompanyName;

            return customerUser;
        }
    }

    /**
     * String flags named after customer module actions; nothing in this class reads them.
     */
    public static class RuleBean {
        public String customer_modular;
        public String customer_modular_add;
        public String customer_modular_transfer;
        public String customer_modular_info;
        public String customer_modular_delete;
        public String customer_modular_group_secrecy;
        public String customer_modular_company_edit;
        public String customer_modular_customer_edit;
    }

    public static class CustomerCompany implements Parcelable {

        @Expose
        public String company_id;
        @Expose
        public String company_name;
        @Expose
        public String company_shortname;
        @Expose
        public String begin_cumulative;
        public int customer_number;
        @Expose
        public String customerGroupId = "0";
        public boolean selected = false;


        public CustomerCompany() {
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Sets only the id and name; customerGroupId keeps its "0" initializer and selected stays
         * false.
         */
        public CustomerCompany(String company_id, String company_name) {
            this.company_id = company_id;
            this.company_name = company_name;
        }

        /**
         * customer_number is copied into the view's count field. begin_cumulative and selected are
         * not copied.
         */
        public CustomerByCompanyBean.CustomerCompany coverToCompanyCompany() {
            CustomerByCompanyBean.CustomerCompany customerCompany = new CustomerByCompanyBean.CustomerCompany();
            customerCompany.company_id = this.company_id;
            customerCompany.company_name = this.company_name;
            customerCompany.company_shortname = this.company_shortname;
            customerCompany.customerGroupId = this.customerGroupId;
            customerCompany.count = this.customer_number;

            return customerCompany;
        }


        /**
         * Writes five strings and then the selected byte; the protected constructor reads them in
         * the same order and treats any non-zero byte as true.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.company_id);
            dest.writeString(this.company_name);
            dest.writeString(this.company_shortname);
            dest.writeString(this.customerGroupId);
            dest.writeString(this.begin_cumulative);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected CustomerCompany(Parcel in) {
            this.company_id = in.readString();
            this.company_name = in.readString();
            this.company_shortname = in.readString();
            this.customerGroupId = in.readString();
            this.begin_cumulative = in.readString();
            this.selected = in.readByte() != 0;
        }

        public static final Creator<CustomerCompany> CREATOR = new Creator<CustomerCompany>() {
            @Override
            public CustomerCompany createFromParcel(Parcel source) {
                return new CustomerCompany(source);
            }

            @Override
            public CustomerCompany[] newArray(int size) {
                return new CustomerCompany[size];
            }
        };
    }

    /**
     * Field initializers run before this body, so groups and customers come back as new empty
     * lists. customerCompanys is replaced by the list read from the Parcel, which is null if null
     * was written.
     */
    public CustomerResponse(Parcel in) {
        this.version = in.readString();
        this.user_version = in.readString();
        this.customerCompanys = in.createTypedArrayList(CustomerCompany.CREATOR);
    }

    /**
     * Leaves all three lists empty and the strings and rule null.
     */
    public CustomerResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly what the Parcel constructor reads, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.user_version);
        dest.writeTypedList(this.customerCompanys);
    }

    public static final Creator<CustomerResponse> CREATOR = new Creator<CustomerResponse>() {
        @Override
        public CustomerResponse createFromParcel(Parcel source) {
            return new CustomerResponse(source);
        }

        @Override
        public CustomerResponse[] newArray(int size) {
            return new CustomerResponse[size];
        }
    };
}
