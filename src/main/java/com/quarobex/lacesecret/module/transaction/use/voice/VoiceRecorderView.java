/*
 * View type for the recorder screen that adds nothing to BaseView.
 */
package com.quarobex.lacesecret.module.transaction.use.voice;

import com.quarobex.lacesecret.mvp.BaseView;

public interface VoiceRecorderView extends BaseView{
}
