package com.jalvevex.ant_nest_machinery.bean;

/**
 * A failed answer {code, data}; data is the message ("需要登录！" means the login expired).
 */
public class ErrorBean extends ReasultBean {
}
