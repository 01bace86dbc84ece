/*
 * Stand-in for the Google Play store that sits behind the billing library (a billing service, not
 * rebuilt). It answers unpaid: SKU details come from the catalogue file
 * com/gen/rxbilling/store_catalogue.properties (a class-path resource), it owns no purchases, and
 * a purchase flow ends with USER_CANCELED and no purchases. No network is used. Main code has no way
 * to make it report a purchase: only StoreTestHooks, which lies among the tests, reaches the
 * package-private state below.
 */
package com.gen.rxbilling.store;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public final class StoreStandIn {

    private static final String CATALOGUE = "/com/gen/rxbilling/store_catalogue.properties";

    private static Properties catalogue;
    // Owned purchases by purchase token. Empty unless a test reports a purchase.
    static final Map<String, Purchase> owned = new LinkedHashMap<>();
    static final List<Connection> connections = new ArrayList<>();
    // Set only by test code: the store cannot be reached and every query fails.
    static volatile boolean unavailable;

    private StoreStandIn() {
    }

    /**
     * Opens a connection. Purchase updates for it go to the listener on the main thread, as the
     * store's answers reach a billing client.
     */
    public static synchronized Connection connect(PurchasesUpdatedListener listener) {
        Connection connection = new Connection(listener);
        connections.add(connection);
        return connection;
    }

    private static void checkAvailable() {
        if (unavailable) throw new IllegalStateException("The store cannot be reached (SERVICE_UNAVAILABLE)");
    }

    /**
     * The catalogue line of the SKU split into type, micros, currency, period and an optional
     * free trial period; null when the store does not sell it.
     */
    static synchronized String[] entry(String sku) {
        if (catalogue == null) {
            Properties properties = new Properties();
            try (InputStream in = StoreStandIn.class.getResourceAsStream(CATALOGUE)) {
                if (in == null) throw new IllegalStateException("Missing " + CATALOGUE);
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + CATALOGUE, e);
            }
            catalogue = properties;
        }
        String line = catalogue.getProperty(sku);
        return line == null ? null : line.trim().split("\\s*,\\s*");
    }

    /**
     * One client's connection to the store. Closed connections get no more updates.
     */
    public static final class Connection {
        private final PurchasesUpdatedListener listener;
        private volatile boolean open = true;

        private Connection(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        /**
         * Details of the requested ids that the catalogue lists with this type, in request order.
         * Unknown ids are left out.
         */
        public List<SkuDetails> querySkuDetails(String skuType, List<String> skus) throws JSONException {
            checkAvailable();
            List<SkuDetails> result = new ArrayList<>();
            for (String sku : skus) {
                String[] entry = entry(sku);
                if (entry == null || !entry[0].equals(skuType)) continue;
                long micros = Long.parseLong(entry[1]);
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
                format.setCurrency(Currency.getInstance(entry[2]));
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", entry[0]);
                json.put("price", format.format(micros / 1_000_000.0));
                json.put("price_amount_micros", micros);
                json.put("price_currency_code", entry[2]);
                json.put("subscriptionPeriod", entry[3]);
                if (entry.length > 4) json.put("freeTrialPeriod", entry[4]);
                result.add(new SkuDetails(json.toString()));
            }
            return result;
        }

        /**
         * The owned purchases of this type.
         */
        public List<Purchase> queryPurchases(String skuType) {
            checkAvailable();
            List<Purchase> result = new ArrayList<>();
            synchronized (StoreStandIn.class) {
                for (Purchase purchase : owned.values()) {
                    String[] entry = entry(purchase.getSkus().get(0));
                    if (entry != null && entry[0].equals(skuType)) result.add(purchase);
                }
            }
            return result;
        }

        /**
         * Nothing is paid here, so the flow ends as if the user cancelled it: an update with
         * USER_CANCELED and no purchases follows.
         */
        public void launchBillingFlow() {
            post(BillingClient.BillingResponseCode.USER_CANCELED, null);
        }

        /**
         * Marks an owned purchase acknowledged; a token the store does not own changes nothing.
         */
        public void acknowledge(String purchaseToken) throws JSONException {
            synchronized (StoreStandIn.class) {
                Purchase purchase = owned.get(purchaseToken);
                if (purchase == null) return;
                JSONObject json = new JSONObject(purchase.getOriginalJson());
                json.put("acknowledged", true);
                owned.put(purchaseToken, new Purchase(json.toString(), purchase.getSignature()));
            }
        }

        public void close() {
            open = false;
            synchronized (StoreStandIn.class) {
                connections.remove(this);
            }
        }

        void post(int code, List<Purchase> purchases) {
            BillingResult result = BillingResult.newBuilder().setResponseCode(code).build();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (open) listener.onPurchasesUpdated(result, purchases);
            });
        }
    }
}
