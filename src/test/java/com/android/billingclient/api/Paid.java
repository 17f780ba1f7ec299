package com.android.billingclient.api;

import java.util.Collections;

/**
 * Test code only: what Google Play does when a user pays. It records the purchase in the store
 * and hands it to the app's billing listener.
 */
public final class Paid {
    private Paid() {
    }

    public static Purchase record(String uid, String orderNo, String productId, String token) throws Exception {
        Purchase purchase = new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.tordemex.jiasuqi\","
                + "\"productIds\":[\"" + productId + "\"],\"purchaseToken\":\"" + token + "\","
                + "\"obfuscatedAccountId\":\"" + uid + "\",\"obfuscatedProfileId\":\"" + orderNo + "\"}", "signature");
        PlayStore.record(purchase);
        return purchase;
    }

    /** The purchase consumed, as the app does once the backend has credited it. */
    public static void consume(Purchase purchase) {
        PlayStore.consume(purchase.getPurchaseToken());
    }

    public static void deliver(Purchase purchase) {
        BillingClient.last.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(purchase));
    }
}
