/*
 * Loads the native library NativeUtil when the class is first initialized. It exposes six static
 * methods implemented there: five return strings and one returns a byte array. If the library
 * cannot be loaded, class initialization fails with UnsatisfiedLinkError.
 */
package com.tordemex.jiasuqi.util;

public final class NativeUtil {

  static {

    System.loadLibrary("NativeUtil");

  }

  public native static String getJNIParam();
  public native static String getJNIParamA();
  public native static String getJNIParamB();
  public native static byte[] getJNIIV();
  public native static String getJNIAES();
  public native static String getJNIAESP();

}
