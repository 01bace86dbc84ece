/*
 * Wraps RxBilling calls for a screen, which implements BillingView to receive every result and
 * error. Each request adds its subscription to one CompositeDisposable, so onCreate must run first
 * to create it and to start listening for purchase updates. onDestroy then cancels everything at
 * once. SKU lookups and the purchase flow are subscribed on the io scheduler and deliver to the
 * main thread.
 */
package com.belvirex.bluechat.billing;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.gen.rxbilling.client.PurchasesUpdate;
import com.gen.rxbilling.client.RxBilling;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BillingPresenter {

    public static final int PAY_RESULT_REQUEST = 433;

    private final BillingView billingView;
    private final RxBilling rxBilling;

    /**
     * Created in onCreate; any load, buy or acknowledge call made before onCreate runs meets a
     * null field and throws.
     */
    private CompositeDisposable compositeDisposable;

    public BillingPresenter(BillingView billingView, RxBilling rxBilling) {
        this.billingView = billingView;
        this.rxBilling = rxBilling;
    }

    public void onCreate() {
        compositeDisposable = new CompositeDisposable();
        // No schedulers are set here, so update callbacks arrive on whichever thread RxBilling
        // emits them.
        compositeDisposable.add(rxBilling.observeUpdates()
                .subscribe(billingView::onUpdate, billingView::onUpdateError));
    }

    /**
     * Looks up subscription SKUs; the resulting list goes to onGetSubscribeSku and failures go to
     * onErrorBilling.
     */
    public void loadSubscribeSku(List<String> skuList) {
        compositeDisposable.add(
                rxBilling.getSkuDetails(SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(BillingClient.SkuType.SUBS)
                        .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(billingView::onGetSubscribeSku, billingView::onErrorBilling)
        );
    }

    /**
     * Same as loadSubscribeSku but for one-time in-app products, with the result sent to
     * onGetPurchaseSku.
     */
    public void loadPurchaseSku(List<String> skuList) {

        compositeDisposable.add(
                rxBilling.getSkuDetails(SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(BillingClient.SkuType.INAPP)
                        .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(billingView::onGetPurchaseSku, billingView::onErrorBilling)
        );
    }


    /**
     * A null SkuDetails or an empty SKU id returns silently, so the view gets neither a success
     * nor an error callback.
     */
    public void buy(SkuDetails skuDetails, FragmentActivity fragmentActivity) {

        if (skuDetails == null) {
            return;
        }

        if (skuDetails.getSku().isEmpty()) return;


        compositeDisposable.add(
                rxBilling.launchFlow(fragmentActivity, BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(billingView::onBuyLoadSuccess, billingView::onBuyErrorBilling)

        );
    }

    /**
     * Like observeUpdates, this sets no schedulers, so acknowledge callbacks run on the thread
     * RxBilling completes on.
     */
    public void acknowledge(String purchaseToken) {
        compositeDisposable.add(
                rxBilling.acknowledge(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build())
                        .subscribe(billingView::onAcknowledgeSuccess, billingView::onAcknowledgeErrorBilling)
        );
    }

    /**
     * After dispose, CompositeDisposable disposes anything added later right away, so requests
     * made after onDestroy never report back.
     */
    public void onDestroy() {
        compositeDisposable.dispose();
    }

    public interface BillingView {

        void onUpdate(PurchasesUpdate update);

        void onUpdateError(Throwable t);

        void onErrorBilling(Throwable t);

        void onGetSubscribeSku(List<SkuDetails> skuDetails);

        void onGetPurchaseSku(List<SkuDetails> skuDetails);

        void onBuyLoadSuccess();

        void onBuyErrorBilling(Throwable t);

        void onAcknowledgeSuccess();

        void onAcknowledgeErrorBilling(Throwable t);

    }
}
