package com.tordemex.jiasuqi.entity;

/**
 * Reply of the SMS and one-key logins; loginTime is kept as text, as it is stored.
 */
public class LoginRsp extends ResponseCode {
    private String sid;
    private String uid;
    private String maskMobileNum;
    private String loginTime;

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public String getMaskMobileNum() {
        return maskMobileNum;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
