/*
 * Maps only the data object of a login response into DataBean. It carries the user's id, account,
 * phone, token, type, head image, nickname, state and freeze reason. The class has no resultState
 * or msg field, so no status is read through it.
 */
package com.quadevan.carwash.entity;

/**
 * 登录返回的用户信息；state 为 "0" 表示账号被冻结，frezeReason 是冻结理由
 */
public class UserLoginEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String account;
        private String phone;
        private String token;
        private String userType;
        private String headImg;
        private String nickname;
        /**
         * state is a String, so the frozen check is a text match against "0". A missing state is
         * null, not "0".
         */
        private String state;
        private String frezeReason;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }

        public String getUserType() {
            return userType;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getState() {
            return state;
        }

        public String getFrezeReason() {
            return frezeReason;
        }
    }
}
