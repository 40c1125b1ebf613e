/*
 * Maps a two-level type tree: each entry has an id, a name and a list of Childrens. The Childrens
 * entries carry an id and a name but no further list.
 */
package com.quadevan.carwash.entity;

import java.util.List;

/**
 * 一级服务类型及其二级类型
 */
public class ServerTypeEntity {

    private String id;
    private String typeName;
    private List<Childrens> childrens;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<Childrens> getChildrens() {
        return childrens;
    }

    public static class Childrens {

        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
