/*
 * Response wrapper whose data field carries an Acquire payload, in addition to the inherited
 * ResponseCode fields.
 */
package com.tordemex.jiasuqi.entity;

public class AcquireRes extends ResponseCode{
    private Acquire data;

    public Acquire getData() {
        return data;
    }

    public void setData(Acquire data) {
        this.data = data;
    }
}
