/*
 * View contract for the level picker, adding nothing to BaseView.
 */
package com.quarobex.lacesecret.module.employee.level;

import com.quarobex.lacesecret.mvp.BaseView;

public interface SelectEmployeeLevelView extends BaseView
{
}
