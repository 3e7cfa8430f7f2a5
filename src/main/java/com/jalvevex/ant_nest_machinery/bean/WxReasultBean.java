package com.jalvevex.ant_nest_machinery.bean;

/**
 * The answer carrying an order's WeChat pay parameters, handed to the WeChat pay implementation.
 */
public class WxReasultBean {
    private String code;

    public String getCode() {
        return code;
    }
}
