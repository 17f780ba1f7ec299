/*
 * Hashes a string's UTF-8 bytes with MD5 and turns the 16-byte digest into hex text through
 * Coding.byte2hex.
 */
package com.tordemex.jiasuqi.biz.protocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为小写十六进制
 */
public class MDUtil {

    public static String encryptByMD5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return Coding.byte2hex(md5.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
