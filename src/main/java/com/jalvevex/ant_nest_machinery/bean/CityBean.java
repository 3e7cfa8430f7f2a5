/*
 * Holds the list of cities, each with a numeric id and a name. The list has no default, so it
 * stays null until filled.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The cities the backend serves.
 */
public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
