package com.quarobex.lacesecret.module.transaction.use.comment;

import com.quarobex.lacesecret.mvp.BasePresent;

/**
 * 长文本输入页面业务类.
 */
public class LongTextInputPresenter extends BasePresent<LongTextInputView> {

}
