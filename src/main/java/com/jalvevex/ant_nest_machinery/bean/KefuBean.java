package com.jalvevex.ant_nest_machinery.bean;

/**
 * Customer service answer whose data is one phone number.
 */
public class KefuBean extends ReasultBean {
}
