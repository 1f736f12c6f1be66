/*
 * View contract for the calculation presenter; it adds no methods to BaseView.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import com.quarobex.lacesecret.mvp.BaseView;

interface CalculationView extends BaseView {

}
