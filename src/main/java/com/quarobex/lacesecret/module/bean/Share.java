/*
 * Groups the share settings: selectable time options, a maximum share count, a default time value
 * and the list of existing shares. Only the nested OptionBean is Parcelable; Share itself is not.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Share{
    public List<OptionBean> share_time_options;
    public int max_share_number;
    public String share_time_def;
    public List<ShareListBean> list;

    public static class OptionBean implements Parcelable {

        public String key;
        public String value;
        public int maximum;

        /**
         * Reads key, value, then maximum, the same order writeToParcel writes them in.
         */
        protected OptionBean(Parcel in) {
            key = in.readString();
            value = in.readString();
            maximum = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
            dest.writeInt(maximum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
            @Override
            public OptionBean createFromParcel(Parcel in) {
                return new OptionBean(in);
            }

            @Override
            public OptionBean[] newArray(int size) {
                return new OptionBean[size];
            }
        };
    }
}
