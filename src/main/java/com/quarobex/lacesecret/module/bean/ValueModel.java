/*
 * Holds one paged result: two generic item lists, models and list, side by side, plus a nested
 * Pages record of counters. The accessors only store and return references, so a caller that
 * changes a returned list changes the one held here.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ValueModel<T> implements Serializable {

    private ArrayList<T> models;
    private ArrayList<T> list;
    private Pages pages;

    public ArrayList<T> getModels() {
        return models;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setModels(ArrayList<T> models) {
        this.models = models;
    }

    public Pages getPages() {
        return pages;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }

    /**
     * Pages is a non-static inner class, so each instance carries a hidden reference to an
     * enclosing ValueModel that is serialized along with it. Its three ints start at 0 and pg
     * starts at null until set.
     */
    public class Pages implements Serializable {

        private int totalCount;
        private int topgtalCount;
        private int pgs;
        private String pg;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTopgtalCount() {
            return topgtalCount;
        }

        public void setTopgtalCount(int topgtalCount) {
            this.topgtalCount = topgtalCount;
        }

        public int getPgs() {
            return pgs;
        }

        public void setPgs(int pgs) {
            this.pgs = pgs;
        }

        public String getPg() {
            return pg;
        }

        public void setPg(String pg) {
            this.pg = pg;
        }
    }
}
