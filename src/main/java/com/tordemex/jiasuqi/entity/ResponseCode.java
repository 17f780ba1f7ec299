package com.tordemex.jiasuqi.entity;

/**
 * Common head of the server's replies: code 100 is success, -1 an invalid session.
 */
public class ResponseCode {
    protected int code;
    protected String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResponseCode{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
