/*
 * Promotion edit screen that reuses the reduction edit activity, selecting title variant 2 before
 * its creation runs.
 */
package com.quarobex.lacesecret.module.shop.product.promotion;

import android.os.Bundle;

/**
 *商品促销
 */

public class Quavivio_ProductProEditActivity extends Quavivio_ProductPromotionReductionEditActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCurrentTitle(2);
        super.onCreate(savedInstanceState);

    }

}
