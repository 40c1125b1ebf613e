/*
 * Carries the home screen data: shop level fields and paging values at the top, and one Data
 * object per row in listMap. There is no logic; each getter returns exactly what the matching
 * setter last stored, or null if it was never set. Every scalar value, including counts, scores
 * and page numbers, is kept as a String, so any arithmetic or comparison needs the caller to parse
 * it first.
 */
package com.quadevan.carwash.entity;

import java.util.List;

public class HomeInfoEntity {

    private String userState;
    private String countUserUNMessage;
    /**
     * pageIndex and totalPage are Strings; comparing them as text gives the wrong order for
     * numbers of different length, for example "10" sorts before "9", so parse them before
     * deciding whether more pages remain.
     */
    private String pageIndex;
    private String shopName;
    private String totalPage;
    private String serviceScore;
    private String headImg;
    private String serciceNum;
    /**
     * The list is stored and returned by reference, so changing the list obtained from getListMap
     * changes this object's content too; it is null, not empty, until setListMap is called.
     */
    private List<Data> listMap;

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSerciceNum() {
        return serciceNum;
    }

    public void setSerciceNum(String serciceNum) {
        this.serciceNum = serciceNum;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<Data> getListMap() {
        return listMap;
    }

    public void setListMap(List<Data> listMap) {
        this.listMap = listMap;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCountUserUNMessage() {
        return countUserUNMessage;
    }

    public void setCountUserUNMessage(String countUserUNMessage) {
        this.countUserUNMessage = countUserUNMessage;
    }

    /**
     * One row of listMap.
     */
    public static class Data {
        /**
         * Data is a static nested class, so it holds no reference to a HomeInfoEntity and can be
         * built on its own; its headImg and serviceScore are separate from the outer fields of the
         * same name, and setting one does not change the other.
         */
        private String headImg;

        private String serviceNum;
        /**
         * realTotalMoney and totalMoney are two separate Strings; nothing in this class derives
         * one from the other or keeps them in step.
         */
        private String realTotalMoney;
        private String indentId;
        private String indentNum;
        /**
         * avgScore is stored as given and is not computed here from serviceScore, vskillScore or
         * qualityScore.
         */
        private String avgScore;
        private String serviceScore;
        /**
         * isEvaluate is free text; this class imposes no set of allowed values on it.
         */
        private String isEvaluate;
        private String typeNames;
        private String nickname;
        private String vskillScore;
        private String qualityScore;
        private String payTime;
        private String totalMoney;

        public String getRealTotalMoney() {
            return realTotalMoney;
        }

        public void setRealTotalMoney(String realTotalMoney) {
            this.realTotalMoney = realTotalMoney;
        }

        public String getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(String serviceNum) {
            this.serviceNum = serviceNum;
        }

        public String getVskillScore() {
            return vskillScore;
        }

        public void setVskillScore(String vskillScore) {
            this.vskillScore = vskillScore;
        }

        public String getTypeNames() {
            return typeNames;
        }

        public void setTypeNames(String typeNames) {
            this.typeNames = typeNames;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getIndentNum() {
            return indentNum;
        }

        public void setIndentNum(String indentNum) {
            this.indentNum = indentNum;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getIndentId() {
            return indentId;
        }

        public void setIndentId(String indentId) {
            this.indentId = indentId;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(String serviceScore) {
            this.serviceScore = serviceScore;
        }

        public String getQualityScore() {
            return qualityScore;
        }

        public void setQualityScore(String qualityScore) {
            this.qualityScore = qualityScore;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * payState is declared further down, after these accessors; field position does not matter
         * in Java, so this getter and setter still reach it.
         */
        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(String isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        private String payState;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
