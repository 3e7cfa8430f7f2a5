/*
 * Models the cart as data holding a list of rows. Each row carries one goods entry's title,
 * prices, ids, count, spec text, mark, image and status, and can be built through its constructor
 * as well as filled by a parser.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cart rows.
 */
public class ShopCartBean {
    /**
     * Neither this class nor DataEntity is Serializable, so only single rows, not the whole cart,
     * can go into an Intent or Bundle as a Serializable.
     */
    private DataEntity data;

    public static class DataEntity {
        private List<DatasEntity> datas;

        public static class DatasEntity implements Serializable {
            /**
             * Fixed, so adding or dropping a field keeps rows written earlier readable.
             */
            private static final long serialVersionUID = 1L;
            private String title;
            private double price;
            private int cart_id;
            private int count;
            private String market_price;
            private String feature_labels;
            private int goods_id;
            private String speces;
            private double mark;
            private String img;
            private int status;

            /**
             * Arguments mix Strings, doubles and ints in field order. Swapping two of the same
             * type, such as cart_id and goods_id, still compiles, so keep call sites in this
             * order.
             */
            public DatasEntity(String title, double price, int cart_id, int count, String market_price, String feature_labels, int goods_id, String speces, double mark, String img, int status) {
                this.title = title;
                this.price = price;
                this.cart_id = cart_id;
                this.count = count;
                this.market_price = market_price;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.speces = speces;
                this.mark = mark;
                this.img = img;
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public int getCart_id() {
                return cart_id;
            }

            public int getCount() {
                return count;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getFeature_labels() {
                return feature_labels;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getSpeces() {
                return speces;
            }

            public double getMark() {
                return mark;
            }

            public String getImg() {
                return img;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
