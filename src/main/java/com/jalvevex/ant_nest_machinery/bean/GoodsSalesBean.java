/*
 * Holds sales records of a goods item: each row gives a mobile, a title and a create_time, all as
 * Strings.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * Sales records of a goods item.
 */
public class GoodsSalesBean {
    private DataEntity data;

    public static class DataEntity {
        private List<DatasEntity> datas;

        public static class DatasEntity {
            private String mobile;
            private String title;
            /**
             * create_time stays a String, so sorting or formatting by time needs it parsed first.
             */
            private String create_time;

            public String getMobile() {
                return mobile;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
