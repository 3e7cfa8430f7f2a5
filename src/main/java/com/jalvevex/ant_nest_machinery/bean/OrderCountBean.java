/*
 * Holds four waiting counts as ints under data; a count that was never set reads 0, the same as no
 * orders waiting.
 */
package com.jalvevex.ant_nest_machinery.bean;

/**
 * How many orders wait in each state.
 */
public class OrderCountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The four counts are separate figures; nothing here sums them or keeps them consistent.
         */
        private int payWaittingCount;
        private int psWaittingCount;
        private int receiveWaittingCount;
        private int reviewWaittingCount;

        public int getPayWaittingCount() {
            return payWaittingCount;
        }

        public int getPsWaittingCount() {
            return psWaittingCount;
        }

        public int getReceiveWaittingCount() {
            return receiveWaittingCount;
        }

        public int getReviewWaittingCount() {
            return reviewWaittingCount;
        }
    }
}
