/*
 * Stand-in for com.tencent.tauth.UiError (Tencent QQ SDK, not served by the registry): the error
 * an IUiListener gets.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
