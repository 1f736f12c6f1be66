/*
 * Holds five product-module permission values as strings, on top of whatever JsonProduct supplies,
 * with a getter and setter for each field. Implementing Serializable lets instances go through
 * Java serialization.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class PermissionsProduct extends JsonProduct implements Serializable {
    /**
     * These fields are package-private Strings, so code outside this package must use the
     * accessors. Nothing here turns them into booleans, so callers compare the string value
     * themselves.
     */
    String product_modular_add;// ": true,
    String product_modular_delete;// ": true,
    String product_modular_private;// ": true,
    String product_modular_public;// ": true,
    String product_modular_supplier;// ": true

    public String getProduct_modular_delete() {
        return product_modular_delete;
    }

    public void setProduct_modular_delete(String product_modular_delete) {
        this.product_modular_delete = product_modular_delete;
    }

    public String getProduct_modular_add() {
        return product_modular_add;
    }

    public void setProduct_modular_add(String product_modular_add) {
        this.product_modular_add = product_modular_add;
    }

    public String getProduct_modular_public() {
        return product_modular_public;
    }

    public void setProduct_modular_public(String product_modular_public) {
        this.product_modular_public = product_modular_public;
    }

    public String getProduct_modular_private() {
        return product_modular_private;
    }

    public void setProduct_modular_private(String product_modular_private) {
        this.product_modular_private = product_modular_private;
    }

    public String getProduct_modular_supplier() {
        return product_modular_supplier;
    }

    public void setProduct_modular_supplier(String product_modular_supplier) {
        this.product_modular_supplier = product_modular_supplier;
    }
}
