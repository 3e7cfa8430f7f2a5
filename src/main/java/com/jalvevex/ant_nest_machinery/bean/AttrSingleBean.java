/*
 * Holds a list of specs, each with a title and a double price. The list has no default, so it is
 * null until it is filled.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The specs of a goods item with their prices.
 */
public class AttrSingleBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        private double price;

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }
    }
}
