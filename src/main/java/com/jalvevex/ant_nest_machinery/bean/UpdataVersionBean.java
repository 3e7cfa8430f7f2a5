package com.jalvevex.ant_nest_machinery.bean;

/**
 * A newer app version: where to get it and what it brings.
 */
public class UpdataVersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String comment;

        public String getUrl() {
            return url;
        }

        public String getComment() {
            return comment;
        }
    }
}
