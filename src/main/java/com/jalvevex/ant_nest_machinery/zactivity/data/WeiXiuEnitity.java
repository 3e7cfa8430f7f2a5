/*
 * Holds three strings with fixed defaults. The accessors map no to version, year to year and is to
 * serverType, and each setter replaces its default.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

public class WeiXiuEnitity extends BaseEnitity {
    private String no="三一485挖掘机";
    private String year="2012";
    private String is="预约";

    public String getVersion() {
        return no;
    }

    public void setVersion(String version) {
        this.no = version;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getServerType() {
        return is;
    }

    public void setServerType(String serverType) {
        this.is = serverType;
    }
}
