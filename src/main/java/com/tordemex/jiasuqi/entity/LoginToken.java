/*
 * Standalone token response with an int result, a message and a nested LoginTokenBean. It does not
 * extend ResponseCode. The bean holds the access code, auth code, expiry and operator type, all as
 * strings.
 */
package com.tordemex.jiasuqi.entity;

public class LoginToken {
    public LoginTokenBean data;
    public String msg;
    public int result;

    public static class LoginTokenBean{
        public String accessCode;
        public String authCode;
        public String expiredTime;
        public String operatorType;
    }
}
