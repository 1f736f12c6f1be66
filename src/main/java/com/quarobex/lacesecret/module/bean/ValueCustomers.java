/*
 * Carries customers in two shapes: a list of ValueGroup entries typed to JsonCustomers, and a flat
 * JsonCustomers list; the two are set and read independently, and either stays null until set.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>描述：客户</p>
 * <p>
 */

public class ValueCustomers implements Serializable {
    private ArrayList<ValueGroup<JsonCustomers>> groups;
    private ArrayList<JsonCustomers> customers;

    public ArrayList<ValueGroup<JsonCustomers>> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<ValueGroup<JsonCustomers>> groups) {
        this.groups = groups;
    }

    public ArrayList<JsonCustomers> getCustomers() {
        return customers;
    }

    public void setCustomers(ArrayList<JsonCustomers> customers) {
        this.customers = customers;
    }
}
