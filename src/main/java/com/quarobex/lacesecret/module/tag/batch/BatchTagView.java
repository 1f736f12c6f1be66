/*
 * View interface that adds no methods to BaseView and is used by BatchTagPresenter.
 */
package com.quarobex.lacesecret.module.tag.batch;

import com.quarobex.lacesecret.mvp.BaseView;

public interface BatchTagView extends BaseView {
}
