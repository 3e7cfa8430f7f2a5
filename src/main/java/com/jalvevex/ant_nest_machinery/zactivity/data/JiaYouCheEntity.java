/*
 * Plain holder of three strings that stay null until set. The accessor names map type to
 * deviceName, count to solidNum and price to devPrice.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

public class JiaYouCheEntity extends BaseEnitity {
    private String type;
    private String count;
    private String price;
    public String getDeviceName() {
        return type;
    }

    public void setDeviceName(String deviceName) {
        this.type = deviceName;
    }

    public String getSolidNum() {
        return count;
    }

    public void setSolidNum(String solidNum) {
        this.count = solidNum;
    }

    public String getDevPrice() {
        return price;
    }

    public void setDevPrice(String devPrice) {
        this.price = devPrice;
    }
}
