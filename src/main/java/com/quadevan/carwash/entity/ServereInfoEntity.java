/*
 * Flat mapping of one service record: its id, image, name, typeUpId, typeSonId, the parent and son
 * type names, price, discount, intro, and the two state codes with the audit explanation. Every
 * field is a String with a getter and no setter. Price and discount must be parsed by the caller,
 * and state values are compared as text such as "1". Any field missing from the response stays
 * null.
 */
package com.quadevan.carwash.entity;

/**
 * 服务详情；serviceState "1" 上架，auditState "2" 审核未通过（原因在 auditExplain）
 */
public class ServereInfoEntity {

    private String id;
    private String imgTag;
    private String serviceName;
    private String typeUpId;
    private String typeSonId;
    private String parentTypeName;
    private String sonTypeName;
    private String servicePrice;
    private String discount;
    private String intro;
    private String serviceState;
    private String auditState;
    private String auditExplain;

    public String getId() {
        return id;
    }

    public String getImgTag() {
        return imgTag;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTypeUpId() {
        return typeUpId;
    }

    public String getTypeSonId() {
        return typeSonId;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getSonTypeName() {
        return sonTypeName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIntro() {
        return intro;
    }

    public String getServiceState() {
        return serviceState;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getAuditExplain() {
        return auditExplain;
    }
}
