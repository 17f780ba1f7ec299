/*
 * Stand-in for Google sign-in (Google Play services auth), whose service can't run here.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.GoogleIdTokens;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra(SignInClient.EXTRA_ID_TOKEN);
        if (token == null) {
            // A closed chooser fails with 16 in this stub; the real sign-in reports a user's
            // cancel as 12501 (SIGN_IN_CANCELLED).
            return Task.forException(new ApiException(CommonStatusCodes.CANCELED, "Sign-in was cancelled."));
        }
        return Task.forResult(new GoogleSignInAccount(token));
    }

    static Intent chooserIntent(Activity activity, GoogleSignInOptions options) {
        Intent intent = new Intent(GoogleSignInClient.ACTION_CHOOSE_ACCOUNT).setPackage(activity.getPackageName());
        if (!GoogleIdTokens.accountEmail().isEmpty()) {
            intent.putExtra(SignInClient.EXTRA_ID_TOKEN, GoogleIdTokens.issue(options.serverClientId));
        }
        return intent;
    }
}
