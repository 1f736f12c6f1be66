/*
 * Single callback through which the example-template list reaches the screen.
 */
package com.quarobex.lacesecret.module.product_library.backgroundmodel;

import com.quarobex.lacesecret.module.bean.BackGroundExample;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface BackgroundModelView extends BaseView{
    void backValue(List<BackGroundExample> result);
}
