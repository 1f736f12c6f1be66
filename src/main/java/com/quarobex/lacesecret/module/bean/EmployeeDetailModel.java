/*
 * Parcelable snapshot of one employee's details: company and user identity strings, login history,
 * department, avatar URLs, permission flags and two nested parcelables for bind status and
 * attendance. writeToParcel flattens the fields in one fixed sequence, and the Parcel constructor
 * reads them back in that same sequence, which is the only thing tying a value to its field.
 * CREATOR calls that constructor when Android rebuilds the object. The parcel order is not the
 * declaration order: department_son_name is declared last but travels right after department_name.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeDetailModel implements Parcelable {

    public String company_shortname;
    public String company_name;
    public String user_id;
    public String user_name;
    public String role_id;
    public String user_realname;
    public String company_id;
    public String user_phonenum;
    public String user_qq;
    public String user_email;
    public String utime;
    public String ctime;
    public String visible;
    public String user_logtimes;
    public String user_lastip;
    public String user_lastlogintime;
    public String user_gender;
    public String department_id;
    public String user_lastaddress;
    public String status;
    public String role_text;
    /**
     * Permission flags; each is parcelled as one byte, 1 for true and 0 for false, and is false on
     * a fresh instance.
     */
    public boolean allowEdit;
    public boolean allowBlock;
    public boolean allowChangePassword;
    public boolean allowChangeRule;
    /**
     * May be null; writeParcelable and readParcelable carry a null through unchanged.
     */
    public BindStatusBean bindStatus;
    public String department_name;
    public String avatarImageUrl;
    public String avatarImagePreviewUrl;
    public String avatarImageListUrl;
    public String user_avatar;
    public String displayUserName;
    public String roleName;
    public String customer_permission;
    public String bill_header;
    public String report_header;
    public String report_password_type;
    public AttendanceBean attendance;
    public String department_son_name;

    /**
     * Empty instance with every string and nested object null and every flag false, for filling
     * fields by hand.
     */
    public EmployeeDetailModel() {
    }

    /**
     * Bind state flags parcelled as two bytes, wechat first, then qq.
     */
    public static class BindStatusBean implements Parcelable {
        /**
         * wechat : false
         * qq : false
         */

        public boolean wechat;
        public boolean qq;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.wechat ? 1 : 0));
            dest.writeByte((byte) (this.qq ? 1 : 0));
        }

        public BindStatusBean() {
        }

        /**
         * Reads the bytes in the order writeToParcel wrote them; any nonzero byte counts as true.
         */
        protected BindStatusBean(Parcel in) {
            this.wechat = in.readByte() != 0;
            this.qq = in.readByte() != 0;
        }

        public static final Creator<BindStatusBean> CREATOR = new Creator<BindStatusBean>() {
            @Override
            public BindStatusBean createFromParcel(Parcel source) {
                return new BindStatusBean(source);
            }

            @Override
            public BindStatusBean[] newArray(int size) {
                return new BindStatusBean[size];
            }
        };
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write below has a matching read at the same position in the Parcel constructor;
        // adding a field means inserting both at the same place, or each value after it is read
        // into the wrong field.
        dest.writeString(this.company_shortname);
        dest.writeString(this.company_name);
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.role_id);
        dest.writeString(this.user_realname);
        dest.writeString(this.company_id);
        dest.writeString(this.user_phonenum);
        dest.writeString(this.user_qq);
        dest.writeString(this.user_email);
        dest.writeString(this.utime);
        dest.writeString(this.ctime);
        dest.writeString(this.visible);
        dest.writeString(this.user_logtimes);
        dest.writeString(this.user_lastip);
        dest.writeString(this.user_lastlogintime);
        dest.writeString(this.user_gender);
        dest.writeString(this.department_id);
        dest.writeString(this.user_lastaddress);
        dest.writeString(this.status);
        dest.writeString(this.role_text);
        dest.writeByte((byte) (this.allowEdit ? 1 : 0));
        dest.writeByte((byte) (this.allowBlock ? 1 : 0));
        dest.writeByte((byte) (this.allowChangePassword ? 1 : 0));
        dest.writeByte((byte) (this.allowChangeRule ? 1 : 0));
        // Writes the class name followed by the object, so the reader can recreate it through a
        // class loader; flags are passed on unchanged.
        dest.writeParcelable(this.bindStatus, flags);
        dest.writeString(this.department_name);
        // Written right after department_name rather than at its declared position; the
        // constructor mirrors this.
        dest.writeString(this.department_son_name);
        dest.writeString(this.avatarImageUrl);
        dest.writeString(this.avatarImagePreviewUrl);
        dest.writeString(this.avatarImageListUrl);
        dest.writeString(this.user_avatar);
        dest.writeString(this.displayUserName);
        dest.writeString(this.roleName);
        dest.writeString(this.customer_permission);
        dest.writeString(this.bill_header);
        dest.writeString(this.report_header);
        dest.writeString(this.report_password_type);
        // AttendanceBean must implement Parcelable for this call; it is written last and read
        // last.
        dest.writeParcelable(this.attendance, flags);
    }

    /**
     * Mirror of writeToParcel: values come back purely by position, with no tags to catch a
     * mismatch.
     */
    protected EmployeeDetailModel(Parcel in) {
        this.company_shortname = in.readString();
        this.company_name = in.readString();
        this.user_id = in.readString();
        this.user_name = in.readString();
        this.role_id = in.readString();
        this.user_realname = in.readString();
        this.company_id = in.readString();
        this.user_phonenum = in.readString();
        this.user_qq = in.readString();
        this.user_email = in.readString();
        this.utime = in.readString();
        this.ctime = in.readString();
        this.visible = in.readString();
        this.user_logtimes = in.readString();
        this.user_lastip = in.readString();
        this.user_lastlogintime = in.readString();
        this.user_gender = in.readString();
        this.department_id = in.readString();
        this.user_lastaddress = in.readString();
        this.status = in.readString();
        this.role_text = in.readString();
        // Four flag bytes, read in the order edit, block, change password, change rule.
        this.allowEdit = in.readByte() != 0;
        this.allowBlock = in.readByte() != 0;
        this.allowChangePassword = in.readByte() != 0;
        this.allowChangeRule = in.readByte() != 0;
        // Uses BindStatusBean's class loader to resolve the class name stored by writeParcelable;
        // returns null when null was written.
        this.bindStatus = in.readParcelable(BindStatusBean.class.getClassLoader());
        this.department_name = in.readString();
        this.department_son_name = in.readString();
        this.avatarImageUrl = in.readString();
        this.avatarImagePreviewUrl = in.readString();
        this.avatarImageListUrl = in.readString();
        this.user_avatar = in.readString();
        this.displayUserName = in.readString();
        this.roleName = in.readString();
        this.customer_permission = in.readString();
        this.bill_header = in.readString();
        this.report_header = in.readString();
        this.report_password_type = in.readString();
        // Last value in the sequence, matching the final write.
        this.attendance = in.readParcelable(AttendanceBean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of this
     * type.
     */
    public static final Parcelable.Creator<EmployeeDetailModel> CREATOR = new Parcelable.Creator<EmployeeDetailModel>() {
        @Override
        public EmployeeDetailModel createFromParcel(Parcel source) {
            return new EmployeeDetailModel(source);
        }

        @Override
        public EmployeeDetailModel[] newArray(int size) {
            return new EmployeeDetailModel[size];
        }
    };
}
