/*
 * Stand-in for Google Play Billing (com.android.billingclient), whose store can't be reached here.
 * The listener of the owned purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
