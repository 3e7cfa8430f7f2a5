/*
 * Holds one goods entry for an index listing: title, image, numeric goods_id, type, a price kept
 * as text, and optionally distance, a sales count and a list of title/value spec pairs held in the
 * nested ShopSpecBean. The short constructor fills only the first five values and the long one
 * fills all eight; setters allow changing each value afterwards.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

public class IndexGoodsBean {

    private String title;
    private int goods_id;
    private String img;
    private String type;
    /**
     * Price is a String, so any arithmetic or sorting by price needs parsing first; the bean
     * itself passes a null or non-numeric value through untouched.
     */
    private String price;
    private double distance;
    private int sell_num;


    private List<ShopSpecBean> shopSpec;

    /**
     * One spec line as a title/value pair; for example, title "Weight" with value "20 t" makes
     * toString return ShopSpecBean{title='Weight', value='20 t'}.
     */
    public static class ShopSpecBean {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "ShopSpecBean{" +
                    "title='" + title + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        public ShopSpecBean(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * Leaves distance at 0.0, sell_num at 0 and shopSpec null, so callers of getShopSpec must
     * handle null for items built this way.
     */
    public IndexGoodsBean(String title, String img, int goods_id, String type, String price) {
        this.title = title;
        this.img = img;
        this.goods_id=goods_id;
        this.type = type;
        this.price=price;
    }


    /**
     * Takes title, img and goods_id in the same order as the shorter constructor; the spec list is
     * stored by reference, so adding to it afterwards changes this bean's specs.
     */
    public IndexGoodsBean(String title,String img, int goods_id, String type, String price, double distance, int sell_num, List<ShopSpecBean> shopSpec) {
        this.title = title;
        this.goods_id = goods_id;
        this.img = img;
        this.type = type;
        this.price = price;
        this.distance = distance;
        this.sell_num = sell_num;
        this.shopSpec = shopSpec;
    }
    public List<ShopSpecBean> getShopSpec() {
        return shopSpec;
    }

    public void setShopSpec(List<ShopSpecBean> shopSpec) {
        this.shopSpec = shopSpec;
    }
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTitle() {
        return title;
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
