package com.jalvevex.ant_nest_machinery.bean;

/**
 * A search entry; the goods detail screen only declares it.
 */
public class SearchBean {
}
