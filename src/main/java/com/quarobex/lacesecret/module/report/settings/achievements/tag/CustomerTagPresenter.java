/*
 * Presenter for the customer tag screen, adding nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.report.settings.achievements.tag;

import com.quarobex.lacesecret.mvp.BasePresent;

public class CustomerTagPresenter extends BasePresent<CustomerTagView> {
}
