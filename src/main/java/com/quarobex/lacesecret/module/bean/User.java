/*
 * Holds the signed-in user's id and names, plus a nested UserAttributes with the company and role
 * details. Both classes are Serializable so the whole user can be stored or passed on as one
 * object. Every field has a getter only.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * The signed-in user and, in userAttributes, the company and role he works under.
 */
public class User implements Serializable {

    private String userId;
    private String userName;
    private String userDisplayName;
    /**
     * Must be Serializable like User itself, or Java serialization of a User fails. It is null
     * when the answer leaves it out.
     */
    private UserAttributes userAttributes;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public UserAttributes getUserAttributes() {
        return userAttributes;
    }

    /**
     * companyType: see Company_type (4 and up skip the company step of registration).
     */
    public static class UserAttributes implements Serializable {
        private String companyId;
        /**
         * A primitive int, so it reads 0 when the answer does not set it. Code that branches on
         * the company type sees that 0 as an ordinary value.
         */
        private int companyType;
        private String companyName;
        private String companyShortName;
        /**
         * An int here, whereas ValueMyInfo keeps role_id as a String, so compare them only after
         * converting one to the other's type.
         */
        private int roleId;
        private String avatarUrl;
        private String edition;
        private String homeTile;
        /**
         * A primitive boolean, so it is false when absent.
         */
        private boolean openProductTemplate;
        private String report_password_type;

        public String getCompanyId() {
            return companyId;
        }

        public int getCompanyType() {
            return companyType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyShortName() {
            return companyShortName;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getEdition() {
            return edition;
        }

        public String getHomeTile() {
            return homeTile;
        }

        public boolean isOpenProductTemplate() {
            return openProductTemplate;
        }

        public String getReport_password_type() {
            return report_password_type;
        }
    }
}
