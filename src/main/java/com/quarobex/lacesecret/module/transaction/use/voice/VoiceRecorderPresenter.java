/*
 * Empty presenter that ties the recorder screen into the base MVP classes.
 */
package com.quarobex.lacesecret.module.transaction.use.voice;

import com.quarobex.lacesecret.mvp.BasePresent;

public class VoiceRecorderPresenter extends BasePresent<VoiceRecorderView> {

}
