/*
 * Pairs a product id with its name, both as strings.
 */
package com.quarobex.lacesecret.module.bean;

/**
 * 机器产品
 */

public class MachineProductBean {
    public String product_id;
    public String product_pname;
}
