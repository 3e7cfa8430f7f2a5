/*
 * Holds a goods item's reviews as data wrapping a list of rows with the reviewer's nickname, text
 * and images. Nothing here assigns a field, so each getter can return null.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * Reviews of a goods item.
 */
public class GoodsReviewBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<DatasEntity> datas;

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private String nickname;
            private String content;
            /**
             * images is a single String per review, not a list.
             */
            private String images;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getImages() {
                return images;
            }
        }
    }
}
