package com.tordemex.jiasuqi.entity;

/**
 * Reply of the Google sign-in: the session plus the account's name and email.
 */
public class GoogleLoginRsp extends ResponseCode {
    private String sid;
    private String uid;
    private String unionId;
    private String loginTime;
    private String name;
    private String email;

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
