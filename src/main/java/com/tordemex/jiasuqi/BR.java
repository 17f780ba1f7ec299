/*
 * Integer ids for data-binding variables: 0 is the catch-all, 1 is user.
 */
package com.tordemex.jiasuqi;

public class BR {
  public static final int _all = 0;

  public static final int user = 1;
}
