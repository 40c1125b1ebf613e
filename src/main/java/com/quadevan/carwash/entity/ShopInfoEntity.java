/*
 * Maps a shop response in two levels: resultState and msg wrap a DataBean. That DataBean pairs
 * headImg with a ServiceShopBean holding the shop's name, phone, business time, address,
 * coordinates and image list.
 */
package com.quadevan.carwash.entity;

/**
 * 门店信息：头像在 data 里，其余在 data.serviceShop 里；imgList 是逗号分隔的图片路径
 */
public class ShopInfoEntity {

    private String resultState;
    private String msg;
    private DataBean data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headImg;
        private ServiceShopBean serviceShop;

        public String getHeadImg() {
            return headImg;
        }

        public ServiceShopBean getServiceShop() {
            return serviceShop;
        }
    }

    /**
     * Declared directly in ShopInfoEntity rather than inside DataBean, so it is referred to as
     * ShopInfoEntity.ServiceShopBean.
     */
    public static class ServiceShopBean {

        private String shopName;
        private String linkPhone;
        private String businessTime;
        private String address;
        /**
         * lat and lon are Strings, so they must be parsed before being used as numbers, and either
         * may be null.
         */
        private String lat;
        private String lon;
        private String imgList;

        public String getShopName() {
            return shopName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getImgList() {
            return imgList;
        }
    }
}
