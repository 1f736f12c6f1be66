/*
 * Stand-in for com.cjt2325.cameralibrary.listener.ClickListener (CameraView, not served by the
 * registry): a tap on a JCameraView button.
 */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
