/*
 * Holds the home lists near the user in one DataBean with six lists, each of its own row type.
 * DbListBean extends QzListBean and ClListBean extends DbListBean, so a field added to QzListBean
 * appears in both other rows as well, whereas EsjListBean, PjListBean and QxListBean stand alone.
 * Every field is private with no setter, so each reads null or 0 unless set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The home lists near the user: one list per group.
 */
public class IndexShopListCategoryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list getter can return null on its own, so a caller showing several groups must
         * check each list separately.
         */
        private List<QzListBean> qzList;
        private List<DbListBean> dbList;
        private List<ClListBean> clList;
        private List<EsjListBean> esjList;
        private List<PjListBean> pjList;
        private List<QxListBean> qxList;

        public List<QzListBean> getQzList() {
            return qzList;
        }

        public List<DbListBean> getDbList() {
            return dbList;
        }

        public List<ClListBean> getClList() {
            return clList;
        }

        public List<EsjListBean> getEsjList() {
            return esjList;
        }

        public List<PjListBean> getPjList() {
            return pjList;
        }

        public List<QxListBean> getQxList() {
            return qxList;
        }

        /**
         * Base row type: id, image, title, contact mobile, distance, city and the posting user's
         * id.
         */
        public static class QzListBean {
            private int id;
            private String img;
            private String title;
            private String mobile;
            /**
             * distance is a String here, unlike the double distance of a shop row, so it must be
             * parsed before comparing.
             */
            private String distance;
            private String city;
            /**
             * user_id is a String although id is an int, so the two cannot be compared directly.
             */
            private String user_id;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getMobile() {
                return mobile;
            }

            public String getDistance() {
                return distance;
            }

            public String getCity() {
                return city;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        /** A 代班 row: a 求租 row with its wage. */
        public static class DbListBean extends QzListBean {
            private String price;

            public String getPrice() {
                return price;
            }
        }

        /** A 材料 row has the same fields as a 代班 row. */
        public static class ClListBean extends DbListBean {
        }

        /**
         * A row with price, year, hour, address and two more text fields, baozhen and tuijian, all
         * kept as Strings.
         */
        public static class EsjListBean {
            private int id;
            private String img;
            private String title;
            /**
             * Prices in these rows are Strings, so sums or sorting need parsing and must handle
             * text that is not a number.
             */
            private String price;
            private String year;
            private String hour;
            private String address;
            private String baozhen;
            private String tuijian;
            private String user_id;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getYear() {
                return year;
            }

            public String getHour() {
                return hour;
            }

            public String getAddress() {
                return address;
            }

            public String getBaozhen() {
                return baozhen;
            }

            public String getTuijian() {
                return tuijian;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        /**
         * A small row with id, image, title and price.
         */
        public static class PjListBean {
            private int id;
            private String img;
            private String title;
            private String price;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Carries price and new_price as two separate Strings plus free text; neither price is
         * derived from the other here.
         */
        public static class QxListBean {
            private int id;
            private String img;
            private String title;
            private String price;
            private String new_price;
            private String text;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getNew_price() {
                return new_price;
            }

            public String getText() {
                return text;
            }
        }
    }
}
