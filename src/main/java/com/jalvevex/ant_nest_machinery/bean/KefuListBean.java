/*
 * Lists the shop's customer service phone numbers, one mobile String per DataBean; data is null
 * until set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The shop's customer service phone numbers.
 */
public class KefuListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
