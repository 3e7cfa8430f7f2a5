package com.jalvevex.ant_nest_machinery.zactivity.data;

/**
 * Outer reply of a list request: {"code":"000","data":{...}}.
 */
public class DataBeanList<T> {
    private T data;

    public T getData() {
        return data;
    }
}
