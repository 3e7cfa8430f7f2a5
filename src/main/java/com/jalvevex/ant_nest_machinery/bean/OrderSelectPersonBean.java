/*
 * Lists the bids on a listing directly as the data array, each row with the bid id, bidder avatar,
 * nickname, user_id, price and unit.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The bids on a listing.
 */
public class OrderSelectPersonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String avatar;
        private String nickname;
        private String price;
        private String unit;
        /**
         * id is an int and user_id a String, so they can't be matched without conversion.
         */
        private String user_id;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
