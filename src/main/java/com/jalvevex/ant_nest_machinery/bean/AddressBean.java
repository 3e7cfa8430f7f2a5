/*
 * Holds one page of receiving addresses, with the total count and the address entries, read only
 * through getters. Every string field of an entry starts as "", and the page list starts empty. A
 * field the data does not set therefore keeps a non-null default.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's receiving addresses (address/list), one page; the parts list screen only declares a list of them.
 */
public class AddressBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The total number of addresses, as against the entries of this page held in datas.
         */
        private int totalRecord;
        private List<DatasEntity> datas = new ArrayList<>();

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        /** One address; handed between screens whole, so it is Serializable. */
        public static class DatasEntity implements Serializable {
            private int id;
            private String name = "";
            private String mobile = "";
            private String province = "";
            private String city = "";
            private String area = "";
            /**
             * A numeric city id kept next to the city name text.
             */
            private int city_id;
            private String address = "";
            /**
             * Latitude and longitude are kept as strings and must be parsed before being used as
             * numbers.
             */
            private String lat = "";
            private String lng = "";
            /**
             * Whether this is the default address; its getter is named isIs_default after the
             * field.
             */
            private boolean is_default;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public int getCity_id() {
                return city_id;
            }

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public boolean isIs_default() {
                return is_default;
            }
        }
    }
}
