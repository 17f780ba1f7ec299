/*
 * Converts between bytes and hex text: byte2hex gives two lowercase digits per byte, and hex2byte
 * uppercases its input, splits it on an optional regex separator or into character pairs, and
 * parses each piece as base 16.
 */
package com.tordemex.jiasuqi.biz.protocol;

public class Coding {
    /**
     * 字节数组转小写十六进制字符串
     */
    public static String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toLowerCase();
    }

    /**
     * 十六进制字符串转字节数组
     * @param pHexformat 十六进制字符串
     * @param pRegex 可选分隔符,不传或传入空字符串时每两个字符为一个字节
     */
    public static byte[] hex2byte(String pHexformat,String... pRegex){
        pHexformat=pHexformat.toUpperCase();
        String[] hexarr;
        // Only the first varargs element counts; none, or an empty one, selects pair mode, where
        // an odd last character is dropped and bad digits become IllegalArgumentException.
        if(pRegex.length>0&&pRegex[0].length()>0)
            hexarr=pHexformat.split(pRegex[0]);
        else
        {
            hexarr=new String[pHexformat.length()/2];
            for(int i=0;i<pHexformat.length()/2;i++)
                hexarr[i]=pHexformat.substring(i*2,(i+1)*2);
        }
        byte[] rel=new byte[hexarr.length];
        try {
            for (int i=0;i<hexarr.length;i++)
                rel[i]=(byte)Short.parseShort(hexarr[i], 16);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return rel;
    }
}
