/*
 * Generic envelope for server replies that Gson fills by field name: a success flag, a numeric
 * code, a message, the payload and the extra data. There are only getters, so values come from
 * deserialization.
 */
package com.quavivio.library.base;

import java.io.Serializable;

/**
 * 接口返回的统一结构: success、code、message、value(数据)、extra(附加信息)
 *
 * @param <T> value 的类型
 * @param <E> extra 的类型
 */
public class BaseJson<T, E> implements Serializable {

    private boolean success;
    private int code;
    private String message;
    private T value;
    private E extra;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getValue() {
        return value;
    }

    public E getExtra() {
        return extra;
    }
}
