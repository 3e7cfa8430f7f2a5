/*
 * Gson row of the 租设备 list: BaseEnitity's shared fields plus device_name, device_num, price and
 * date, each a string named after its JSON key.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

/**
 * Row of the 租设备 list (category 2).
 */
public class ZhuSheBeiEnitity extends BaseEnitity {
    private String device_name;
    private String device_num;
    private String price;
    private String date;

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_num() {
        return device_num;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }
}
