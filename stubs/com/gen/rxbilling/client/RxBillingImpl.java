/*
 * Stand-in for the RxBilling library (com.gen.rxbilling), not served by Maven Central: only the
 * members this app calls. Works against the stand-in store through BillingClientFactory.
 */
package com.gen.rxbilling.client;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.gen.rxbilling.connection.BillingClientFactory;
import com.gen.rxbilling.store.StoreStandIn;

import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBillingImpl implements RxBilling {

    private final FlowableProcessor<PurchasesUpdate> updates = PublishProcessor.<PurchasesUpdate>create().toSerialized();
    // One shared connection: open while anything is subscribed, the latest one replayed to
    // calls made meanwhile.
    private final Flowable<StoreStandIn.Connection> connection;

    public RxBillingImpl(BillingClientFactory billingClientFactory) {
        connection = billingClientFactory.createBillingFlowable((result, purchases) ->
                updates.onNext(new PurchasesUpdate(result.getResponseCode(),
                        purchases != null ? purchases : Collections.<Purchase>emptyList())))
                .replay(1)
                .refCount();
    }

    @Override
    public Flowable<StoreStandIn.Connection> connect() {
        return connection;
    }

    @Override
    public Flowable<PurchasesUpdate> observeUpdates() {
        return updates;
    }

    @Override
    public Single<List<SkuDetails>> getSkuDetails(SkuDetailsParams params) {
        return connection.firstOrError()
                .map(store -> store.querySkuDetails(params.getSkuType(), params.getSkusList()));
    }

    @Override
    public Completable launchFlow(Activity activity, BillingFlowParams params) {
        return connection.firstOrError()
                .flatMapCompletable(store -> Completable.fromAction(store::launchBillingFlow));
    }

    @Override
    public Completable acknowledge(AcknowledgePurchaseParams params) {
        return connection.firstOrError()
                .flatMapCompletable(store -> Completable.fromAction(() -> store.acknowledge(params.getPurchaseToken())));
    }

    @Override
    public Single<List<Purchase>> getPurchases(String skuType) {
        return connection.firstOrError()
                .map(store -> store.queryPurchases(skuType));
    }
}
