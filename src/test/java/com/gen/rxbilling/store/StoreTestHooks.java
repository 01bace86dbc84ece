package com.gen.rxbilling.store;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The tests' hooks on the store stand-in. It lies among the tests alone, so in the app the store
 * always answers unpaid.
 */
public final class StoreTestHooks {

    private StoreTestHooks() {
    }

    /**
     * Makes the store own a purchase of the SKU (which must be in the catalogue) and sends an OK
     * update with it to every open connection, as the store does after a paid purchase.
     */
    public static Purchase reportPurchase(String sku) throws JSONException {
        Purchase purchase;
        List<StoreStandIn.Connection> open;
        synchronized (StoreStandIn.class) {
            String[] entry = StoreStandIn.entry(sku);
            if (entry == null) {
                throw new IllegalArgumentException("Not in the store's catalogue: " + sku);
            }
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("autoRenewing", BillingClient.SkuType.SUBS.equals(entry[0]));
            json.put("acknowledged", false);
            purchase = new Purchase(json.toString(), "");
            StoreStandIn.owned.put(token, purchase);
            open = new ArrayList<>(StoreStandIn.connections);
        }
        for (StoreStandIn.Connection connection : open) {
            connection.post(BillingClient.BillingResponseCode.OK, Collections.singletonList(purchase));
        }
        return purchase;
    }

    /**
     * Forgets every owned purchase, because the store's state outlives a single test.
     */
    public static void forgetPurchases() {
        synchronized (StoreStandIn.class) {
            StoreStandIn.owned.clear();
        }
    }

    /**
     * While set, SKU and purchase queries fail as they do when the store cannot be reached. The
     * state outlives a single test, so a test that sets it clears it again.
     */
    public static void setUnavailable(boolean value) {
        StoreStandIn.unavailable = value;
    }
}
