/*
 * Wraps a list of message groups, each GroupList holding a type and its unread count as Strings;
 * the list is null until set and is returned by reference, not copied.
 */
package com.quadevan.carwash.entity;

import java.util.List;

/**
 * 消息大分类实体类
 */
public class MessageGroupEntity {
    private List<GroupList> listMap;

    public List<GroupList> getListMap() {
        return listMap;
    }

    public void setListMap(List<GroupList> listMap) {
        this.listMap = listMap;
    }

    public static class GroupList{
        private String UNRead;//未读消息条数
        private String type;//消息类型

        public String getUNRead() {
            return UNRead;
        }

        public void setUNRead(String UNRead) {
            this.UNRead = UNRead;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
