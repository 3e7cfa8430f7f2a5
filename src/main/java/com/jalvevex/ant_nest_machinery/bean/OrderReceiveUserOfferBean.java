/*
 * Holds a page of orders the user won: each DatasBean row has the order id, its status and user
 * review state, the agreed price and unit, the total, a pay code and one GoodsInfoBean.
 * totalRecord counts all such orders, so it can exceed datas.size() on one page. Nothing here
 * writes the fields, so each holds null or 0 unless set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * A page of the orders the user won.
 */
public class OrderReceiveUserOfferBean {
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
            private String status;
            /**
             * This row carries the user's review state, while the published-order page carries
             * seller_review_status instead.
             */
            private String user_review_status;
            private String price;
            private String unit;
            /**
             * total_money, price and unit are Strings with no link enforced here, so the total is
             * not checked against the price.
             */
            private String total_money;
            private String pay_code;
            private GoodsInfoBean goods_info;

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getUser_review_status() {
                return user_review_status;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getPay_code() {
                return pay_code;
            }

            public GoodsInfoBean getGoods_info() {
                return goods_info;
            }

            /**
             * The goods entry describes the goods with an image, three titles, des and count.
             */
            public static class GoodsInfoBean {
                private String img;
                private String title;
                private String title1;
                private String title2;
                private String des;
                private int count;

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
            }
        }
    }
}
