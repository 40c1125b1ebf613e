/*
 * Maps only resultState and msg, both Strings, with no data body.
 */
package com.quadevan.carwash.entity;

/**
 * 删除门店图片的返回
 */
public class UpdataInfoPicEntity {

    private String resultState;
    private String msg;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }
}
