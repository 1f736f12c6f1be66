/*
 * Presenter for the use-option screen; it adds nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.transaction.custom.use_option;

import com.quarobex.lacesecret.mvp.BasePresent;

public class UseOptionPresenter extends BasePresent<UseOptionView> {
}
