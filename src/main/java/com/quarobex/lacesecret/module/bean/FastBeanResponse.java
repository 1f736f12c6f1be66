/*
 * Pairs one FastBean with a BillOrderResponse so both can be read from a single serializable
 * response object. It only stores and returns the two references.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class FastBeanResponse implements Serializable {
    private FastBean fast_list;

    public void setFast_list(FastBean fast_list) {
        this.fast_list = fast_list;
    }

    public FastBean getFast_list() {
        return fast_list;
    }

    private BillOrderResponse preview_bill;   // 单据信息详情

    public void setPreview_bill(BillOrderResponse preview_bill) {
        this.preview_bill = preview_bill;
    }

    public BillOrderResponse getPreview_bill() {
        return preview_bill;
    }
}
