/*
 * View contract for the use-option screen; it adds nothing to BaseView.
 */
package com.quarobex.lacesecret.module.transaction.custom.use_option;

import com.quarobex.lacesecret.mvp.BaseView;

public interface UseOptionView extends BaseView{
}
