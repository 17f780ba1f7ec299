/*
 * Stand-in for Google sign-in (Google Play services auth), whose service can't run here. The account chooser: its intent carries the ID token of the device's account, which the
 * chooser returns when the account is chosen.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return GoogleSignIn.chooserIntent(activity, options);
    }
}
