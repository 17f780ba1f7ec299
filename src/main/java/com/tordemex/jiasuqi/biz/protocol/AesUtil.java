/*
 * Encrypts UTF-8 text to an uppercase hex string and turns such hex back into text, using a
 * 16-byte key built from a password string. enCode goes text → UTF-8 bytes → encrypt → byte2hex,
 * and deCode goes hex2byte → decrypt → UTF-8 text. Both cipher paths build the key with initKey,
 * take the key algorithm and IV from NativeUtil, and let the caller name the transformation, so
 * deCode only inverts enCode when pwd and ivStr match. A failure at any step is printed and comes
 * back as null.
 */
package com.tordemex.jiasuqi.biz.protocol;

import com.tordemex.jiasuqi.util.NativeUtil;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类，算法名和向量由本地库提供
 */
public class AesUtil {

    /**
     * Mirrors decrypt in ENCRYPT_MODE; any exception from key setup, cipher lookup or doFinal is
     * printed, and the method falls through to return null.
     */
    private static byte[] encrypt(byte[] src, String key, String ivStr) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(initKey(key.getBytes("UTF-8")), NativeUtil.getJNIAES());
            // ivStr is used as the transformation name; the IV always comes from
            // NativeUtil.getJNIIV().
            Cipher cipher = Cipher.getInstance(ivStr);
            IvParameterSpec iv = new IvParameterSpec(NativeUtil.getJNIIV());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            return cipher.doFinal(src);

        }  catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param src 数据源
     * @param key 密钥，不足16字节补0，超出部分截断
     * @param ivStr 加密转换名称
     */
    private static byte[] decrypt(byte[] src, String key, String ivStr) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(initKey(key.getBytes("UTF-8")), NativeUtil.getJNIAES());

            Cipher cipher = Cipher.getInstance(ivStr);
            IvParameterSpec iv = new IvParameterSpec(NativeUtil.getJNIIV());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            return cipher.doFinal(src);
        }  catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 字节数组转大写十六进制字符串
     */
    private static String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF maps a signed byte to 0–255, so (byte)-1 becomes ff; a one-digit
            // result such as 10 → a is padded to 0a, which keeps two characters per byte.
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase();
    }

    /**
     * 十六进制字符串转字节数组
     * @param pHexformat 十六进制字符串
     * @param pRegx 分隔符,若无分隔符请直接传入空字符串"",此时每两个字符为一个字节
     */
    private static byte[] hex2byte(String pHexformat,String pRegx){
        pHexformat=pHexformat.toUpperCase();
        String[] hexarr;
        if(pRegx.length()>0)
            hexarr=pHexformat.split(pRegx);
        else
        {
            // Pairs are cut from the start and an odd last character is dropped, so 0A1 yields one
            // byte.
            hexarr=new String[pHexformat.length()/2];
            for(int i=0;i<pHexformat.length()/2;i++)
                hexarr[i]=pHexformat.substring(i*2,(i+1)*2);
        }
        byte[] rel=new byte[hexarr.length];
        try {
            // parseShort followed by the byte cast keeps the low 8 bits, so FF → 255 → -1; a bad
            // digit or an empty piece from split is rethrown as IllegalArgumentException.
            for (int i=0;i<hexarr.length;i++)
                rel[i]=(byte)Short.parseShort(hexarr[i], 16);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return rel;
    }

    /**
     * 解密十六进制密文，失败时返回null
     */
    public static String deCode(String b64,String pwd,String ivStr) {
        try {
            // If decrypt returned null, the String constructor throws; that, like a hex parse
            // error, is caught and returned as null.
            return new String(decrypt(hex2byte(b64,""), pwd,ivStr), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密并返回十六进制密文，失败时返回null
     */
    public static String enCode(String jsonStr,String pwd,String ivStr) {
        try {
            byte[] aesEncryptBytes = encrypt(jsonStr.getBytes("UTF-8"), pwd, ivStr);
            // A null from encrypt makes byte2hex throw on b.length, which lands in the catch
            // below.
            return byte2hex(aesEncryptBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: abc gives 61 62 63 followed by 13 zero bytes; the count is in UTF-8 bytes, so a
     * non-ASCII character takes several.
     */
    private static byte[] initKey(byte[] key) throws Exception {
        byte[] result = new byte[16];
        int length = key.length;
        for (int i = 0; i < 16; i++) {
            if (i + 1 > length)
                result[i] = new Byte("0");
            else
                result[i] = key[i];
        }
        return result;
    }

}
