/*
 * Holds one page of commission rows as data with a total count and a row list. With no setters or
 * constructors, the fields stay at their defaults unless a reflective parser such as Gson fills
 * them.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * A page of the user's commission rewards.
 */
public class RewardDetailBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        /**
         * Null when absent, so callers must check before iterating.
         */
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private String title;
            private String nickname;
            private String mobile;
            /**
             * Money and time arrive as text and are not parsed here.
             */
            private String money;
            private String create_time;

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMoney() {
                return money;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
