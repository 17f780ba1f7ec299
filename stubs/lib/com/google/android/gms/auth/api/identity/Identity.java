/*
 * Stand-in for Google sign-in (Google Play services auth), whose service can't run here.
 */
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public class Identity {
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }
}
