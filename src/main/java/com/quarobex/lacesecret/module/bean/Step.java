/*
 * Describes one formula step as an operator and a list of Algebra terms. Both classes travel as
 * Parcels, and their @Expose marks choose which fields Gson writes or reads when it is set to
 * require them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One step of a calculation formula: the operator joining it to the step before, and its
 * algebras (a column name, its title, the operator before it and, while computing, its value).
 */
public class Step implements Parcelable {

    @Expose
    public String operator;
    @Expose
    public List<Algebra> algebras;

    public Step() {
    }

    /**
     * Reads operator and then the list, matching the order in writeToParcel; both methods must
     * change together.
     */
    protected Step(Parcel in) {
        operator = in.readString();
        algebras = in.createTypedArrayList(Algebra.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operator);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null, so null survives the round trip.
        dest.writeTypedList(algebras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    public static class Algebra implements Parcelable {
        @Expose
        public String algebra;
        @Expose
        public String algebra_title;
        @Expose
        public String algebra_operator;
        public String column_value;

        public Algebra() {
        }

        /**
         * The field order here must match the writes in writeToParcel: algebra, title, operator,
         * then value.
         */
        protected Algebra(Parcel in) {
            algebra = in.readString();
            algebra_title = in.readString();
            algebra_operator = in.readString();
            column_value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(algebra);
            dest.writeString(algebra_title);
            dest.writeString(algebra_operator);
            dest.writeString(column_value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Algebra> CREATOR = new Creator<Algebra>() {
            @Override
            public Algebra createFromParcel(Parcel in) {
                return new Algebra(in);
            }

            @Override
            public Algebra[] newArray(int size) {
                return new Algebra[size];
            }
        };
    }
}
