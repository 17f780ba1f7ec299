/*
 * Stand-in for Google sign-in (Google Play services auth, common, tasks), whose service can't
 * run here.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
