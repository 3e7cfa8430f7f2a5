/*
 * Holds a page of the user's bids: each DatasBean row ties a bid id to the order_id it was placed
 * on, with the bid's price and unit and one GoodsInfoBean for that order. totalRecord counts all
 * bids, so it can exceed the rows on this page. Fields are never assigned here and hold null or 0
 * unless set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * A page of the user's bids.
 */
public class OrderReceiveQuotedBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalRecord;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private int id;
            /**
             * order_id identifies the order, while id identifies the bid itself; the two are
             * separate numbers.
             */
            private int order_id;
            private String price;
            private String unit;
            private GoodsInfoBean goods_info;

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public GoodsInfoBean getGoods_info() {
                return goods_info;
            }

            public static class GoodsInfoBean {
                private String img;
                private String title;
                private String title1;
                private String title2;
                private String des;
                /**
                 * count is an int and reads 0 when never set.
                 */
                private int count;
                /**
                 * total_money is a String kept apart from price and count; nothing here computes
                 * it from them.
                 */
                private String total_money;

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitle1() {
                    return title1;
                }

                public String getTitle2() {
                    return title2;
                }

                public String getDes() {
                    return des;
                }

                public int getCount() {
                    return count;
                }

                public String getTotal_money() {
                    return total_money;
                }
            }
        }
    }
}
