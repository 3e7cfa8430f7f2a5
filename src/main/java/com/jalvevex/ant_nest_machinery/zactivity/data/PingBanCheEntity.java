package com.jalvevex.ant_nest_machinery.zactivity.data;

/**
 * Row of the 平板车 list (category 8).
 */
public class PingBanCheEntity extends BaseEnitity {
    private String devType;

    public String getDevType() {
        return devType;
    }
}
