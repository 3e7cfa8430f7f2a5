package com.jalvevex.ant_nest_machinery.activity.my_return_goods;

/**
 * The 售后 tab of MyReturnGoodsMenuActivity. The code names no content for it, so it shows the same
 * empty page as RAFrag.
 */
public class RBFrag extends RAFrag {
}
