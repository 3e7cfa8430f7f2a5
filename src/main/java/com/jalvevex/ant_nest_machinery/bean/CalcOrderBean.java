/*
 * Wraps the pay code, order id and total money of a placed order, all three kept as strings. A
 * caller must parse total_money before doing arithmetic with it.
 */
package com.jalvevex.ant_nest_machinery.bean;

/**
 * The order made from a chosen bid, ready to be paid.
 */
public class CalcOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_code;
        private String order_id;
        private String total_money;

        public String getPay_code() {
            return pay_code;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getTotal_money() {
            return total_money;
        }
    }
}
