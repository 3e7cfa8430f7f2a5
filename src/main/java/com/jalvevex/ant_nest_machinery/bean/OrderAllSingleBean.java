/*
 * Holds a page of shop orders in DatasEntity rows; each row has the order's states as Strings, its
 * total and pay code, a list of goods lines, and at most one CancelApplyEntity and one
 * RefundApplyEntity. totalRecord counts all matching orders, so it can exceed the rows on this
 * page. No field is assigned here, so each reads null, 0 or 0.0 unless set from outside.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.util.List;

/**
 * A page of shop orders with their goods and any cancel or refund request.
 */
public class OrderAllSingleBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private int id;
            /**
             * status, refund_status and review_status are independent Strings, and this class does
             * not tie them together.
             */
            private String status;
            private String refund_status;
            private String review_status;
            /**
             * total_money is a String although each goods line has a double price; nothing here
             * checks the total against the sum of price times count.
             */
            private String total_money;
            private String pay_code;
            private List<GoodsInfoEntity> goods_info;
            /**
             * cancel_apply and refund_apply are single objects, not lists, and either can be null,
             * so check it before reading its status.
             */
            private CancelApplyEntity cancel_apply;
            private RefundApplyEntity refund_apply;

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public String getReview_status() {
                return review_status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getPay_code() {
                return pay_code;
            }

            public List<GoodsInfoEntity> getGoods_info() {
                return goods_info;
            }

            public CancelApplyEntity getCancel_apply() {
                return cancel_apply;
            }

            public RefundApplyEntity getRefund_apply() {
                return refund_apply;
            }

            public static class GoodsInfoEntity {
                private int goods_id;
                private String img;
                private String title;
                private String des;
                private double price;
                /**
                 * Quantity of this goods line; price times count gives its amount, e.g. 2 at 15.5
                 * gives 31.0.
                 */
                private int count;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getDes() {
                    return des;
                }

                public double getPrice() {
                    return price;
                }

                public int getCount() {
                    return count;
                }
            }

            public static class CancelApplyEntity {
                private String status;
                /**
                 * refuse_reason holds refusal text; nothing here makes it depend on status.
                 */
                private String refuse_reason;

                public String getStatus() {
                    return status;
                }

                public String getRefuse_reason() {
                    return refuse_reason;
                }
            }

            public static class RefundApplyEntity {
                private String status;
                /**
                 * type is a free String; this class fixes no allowed values.
                 */
                private String type;
                private String refuse_reason;

                public String getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }

                public String getRefuse_reason() {
                    return refuse_reason;
                }
            }
        }
    }
}
