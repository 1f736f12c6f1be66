package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group and its members. Customer groups show the title, other groups the name.
 */
public class LocalGroup<T> implements Serializable {

    private String title;
    private String name;
    private ArrayList<T> customerses;

    public LocalGroup() {
    }

    public LocalGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public ArrayList<T> getCustomerses() {
        return customerses;
    }
}
