/*
 * Holds the statistics of one documentary: its name and state, summary rows of the
 * CompanyOrderSimple.Summary type, and statistic entries. Each statistic's type decides how its
 * result lines are shown. Only the statistic list has a setter, so callers can swap it out.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

/**
 * Statistics of one documentary: its name, state, summary rows and statistic entries.
 */
public class CountBean {
    private String documentary_name;
    private String documentary_state;
    private List<CompanyOrderSimple.Summary> documentary_summarys;
    private List<DocumentaryStatistic> documentary_statistics;

    public String getDocumentary_name() {
        return documentary_name;
    }

    public String getDocumentary_state() {
        return documentary_state;
    }

    public List<CompanyOrderSimple.Summary> getDocumentary_summarys() {
        return documentary_summarys;
    }

    public List<DocumentaryStatistic> getDocumentary_statistics() {
        return documentary_statistics;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this bean.
     */
    public void setDocumentary_statistics(List<DocumentaryStatistic> documentary_statistics) {
        this.documentary_statistics = documentary_statistics;
    }

    /**
     * statistics_type: 1, 2 or 3 (3 is inventory); statistics_result holds the lines to show.
     */
    public static class DocumentaryStatistic {
        private String statistics_name;
        private String statistics_type;
        /**
         * Each string is one line to show; null until filled.
         */
        private List<String> statistics_result;

        public String getStatistics_name() {
            return statistics_name;
        }

        public String getStatistics_type() {
            return statistics_type;
        }

        public List<String> getStatistics_result() {
            return statistics_result;
        }
    }
}
