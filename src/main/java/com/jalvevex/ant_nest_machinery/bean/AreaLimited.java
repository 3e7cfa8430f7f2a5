/*
 * Carries a province name and a city name as a serializable pair. Both are set once in the
 * constructor, and the class has no getters.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.io.Serializable;

/**
 * The located province and city.
 */
public class AreaLimited implements Serializable {
    private static final long serialVersionUID = 1L;
    private String province;
    private String city;

    public AreaLimited(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
