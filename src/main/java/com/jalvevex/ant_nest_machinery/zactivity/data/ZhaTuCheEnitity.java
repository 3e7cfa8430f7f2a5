/*
 * Gson row of the 渣土车 list: BaseEnitity's shared fields plus devName and a price string.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

/**
 * Row of the 渣土车 list (category 10).
 */
public class ZhaTuCheEnitity extends BaseEnitity {
    private String devName;
    private String price;

    public String getDevName() {
        return devName;
    }

    public String getPrice() {
        return price;
    }
}
