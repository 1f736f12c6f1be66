/*
 * Presenter for the calculation options screen; it holds no logic.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option;

import com.quarobex.lacesecret.mvp.BasePresent;

public class CalculationOptionPresenter extends BasePresent<CalculationOptionView> {
}
