/*
 * Holds one page of reviews as a total count plus a list of rows, nested as data, then datas, then
 * rows. No class here has setters or constructors, so every field keeps its default (null, 0, 0.0)
 * unless filled by reflection, as a JSON parser such as Gson does.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * A page of the reviews a user received.
 */
public class OrderUserReviewListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalRecord;
        /**
         * Null, not empty, when the answer lacks this key, so check before iterating.
         */
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String shopname;
            private String avatar;
            /**
             * A number, unlike the other row fields; 0.0 when absent.
             */
            private double mark;
            private String content;
            private String images;
            private String mobile;

            public String getShopname() {
                return shopname;
            }

            public String getAvatar() {
                return avatar;
            }

            public double getMark() {
                return mark;
            }

            public String getContent() {
                return content;
            }

            public String getImages() {
                return images;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
