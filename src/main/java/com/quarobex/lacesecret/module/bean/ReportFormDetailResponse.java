/*
 * Holds a report form's details and permission settings, with nested Group, ReportFormsDescBean
 * and TagLimitBean parts that travel through Parcel with it. createLimitRequest turns each
 * TagLimitBean in tag_limit into a LimitRequestBean whose tag_id joins that entry's tag ids with
 * commas, and stores the results in limitRequestBean. Parcel reading and writing follow one fixed
 * field order, so the Parcel constructor and writeToParcel must change together.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * report_forms_id	是	int	报表ID
 * report_forms_title	是	string	报表名称
 * report_forms_count	是	string	报表数量统计
 * set_desc	是	int	报表权限设定
 * 0不需要设定
 * 1设定为所有人都有权限，可查看哪些报表
 * tag_limit [具体哪些员工代表有权限]：	是	array	单独为员工设定权限 [employee_id,...]
 * 取到tag_limit为空时，客户授权默认显示为全部授权
 * tag_limit和set_desc字段同时存在，set_desc优先
 */

public class ReportFormDetailResponse implements Parcelable {

    public String report_forms_id;

    public String report_forms_title;

    public String report_forms_count;

    public String set_desc;

    public String set_begin;

    public String set_tag;

    public String set_inventory;

    /**
     * tag_limit starts as an empty list so createLimitRequest can loop over a fresh instance.
     * Rebuilding from a Parcel replaces it with whatever createTypedArrayList returns.
     */
    public List<TagLimitBean> tag_limit = new ArrayList<>();

    public List<ReportFormsDescBean> report_forms_desc;

    /**
     * perUsers is parcelled as a typed list through EmployeeUsersBean.CREATOR.
     */
    public List<EmployeeUsersBean> perUsers;

    public String desc_limit;

    public String report_forms_prompt;

    /**
     * group and sealAccount go through writeParcelable, which records each object's class, so
     * reading them back needs the matching class loader.
     */
    public Group group;

    public SealAccount sealAccount;

    /**
     * Like the other set_ fields, these settings are kept as strings, and nothing here parses
     * them.
     */
    public String set_seal_account;

    public String set_achievements;

    //公司账户设定
    public String set_company_account;
    public String set_offer_price; // 报价
    public String set_inventory_cost; // 成本控制
    public String set_cost_entry; // 成本录入
    public String set_cost_float; // 浮动提成

    /**
     * 业绩限制列表
     */
    public List<LimitRequestBean> limitRequestBean;

    /**
     * The no-argument constructor leaves tag_limit as an empty list and every other field null.
     */
    public ReportFormDetailResponse() {
    }

    /**
     * 构造业绩限制信息
     */
    public void createLimitRequest() {

        // Each call replaces the previous list, so results never build up across repeated calls.
        limitRequestBean = new ArrayList<>();

        // tag_limit must not be null here. The loop keeps the list's order and yields one request
        // per entry, duplicates included.
        for (TagLimitBean bean : tag_limit) {
            LimitRequestBean requestBean = new LimitRequestBean();
            requestBean.affair_id = bean.affair_id;

            // Example: tags with tag_id 3 and 7 append "3,7," and the trailing comma is then
            // removed, giving "3,7".
            StringBuilder builder = new StringBuilder();
            if (!ListUtils.isEmpty(bean.tags)) {
                for (TagFavoriteModel favoriteModel : bean.tags) {
                    builder.append(favoriteModel.tag_id).append(",");
                }
                // deleteCharAt runs only inside the non-empty branch, where at least one comma was
                // appended, so the length is at least 1.
                builder.deleteCharAt(builder.length() - 1);
            }

            // When an entry has no tags, the builder stays empty and tag_id becomes the empty
            // string, not null.
            requestBean.tag_id = builder.toString();

            limitRequestBean.add(requestBean);
        }
    }

    /**
     * A report form group's id, title and notes, parcelled as three strings in the same order on
     * read and write.
     */
    public static class Group implements Parcelable {

        public String report_forms_group_id;//分组id

        public String report_forms_group_title;//分组标题

        public String report_forms_group_notes;//分组提示

        public Group(Parcel in) {
            report_forms_group_id = in.readString();
            report_forms_group_title = in.readString();
            report_forms_group_notes = in.readString();
        }

        public Group() {
        }

        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(report_forms_group_id);
            dest.writeString(report_forms_group_title);
            dest.writeString(report_forms_group_notes);
        }
    }

    /**
     * * report_forms_desc	是	array	报表分期信息
     * * type	是	string	类型：产品明细
     * * body	是	string	附表介绍
     * * report_password_info	是	object	不明
     */

    public static class ReportFormsDescBean implements Parcelable {

        public String body;

        public String type;


        /**
         * Writes body and then type; the Parcel constructor reads them in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.body);
            dest.writeString(this.type);
        }

        public ReportFormsDescBean() {
        }

        protected ReportFormsDescBean(Parcel in) {
            this.body = in.readString();
            this.type = in.readString();
        }

        public static final Creator<ReportFormsDescBean> CREATOR = new Creator<ReportFormsDescBean>() {
            @Override
            public ReportFormsDescBean createFromParcel(Parcel source) {
                return new ReportFormsDescBean(source);
            }

            @Override
            public ReportFormsDescBean[] newArray(int size) {
                return new ReportFormsDescBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * One affair with its name and tag list, used by createLimitRequest to build a
     * LimitRequestBean.
     */
    public static class TagLimitBean implements Parcelable {

        public String affair_id;

        public String affair_name;

        /**
         * tags starts empty, so createLimitRequest sees an empty list rather than null on a fresh
         * instance.
         */
        public List<TagFavoriteModel> tags = new ArrayList<>();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.affair_id);
            dest.writeString(this.affair_name);
            // writeList stores each element with a type marker, so the list may only hold values
            // that Parcel can write.
            dest.writeList(this.tags);
        }

        public TagLimitBean() {
        }

        protected TagLimitBean(Parcel in) {
            this.affair_id = in.readString();
            this.affair_name = in.readString();
            // A new list is made before readList because readList adds into an existing list
            // instead of returning one.
            this.tags = new ArrayList<>();
            in.readList(this.tags, TagFavoriteModel.class.getClassLoader());
        }

        public static final Creator<TagLimitBean> CREATOR = new Creator<TagLimitBean>() {
            @Override
            public TagLimitBean createFromParcel(Parcel source) {
                return new TagLimitBean(source);
            }

            @Override
            public TagLimitBean[] newArray(int size) {
                return new TagLimitBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    // 业绩限制参数结构
    public static class LimitRequestBean {

        /**
         * affair_id is copied unchanged from the TagLimitBean, and tag_id holds that entry's
         * comma-joined tag ids; this class is not Parcelable.
         */
        public String affair_id;

        public String tag_id;
    }

    /**
     * Typed lists are rebuilt with each element type's CREATOR, and group and sealAccount with
     * readParcelable, all in the order writeToParcel uses.
     */
    protected ReportFormDetailResponse(Parcel in) {
        this.report_forms_id = in.readString();
        this.report_forms_title = in.readString();
        this.report_forms_count = in.readString();
        this.set_desc = in.readString();
        this.set_begin = in.readString();
        this.set_tag = in.readString();
        this.set_inventory = in.readString();
        this.tag_limit = in.createTypedArrayList(TagLimitBean.CREATOR);
        this.report_forms_desc = in.createTypedArrayList(ReportFormsDescBean.CREATOR);
        this.perUsers = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
        this.desc_limit = in.readString();
        this.report_forms_prompt = in.readString();
        this.group = in.readParcelable(Group.class.getClassLoader());
        this.sealAccount = in.readParcelable(SealAccount.class.getClassLoader());
        this.set_seal_account = in.readString();
        this.set_achievements = in.readString();
        this.set_company_account = in.readString();
    }

    public static final Creator<ReportFormDetailResponse> CREATOR = new Creator<ReportFormDetailResponse>() {
        @Override
        public ReportFormDetailResponse createFromParcel(Parcel source) {
            return new ReportFormDetailResponse(source);
        }

        @Override
        public ReportFormDetailResponse[] newArray(int size) {
            return new ReportFormDetailResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested writeParcelable calls; the order of the writes must mirror
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.report_forms_id);
        dest.writeString(this.report_forms_title);
        dest.writeString(this.report_forms_count);
        dest.writeString(this.set_desc);
        dest.writeString(this.set_begin);
        dest.writeString(this.set_tag);
        dest.writeString(this.set_inventory);
        // Pairs with createTypedArrayList(TagLimitBean.CREATOR) in the Parcel constructor.
        dest.writeTypedList(this.tag_limit);
        dest.writeTypedList(this.report_forms_desc);
        dest.writeTypedList(this.perUsers);
        dest.writeString(this.desc_limit);
        dest.writeString(this.report_forms_prompt);
        dest.writeParcelable(this.group, flags);
        dest.writeParcelable(this.sealAccount, flags);
        dest.writeString(this.set_seal_account);
        dest.writeString(this.set_achievements);
        dest.writeString(this.set_company_account);
    }
}
