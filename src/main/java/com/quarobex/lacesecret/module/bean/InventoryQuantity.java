/*
 * Mutable holder of two double quantities and an int unit.
 */
package com.quarobex.lacesecret.module.bean;

public class InventoryQuantity {
    public double inventory_quantity;
    public double inventory_quantity_reserve;
    public int inventory_quantity_unit;
}
