package com.quarobex.lacesecret.module.transaction.use.comment;

import com.quarobex.lacesecret.mvp.BaseView;

/**
 * 长文本输入页面视图层接口.
 */
public interface LongTextInputView extends BaseView {

}
