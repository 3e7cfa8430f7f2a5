/*
 * Wraps a list of entries, each with a title, content, the poster's avatar and nickname, a status
 * and a creation time. Every field is a string, so comparing statuses or handling dates is left to
 * the caller. The entry list has no default, so it is null until filled.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * Notices and messages.
 */
public class CompanyNewsBean {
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
            private String title;
            private String content;
            private String avatar;
            private String nickname;
            private String status;
            /**
             * The creation time is kept as unparsed text.
             */
            private String create_time;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
