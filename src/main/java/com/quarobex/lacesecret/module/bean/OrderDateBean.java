/*
 * Holds order documents as a flat list of DocumentaryBean plus a list of StepBean steps.
 * DocumentaryBean and Billbean implement Parcelable so they can be passed between screens, and
 * each one's write and read methods must walk the same field sequence. SortDocumentaryBean pairs a
 * step label with the documents in that step, and Documentary is a small summary holding an id, a
 * state and a statistics value.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderDateBean {
//    "list": [
//    {
//        "documentary_id": "10700",
//            "documentary_number": "WWNM20196",
//            "documentary_state": "4",
//            "statistics": "0"
//    },

    public ArrayList<DocumentaryBean> list=new ArrayList<>();
    /**
     * Both lists start out empty, so code reading them sees an empty list rather than null until
     * they are replaced.
     */
    public ArrayList<StepBean> stepList=new ArrayList<>();



    public String documentary_number;
    public String documentary_state;
    public String statistics;
    public Documentary documentary;
    /**
     * A non-static inner class, so creating one in code needs an enclosing OrderDateBean instance.
     */
    public class Documentary{
        public String documentary_id ;
        public String documentary_state;
        public String statistics;

    }
    public static class DocumentaryBean implements Parcelable {
//        "bills": [],
//        "invoicedBills": [],
//        "data_id": "bill2",
//        "affair_id": "64",
//        "affair_name": "丝织品类进口(新补充)",
//        "user_name": "sysadmin   (入职)",
//        "affair_time": "1555731061",
//        "utime": "1556420055",
//        "documentary_number": "WWNM2020",
//        "slave_number": "88",
//        "is_choose": false，
//        "body": [  ],
//        "tags": [
//
//    ],
//        "sign": [

//    ],
//        "documentary_state": "1",


//                    "bill_id": "294",
//                    "bill_title": "购销合同",
//                    "bill_set_explain": "",
//                    "bill_order_number": "sysadmin-WWNM0001-8"
        public List<Billbean> bills;
        public List<Billbean> invoicedBills;
        public String data_id;
        public String affair_id;
        public String affair_name;
        public String user_name;
        public String utime;
        public String affair_time;
        public String documentary_state;
        public String documentary_number;
        public String slave_number;
        public  List<String> body;
        public  List<TransactionDataSimple.TagsBean> tags;
        public  List<TransactionDataSimple.Sign> sign;
        /**
         * Sent through the Parcel as one byte, where 1 means chosen and 0 means not chosen.
         */
        public boolean is_choose ;

        /**
         * The no-arg constructor leaves every list null.
         */
        public DocumentaryBean() {

        }

        /**
         * The read order here is the contract with writeToParcel: first the two bill lists, then
         * the string fields, then is_choose, body, tags and sign.
         */
        protected DocumentaryBean(Parcel in) {
            bills = in.createTypedArrayList(Billbean.CREATOR);
            invoicedBills = in.createTypedArrayList(Billbean.CREATOR);
            data_id = in.readString();
            affair_id = in.readString();
            affair_name = in.readString();
            user_name = in.readString();
            utime = in.readString();
            affair_time = in.readString();
                                // Any non-zero byte reads back as true for is_choose; tags and
                                // sign are rebuilt through the CREATORs of
                                // TransactionDataSimple.TagsBean and TransactionDataSimple.Sign.
                                documentary_state= in.readString();                                      documentary_number= in.readString();                                       slave_number= in.readString();                                       is_choose= in.readByte()!=0;                                       body= in.createStringArrayList();                                       tags= in.createTypedArrayList(TransactionDataSimple.TagsBean.CREATOR);                                        sign= in.createTypedArrayList(TransactionDataSimple.Sign.CREATOR);                                }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(bills);
            dest.writeTypedList(invoicedBills);
            dest.writeString(data_id);
            dest.writeString(affair_id);
            dest.writeString(affair_name);
            dest.writeString(user_name);
            dest.writeString(utime);
            dest.writeString(affair_time);
            dest.writeString(documentary_state);
                                dest.writeString(documentary_number);
                                dest.writeString(slave_number);
                                dest.writeByte((byte) (is_choose?1:0));
                                dest.writeStringList(body);
                                dest.writeTypedList(tags);
                                dest.writeTypedList(sign);        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this creator to rebuild DocumentaryBean objects and arrays from a Parcel.
         */
        public static final Creator<DocumentaryBean> CREATOR = new Creator<DocumentaryBean>() {
            @Override
            public DocumentaryBean createFromParcel(Parcel in) {
                return new DocumentaryBean(in);
            }

            @Override
            public DocumentaryBean[] newArray(int size) {
                return new DocumentaryBean[size];
            }
        };
    }

    /**
     * One bill attached to a document: an id, a title, an explanation text and an order number,
     * all kept as strings.
     */
    public static class Billbean implements Parcelable {
        private String bill_id;
        private String bill_title;
        private String bill_set_explain;
        private String bill_order_number;
        /**
         * Reads the four strings in the same order writeToParcel writes them.
         */
        protected Billbean(Parcel in) {
            bill_id=in.readString();
            bill_title=in.readString();
            bill_set_explain=in.readString();
            bill_order_number=in.readString();

        }

        /**
         * Used by DocumentaryBean's Parcel constructor to rebuild its bills and invoicedBills
         * lists.
         */
        public static final Creator<Billbean> CREATOR = new Creator<Billbean>() {
            @Override
            public Billbean createFromParcel(Parcel in) {
                return new Billbean(in);
            }

            @Override
            public Billbean[] newArray(int size) {
                return new Billbean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bill_id);
            dest.writeString(bill_title);
            dest.writeString(bill_set_explain);
            dest.writeString(bill_order_number);
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getBill_title() {
            return bill_title;
        }

        public void setBill_title(String bill_title) {
            this.bill_title = bill_title;
        }

        public String getBill_set_explain() {
            return bill_set_explain;
        }

        public void setBill_set_explain(String bill_set_explain) {
            this.bill_set_explain = bill_set_explain;
        }


    }

//    "stepList": [
//    {
//        "step": "草稿",
//            "documentary_pids": []
//    }
//  ]

    public static class SortDocumentaryBean{
        private String step;
        /**
         * Starts as an empty list, so getDocumentary_pids returns null only after
         * setDocumentary_pids(null) is called.
         */
        private ArrayList<DocumentaryBean> documentary_pids=new ArrayList<>();

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public ArrayList<DocumentaryBean> getDocumentary_pids() {
            return documentary_pids;
        }

        public void setDocumentary_pids(ArrayList<DocumentaryBean> documentary_pids) {
            this.documentary_pids = documentary_pids;
        }
    }
}
