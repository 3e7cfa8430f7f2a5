/*
 * Models one goods item: DataBean holds the item's own fields plus two lists, one of spec rows and
 * one of title/value attribute pairs. Each spec row's nested GoodsNumBean carries the stock left.
 * Reading stock takes the path getData().getGoodsSpecesInfo().get(i).getGoodsNum().getRest_num(),
 * and any step of it can be null because no field here is ever assigned.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * One goods item with its specs (stock) and attributes.
 */
public class GoodsListDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int shop_id;
        private String title;
        private String feature_labels;
        private double mark;
        private int monthly_sales;
        private double price;
        /**
         * Here market_price is a double, while the category page bean keeps a field of the same
         * name as a String.
         */
        private double market_price;
        private String images;
        private String description;
        private List<GoodsSpecesInfoBean> goodsSpecesInfo;
        private List<GoodsAttrsInfoBean> goodsAttrsInfo;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getFeature_labels() {
            return feature_labels;
        }

        public double getMark() {
            return mark;
        }

        public int getMonthly_sales() {
            return monthly_sales;
        }

        public double getPrice() {
            return price;
        }

        public double getMarket_price() {
            return market_price;
        }

        public String getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }

        public List<GoodsSpecesInfoBean> getGoodsSpecesInfo() {
            return goodsSpecesInfo;
        }

        public List<GoodsAttrsInfoBean> getGoodsAttrsInfo() {
            return goodsAttrsInfo;
        }

        /**
         * Each spec row exposes only its stock, wrapped one level deeper in GoodsNumBean;
         * getGoodsNum() can return null, since nothing here assigns it.
         */
        public static class GoodsSpecesInfoBean {
            private GoodsNumBean goodsNum;

            public GoodsNumBean getGoodsNum() {
                return goodsNum;
            }

            public static class GoodsNumBean {
                private int rest_num;

                public int getRest_num() {
                    return rest_num;
                }
            }
        }

        /**
         * One attribute shown as a label and its value, both free text.
         */
        public static class GoodsAttrsInfoBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
