/*
 * Holds the stock left of a goods item as a list of DataBean rows, each with one rest_num count;
 * an unset list reads as null and an unset count as 0.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The stock left of a goods item.
 */
public class GoodsResetNumberBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int rest_num;

        public int getRest_num() {
            return rest_num;
        }
    }
}
