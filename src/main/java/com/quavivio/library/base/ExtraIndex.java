/*
 * Read-only holder that Gson fills from a reply's extra object for certain reply codes: a URL to
 * request next, a description, a button label and whether the prompt may be cancelled.
 */
package com.quavivio.library.base;

import java.io.Serializable;

/**
 * 返回结构中的 extra: 特殊返回码时的提示(说明、按钮文字、能否取消)和要再请求的地址
 */
public class ExtraIndex implements Serializable {

    private String requestUrl;
    private String description;
    private String buttonText;
    private boolean allowCancel;

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isAllowCancel() {
        return allowCancel;
    }
}
