/*
 * Holds an attendance group's id and name, one default time entry and one entry for each weekday,
 * all as public String fields with no methods.
 */
package com.quarobex.lacesecret.module.bean;

public class AttendanceInfoBean {
    /**
     * attendance_id : 1
     * attendance_name : 默认常规考勤班组
     * attendance_time : {"before_start":"09:00","after_start":"09:11","first_end":"12:00","before_first_end":"13:00","after_end":"18:00","before_end":"18:00"}
     * monday : {"before_start":"09:00","after_start":"09:11","first_end":"12:00","before_first_end":"13:00","after_end":"18:00","before_end":"18:00"}
     * tuesday : {"before_start":"09:00","after_start":"09:11","first_end":"12:00","before_first_end":"13:00","after_end":"18:00","before_end":"18:00"}
     * wednesday : {"before_start":"09:00","after_start":"09:11","first_end":"12:00","before_first_end":"13:00","after_end":"18:00","before_end":"18:00"}
     * thursday : {"before_start":"09:00","after_start":"09:11","first_end":"12:00","before_first_end":"13:00","after_end":"18:00","before_end":"18:00"}
     * friday : {"before_start":"09:00","after_start":"09:11","first_end":"12:00","before_first_end":"13:00","after_end":"18:00","before_end":"18:00"}
     * saturday : {"before_start":"noNeed","after_start":"noNeed","first_end":"noNeed","before_first_end":"noNeed","after_end":"noNeed","before_end":"noNeed"}
     * sunday : {"before_start":"noNeed","after_start":"noNeed","first_end":"noNeed","before_first_end":"noNeed","after_end":"noNeed","before_end":"noNeed"}
     */

    public String attendance_id;
    public String attendance_name;
    /**
     * The sample above shows this value and each weekday value as a JSON object of six times, but
     * each field is a String, so reading a single time means parsing that text first.
     */
    public String attendance_time;
    /**
     * There is one field per day from monday to sunday; a day's value is read by field name, since
     * there is no lookup by day index.
     */
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;

}
