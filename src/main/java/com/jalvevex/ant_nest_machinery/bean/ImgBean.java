/*
 * Wraps a list of ImageBeanForOrder items, set through the constructor or setData and returned by
 * getData as the same list reference.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

public class ImgBean {
    private List<ImageBeanForOrder> data;

    public List<ImageBeanForOrder> getData() {
        return data;
    }

    public void setData(List<ImageBeanForOrder> data) {
        this.data = data;
    }

    public ImgBean(List<ImageBeanForOrder> data) {
        this.data = data;
    }
}
