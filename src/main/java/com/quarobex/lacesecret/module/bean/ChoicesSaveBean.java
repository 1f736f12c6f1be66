/*
 * Carries the identifiers and time for saving an affair choice, an optional popup description and
 * two documentary strings, all through plain getters and setters. The class and its nested
 * Popup_Info implement Serializable, so a ChoicesSaveBean can be passed as a Serializable extra or
 * written with Java serialization together with its popup.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class ChoicesSaveBean implements Serializable {
    private String affair_id;
    private String data_id;
    private String affair_time;

    /**
     * Must stay Serializable: popup_info is a non-transient field of a Serializable class, so a
     * non-null popup of a non-serializable type would make writeObject throw
     * NotSerializableException.
     */
    public static class Popup_Info implements Serializable {
        private String content_id;
        private String content_type;
        private String content_info;
        private String content_title;
        /**
         * Independent of the outer data_id; nothing here copies or compares the two.
         */
        private String data_id;

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getContent_info() {
            return content_info;
        }

        public void setContent_info(String content_info) {
            this.content_info = content_info;
        }

        public String getContent_title() {
            return content_title;
        }

        public void setContent_title(String content_title) {
            this.content_title = content_title;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }
    }

    /**
     * Null until setPopup_info is called; the getter returns the same instance, not a copy.
     */
    private Popup_Info popup_info;

    public String getAffair_id() {
        return affair_id;
    }

    public void setAffair_id(String affair_id) {
        this.affair_id = affair_id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getAffair_time() {
        return affair_time;
    }

    public void setAffair_time(String affair_time) {
        this.affair_time = affair_time;
    }

    public Popup_Info getPopup_info() {
        return popup_info;
    }

    public void setPopup_info(Popup_Info popup_info) {
        this.popup_info = popup_info;
    }

    /**
     * Declared after the accessors; placement in the class has no effect on behavior.
     */
    private String documentary_add;
    private String documentary_join;

    public String getDocumentary_add() {
        return documentary_add;
    }

    public void setDocumentary_add(String documentary_add) {
        this.documentary_add = documentary_add;
    }

    public String getDocumentary_join() {
        return documentary_join;
    }

    public void setDocumentary_join(String documentary_join) {
        this.documentary_join = documentary_join;
    }
}
