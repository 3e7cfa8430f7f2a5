package com.jalvevex.ant_nest_machinery.activity.interfaces;

/**
 * Receives a parsed answer with its request code.
 */
public interface GetBeanCallBack<T> {
    void getResult(T bean, int type);
}
