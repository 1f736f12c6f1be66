/*
 * View contract for the camera screen, adding nothing to BaseView.
 */
package com.quarobex.lacesecret.module.chat.ui.camera;

import com.quarobex.lacesecret.mvp.BaseView;

public interface WeiChatCameraView extends BaseView{

}
