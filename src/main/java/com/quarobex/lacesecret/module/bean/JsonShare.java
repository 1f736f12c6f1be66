/*
 * Holds the QR code address next to a nested ShareInfo that carries the share's title,
 * description, message, icon and target address.
 */
package com.quarobex.lacesecret.module.bean;

/**
 * A share card: the QR code picture and what a share of it carries.
 */
public class JsonShare {

    private String qrcodeUrl;
    private ShareInfo share;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public ShareInfo getShare() {
        return share;
    }

    /**
     * All six fields are Strings with getters only. Any of them is null when the answer leaves it
     * out, so check each before use.
     */
    public static class ShareInfo {
        private String shareurlId;
        private String title;
        private String desc;
        private String msg;
        private String iconUrl;
        private String directUrl;

        public String getShareurlId() {
            return shareurlId;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getMsg() {
            return msg;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getDirectUrl() {
            return directUrl;
        }
    }
}
