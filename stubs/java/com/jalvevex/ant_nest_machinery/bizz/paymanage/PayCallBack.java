/*
 * Stand-in for the Alipay / WeChat pay SDK hand-off (billing is not rebuilt): the callback a payment
 * reports to. The stand-in in PayImplFactory never pays, so it never calls it.
 */
package com.jalvevex.ant_nest_machinery.bizz.paymanage;

public interface PayCallBack {
    void onPaySuccess();
}
