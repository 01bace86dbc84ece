/*
 * Stand-in for the RxBilling library (com.gen.rxbilling), not served by Maven Central: only the
 * members this app calls. Makes connections to the stand-in store (StoreStandIn) instead of real
 * BillingClient connections to Google Play.
 */
package com.gen.rxbilling.connection;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gen.rxbilling.store.StoreStandIn;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public class BillingClientFactory {

    // Kept as the library keeps it for its BillingClient; the stand-in store needs no context.
    private final Context context;
    private final FlowableTransformer<StoreStandIn.Connection, StoreStandIn.Connection> transformer;

    public BillingClientFactory(Context context,
                                FlowableTransformer<StoreStandIn.Connection, StoreStandIn.Connection> transformer) {
        this.context = context;
        this.transformer = transformer;
    }

    /**
     * Each subscription opens one connection, whose purchase updates go to the listener; disposing
     * it closes the connection.
     */
    public Flowable<StoreStandIn.Connection> createBillingFlowable(PurchasesUpdatedListener listener) {
        return Flowable.<StoreStandIn.Connection>create(emitter -> {
            StoreStandIn.Connection connection = StoreStandIn.connect(listener);
            emitter.setCancellable(connection::close);
            emitter.onNext(connection);
        }, BackpressureStrategy.LATEST).compose(transformer);
    }
}
