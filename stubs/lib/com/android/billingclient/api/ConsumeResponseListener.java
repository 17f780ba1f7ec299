/*
 * Stand-in for Google Play Billing (com.android.billingclient), whose store can't be reached here.
 * The listener of a consumption.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
