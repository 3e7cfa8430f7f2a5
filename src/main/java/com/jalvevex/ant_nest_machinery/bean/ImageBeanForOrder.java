package com.jalvevex.ant_nest_machinery.bean;

/**
 * The answer to one picture upload {code, data}; data is the URL of the stored picture.
 */
public class ImageBeanForOrder {
    private String data;

    public String getData() {
        return data;
    }
}
