/*
 * Stand-in for Google Play Billing (com.android.billingclient), whose store can't be reached here.
 * The listener of a product query.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
