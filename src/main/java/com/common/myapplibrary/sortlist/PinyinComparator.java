/*
 * Orders entries by group rank, then group letter, then pinyin.
 */
package com.common.myapplibrary.sortlist;

import java.util.Comparator;

/**
 * 按首字母排序，"@" 排最前、"#" 排最后；同一字母内按拼音排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // Rank is -1 for "@", 1 for "#" and 0 for everything else, so the difference puts "@"
        // first and "#" last.
        int r = rank(o1.getSortLetters()) - rank(o2.getSortLetters());
        if (r != 0) {
            return r;
        }
        // Same rank: plain string order of the letters, e.g. "A" before "B".
        int c = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (c != 0) {
            return c;
        }
        // String.valueOf turns a null pinyin into "null", so this comparison never throws on it.
        return String.valueOf(o1.getPingyin()).compareTo(String.valueOf(o2.getPingyin()));
    }

    private int rank(String letter) {
        if ("@".equals(letter)) {
            return -1;
        }
        return "#".equals(letter) ? 1 : 0;
    }
}
