/*
 * Response carrying totalTime and totalBean as longs and firstBuy as an int, alongside the
 * inherited ResponseCode fields.
 */
package com.tordemex.jiasuqi.entity;

public class UserTime extends ResponseCode {

    private long totalTime;
    private long totalBean;
    private int firstBuy;

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(long totalBean) {
        this.totalBean = totalBean;
    }

    public int getFirstBuy() {
        return firstBuy;
    }

    public void setFirstBuy(int firstBuy) {
        this.firstBuy = firstBuy;
    }

    /**
     * Unlike the other entity toString methods, this one also prints the inherited code and msg
     * fields.
     */
    @Override
    public String toString() {
        return "UserTime{" +
                "code=" + code +
                ", totalTime=" + totalTime +
                ", totalBean=" + totalBean +
                ", msg='" + msg + '\'' +
                ", firstBuy=" + firstBuy +
                '}';
    }
}
