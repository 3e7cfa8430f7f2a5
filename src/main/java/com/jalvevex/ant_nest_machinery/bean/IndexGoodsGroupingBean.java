/*
 * Carries two lists for the home screen under one DataBean: homeImg_top for banner pictures with a
 * description each, and activity for entries with an id, image and title. Both lists are reached
 * through getData(), so a null data object or a null list has to be checked first.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * The home banner pictures and the activity entries.
 */
public class IndexGoodsGroupingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeImgTopBean> homeImg_top;
        private List<ActivityBean> activity;

        public List<HomeImgTopBean> getHomeImg_top() {
            return homeImg_top;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public static class HomeImgTopBean {
            private String img;
            private String description;

            public String getImg() {
                return img;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class ActivityBean {
            /**
             * The id of an activity entry; as an int it reads 0 when never set.
             */
            private int id;
            private String img;
            private String title;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
