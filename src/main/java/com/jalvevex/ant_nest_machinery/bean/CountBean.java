package com.jalvevex.ant_nest_machinery.bean;

/**
 * A cart row and its new quantity.
 */
public class CountBean {
    private int cartId;
    private int num;

    public int getCartId() {
        return cartId;
    }

    public int getNum() {
        return num;
    }
}
