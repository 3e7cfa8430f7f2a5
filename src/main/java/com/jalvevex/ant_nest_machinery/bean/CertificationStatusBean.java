package com.jalvevex.ant_nest_machinery.bean;

/**
 * The state of a certification and why it was refused.
 */
public class CertificationStatusBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String status;
        private String reason;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
