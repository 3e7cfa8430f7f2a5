package com.jalvevex.ant_nest_machinery.bean;

import java.io.Serializable;

/**
 * One chosen label: id is the group it belongs to, title the value picked in it.
 */
public class LableBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;

    public LableBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
