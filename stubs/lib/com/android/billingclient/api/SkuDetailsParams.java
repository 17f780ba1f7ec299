/*
 * Stand-in for Google Play Billing (com.android.billingclient), whose store can't be reached here.
 * The products to query.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final String skuType;
    final List<String> skusList;

    private SkuDetailsParams(Builder builder) {
        skuType = builder.skuType;
        skusList = builder.skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String skuType;
        private List<String> skusList = new ArrayList<>();

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        /**
         * An unset type gives null in this stub; the real builder throws IllegalArgumentException
         * when the type or list is missing.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }
    }
}
