/*
 * Stand-in for Google Play Billing (com.android.billingclient), whose store can't be reached here.
 * The listener of the purchases a billing flow ends with.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
