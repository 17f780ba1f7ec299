/*
 * Server reply that adds a membership expiry time to the common code and message; toString shows
 * code and expiry but leaves out msg.
 */
package com.tordemex.jiasuqi.entity;

/**
 * Membership expiry, in epoch milliseconds.
 */
public class ObjInfo extends ResponseCode {
    private long expire;

    public long getExpire() {
        return expire;
    }

    @Override
    public String toString() {
        return "ObjInfo{" +
                "code=" + code +
                ", expire=" + expire +
                '}';
    }
}
