/*
 * Adds to BaseView the callback the presenter calls after a successful save.
 */
package com.quarobex.lacesecret.module.transaction.use.offer_system;

import com.quarobex.lacesecret.mvp.BaseView;

interface OfferSystemView extends BaseView {
    void updateSuccess();
}
