/*
 * Response carrying a string cid and an int saveType, on top of the inherited ResponseCode fields.
 * saveType is 0 until it is set.
 */
package com.tordemex.jiasuqi.entity;

public class Basics extends  ResponseCode{
    private String cid;
    private int saveType;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    @Override
    public String toString() {
        return "Basics{" +
                "cid='" + cid + '\'' +
                ", saveType=" + saveType +
                '}';
    }
}
