/*
 * Stand-in for Google Play Billing (com.android.billingclient), whose store can't be reached here.
 * The listener of the connection to the store.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
