package com.tordemex.jiasuqi.entity;

/**
 * Response wrapper whose data stays null until setData is called.
 */
public class CheckOrderRsp extends ResponseCode {

    private _Data data;

    public _Data getData() {
        return data;
    }

    public void setData(_Data data) {
        this.data = data;
    }
}
