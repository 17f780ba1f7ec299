/*
 * Plain holder for a Play Billing purchase. It pairs a product ID, a float price, the SkuDetails
 * and an order number, all in public fields with no behavior.
 */
package com.tordemex.jiasuqi.entity;

import com.android.billingclient.api.SkuDetails;

public class GooglePayInfo {
    public String productId;
    public float transPrice;
    public SkuDetails skuDetails;
    public String orderNo;
}
