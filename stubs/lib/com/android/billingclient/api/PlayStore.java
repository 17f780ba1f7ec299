/*
 * Stand-in for Google Play Billing: the store's side. It holds the catalogue of the app's products
 * and the store's purchase records. The records answer unpaid: nothing in the app or the
 * stand-ins adds to them; only test code in this package can (record). The app's backend asks the
 * store about a purchase token (purchase), as a real backend checks a purchase with the store.
 */
package com.android.billingclient.api;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayStore {
    private static final String[][] CATALOGUE = {
            {"vip_month", "$4.99", "USD"},
            {"vip_quarter", "$12.99", "USD"},
            {"vip_year", "$39.99", "USD"},
    };
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private static final Set<String> consumed = new HashSet<>();

    private PlayStore() {
    }

    static List<SkuDetails> details(String type, List<String> productIds) throws JSONException {
        List<SkuDetails> list = new ArrayList<>();
        for (String[] product : CATALOGUE) {
            if (BillingClient.SkuType.INAPP.equals(type) && productIds.contains(product[0])) {
                list.add(new SkuDetails("{\"productId\":\"" + product[0] + "\",\"type\":\"inapp\",\"price\":\""
                        + product[1] + "\",\"price_currency_code\":\"" + product[2] + "\"}"));
            }
        }
        return list;
    }

    static synchronized void record(Purchase purchase) {
        purchases.put(purchase.getPurchaseToken(), purchase);
    }

    /**
     * The purchase with this token, or null when the store has none.
     */
    public static synchronized Purchase purchase(String purchaseToken) {
        return purchases.get(purchaseToken);
    }

    static synchronized List<Purchase> owned() {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : purchases.values()) {
            if (!consumed.contains(purchase.getPurchaseToken())) list.add(purchase);
        }
        return list;
    }

    static synchronized boolean consume(String purchaseToken) {
        return purchases.containsKey(purchaseToken) && consumed.add(purchaseToken);
    }
}
