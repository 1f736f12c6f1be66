/*
 * Holds four JsonBuild values, one each for shop, company, product and user, and returns each as
 * the same reference it was given; ValueIndex keeps one of these as its qrcodeRules, and any slot
 * stays null until set.
 */
package com.quarobex.lacesecret.module.bean;

public class ValueBuilds {
    private JsonBuild shop;
    private JsonBuild company;
    private JsonBuild product;
    private JsonBuild user;

    public JsonBuild getShop() {
        return shop;
    }

    public void setShop(JsonBuild shop) {
        this.shop = shop;
    }

    public JsonBuild getCompany() {
        return company;
    }

    public void setCompany(JsonBuild company) {
        this.company = company;
    }

    public JsonBuild getProduct() {
        return product;
    }

    public void setProduct(JsonBuild product) {
        this.product = product;
    }

    public JsonBuild getUser() {
        return user;
    }

    public void setUser(JsonBuild user) {
        this.user = user;
    }
}
