/*
 * Gson model for one province in province_data.json: its name and its cities, each city with a
 * name, pinyin and first letter.
 */
package com.common.myapplibrary.citypicker.citypickerview;

import java.util.List;

/**
 * province_data.json 中的一个省及其城市
 */
public class RegionModel {

    private String name;
    /**
     * The field names must match the JSON keys, because Gson maps them by name.
     */
    private List<City> citylist;

    public String getName() {
        return name;
    }

    public List<City> getCitylist() {
        return citylist;
    }

    public static class City {
        private String name;
        private String pinyin;
        /** 拼音首字母（大写） */
        private String first;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFirst() {
            return first;
        }
    }
}
