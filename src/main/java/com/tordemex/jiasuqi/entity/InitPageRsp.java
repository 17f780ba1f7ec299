package com.tordemex.jiasuqi.entity;

/**
 * Splash ad: shown when open is 1 or more.
 */
public class InitPageRsp extends ResponseCode {
    private int open;
    private String img;

    public int getOpen() {
        return open;
    }

    public String getImg() {
        return img;
    }
}
