/*
 * Carries the full details of one order: identifiers, the user's head image and nickname, several
 * money amounts, three scores, comment text and reply, plus a list of service types. The service
 * data nests two levels: each ServerType has a name, an icon and a list of ServerSonType items
 * with their own amounts. There is no logic or validation; each getter returns what its setter
 * last stored, and every value except the lists is a String, null until set.
 */
package com.quadevan.carwash.entity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsEntity {
    /**
     * carSignNum and the other identifiers below are plain Strings with no format or emptiness
     * check.
     */
    private String carSignNum;
    private String indentNum;
    private String serviceNum;//服务流水号
    private String indentId;
    private String headImg;
    private String nickname;
    /**
     * isEvaluate has no enforced values here and is not tied to commentId, content or reply; each
     * of those can be set or left null on its own.
     */
    private String isEvaluate;//是否评价
    private String payTime;
    /**
     * totalMoney, realTotalMoney, shopRealMoney and userRealMoney are four independent Strings;
     * this class does not compute any of them from the others or check that they add up, so
     * whoever fills the object must keep them consistent.
     */
    private String totalMoney;
    private String realTotalMoney;
    private String shopRealMoney;
    private String userRealMoney;

    private String carType;
    private String createTime;
    /**
     * The three scores are separate Strings with no range check here; a caller needing a number
     * must parse them and handle null or non-numeric text.
     */
    private String serviceScore;
    private String qualityScore;
    private String skillScore;
    private String commentId;
    //内容信息
    private String content;
    /**
     * commentImgList is a single String rather than a collection; any splitting into parts must be
     * done by the caller.
     */
    private String commentImgList;
    private String reply;
    /**
     * serviceTypeList is stored and returned by reference and is null until setServiceTypeList is
     * called, so iterate it only after a null check.
     */
    private List<ServerType> serviceTypeList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getRealTotalMoney() {
        return realTotalMoney;
    }

    public void setRealTotalMoney(String realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    public String getUserRealMoney() {
        return userRealMoney;
    }

    public void setUserRealMoney(String userRealMoney) {
        this.userRealMoney = userRealMoney;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getShopRealMoney() {
        return shopRealMoney;
    }

    public void setShopRealMoney(String shopRealMoney) {
        this.shopRealMoney = shopRealMoney;
    }

    public String getSkillScore() {
        return skillScore;
    }

    public void setSkillScore(String skillScore) {
        this.skillScore = skillScore;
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

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIndentId() {
        return indentId;
    }

    public void setIndentId(String indentId) {
        this.indentId = indentId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(String qualityScore) {
        this.qualityScore = qualityScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getCommentImgList() {
        return commentImgList;
    }

    public void setCommentImgList(String commentImgList) {
        this.commentImgList = commentImgList;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getCarSignNum() {
        return carSignNum;
    }

    public void setCarSignNum(String carSignNum) {
        this.carSignNum = carSignNum;
    }

    public List<ServerType> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<ServerType> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public String getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    /**
     * ServerType is static, so instances are created without an OrderDetailsEntity; its
     * serviceSonTypeList is likewise null until set and shared by reference.
     */
    public static class ServerType {

        private String serviceTypeName;
        private String serviceTypeIcon;
        private List<ServerSonType> serviceSonTypeList;

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public String getServiceTypeIcon() {
            return serviceTypeIcon;
        }

        public void setServiceTypeIcon(String serviceTypeIcon) {
            this.serviceTypeIcon = serviceTypeIcon;
        }

        public List<ServerSonType> getServiceSonTypeList() {
            return serviceSonTypeList;
        }

        public void setServiceSonTypeList(List<ServerSonType> serviceSonTypeList) {
            this.serviceSonTypeList = serviceSonTypeList;
        }

        /**
         * ServerSonType keeps serviceMoney and realMoney side by side with no derivation between
         * them; both are Strings, as with the order level amounts.
         */
        public static class ServerSonType {

            private String serviceName;
            private String serviceMoney;
            private String realMoney;

            public String getRealMoney() {
                return realMoney;
            }

            public void setRealMoney(String realMoney) {
                this.realMoney = realMoney;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServiceMoney() {
                return serviceMoney;
            }

            public void setServiceMoney(String serviceMoney) {
                this.serviceMoney = serviceMoney;
            }
        }
    }
}
