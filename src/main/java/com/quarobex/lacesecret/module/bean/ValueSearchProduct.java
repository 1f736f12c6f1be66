/*
 * Holds the results of a picture search: the total count, the search's parameters in Params, and
 * the matches as ModelsEntity entries. Only ModelsEntity is Serializable, so a single match can be
 * passed on through Java serialization, but this object and its Params cannot.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Products matching a picture search: the count, the search's scope (r) and category (t), and the
 * matches.
 */
public class ValueSearchProduct {

    /**
     * Read from the answer separately from models; nothing here ties it to models.size().
     */
    private int totalCount;
    private Params params;
    private ArrayList<ModelsEntity> models;

    public int getTotalCount() {
        return totalCount;
    }

    public Params getParams() {
        return params;
    }

    public ArrayList<ModelsEntity> getModels() {
        return models;
    }

    /**
     * r and t are the scope and category as text, and typeName is the category's display name. All
     * three are null when absent.
     */
    public static class Params {
        private String r;
        private String t;
        private String typeName;

        public String getR() {
            return r;
        }

        public String getT() {
            return t;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Every field is a String with a getter only, including ctime and tel, so formatting and
     * parsing fall to the caller.
     */
    public static class ModelsEntity implements Serializable {
        private String vid;
        private String pname;
        private String cname;
        private String type;
        private String tel;
        private String ctime;
        private String imageUrl;
        private String imagePreviewUrl4List;

        public String getVid() {
            return vid;
        }

        public String getPname() {
            return pname;
        }

        public String getCname() {
            return cname;
        }

        public String getType() {
            return type;
        }

        public String getTel() {
            return tel;
        }

        public String getCtime() {
            return ctime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImagePreviewUrl4List() {
            return imagePreviewUrl4List;
        }
    }
}
