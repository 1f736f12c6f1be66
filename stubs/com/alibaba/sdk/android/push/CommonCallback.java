/*
 * Stand-in for com.alibaba.sdk.android.push.CommonCallback (Alibaba cloud push SDK, not served by
 * the registry): the outcome of a push service call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
