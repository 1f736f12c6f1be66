/*
 * Carries one entry of a work list: its id, poster, theme, type, name, guide text and creation
 * time, plus an optional news block with the latest reply. The four TYPE_ constants are string
 * codes from "0" to "3".
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class WorkListBean {
    /**
     * These codes are Strings, so compare them to work_type with equals, not ==.
     */
    public static final String TYPE_ALL = "0";
    public static final String TYPE_NOTICE = "1";
    public static final String TYPE_REQUEST = "2";
    public static final String TYPE_ASSIGN = "3";

    /**
     * work_id : 124
     * user_id : 648
     * work_theme : ☆☆☆
     * work_type : 2
     * ctime : 02月10日 18:53
     * news : {"is_read":"1","reply_time":"1521251271","reply_txt":"马上会发给您。",
     * "reply_voice":"","reply_image_list": [],"department_name": ""}
     */

    public String work_id;
    public String user_id;
    public String work_theme;
    public String work_type;
    public String work_name;
    public String guide;
    public String ctime;
    public NewsBean news;

    /**
     * Every reply field stays a plain string. For example, reply_time may arrive as a numeric
     * timestamp like 1521251271, and the caller must parse it before showing it.
     */
    public static class NewsBean {
        /**
         * is_read : 是否回复
         * reply_user_id : 回复人
         * reply_time : 回复时间
         * reply_txt : 马上会发给您。
         * reply_voice : 语音
         * department_name : 部门
         */

        public String is_read;
        public String reply_user_id;
        public String reply_name;
        public String reply_time;
        public String reply_txt;
        public String reply_voice;
        public String user_avatar;
        /**
         * Nothing in this class fills the three avatar URL fields, so they stay null unless
         * something outside sets them.
         */
        public String avatarImageUrl;
        public String avatarImagePreviewUrl;
        public String avatarImageListUrl;
        public String department_name;
        public List<String> reply_image_list;
    }


}
