/*
 * Holds one entry of the order information list: a name, an int image value and a list of Conent
 * items, each pairing text with a money String, with no logic beyond field access.
 */
package com.quadevan.carwash.entity;

import java.util.List;

/**
 * 下单信息实体类
 */
public class IndentInfoEntity {
    private String name;
    /**
     * imgPath is a primitive int, so it reads as 0 rather than null when never set.
     */
    private int imgPath;
    private List<Conent> content;

    public List<Conent> getContent() {
        return content;
    }

    public void setContent(List<Conent> content) {
        this.content = content;
    }

    public int getImgPath() {
        return imgPath;
    }

    public void setImgPath(int imgPath) {
        this.imgPath = imgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Conent {
        private String conent;
        private String money;

        public String getConent() {
            return conent;
        }

        public void setConent(String conent) {
            this.conent = conent;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
