/*
 * Holds an order's carrier name and tracking number as two Strings under data; both read null when
 * never set.
 */
package com.jalvevex.ant_nest_machinery.bean;

/**
 * The carrier and tracking number of an order.
 */
public class LogisticsDetailBean2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String no;
        private String company;

        public String getNo() {
            return no;
        }

        public String getCompany() {
            return company;
        }
    }
}
