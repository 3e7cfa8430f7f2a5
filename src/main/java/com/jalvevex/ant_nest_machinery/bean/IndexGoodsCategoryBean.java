/*
 * Lists the top level categories of the home grid, each with an id, a display name and an image
 * String; data is null until set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The top level goods categories of the home grid.
 */
public class IndexGoodsCategoryBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
