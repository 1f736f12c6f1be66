/*
 * Holds one page of company orders. Each order carries its number, state, time, object and user,
 * plus summary rows (product, colour, quantity, state) and affair names with their states.
 * ExtraBean.Rule holds the documentary module switches as strings. Summary is declared outside the
 * order type so that CountBean can reuse it for its summary rows.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

/**
 * One page of company orders with the statistics switch; extra carries the documentary rules.
 */
public class CompanyOrderSimple {

    /**
     * Kept as a string, as in the data; null when not set.
     */
    private String statistics;
    private List<CompanyOrderDate> list;

    public String getStatistics() {
        return statistics;
    }

    public List<CompanyOrderDate> getList() {
        return list;
    }

    /**
     * Fields are public and unchecked. The two lists stay null unless filled, so callers must
     * check them before looping.
     */
    public static class CompanyOrderDate {
        public String documentary_number;
        public String documentary_state;
        public String documentary_time;
        public String documentary_object;
        public String user_name;
        public List<Summary> documentary_summarys;
        public List<AffairNames> affair_names;

        public static class AffairNames {
            public String affair_name;
            public String documentary_pid_state;
        }
    }

    public static class Summary {
        private String documentary_product;
        private String documentary_color;
        private String documentary_quantity;
        private String documentary_state;

        public String getDocumentary_product() {
            return documentary_product;
        }

        public String getDocumentary_color() {
            return documentary_color;
        }

        public String getDocumentary_quantity() {
            return documentary_quantity;
        }

        public String getDocumentary_state() {
            return documentary_state;
        }
    }

    /**
     * getRule returns null when no rule has been set.
     */
    public static class ExtraBean {
        private Rule rule;

        public Rule getRule() {
            return rule;
        }

        public static class Rule {
            public String documentary_modular_control;
            public String documentary_modular_report;
            public String documentary_modular_adjustment;
            public String documentary_modular_statistics;
            public String documentary_modular_remove;
        }
    }
}
