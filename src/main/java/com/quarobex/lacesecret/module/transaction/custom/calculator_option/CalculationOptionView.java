/*
 * View contract for that screen; it adds nothing to BaseView.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option;

import com.quarobex.lacesecret.mvp.BaseView;

interface CalculationOptionView extends BaseView {
}
