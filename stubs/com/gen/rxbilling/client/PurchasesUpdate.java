/*
 * Stand-in for the RxBilling library (com.gen.rxbilling), not served by Maven Central: only the
 * members this app calls. One purchase update from the store: a billing response code and the
 * purchases it reports (empty when there are none).
 */
package com.gen.rxbilling.client;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchasesUpdate {

    private final int code;
    private final List<Purchase> purchases;

    public PurchasesUpdate(int code, List<Purchase> purchases) {
        this.code = code;
        this.purchases = purchases;
    }

    /**
     * A BillingClient.BillingResponseCode value.
     */
    public int getCode() {
        return code;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }
}
