/*
 * Stand-in for Google sign-in (Google Play services auth), whose service can't run here. One Tap: with an account on the device, beginSignIn gives the sheet (a PendingIntent whose
 * intent carries the account's ID token, which the sheet returns when the account is chosen);
 * without one it fails with 16 (no matching credential).
 */
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class SignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.identity.SIGN_IN";
    public static final String EXTRA_ID_TOKEN = "id_token";
    private final Activity activity;

    SignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        BeginSignInRequest.GoogleIdTokenRequestOptions options = request.googleIdTokenRequestOptions;
        if (GoogleIdTokens.accountEmail().isEmpty() || options == null || !options.supported) {
            return Task.forException(new ApiException(CommonStatusCodes.CANCELED, "Cannot find a matching credential."));
        }
        Intent sheet = new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName())
                .putExtra(EXTRA_ID_TOKEN, GoogleIdTokens.issue(options.serverClientId));
        return Task.forResult(new BeginSignInResult(
                PendingIntent.getActivity(activity, 0, sheet, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String token = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (token == null) {
            throw new ApiException(CommonStatusCodes.CANCELED, "The sheet was closed.");
        }
        return new SignInCredential(token);
    }
}
