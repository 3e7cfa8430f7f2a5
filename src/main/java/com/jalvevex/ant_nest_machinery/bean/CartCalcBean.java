package com.jalvevex.ant_nest_machinery.bean;

/**
 * One order of a cart settlement with its remark and the voucher used on it.
 */
public class CartCalcBean {
    private int orderId;
    private String remark;
    private Double voucherMoney;
    private int voucherId;

    public CartCalcBean(int orderId, String remark, Double voucherMoney, int voucherId) {
        this.orderId = orderId;
        this.remark = remark;
        this.voucherMoney = voucherMoney;
        this.voucherId = voucherId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public Double getVoucherMoney() {
        return voucherMoney;
    }

    public int getVoucherId() {
        return voucherId;
    }
}
