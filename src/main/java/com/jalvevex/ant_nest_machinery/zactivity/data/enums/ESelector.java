/*
 * The three selector kinds that ErshouJiSelector implementations report through getSelectorType.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data.enums;

public enum ESelector {

    paixu,jixing,pingpai;

}
