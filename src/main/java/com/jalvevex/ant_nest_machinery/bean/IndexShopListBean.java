/*
 * Groups shops by category in three levels: DataBean holds the category rows, each DatasBean names
 * a category with its status and a list of shops, and each ShopListBean carries one shop's figures
 * plus a list of title/value spec pairs. The fields are private with no setters and are never
 * assigned here, so they read null, 0 or 0.0 unless set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * Shops grouped by category.
 */
public class IndexShopListBean {
    private DataBean data;

    public static class DataBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private int id;
            private String name;
            private String status;
            private List<ShopListBean> shopList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public List<ShopListBean> getShopList() {
                return shopList;
            }

            public static class ShopListBean {
                private int shop_id;
                private String shopname;
                private String shop_face_img;
                /**
                 * running_status, like the category status, is a free String; this class fixes no
                 * set of allowed values.
                 */
                private String running_status;
                /**
                 * average_price is a String while distance is a double, so only distance can be
                 * compared or sorted without parsing.
                 */
                private String average_price;
                private double distance;
                /**
                 * Number of sales as an int; 0 also stands for a value that was never set.
                 */
                private int sell_num;
                private List<ShopSpecBean> shopSpec;

                public int getShop_id() {
                    return shop_id;
                }

                public String getShopname() {
                    return shopname;
                }

                public String getShop_face_img() {
                    return shop_face_img;
                }

                public String getRunning_status() {
                    return running_status;
                }

                public String getAverage_price() {
                    return average_price;
                }

                public double getDistance() {
                    return distance;
                }

                public int getSell_num() {
                    return sell_num;
                }

                public List<ShopSpecBean> getShopSpec() {
                    return shopSpec;
                }

                /**
                 * One label and value describing the shop.
                 */
                public static class ShopSpecBean {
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
    }
}
