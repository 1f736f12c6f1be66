/*
 * Stand-in for com.tencent.tauth.IUiListener (Tencent QQ SDK, not served by the registry): the
 * outcome of a QQ share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
