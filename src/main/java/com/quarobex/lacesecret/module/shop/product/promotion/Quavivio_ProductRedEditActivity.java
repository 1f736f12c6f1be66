/*
 * Opens the promotion edit screen in discount mode by setting TITLE_REDUCTION before the parent's
 * onCreate runs.
 */
package com.quarobex.lacesecret.module.shop.product.promotion;

import android.os.Bundle;

/**
 * 商品折扣修改
 */
public class Quavivio_ProductRedEditActivity extends Quavivio_ProductPromotionReductionEditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCurrentTitle(TITLE_REDUCTION);
        super.onCreate(savedInstanceState);


    }
}
