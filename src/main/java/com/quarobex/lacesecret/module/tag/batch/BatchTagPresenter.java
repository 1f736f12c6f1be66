/*
 * Presenter for BatchTagView that adds nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.tag.batch;

import com.quarobex.lacesecret.mvp.BasePresent;

public class BatchTagPresenter extends BasePresent<BatchTagView> {

}
