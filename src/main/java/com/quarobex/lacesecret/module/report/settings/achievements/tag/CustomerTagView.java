/*
 * View contract for the customer tag screen, adding nothing to BaseView.
 */
package com.quarobex.lacesecret.module.report.settings.achievements.tag;

import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomerTagView extends BaseView {
}
