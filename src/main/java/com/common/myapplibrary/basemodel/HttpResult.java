/*
 * The common response envelope, filled by Gson from the field names: state code, message and data
 * of type T.
 */
package com.common.myapplibrary.basemodel;

/**
 * 服务端统一返回格式：{"resultState":"1","msg":"...","data":...}，resultState为"1"表示成功
 */
public class HttpResult<T> {
    private String resultState;
    private String msg;
    private T data;

    /**
     * Returns the raw resultState string. The caller compares it with the success value.
     */
    public String getState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
