package com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order;

/**
 * The quoted-orders page under the name that ReceiveOAFrag_ViewBinding binds; the page itself is
 * ReceiveOAFrag01.
 */
public class ReceiveOAFrag extends ReceiveOAFrag01 {}
