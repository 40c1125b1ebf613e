/*
 * Holds one row of the order page list as plain fields with getters and setters and no logic, so
 * every value is whatever the last setter stored, or null if that setter was never called.
 */
package com.quadevan.carwash.entity;

/**
 * 下单页面adapter实体类
 */
public class AddindentEntity {
    private String IconId;//图标
    private String name;//名字
    private String money;//金额
    /**
     * fistKey and twoKey are boxed Integer, so unlike an int they read back null until set;
     * unboxing a null result from their getters into an int throws NullPointerException.
     */
    private Integer fistKey;
    private Integer twoKey;
    private String projectId;


    public String getIconId() {
        return IconId;
    }

    public void setIconId(String iconId) {
        IconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Integer getFistKey() {
        return fistKey;
    }

    public void setFistKey(Integer fistKey) {
        this.fistKey = fistKey;
    }

    public Integer getTwoKey() {
        return twoKey;
    }

    public void setTwoKey(Integer twoKey) {
        this.twoKey = twoKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
