/*
 * Maps a single field, msg, which can only be read through its getter.
 */
package com.quadevan.carwash.entity;

/**
 * 通用返回：只读取提示信息
 */
public class PublicEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
