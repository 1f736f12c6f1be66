/*
 * Holds two tag lists, one for system tags and one for user tags, each null until set and returned
 * as the same list, not a copy.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ValueTags implements Serializable {


    private ArrayList<JsonTag> sys;

    private ArrayList<JsonTag> user;

    public ArrayList<JsonTag> getSys() {
        return sys;
    }

    public void setSys(ArrayList<JsonTag> sys) {
        this.sys = sys;
    }

    public ArrayList<JsonTag> getUser() {
        return user;
    }

    public void setUser(ArrayList<JsonTag> user) {
        this.user = user;
    }


}
