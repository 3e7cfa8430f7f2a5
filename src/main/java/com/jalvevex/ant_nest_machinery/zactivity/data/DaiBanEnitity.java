/*
 * Holds three display strings that start with fixed defaults. The accessor names differ from the
 * field names: pay reads and writes price, device reads and writes title, and dateInfo reads and
 * writes date.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

import java.util.ArrayList;
import java.util.List;

public class DaiBanEnitity extends BaseEnitity {
    String price="100元/天";
    String title="拖拉机";
    String date="早上八点到下午5点";

    /**
     * Builds ten new instances that each carry the default strings, so a setter called on one
     * entry leaves the others unchanged. The result is a mutable ArrayList.
     */
    public static List<DaiBanEnitity> getInfo(){

        List<DaiBanEnitity>list=new ArrayList<>();
        for (int i = 0; i <10 ; i++) {
            list.add(new DaiBanEnitity());
        }
        return list;
    }

    public String getPay() {
        return price;
    }

    public void setPay(String pay) {
        this.price = pay;
    }

    public String getDevice() {
        return title;
    }

    public void setDevice(String device) {
        this.title = device;
    }

    public String getDateInfo() {
        return date;
    }

    public void setDateInfo(String dateInfo) {
        this.date = dateInfo;
    }
}
