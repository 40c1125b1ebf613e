/*
 * Holds one page of a shop's service list: paging values, a list of SeverTypes and a list of
 * ServerData rows. The outer class and both nested classes implement Serializable, so the whole
 * object graph can go through Java serialization, provided the List objects stored in it are
 * themselves serializable. There is no logic; scalar fields are Strings returned as stored, and
 * lists are null until set.
 */
package com.quadevan.carwash.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务列表
 */
public class ServerListEntity implements Serializable {

    /**
     * pageIndex and totalPage are Strings, so compare them only after parsing to numbers.
     */
    private String pageIndex;
    private String totalPage;
    /**
     * serviceTypeList and listMap are set independently; nothing here links a ServerData row to an
     * entry in serviceTypeList.
     */
    private List<SeverTypes> serviceTypeList;
    private List<ServerData> listMap;

    public List<SeverTypes> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<SeverTypes> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<ServerData> getListMap() {
        return listMap;
    }

    public void setListMap(List<ServerData> listMap) {
        this.listMap = listMap;
    }

    /**
     * SeverTypes pairs an id with a typeName; both are Strings with no uniqueness check, so
     * duplicate ids are kept as given.
     */
    public static class SeverTypes implements Serializable {

        private String id;
        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Each ServerData describes one service of a shop; auditState, auditExplain and serviceState
     * are stored as free text with no set of allowed values here.
     */
    public static class ServerData implements Serializable {

        private String shopId;
        private String imgTag;
        private String id;
        private String serviceName;
        private String auditState;
        /**
         * servicePrice and salesVolume are Strings; parse them before sorting or summing, since
         * text order differs from numeric order.
         */
        private String servicePrice;
        private String salesVolume;
        private String auditExplain;
        private String serviceState;

        public String getServiceState() {
            return serviceState;
        }

        public void setServiceState(String serviceState) {
            this.serviceState = serviceState;
        }

        public String getAuditExplain() {
            return auditExplain;
        }

        public void setAuditExplain(String auditExplain) {
            this.auditExplain = auditExplain;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getImgTag() {
            return imgTag;
        }

        public void setImgTag(String imgTag) {
            this.imgTag = imgTag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }
    }
}
