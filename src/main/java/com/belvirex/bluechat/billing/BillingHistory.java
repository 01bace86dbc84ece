package com.belvirex.bluechat.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gen.rxbilling.client.RxBilling;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reads the subscriptions the store reports as owned and passes them to BillingHistoryView, in
 * the same way as BillingPresenter. onCreate must come first because it creates
 * compositeDisposable; every other method adds to it.
 */
public class BillingHistory {

    private final BillingHistoryView view;
    private final RxBilling rxBilling;

    private CompositeDisposable compositeDisposable;

    public BillingHistory(BillingHistoryView view, RxBilling rxBilling) {
        this.view = view;
        this.rxBilling = rxBilling;
    }

    public void onCreate() {
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The owned subscriptions arrive on the main thread in onGetHistorySubscribe.
     */
    public void getHistorySubscribe() {
        compositeDisposable.add(
                rxBilling.getPurchases(BillingClient.SkuType.SUBS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::onGetHistorySubscribe, view::onErrorBilling)
        );
    }

    public void acknowledge(String purchaseToken) {
        // No schedulers are set, as in BillingPresenter.acknowledge.
        compositeDisposable.add(
                rxBilling.acknowledge(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build())
                        .subscribe(view::onAcknowledgeSuccess, view::onAcknowledgeErrorBilling)
        );
    }

    public interface BillingHistoryView {

        void onAcknowledgeErrorBilling(Throwable error);

        void onAcknowledgeSuccess();

        void onGetHistorySubscribe(@NonNull List<Purchase> purchases);

        void onGetHistoryPurchase(@NonNull List<Purchase> purchases);

        void onErrorBilling(Throwable error);
    }
}
