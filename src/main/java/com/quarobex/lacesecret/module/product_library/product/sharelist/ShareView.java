/*
 * Callbacks SharePresenter uses to push totals, role, page data, deletions and loading state into
 * the share list.
 */
package com.quarobex.lacesecret.module.product_library.product.sharelist;

import com.quarobex.lacesecret.module.bean.Share;
import com.quarobex.lacesecret.mvp.BaseView;

interface ShareView extends BaseView {


    void setTotal(int total);

    void showValue(Share share);

    void showSwipeProgress();

    void hideSwipeProgress();

    void deleteSuccess(int position);

    /**
     * The role arrives as text; the implementation turns it into a number.
     */
    void setRoleId(String rule_id);

}
