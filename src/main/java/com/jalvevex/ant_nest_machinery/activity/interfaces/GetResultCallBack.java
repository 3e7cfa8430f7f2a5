package com.jalvevex.ant_nest_machinery.activity.interfaces;

/**
 * Receives a request's answer text with its request code (404 for a failed request, 405 for an
 * answer whose code is not "000").
 */
public interface GetResultCallBack {
    void getResult(String result, int type);
}
