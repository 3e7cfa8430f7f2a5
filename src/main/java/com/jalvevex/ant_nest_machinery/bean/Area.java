package com.jalvevex.ant_nest_machinery.bean;

import java.io.Serializable;

/**
 * The chosen city: its id on the backend and its name.
 */
public class Area implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mId;
    private String mName;

    public Area(String mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    public String getmId() {
        return mId;
    }
}
