package com.quadevan.carwash.entity;

/**
 * 图文/配置项：codeValue 是 codeKey 对应的值（电话号码或一段 HTML 文本）
 */
public class TxtimgEntity {

    private String codeValue;

    public String getCodeValue() {
        return codeValue;
    }
}
