/*
 * Wraps a list of shop-name rows; the outer classes expose nothing, so outside code uses only the
 * row type, built from a shop name.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * Shops of an order.
 */
public class ShopBean {
    private DataEntity data;

    public static class DataEntity {
        private List<DatasEntity> datas;

        public static class DatasEntity {
            private String shopname;

            public DatasEntity(String shopname) {
                this.shopname = shopname;
            }

            public String getShopname() {
                return shopname;
            }
        }
    }
}
