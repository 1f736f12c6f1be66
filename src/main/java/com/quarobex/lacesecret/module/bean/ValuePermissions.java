/*
 * Groups eight JsonPermissions objects, one per area such as product, collection, announce,
 * employee and customer, into one Serializable value. Each slot is independent and null until its
 * setter runs. Reading the permission for an area that was never filled therefore yields null
 * rather than a default, and callers must guard before dereferencing it.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Describe:权限集合
 */
public class ValuePermissions implements Serializable {

    private JsonPermissions product;
    /**
     * The accessor names copy the underscore field name exactly (getPrivate_data,
     * setPrivate_data). Renaming the field means renaming both methods together to keep the getter
     * and setter matching.
     */
    private JsonPermissions private_data;
    private JsonPermissions pattribute;
    private JsonPermissions collection;
    private JsonPermissions invitecode;
    private JsonPermissions announce;
    private JsonPermissions employee;
    private JsonPermissions customer;

    public JsonPermissions getProduct() {
        return product;
    }

    public void setProduct(JsonPermissions product) {
        this.product = product;
    }

    public JsonPermissions getPrivate_data() {
        return private_data;
    }

    public void setPrivate_data(JsonPermissions private_data) {
        this.private_data = private_data;
    }

    public JsonPermissions getPattribute() {
        return pattribute;
    }

    public void setPattribute(JsonPermissions pattribute) {
        this.pattribute = pattribute;
    }

    public JsonPermissions getCollection() {
        return collection;
    }

    public void setCollection(JsonPermissions collection) {
        this.collection = collection;
    }

    public JsonPermissions getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(JsonPermissions invitecode) {
        this.invitecode = invitecode;
    }

    public JsonPermissions getAnnounce() {
        return announce;
    }

    public void setAnnounce(JsonPermissions announce) {
        this.announce = announce;
    }

    public JsonPermissions getEmployee() {
        return employee;
    }

    public void setEmployee(JsonPermissions employee) {
        this.employee = employee;
    }

    public JsonPermissions getCustomer() {
        return customer;
    }

    public void setCustomer(JsonPermissions customer) {
        this.customer = customer;
    }
}
