/*
 * Maps resultState and msg around a DataBean with only the shop name and head image; no other shop
 * field is mapped.
 */
package com.quadevan.carwash.entity;

/**
 * 修改门店信息后的返回：data 是修改后的门店
 */
public class StoreInfoEntity {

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

        private String shopName;
        private String headImg;

        public String getShopName() {
            return shopName;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
