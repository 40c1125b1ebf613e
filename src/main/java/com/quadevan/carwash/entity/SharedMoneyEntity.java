/*
 * Maps a paged statement response: resultState and msg wrap a DataBean with the balance, the page
 * count and a list of ListMapBean rows. Each row declares the fields of both record kinds, and
 * which of them hold values depends on the row's type.
 */
package com.quadevan.carwash.entity;

import java.util.List;

/**
 * 分账流水：余额、总页数（int）和一页记录
 */
public class SharedMoneyEntity {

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

        private String totalBalance;
        /**
         * totalPage is an int while totalBalance is a String. If the response leaves out the page
         * count, it reads as 0.
         */
        private int totalPage;
        private List<ListMapBean> listMap;

        public String getTotalBalance() {
            return totalBalance;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListMapBean> getListMap() {
            return listMap;
        }

        /**
         * type "1" 是平台充值（payWay、money、discription），否则是订单（indentNum、serviceTypeNames、
         * shopRealMoney、isEvaluate 为 1 表示已评价）
         */
        public static class ListMapBean {

            /**
             * type is a String, so it is matched against "1" as text.
             */
            private String type;
            private String indentNum;
            private String serviceTypeNames;
            private String shopRealMoney;
            /**
             * If isEvaluate is missing it reads as 0, so that row never counts as evaluated, which
             * requires 1.
             */
            private int isEvaluate;
            private String payWay;
            private String money;
            private String discription;
            private String createTime;

            public String getType() {
                return type;
            }

            public String getIndentNum() {
                return indentNum;
            }

            public String getServiceTypeNames() {
                return serviceTypeNames;
            }

            public String getShopRealMoney() {
                return shopRealMoney;
            }

            public int getIsEvaluate() {
                return isEvaluate;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getMoney() {
                return money;
            }

            public String getDiscription() {
                return discription;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
