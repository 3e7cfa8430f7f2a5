package com.jalvevex.ant_nest_machinery.activity.goods;

/**
 * The goods detail under the name the home page's 为您优选 cells and the new-goods rows open: the same extras
 * (CONFIG_INTENT_ID, CONFIG_INTENT_IMG) and the same screen as GoodsDetailActivity2.
 */
public class HtmlGoodsDetailActivity extends GoodsDetailActivity2 {
}
