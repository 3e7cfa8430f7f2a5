package com.jalvevex.ant_nest_machinery.bean;

/**
 * The user's addresses; the parts list screen only declares a list of them.
 */
public class AddressBean {
    public static class DataEntity {
        public static class DatasEntity {
        }
    }
}
