/*
 * Presenter for the camera screen, adding nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.chat.ui.camera;

import com.quarobex.lacesecret.mvp.BasePresent;

public class WeiChatCameraPresenter extends BasePresent<WeiChatCameraView>{

}
