/*
 * Holds one page of goods for a category as nested plain objects: the outer object wraps a
 * DataEntity, which carries a total count and the list of item rows. No code here assigns any
 * field, so each one holds null, 0 or 0.0 unless set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * A page of goods of a category.
 */
public class GoodsCategoryBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Total number of matching records, which can differ from datas.size() because the list
         * holds only one page.
         */
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private int id;
            private String img;
            private String title;
            private double price;
            /**
             * Unlike price, market_price is held as a String, so any arithmetic needs it parsed
             * first.
             */
            private String market_price;
            private double mark;
            private int monthly_sales;
            private String feature_labels;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public double getMark() {
                return mark;
            }

            public int getMonthly_sales() {
                return monthly_sales;
            }

            public String getFeature_labels() {
                return feature_labels;
            }
        }
    }
}
