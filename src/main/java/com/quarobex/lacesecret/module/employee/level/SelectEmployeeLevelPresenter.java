/*
 * Presenter for the level picker; it adds nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.employee.level;

import com.quarobex.lacesecret.mvp.BasePresent;

public class SelectEmployeeLevelPresenter extends BasePresent<SelectEmployeeLevelView>{
}
