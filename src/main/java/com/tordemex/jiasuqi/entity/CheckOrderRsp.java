/*
 * Response wrapper whose data field holds a CheckOrderData payload, along with the inherited
 * ResponseCode fields.
 */
package com.tordemex.jiasuqi.entity;

public class CheckOrderRsp extends ResponseCode {

    private CheckOrderData data;

    public CheckOrderData getData() {
        return data;
    }

    public void setData(CheckOrderData data) {
        this.data = data;
    }
}
