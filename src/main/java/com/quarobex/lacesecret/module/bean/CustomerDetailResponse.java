/*
 * Models a customer detail payload made of one company record, a ValueGroup, the company's contact
 * entries and a set of rule strings. Each nested bean except RuleBean implements Parcelable. It
 * writes its fields one after another and reads them back in the same order in a Parcel
 * constructor, so companyInfo, group and customers can travel through a Parcel using the CREATOR
 * fields. CustomersBean.getGroup2 turns a contact's embedded Group into a ValueGroup, and falls
 * back to a fixed "无分组" value with id "0" when the group cannot be matched.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.quavivio.library.utils.StringUtils;

import java.util.List;

/**
 * 客户详情
 */
public class CustomerDetailResponse implements Parcelable {

    /**
     * Written with writeParcelable and read with readParcelable, so a null company record survives
     * the Parcel round trip as null.
     */
    public CompanyInfoBean companyInfo;
    public ValueGroup group;
    /**
     * Parceled with writeTypedList and createTypedArrayList, so each element is rebuilt by
     * CustomersBean.CREATOR and a null list comes back as null.
     */
    public List<CustomersBean> customers;
    public RuleBean rule;

    /**
     * Company-level record in which every field is a String except the tag list; the Parcel layout
     * follows the declaration order.
     */
    public static class CompanyInfoBean implements Parcelable {

        public String company_id;
        public String company_type;
        public String company_name;
        public String company_addr;
        public String company_fax;
        public String company_email;
        public String company_qq;
        public String company_tel;
        public String company_major;
        public String company_notes;
        public String tagIds;
        public String customerGroupId;
        public String customerGroupName;
        public String groupTitle;
        public String begin_cumulative;
        public List<TagFavoriteModel> customerCompanyTags;

        public CompanyInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is the Parcel layout. The constructor below must read the same fifteen
         * strings and then the tag list in exactly this sequence, or every later field lands in
         * the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.company_id);
            dest.writeString(this.company_type);
            dest.writeString(this.company_name);
            dest.writeString(this.company_addr);
            dest.writeString(this.company_fax);
            dest.writeString(this.company_email);
            dest.writeString(this.company_qq);
            dest.writeString(this.company_tel);
            dest.writeString(this.company_major);
            dest.writeString(this.company_notes);
            dest.writeString(this.tagIds);
            dest.writeString(this.customerGroupId);
            dest.writeString(this.customerGroupName);
            dest.writeString(this.groupTitle);
            dest.writeString(this.begin_cumulative);
            // writeTypedList writes the element count, or a null marker, and then each
            // TagFavoriteModel through its own writeToParcel.
            dest.writeTypedList(this.customerCompanyTags);
        }

        protected CompanyInfoBean(Parcel in) {
            this.company_id = in.readString();
            this.company_type = in.readString();
            this.company_name = in.readString();
            this.company_addr = in.readString();
            this.company_fax = in.readString();
            this.company_email = in.readString();
            this.company_qq = in.readString();
            this.company_tel = in.readString();
            this.company_major = in.readString();
            this.company_notes = in.readString();
            this.tagIds = in.readString();
            this.customerGroupId = in.readString();
            this.customerGroupName = in.readString();
            this.groupTitle = in.readString();
            this.begin_cumulative = in.readString();
            // Needs TagFavoriteModel.CREATOR to rebuild each element, and yields null when a null
            // list was written.
            this.customerCompanyTags = in.createTypedArrayList(TagFavoriteModel.CREATOR);
        }

        /**
         * Android looks up this public static CREATOR field by name when unparceling single
         * objects and arrays, so the name and modifiers must stay as they are.
         */
        public static final Creator<CompanyInfoBean> CREATOR = new Creator<CompanyInfoBean>() {
            @Override
            public CompanyInfoBean createFromParcel(Parcel source) {
                return new CompanyInfoBean(source);
            }

            @Override
            public CompanyInfoBean[] newArray(int size) {
                return new CompanyInfoBean[size];
            }
        };
    }

    /**
     * One contact of the company. It holds identity fields, image ids and Url, PreviewUrl and
     * ListUrl variants for the avatar and up to three cards, contact details, group membership,
     * tags and customer_add entries.
     */
    public static class CustomersBean implements Parcelable {

        public String id;
        public String customerCompanyId;
        public String customerCompanyName;
        public String avatarImageId;
        public String card1ImageId;
        public String card2ImageId;
        public String card3ImageId;
        public String card1ImageUrl;
        public String card2ImageUrl;
        public String card3ImageUrl;
        public String card1ImagePreviewUrl;
        public String card2ImagePreviewUrl;
        public String card3ImagePreviewUrl;
        public String card1ImageListUrl;
        public String card2ImageListUrl;
        public String card3ImageListUrl;
        public String avatarImage;
        public String avatarImageUrl;
        public String avatarImageListUrl;
        public String avatarImagePreviewUrl;
        public String customer_name;
        public String customer_phone;
        public String customer_qq;
        public String customer_email;
        public String customer_notes;
        public String groupId;
        public String representative;
        public List<TagFavoriteModel> tags;
        public List<CustomerAdd> customer_add;
        public Group groups;
        /**
         * Parceled as a single byte; the constructor reads it back with != 0, so any non-zero byte
         * becomes true.
         */
        public boolean checked;
        public String customer_phone2;
        public String customer_phone3;
        public String begin_cumulative;


        public CustomersBean() {
        }

        /**
         * 转换到公用对象
         */
        public ValueGroup getGroup2() {
            // Builds a ValueGroup only when the embedded Group exists, groupId passes the
            // StringUtils.isEmpty check and groupId equals groups.id; every other case returns a
            // new fallback ValueGroup. Example: groupId "5", groups.id "5" and
            // category_group_title "VIP" give ValueGroup("VIP", "5"), while groups.id "7" gives
            // ValueGroup("无分组", "0").
            if (groups != null && !StringUtils.isEmpty(groupId)) {
                // groupId is the receiver of equals, so a null groups.id fails the match instead
                // of throwing.
                if (groupId.equals(groups.id)) {
                    return new ValueGroup(groups.category_group_title, groupId);
                } else {
                    return new ValueGroup("无分组", "0");
                }
            } else {
                return new ValueGroup("无分组", "0");
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor mirrors this sequence field for field. That includes the two
         * typed lists, the Group parcelable and the checked byte placed between strings, so any
         * insertion must be made at the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.customerCompanyId);
            dest.writeString(this.customerCompanyName);
            dest.writeString(this.avatarImageId);
            dest.writeString(this.card1ImageId);
            dest.writeString(this.card2ImageId);
            dest.writeString(this.card3ImageId);
            dest.writeString(this.card1ImageUrl);
            dest.writeString(this.card2ImageUrl);
            dest.writeString(this.card3ImageUrl);
            dest.writeString(this.card1ImagePreviewUrl);
            dest.writeString(this.card2ImagePreviewUrl);
            dest.writeString(this.card3ImagePreviewUrl);
            dest.writeString(this.card1ImageListUrl);
            dest.writeString(this.card2ImageListUrl);
            dest.writeString(this.card3ImageListUrl);
            dest.writeString(this.avatarImage);
            dest.writeString(this.avatarImageUrl);
            dest.writeString(this.avatarImageListUrl);
            dest.writeString(this.avatarImagePreviewUrl);
            dest.writeString(this.customer_name);
            dest.writeString(this.customer_phone);
            dest.writeString(this.customer_qq);
            dest.writeString(this.customer_email);
            dest.writeString(this.customer_notes);
            dest.writeString(this.groupId);
            dest.writeString(this.representative);
            dest.writeTypedList(this.tags);
            dest.writeTypedList(this.customer_add);
            // writeParcelable stores the Group's class name before its fields, which is why the
            // reading side passes a ClassLoader.
            dest.writeParcelable(this.groups, flags);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
            dest.writeString(this.customer_phone2);
            dest.writeString(this.customer_phone3);
            dest.writeString(this.begin_cumulative);
        }

        protected CustomersBean(Parcel in) {
            this.id = in.readString();
            this.customerCompanyId = in.readString();
            this.customerCompanyName = in.readString();
            this.avatarImageId = in.readString();
            this.card1ImageId = in.readString();
            this.card2ImageId = in.readString();
            this.card3ImageId = in.readString();
            this.card1ImageUrl = in.readString();
            this.card2ImageUrl = in.readString();
            this.card3ImageUrl = in.readString();
            this.card1ImagePreviewUrl = in.readString();
            this.card2ImagePreviewUrl = in.readString();
            this.card3ImagePreviewUrl = in.readString();
            this.card1ImageListUrl = in.readString();
            this.card2ImageListUrl = in.readString();
            this.card3ImageListUrl = in.readString();
            this.avatarImage = in.readString();
            this.avatarImageUrl = in.readString();
            this.avatarImageListUrl = in.readString();
            this.avatarImagePreviewUrl = in.readString();
            this.customer_name = in.readString();
            this.customer_phone = in.readString();
            this.customer_qq = in.readString();
            this.customer_email = in.readString();
            this.customer_notes = in.readString();
            this.groupId = in.readString();
            this.representative = in.readString();
            this.tags = in.createTypedArrayList(TagFavoriteModel.CREATOR);
            this.customer_add = in.createTypedArrayList(CustomerAdd.CREATOR);
            // Group's own ClassLoader lets the stored class name resolve to Group.CREATOR; a null
            // Group written earlier reads back as null.
            this.groups = in.readParcelable(Group.class.getClassLoader());
            this.checked = in.readByte() != 0;
            this.customer_phone2 = in.readString();
            this.customer_phone3 = in.readString();
            this.begin_cumulative = in.readString();
        }

        public static final Creator<CustomersBean> CREATOR = new Creator<CustomersBean>() {
            @Override
            public CustomersBean createFromParcel(Parcel source) {
                return new CustomersBean(source);
            }

            @Override
            public CustomersBean[] newArray(int size) {
                return new CustomersBean[size];
            }
        };

        /**
         * Group embedded in a contact. getGroup2 compares its id and uses category_group_title as
         * the label, and does not read title.
         */
        public static class Group implements Parcelable {

            public String id;
            public String title;
            public String category_group_title;

            public Group() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Three strings in declaration order, read back in the same order by the Parcel
                // constructor below.
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.category_group_title);
            }

            protected Group(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.category_group_title = in.readString();
            }

            public static final Creator<Group> CREATOR = new Creator<Group>() {
                @Override
                public Group createFromParcel(Parcel source) {
                    return new Group(source);
                }

                @Override
                public Group[] newArray(int size) {
                    return new Group[size];
                }
            };
        }
    }

    /**
     * Entry in a contact's customer_add list, holding title, body, notes and a latitude_longitude
     * string; unlike the other nested beans, its Parcel constructor is public.
     */
    public static class CustomerAdd implements Parcelable {

        @Expose
        public String title;
        @Expose
        public String body;
        @Expose
        public String notes;
        @Expose
        public String latitude_longitude;

        public CustomerAdd() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor below reads the four strings in this same order.
            dest.writeString(this.title);
            dest.writeString(this.body);
            dest.writeString(this.notes);
            dest.writeString(this.latitude_longitude);
        }

        public CustomerAdd(Parcel in) {
            this.title = in.readString();
            this.body = in.readString();
            this.notes = in.readString();
            this.latitude_longitude = in.readString();
        }

        public static final Creator<CustomerAdd> CREATOR = new Creator<CustomerAdd>() {
            @Override
            public CustomerAdd createFromParcel(Parcel source) {
                return new CustomerAdd(source);
            }

            @Override
            public CustomerAdd[] newArray(int size) {
                return new CustomerAdd[size];
            }
        };


    }

    /**
     * Holds six string flags named after customer actions. It has no behaviour of its own and does
     * not implement Parcelable.
     */
    public static class RuleBean {
        public String customer_modular_add;
        public String customer_modular_info;
        public String customer_modular_delete;
        public String customer_modular_transfer;
        public String customer_modular_company_edit;
        public String customer_modular_customer_edit;
    }

    /**
     * This is the only declared constructor. It reads companyInfo, group and customers in the
     * order writeToParcel writes them.
     */
    protected CustomerDetailResponse(Parcel in) {
        this.companyInfo = in.readParcelable(CompanyInfoBean.class.getClassLoader());
        // Reading with ValueGroup's ClassLoader lets the class name stored by writeParcelable
        // resolve to ValueGroup's creator.
        this.group = in.readParcelable(ValueGroup.class.getClassLoader());
        this.customers = in.createTypedArrayList(CustomersBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order company, group, then customers must match the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.companyInfo, flags);
        dest.writeParcelable(this.group, flags);
        dest.writeTypedList(this.customers);
    }

    public static final Creator<CustomerDetailResponse> CREATOR = new Creator<CustomerDetailResponse>() {
        @Override
        public CustomerDetailResponse createFromParcel(Parcel source) {
            return new CustomerDetailResponse(source);
        }

        @Override
        public CustomerDetailResponse[] newArray(int size) {
            return new CustomerDetailResponse[size];
        }
    };
}
