/*
 * Holds one published order: its status, code, create time, one GoodsInfoBean and the list of
 * bids. Each OfferListBean row is a bid with the bidder's id, nickname, avatar, price, unit and
 * time. The goods entry carries both the user's and the seller's review state, so each side can be
 * read on its own. All fields are read-only here and hold null or 0 unless set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * One published order with its goods and the bids on it.
 */
public class OrderPushDetailBean2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GoodsInfoBean goods_info;
        private String status;
        private String code;
        /**
         * create_time is kept as an unparsed String, both for the order and for each bid.
         */
        private String create_time;
        /**
         * offer_list can be null as well as empty, so callers should test both before showing
         * bids.
         */
        private List<OfferListBean> offer_list;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public String getStatus() {
            return status;
        }

        public String getCode() {
            return code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<OfferListBean> getOffer_list() {
            return offer_list;
        }

        public static class GoodsInfoBean {
            private String goods_id;
            private String img;
            private String title;
            private String title1;
            private String title2;
            private String des;
            private String user_review_status;
            private String seller_review_status;

            public String getGoods_id() {
                return goods_id;
            }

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

            public String getUser_review_status() {
                return user_review_status;
            }

            public String getSeller_review_status() {
                return seller_review_status;
            }
        }

        public static class OfferListBean {
            private int id;
            /**
             * user_id is a String while the bid's id is an int.
             */
            private String user_id;
            private String nickname;
            private String avatar;
            /**
             * price and unit are kept apart as Strings, so a caller joins them for display and
             * parses price for any arithmetic.
             */
            private String price;
            private String unit;
            private String create_time;

            public int getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
