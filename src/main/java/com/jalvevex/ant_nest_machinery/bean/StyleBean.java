package com.jalvevex.ant_nest_machinery.bean;

/**
 * One spec row of a goods form: title, price and stock, with the ids of rows that already exist.
 */
public class StyleBean {
    private String title;
    private String price;
    private String rest;
    private int speces_id;
    private int price_id;
    private int num_id;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getRest() {
        return rest;
    }

    public int getSpeces_id() {
        return speces_id;
    }

    public int getPrice_id() {
        return price_id;
    }

    public int getNum_id() {
        return num_id;
    }

    /**
     * True when title, price and stock are all filled in.
     */
    public boolean isFullData() {
        return !isBlank(title) && !isBlank(price) && !isBlank(rest);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Empty for a row with no title, price or stock, so callers can skip blank rows.
     */
    @Override
    public String toString() {
        if (isBlank(title) && isBlank(price) && isBlank(rest)) {
            return "";
        }
        return "StyleBean{title='" + title + "', price='" + price + "', rest='" + rest + "'}";
    }
}
