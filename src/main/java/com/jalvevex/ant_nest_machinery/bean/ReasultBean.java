package com.jalvevex.ant_nest_machinery.bean;

/**
 * The plain answer {code, data}: code "000" is success, data is the message or the value
 * the request asked for.
 */
public class ReasultBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
