/*
 * Serializable invite details: a help text plus a Stat that holds a user count and a user count
 * limit, all readable and writable through plain getters and setters.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class ExtraInvite implements Serializable {

    private String helpText;
    private Stat stat;

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    /**
     * Stat is an inner class, not a static nested one, so each instance holds a reference to its
     * enclosing ExtraInvite, and Java serialization of a Stat also serializes that outer object.
     */
    public class Stat implements Serializable {

        private int userCount;
        private int userCountLimit;

        public int getUserCountLimit() {
            return userCountLimit;
        }

        public void setUserCountLimit(int userCountLimit) {
            this.userCountLimit = userCountLimit;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }
    }
}
