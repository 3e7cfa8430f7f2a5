/*
 * Holds one grouped entry for an index page: a group title, numeric goods_id, image and type, all
 * set by the constructor and changeable through setters.
 */
package com.jalvevex.ant_nest_machinery.bean;

public class IndexGroupBean {

    private String group_title;
    private int goods_id;
    private String img;
    private String type;


    /**
     * Parameter order differs from IndexGoodsBean: goods_id comes second here, before img.
     */
    public IndexGroupBean(String group_title, int goods_id, String img, String type) {
        this.group_title = group_title;
        this.goods_id = goods_id;
        this.img = img;
        this.type = type;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup_title() {
        return group_title;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
