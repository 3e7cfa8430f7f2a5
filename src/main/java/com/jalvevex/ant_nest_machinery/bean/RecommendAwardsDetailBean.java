package com.jalvevex.ant_nest_machinery.bean;

/**
 * Carried by EventBean; only the type is used.
 */
public class RecommendAwardsDetailBean {
    public static class DataEntity {
    }
}
