/*
 * Wraps FriendUser, a read-only record of one user: contact fields, display names, an avatar
 * preview address and a company. No constructor or setter writes its private fields, so they are
 * only filled from outside the class, for example when it is deserialized.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Holder of FriendUser, a registered user found by phone number.
 */
public class JsonFriend {

    /**
     * Serializable, so CompanyEntity must be serializable as well; otherwise Java serialization of
     * a FriendUser fails at run time with a NotSerializableException.
     */
    public static class FriendUser implements Serializable {
        private String user_phonenum;
        private String user_qq;
        private String user_email;
        private String displayUserName;
        private String displayCompanyName;
        private String avatarPreviewUrl;
        private CompanyEntity company;

        public String getUser_phonenum() {
            return user_phonenum;
        }

        public String getUser_qq() {
            return user_qq;
        }

        public String getUser_email() {
            return user_email;
        }

        public String getDisplayUserName() {
            return displayUserName;
        }

        public String getDisplayCompanyName() {
            return displayCompanyName;
        }

        public String getAvatarPreviewUrl() {
            return avatarPreviewUrl;
        }

        public CompanyEntity getCompany() {
            return company;
        }
    }
}
