/*
 * Holds four public fields (an int, another int, a string, then a third int) and writes them to
 * and reads them back from a Parcel.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFavoriteResultBean implements Parcelable {

    protected AddFavoriteResultBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes: int, int, string, int. Changing one
        // side without the other shifts every later field.
        user_id = in.readInt();
        affair_id = in.readInt();
        ctime = in.readString();
        frequently_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeInt(affair_id);
        dest.writeString(ctime);
        dest.writeInt(frequently_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This creator is the only shown way to build an instance, since the one constructor is
     * protected and needs a Parcel.
     */
    public static final Creator<AddFavoriteResultBean> CREATOR = new Creator<AddFavoriteResultBean>() {
        @Override
        public AddFavoriteResultBean createFromParcel(Parcel in) {
            return new AddFavoriteResultBean(in);
        }

        @Override
        public AddFavoriteResultBean[] newArray(int size) {
            return new AddFavoriteResultBean[size];
        }
    };

    /**
     * user_id : 3006
     * affair_id : 98
     * ctime : 1519897561
     * frequently_id : 38
     */

    public int user_id;
    public int affair_id;
    public String ctime;
    public int frequently_id;

}
