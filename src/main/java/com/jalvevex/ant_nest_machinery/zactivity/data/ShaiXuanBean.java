/*
 * Gson target for the filter ranges: data holds the price, year and hour ranges, and each range
 * has a unit and a list of items. An item keeps its min and max as strings and implements
 * ErshoujiFilter, so the filter dialog can show its name and mark it chosen.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of goods/usedMachineScreen: three ranges (price, year, hour), each with a unit and a list
 * of {"id","min","max"} items.
 */
public class ShaiXuanBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Any of the three is null when its key is absent from data.
         */
        private ShaiXuan price;
        private ShaiXuan year;
        private ShaiXuan hour;

        public ShaiXuan getPrice() {
            return price;
        }

        public ShaiXuan getYear() {
            return year;
        }

        public ShaiXuan getHour() {
            return hour;
        }

        public static class ShaiXuan {
            private String unit;
            /**
             * Starts empty, so a range without a list key still gives an empty list.
             */
            private List<Item> list = new ArrayList<>();

            public String getUnit() {
                return unit;
            }

            public List<Item> getList() {
                return list;
            }

            public static class Item implements ErshoujiFilter {
                private String id;
                private String min;
                private String max;
                /**
                 * Filled from a name key if the reply has one; setName lets the caller set the
                 * text that getName returns.
                 */
                private String name;
                /**
                 * Chosen in the filter dialog; not part of the reply.
                 */
                private transient boolean select;

                public String getId() {
                    return id;
                }

                public String getMin() {
                    return min;
                }

                public String getMax() {
                    return max;
                }

                @Override
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Kept only in memory: Gson skips transient fields, so every item of a freshly
                 * parsed reply starts unselected.
                 */
                @Override
                public boolean isSelect() {
                    return select;
                }

                @Override
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
