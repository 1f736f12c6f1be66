/*
 * Carries one calculation definition for an affair: formula, result, accuracy, algebra text, an
 * ordered list of Step entries and an optional rounding setting. Fields marked @Expose are the
 * ones a Gson instance built to require @Expose will read or write. calculation_from_data and the
 * rounding column title lack @Expose but still travel through the Parcel. Parcelable support lets
 * the whole tree, including the Step list and the nested CalculationRounding, pass between Android
 * components. The nested class turns its numeric rounding codes into display titles through the
 * two shared title arrays.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.quavivio.library.utils.StringUtils;

import java.util.List;

public class CalculationBean implements Parcelable {

    /**
     * Looked up by CalculationRounding.calculation_rounding_type, so the array order must stay
     * aligned with the 0, 1, 2 codes noted on that field; a new code means appending a title here.
     */
    public static final String[] calculation_rounding_type_titles = new String[]{"四舍五入", "向上舍入", "向下舍入"};
    /**
     * Indexed by calculation_rounding_decimal, with index 0 to 3 matching the decimal-place codes
     * noted on that field.
     */
    public static final String[] calculation_rounding_decimal_titles = new String[]{"无小数点", "1位小数点", "2位小数点", "3位小数点"};

    @Expose
    public String calculation_id;
    @Expose
    public String affair_id;
    @Expose
    public String calculation_formula;
    @Expose
    public String calculation_formula_title;
    @Expose
    public String calculation_result;
    @Expose
    public String calculation_result_title;
    @Expose
    public String calculation_result_accuracy;
    @Expose
    public String all_algebras;
    @Expose
    public List<Step> calculation_steps;
    @Expose
    public CalculationRounding calculation_rounding;

    public String calculation_from_data;

    public CalculationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor must read back identically;
     * calculation_from_data comes before calculation_rounding here, not in declaration order, and
     * reordering only one side would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.calculation_id);
        dest.writeString(this.affair_id);
        dest.writeString(this.calculation_formula);
        dest.writeString(this.calculation_formula_title);
        dest.writeString(this.calculation_result);
        dest.writeString(this.calculation_result_title);
        dest.writeString(this.calculation_result_accuracy);
        dest.writeString(this.all_algebras);
        // A null list is written as a -1 length marker, so createTypedArrayList on the read side
        // yields null again rather than an empty list.
        dest.writeTypedList(this.calculation_steps);
        dest.writeString(this.calculation_from_data);
        dest.writeParcelable(this.calculation_rounding, flags);
    }

    protected CalculationBean(Parcel in) {
        this.calculation_id = in.readString();
        this.affair_id = in.readString();
        this.calculation_formula = in.readString();
        this.calculation_formula_title = in.readString();
        this.calculation_result = in.readString();
        this.calculation_result_title = in.readString();
        this.calculation_result_accuracy = in.readString();
        this.all_algebras = in.readString();
        this.calculation_steps = in.createTypedArrayList(Step.CREATOR);
        this.calculation_from_data = in.readString();
        // readParcelable needs a class loader that can resolve the class name writeParcelable
        // stored; a null rounding round-trips as null.
        this.calculation_rounding = in.readParcelable(CalculationRounding.class.getClassLoader());
    }

    public static final Creator<CalculationBean> CREATOR = new Creator<CalculationBean>() {
        @Override
        public CalculationBean createFromParcel(Parcel source) {
            return new CalculationBean(source);
        }

        @Override
        public CalculationBean[] newArray(int size) {
            return new CalculationBean[size];
        }
    };

    public static class CalculationRounding implements Parcelable {
        @Expose
        public String calculation_rounding_column_name;
        @Expose
        public int calculation_rounding_type = 0;// 取整方式：0=四舍五入 1=向上舍入 2=向下舍入
        @Expose
        public int calculation_rounding_decimal = 0;// 保留小数位：0=无小数点 1=1位小数点 2=2位小数点 3=3位小数点
        public String calculation_rounding_column_title = "";

        public String getCalculationRoundingTypeTitle() {
            // Codes outside 0..2, such as 3 or -1, give an empty title instead of throwing
            // ArrayIndexOutOfBoundsException.
            if (0 > calculation_rounding_type || calculation_rounding_type >= calculation_rounding_type_titles.length) {
                return "";
            }
            return calculation_rounding_type_titles[calculation_rounding_type];
        }

        public String getCalculationRoundingDecimalTitle() {
            // Same bounds guard: decimal code 4 or -1 yields an empty string.
            if (0 > calculation_rounding_decimal || calculation_rounding_decimal >= calculation_rounding_decimal_titles.length) {
                return "";
            }
            return calculation_rounding_decimal_titles[calculation_rounding_decimal];
        }

        public String getCalculationRoundingTitle() {
            // With no column title the whole label is empty, even when the type and decimal codes
            // are valid.
            if (StringUtils.isEmpty(calculation_rounding_column_title)) {
                return "";
            }
            // Example: title "X", type 1, decimal 2 gives "X;" + type title 1 + ";" + decimal
            // title 2; an out-of-range code leaves an empty segment between the semicolons.
            return calculation_rounding_column_title + ";" + getCalculationRoundingTypeTitle() + ";" + getCalculationRoundingDecimalTitle();
        }

        public CalculationRounding() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is name, title, type, decimal; the Parcel constructor below reads in exactly this
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.calculation_rounding_column_name);
            dest.writeString(this.calculation_rounding_column_title);
            dest.writeInt(this.calculation_rounding_type);
            dest.writeInt(this.calculation_rounding_decimal);
        }

        protected CalculationRounding(Parcel in) {
            this.calculation_rounding_column_name = in.readString();
            this.calculation_rounding_column_title = in.readString();
            this.calculation_rounding_type = in.readInt();
            this.calculation_rounding_decimal = in.readInt();
        }

        public static final Creator<CalculationRounding> CREATOR = new Creator<CalculationRounding>() {
            @Override
            public CalculationRounding createFromParcel(Parcel source) {
                return new CalculationRounding(source);
            }

            @Override
            public CalculationRounding[] newArray(int size) {
                return new CalculationRounding[size];
            }
        };
    }
}
