/*
 * Gson row of the 材料 list: BaseEnitity's shared fields plus proType, price and payType, all kept
 * as strings.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

/**
 * Row of the 材料 list (category 9).
 */
public class CaiLiaoEntity extends BaseEnitity {
    private String proType;
    private String price;
    private String payType;

    public String getProType() {
        return proType;
    }

    public String getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }
}
