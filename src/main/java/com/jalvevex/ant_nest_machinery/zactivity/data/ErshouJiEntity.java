/*
 * Gson row shared by the 二手机 and 全新设备 lists. Unlike the other rows it does not extend BaseEnitity,
 * so it carries its own id and user_id. Every field is a String named after its JSON key,
 * including year, hour and the two prices, so each value arrives exactly as the reply writes it.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

/**
 * Row of the 二手机 (category 3) and 全新设备 (category 4) lists.
 */
public class ErshouJiEntity {
    private String id;
    private String img;
    private String deviceName;
    private String year;
    private String hour;
    private String text;
    private String adress;
    private String totalPrice;
    private String new_price;
    private String baozhen;
    private String tuijian;
    private String user_id;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getYear() {
        return year;
    }

    public String getHour() {
        return hour;
    }

    public String getText() {
        return text;
    }

    public String getAdress() {
        return adress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getBaozhen() {
        return baozhen;
    }

    public String getTuijian() {
        return tuijian;
    }

    public String getUser_id() {
        return user_id;
    }
}
