/*
 * Callback the editor screen implements so the presenter can report a saved lock.
 */
package com.quarobex.lacesecret.module.product_library.confidential.lock.edit;

import com.quarobex.lacesecret.mvp.BaseView;

public interface LockInfoView extends BaseView {

    void doSuccess();
}
