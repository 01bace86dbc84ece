/*
 * Stand-in for the RxBilling library (com.gen.rxbilling), not served by Maven Central: only the
 * members this app calls. Billing calls as RxJava 2 types; each call uses the open connection or
 * opens one for itself.
 */
package com.gen.rxbilling.client;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.gen.rxbilling.lifecycle.Connectable;
import com.gen.rxbilling.store.StoreStandIn;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface RxBilling extends Connectable<StoreStandIn.Connection> {

    /**
     * Purchase updates (results of purchase flows and purchases made elsewhere), on the main
     * thread.
     */
    Flowable<PurchasesUpdate> observeUpdates();

    Single<List<SkuDetails>> getSkuDetails(SkuDetailsParams params);

    /**
     * Completes once the flow is launched; its result arrives through observeUpdates().
     */
    Completable launchFlow(Activity activity, BillingFlowParams params);

    Completable acknowledge(AcknowledgePurchaseParams params);

    /**
     * The purchases the store owns for this user, of a BillingClient.SkuType.
     */
    Single<List<Purchase>> getPurchases(String skuType);
}
