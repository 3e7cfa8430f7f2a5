package com.jalvevex.ant_nest_machinery.zactivity.data;

import java.util.ArrayList;

/**
 * Reply of the picker lists (machine type, brand, model, material, construction type):
 * {"code":"000","data":[{"title":".."}]}.
 */
public class TypeBean {
    private ArrayList<Type> data = new ArrayList<>();

    public ArrayList<Type> getData() {
        return data;
    }

    public static class Type {
        private String title;

        public String getTitle() {
            return title;
        }

        /**
         * The option pickers show an item's toString().
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
