/*
 * Maps one page of entries plus a page count; each Data entry has an id, title, content, creation
 * time, image and read flag.
 */
package com.quadevan.carwash.entity;

import java.util.List;

/**
 * 一页公告或消息；isRead 为 "1" 表示已读
 */
public class PlatfromEntity {

    /**
     * totalPage is a String, so paging code must parse it before any numeric comparison.
     */
    private String totalPage;
    private List<Data> listMap;

    public String getTotalPage() {
        return totalPage;
    }

    public List<Data> getListMap() {
        return listMap;
    }

    public static class Data {

        private String id;
        private String title;
        private String content;
        private String createTime;
        private String isRead;
        private String titleImg;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * This is the only setter in the class, so the read flag can be changed on the held entry
         * after the page has loaded.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getTitleImg() {
            return titleImg;
        }
    }
}
