/*
 * Plain, mutable data model holding one Source, which names an affair and carries its column
 * definitions and calculations, plus a list of Documentary records that each carry their own
 * columns and a list of Summary lines of product, color and quantity. The nested classes are
 * static, so each can be built and filled on its own. Every getter returns the stored list or
 * object itself and every setter keeps the caller's reference, so edits through either side are
 * shared. No field is initialised, so any of them stays null until set.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.ArrayList;

public class DetachableBean {
    private Source source;
    /**
     * Null until setDocumentary is called; callers iterating it must check first.
     */
    private ArrayList<Documentary> documentary;

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public ArrayList<Documentary> getDocumentary() {
        return documentary;
    }

    public void setDocumentary(ArrayList<Documentary> documentary) {
        this.documentary = documentary;
    }

    public static class Source {
        private String affair_name;
        /**
         * Column definitions share their type with Documentary.affair_columns, so a column list
         * can be passed between the two without conversion.
         */
        private ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> affair_columns;
        private ArrayList<CalculationBean> calculations;

        public String getAffair_name() {
            return affair_name;
        }

        public void setAffair_name(String affair_name) {
            this.affair_name = affair_name;
        }

        public ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> getAffair_columns() {
            return affair_columns;
        }

        public void setAffair_columns(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> affair_columns) {
            this.affair_columns = affair_columns;
        }

        public ArrayList<CalculationBean> getCalculations() {
            return calculations;
        }

        public void setCalculations(ArrayList<CalculationBean> calculations) {
            this.calculations = calculations;
        }
    }

    /**
     * One record under the source; all identifiers and the state are kept as strings exactly as
     * supplied, with no parsing or range checks.
     */
    public static class Documentary {
        private String documentary_id;
        private String documentary_number;
        private String documentary_object;
        private String documentary_state;
        private String documentary_add;
        private String data_id;
        /**
         * A separate field from Source.affair_columns; the two hold the same list only if the
         * caller passes the same one to both.
         */
        private ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> affair_columns;
        /**
         * Summary lines for this record, null until setDocumentary_summarys is called.
         */
        private ArrayList<Summary> documentary_summarys;

        public String getDocumentary_id() {
            return documentary_id;
        }

        public void setDocumentary_id(String documentary_id) {
            this.documentary_id = documentary_id;
        }

        public String getDocumentary_number() {
            return documentary_number;
        }

        public void setDocumentary_number(String documentary_number) {
            this.documentary_number = documentary_number;
        }

        public String getDocumentary_object() {
            return documentary_object;
        }

        public void setDocumentary_object(String documentary_object) {
            this.documentary_object = documentary_object;
        }

        public String getDocumentary_state() {
            return documentary_state;
        }

        public void setDocumentary_state(String documentary_state) {
            this.documentary_state = documentary_state;
        }

        public String getDocumentary_add() {
            return documentary_add;
        }

        public void setDocumentary_add(String documentary_add) {
            this.documentary_add = documentary_add;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> getAffair_columns() {
            return affair_columns;
        }

        public void setAffair_columns(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> affair_columns) {
            this.affair_columns = affair_columns;
        }

        public void setDocumentary_summarys(ArrayList<Summary> documentary_summarys) {
            this.documentary_summarys = documentary_summarys;
        }

        public ArrayList<Summary> getDocumentary_summarys() {
            return documentary_summarys;
        }
    }

    /**
     * One line of a record's summary; the three values are untyped strings.
     */
    public static class Summary {
        private String documentary_product;
        private String documentary_color;
        /**
         * Stored as text, so any total must parse it first and the caller must deal with blank or
         * non-numeric values: "12" parses to 12 with Integer.parseInt, while "" throws
         * NumberFormatException.
         */
        private String documentary_quantity;

        public String getDocumentary_product() {
            return documentary_product;
        }

        public void setDocumentary_product(String documentary_product) {
            this.documentary_product = documentary_product;
        }

        public String getDocumentary_color() {
            return documentary_color;
        }

        public void setDocumentary_color(String documentary_color) {
            this.documentary_color = documentary_color;
        }

        public String getDocumentary_quantity() {
            return documentary_quantity;
        }

        public void setDocumentary_quantity(String documentary_quantity) {
            this.documentary_quantity = documentary_quantity;
        }
    }
}
