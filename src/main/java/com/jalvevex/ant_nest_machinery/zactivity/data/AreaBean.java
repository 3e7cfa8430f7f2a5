/*
 * Gson target for the province and city list: data holds the provinces, each province has a name
 * and its cities, and each city has an id and a name. Provinces and cities return their names from
 * toString, so a picker can show them directly.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

import java.util.ArrayList;

/**
 * Reply of shop/getProvinceCityList:
 * {"code":"000","data":{"provinces":[{"name":"..","cities":[{"id":1,"name":".."}]}]}}.
 */
public class AreaBean {
    private Provinces data;

    public Provinces getData() {
        return data;
    }

    public static class Provinces {
        /**
         * Starts empty, and Gson runs the implicit no-argument constructor, so a reply without a
         * provinces key gives an empty list rather than null.
         */
        private ArrayList<Province> provinces = new ArrayList<>();

        public ArrayList<Province> getProvinces() {
            return provinces;
        }

        public static class Province {
            private String name;
            private ArrayList<City> cities = new ArrayList<>();

            public String getName() {
                return name;
            }

            public ArrayList<City> getCities() {
                return cities;
            }

            /**
             * The option picker shows an item's toString().
             */
            @Override
            public String toString() {
                return name;
            }

            public static class City {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Same display rule as Province: the picker shows the city's name.
                 */
                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }
}
