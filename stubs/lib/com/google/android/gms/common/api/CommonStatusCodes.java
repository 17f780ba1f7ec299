/*
 * Stand-in for Google sign-in (Google Play services auth, common, tasks), whose service can't
 * run here.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int NETWORK_ERROR = 7;
    public static final int CANCELED = 16;
}
