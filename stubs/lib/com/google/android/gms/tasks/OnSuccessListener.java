/*
 * Stand-in for Google sign-in (Google Play services auth, common, tasks), whose service can't
 * run here.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
