/*
 * Data holder for one sortable entry: the display name, the pinyin that PinyinComparator uses to
 * break ties, and the group letter that SortAdapter and PinyinComparator group by. Setters do no
 * checks.
 */
package com.common.myapplibrary.sortlist;

/**
 * 按拼音排序的一项（城市）：名称、拼音、首字母
 */
public class SortModel {

    private String name;
    private String pingyin;
    /** 分组字母，A-Z，其他为 # */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
