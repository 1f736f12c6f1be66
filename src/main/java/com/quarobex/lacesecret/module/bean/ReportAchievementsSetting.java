/*
 * Describes an achievements report setting: an overall goal, tag settings, and groups whose
 * members each carry a share. The outer class is a plain field holder without Parcel support,
 * while its nested CustomerTag, AchievementGroups and GroupUser types are Parcelable.
 * AchievementGroups writes its GroupUser list inside its own Parcel data. Gson keeps the fields
 * marked @Expose when it is built to require that annotation; the unannotated image URL fields are
 * then skipped by Gson but still travel through Parcel.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * achievements_id	否	int	主键ID
 * total_goal	否	string	总目标
 * customer_tag	否	array	标签设定
 * extract	否	string	提成
 * achievements_groups	否	array	业绩分组设定
 * achievements_group_title	否	string	分组标题
 * group_total_goal	否	string	总目标
 * achievements_group_users	否	array	成员
 * user_id	否	string	成员user_id
 * user_realname	否	string	成员真实姓名
 * proportion	否	string	分配比例
 * ctime	否	string	创建时间
 * utime	否	string	更新时间
 * dtime	否	string	删除时间
 * customer_tag_limit	否	int	标签设置
 * 0不用设置
 * 1指定标记
 * 2排除标记
 * no_customer_tag	否	string	排除标签
 * customer_tag_id:string,...]
 */

public class ReportAchievementsSetting {


    /**
     * Every scalar field is a string, including ids and timestamps, and nothing here parses them.
     */
    public String achievements_id;

    public String total_goal;

    public List<CustomerTag> customer_tag;

    public List<AchievementGroups> achievements_groups;

    public String ctime;

    public String utime;

    public String dtime;

    /**
     * customer_tag_limit is held as text, so code checking the mode compares strings such as "1",
     * not ints.
     */
    public String customer_tag_limit;

    public String no_customer_tag;

    /**
     * One tag with its extract value. tag_id, tag_title and extract are exposed to Gson, while
     * tagImageListUrl is a value filled on the device.
     */
    public static class CustomerTag implements Parcelable {
        @Expose
        public String tag_id;

        @Expose
        public String tag_title;

        @Expose
        public String extract;


        // 本地
        public String tagImageListUrl;

        /**
         * Reads four strings in the order writeToParcel writes them, including the local
         * tagImageListUrl.
         */
        public CustomerTag(Parcel in) {
            tag_id = in.readString();
            tag_title = in.readString();
            extract = in.readString();
            tagImageListUrl = in.readString();
        }

        /**
         * The no-argument constructor leaves every field null for code or Gson to fill.
         */
        public CustomerTag() {
        }

        public static final Creator<CustomerTag> CREATOR = new Creator<CustomerTag>() {
            @Override
            public CustomerTag createFromParcel(Parcel in) {
                return new CustomerTag(in);
            }

            @Override
            public CustomerTag[] newArray(int size) {
                return new CustomerTag[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag_id);
            dest.writeString(tag_title);
            dest.writeString(extract);
            dest.writeString(tagImageListUrl);
        }
    }

    /**
     * One achievements group with its goal, title and member list; the member list is parcelled as
     * a nested typed list of GroupUser.
     */
    public static class AchievementGroups implements Parcelable {

        @Expose
        public String achievements_group_id;

        @Expose
        public String group_total_goal;

        /**
         * achievements_group_title
         * string
         * 分组标
         */

        @Expose
        public String achievements_group_title;


        /**
         * Written with writeTypedList, so each GroupUser uses its own writeToParcel, and it is
         * read back through GroupUser.CREATOR.
         */
        @Expose
        public List<GroupUser> achievements_group_users;

        /**
         * The three strings and achievements_group_users are parcelled, so the member list
         * survives on an instance rebuilt from a Parcel.
         */
        public AchievementGroups(Parcel in) {
            achievements_group_id = in.readString();
            group_total_goal = in.readString();
            achievements_group_title = in.readString();
            achievements_group_users = in.createTypedArrayList(GroupUser.CREATOR);
        }

        public AchievementGroups() {
        }

        public static final Creator<AchievementGroups> CREATOR = new Creator<AchievementGroups>() {
            @Override
            public AchievementGroups createFromParcel(Parcel in) {
                return new AchievementGroups(in);
            }

            @Override
            public AchievementGroups[] newArray(int size) {
                return new AchievementGroups[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(achievements_group_id);
            dest.writeString(group_total_goal);
            dest.writeString(achievements_group_title);
            // The typed list is written last to mirror the Parcel constructor, which reads it
            // after the three strings.
            dest.writeTypedList(achievements_group_users);
        }
    }

    public static class GroupUser implements Parcelable {

        @Expose
        public String user_id;

        /**
         * user_realname
         * string
         * 成员真实姓名
         */

        @Expose
        public String user_realname;

        /**
         * proportion
         * string
         * 分配比例
         */

        @Expose
        public String proportion;


        //本地
        public String avatarImageListUrl;

        /**
         * Reads user_id, user_realname, proportion and then avatarImageListUrl, matching
         * writeToParcel.
         */
        public GroupUser(Parcel in) {
            user_id = in.readString();
            user_realname = in.readString();
            proportion = in.readString();
            avatarImageListUrl = in.readString();
        }

        public GroupUser() {
        }

        public static final Creator<GroupUser> CREATOR = new Creator<GroupUser>() {
            @Override
            public GroupUser createFromParcel(Parcel in) {
                return new GroupUser(in);
            }

            @Override
            public GroupUser[] newArray(int size) {
                return new GroupUser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(user_realname);
            dest.writeString(proportion);
            dest.writeString(avatarImageListUrl);
        }
    }
}
