/*
 * Presenter for the calculation view interface, adding nothing beyond its base class.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import com.quarobex.lacesecret.mvp.BasePresent;

public class CalculationPresenter extends BasePresent<CalculationView> {


    public CalculationPresenter() {
    }
}
