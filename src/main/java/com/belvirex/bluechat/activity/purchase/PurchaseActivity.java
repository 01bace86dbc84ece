/*
 * Shows a three-tier subscription paywall (week, month, year) backed by Google Play Billing
 * through an RxBilling client and a BillingPresenter, which reports back to this activity through
 * the BillingView callbacks. onCreate builds the billing client, hands it to a lifecycle observer
 * and the presenter, then asks for the three subscription SKUs. onGetSubscribeSku stores each
 * returned SkuDetails in its field and fills the price labels. Each tier's tap handler starts a
 * purchase only once its field is set. onUpdate acknowledges completed purchases, flags the
 * matching tier on the current user, logs analytics events and closes the screen; the user is
 * saved in onDestroy.
 */
package com.belvirex.bluechat.activity.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.activity.ChooseThemeActivity;
import com.belvirex.bluechat.billing.BillingPresenter;
import com.belvirex.bluechat.databinding.ActivityPurchaseBinding;
import com.gen.rxbilling.client.PurchasesUpdate;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.connection.BillingClientFactory;
import com.gen.rxbilling.connection.RepeatConnectionTransformer;
import com.gen.rxbilling.lifecycle.BillingConnectionManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.armcha.autolink.AutoLinkTextView;
import io.github.armcha.autolink.MODE_URL;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends AppCompatActivity implements BillingPresenter.BillingView {
    /**
     * Set by onGetSubscribeSku from the "subscribe_week" result; it stays null until prices
     * arrive, or for good if the store does not return that SKU.
     */
    private SkuDetails skuDetailsStart;
    /**
     * Same lifecycle as skuDetailsStart, for "subscribe_month".
     */
    private SkuDetails skuDetailsBasic;
    /**
     * Same lifecycle as skuDetailsStart, for "subscribe_year".
     */
    private SkuDetails skuDetailsSuper;
    private ActivityPurchaseBinding binding;

    private BillingPresenter billingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#6E3BC5"));
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // One client instance is shared by the lifecycle observer and the presenter, so both work
        // on the same billing connection.
        RxBillingImpl rxBilling = new RxBillingImpl(new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer()));

        // The observer receives this activity's lifecycle events, so the connection is driven by
        // the lifecycle rather than by explicit calls in onCreate or onDestroy here.
        getLifecycle().addObserver(new BillingConnectionManager<>(rxBilling));

        billingPresenter = new BillingPresenter(this, rxBilling);
        // The presenter's own setup runs before init() issues the SKU query.
        billingPresenter.onCreate();
        init();
    }

    private void init() {
        // These ids must match the strings compared in onGetSubscribeSku and onUpdate; the results
        // arrive later through onGetSubscribeSku.
        List<String> skuId = new ArrayList<>();
        skuId.add("subscribe_week");
        skuId.add("subscribe_month");
        skuId.add("subscribe_year");
        billingPresenter.loadSubscribeSku(skuId);
        binding.flStart.setOnClickListener(v -> onStartClicked());
        binding.flBasic.setOnClickListener(v -> onBasicClicked());
        binding.flSuper.setOnClickListener(v -> onSuperClicked());
        // The close button behaves exactly like system back.
        binding.ibClose.setOnClickListener(v -> onBackPressed());
        binding.llNotif.setOnClickListener(v -> onNotifClicked());
        binding.llTheme.setOnClickListener(v -> onThemeClicked());
    }

    /**
     * Taps made before the SKU details load, or when the SKU was not returned, are ignored.
     */
    private void onStartClicked() {
        if (skuDetailsStart != null)
            billingPresenter.buy(skuDetailsStart, this);
    }


    private void onBasicClicked() {
        if (skuDetailsBasic != null)
            billingPresenter.buy(skuDetailsBasic, this);
    }

    private void onSuperClicked() {
        if (skuDetailsSuper != null)
            billingPresenter.buy(skuDetailsSuper, this);
    }

    private void onNotifClicked() {
    }


    private void onThemeClicked() {
        startActivity(new Intent(this, ChooseThemeActivity.class));

    }

    @Override
    protected void onDestroy() {
        billingPresenter.onDestroy();
        // Runs after presenter teardown and persists any tier flags that onUpdate set on the
        // current user.
        App.getCurrentUser().save();
        super.onDestroy();
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuDetails) {

    }

    @Override
    public void onUpdateError(Throwable throwable) {
    }

    @Override
    public void onErrorBilling(Throwable throwable) {
        // The indefinite snackbar stays until the user takes its Back action, which leaves the
        // screen the same way the close button does.
        Snackbar.make(binding.llRoot, getString(R.string.error_internet), Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction(R.string.back, v -> onBackPressed()).show();
    }

    @Override
    public void onBuyLoadSuccess() {

    }

    @Override
    public void onAcknowledgeSuccess() {

    }

    @Override
    public void onAcknowledgeErrorBilling(Throwable throwable) {

    }

    @Override
    public void onBuyErrorBilling(Throwable throwable) {

    }

    @Override
    public void onUpdate(PurchasesUpdate update) {
        try {
            // Any other response code falls through, and nothing is done.
            if (update.getCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : update.getPurchases()) {
                    // Purchases in any state other than PURCHASED are skipped without being
                    // acknowledged.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    billingPresenter.acknowledge(purchase.getPurchaseToken());
                    // Only the first SKU of a purchase picks the tier. The test passes when that
                    // id occurs inside the literal, for example "subscribe_week" itself. A
                    // purchase matching none of the three still gets the common event and finish()
                    // below.
                    if ("subscribe_week".contains(purchase.getSkus().get(0))) {
                        App.getCurrentUser().setStartBuy(true);
                        FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_week", new Bundle());

                    } else if ("subscribe_month".contains(purchase.getSkus().get(0))) {
                        FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_month", new Bundle());
                        App.getCurrentUser().setBasicBuy(true);
                    } else if ("subscribe_year".contains(purchase.getSkus().get(0))) {
                        FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_year", new Bundle());
                        App.getCurrentUser().setSuperBuy(true);
                    }
                    // finish() does not leave the loop, so later purchased items in the same
                    // update are still acknowledged and flagged.
                    App.update();
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_anyway", new Bundle());
                    finish();
                }
            }
        } catch (Throwable throwable) {
            // Any exception in this handler closes the screen without further handling, including
            // one from get(0) on an empty SKU list.
            finish();
        }
    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetails) {
        // The loading overlay is hidden even if some tiers are missing from the list.
        binding.flProgressBar.setVisibility(View.GONE);
        for (SkuDetails sku : skuDetails) {
            if (sku.getSku().equalsIgnoreCase("subscribe_week")) {
                skuDetailsStart = sku;
                // Micros to currency units: 4990000 gives 4.99.
                float price = (float) (sku.getPriceAmountMicros() * 1f / Math.pow(10f, 6));
                binding.tvWeekPrice.setText(String.format("%.2f", price) + " " + skuDetailsStart.getPriceCurrencyCode().toLowerCase() + "/" + (getResources().getString(R.string.week)));
                // The struck-through old price treats the real price as 75% of it: 4.99 * 100 / 75
                // = 6.653, shown as "6.65" in the default locale's format.
                binding.tvWeekOldPrice.setText(String.format("%.2f", (price * 100 / 75)) + " " + skuDetailsStart.getPriceCurrencyCode().toLowerCase() + "/" + (getResources().getString(R.string.week)));
                binding.tvWeekOldPrice.setPaintFlags(binding.tvWeekOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (sku.getSku().equalsIgnoreCase("subscribe_month")) {
                skuDetailsBasic = sku;
                float price = (float) (sku.getPriceAmountMicros() * 1f / Math.pow(10f, 6));
                binding.tvMonth.setText(String.format("%.2f", price) + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() + "/" + getResources().getString(R.string.month));
                binding.tvMonthOld.setText(String.format("%.2f", (price * 100 / 75)) + " " + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() + "/" + (getResources().getString(R.string.month)));
                binding.tvMonthOld.setPaintFlags(binding.tvMonthOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Monthly price spread over four weeks: 8.00 / 4 gives "2.00".
                binding.tvMonthPerWeek.setText(String.format("%.2f", (price / 4)) + " " + skuDetailsBasic.getPriceCurrencyCode().toLowerCase() + "/" + (getResources().getString(R.string.week)));
            } else if (sku.getSku().equalsIgnoreCase("subscribe_year")) {
                skuDetailsSuper = sku;
                float price = (float) (sku.getPriceAmountMicros() * 1f / Math.pow(10f, 6));
                binding.tvYear.setText(String.format("%.2f", price) + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() + "/" + getResources().getString(R.string.year));
                binding.tvYearOld.setText(String.format("%.2f", (price * 100 / 75)) + " " + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() + "/" + (getResources().getString(R.string.year)));
                binding.tvYearOld.setPaintFlags(binding.tvYearOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Yearly price spread over 52 weeks: 52.00 / 52 gives "1.00".
                binding.tvYearPerWeek.setText(String.format("%.2f", (price / 52)) + " " + skuDetailsSuper.getPriceCurrencyCode().toLowerCase() + "/" + (getResources().getString(R.string.week)));
            }
        }
        // The footer is built once after the loop, with a help URL filled into the string
        // resource, even when no SKU matched.
        String bottomText = getString(R.string.bottom_text_subscribe, "https://support.google.com/googlenews/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en");
        createLinkString(binding.tvBottomText, bottomText);
    }

    /**
     * Turns URLs in the text into underlined black links. Each link shows the label the processor
     * returns, while a tap opens the original address.
     */
    private void createLinkString(AutoLinkTextView tvBuyInfo, String bottomInfo) {
        tvBuyInfo.addAutoLinkMode(MODE_URL.INSTANCE);
        // Two legal-page URLs map to fixed titles; every other URL, including the help link passed
        // in from onGetSubscribeSku, is shown as "Cancel".
        tvBuyInfo.attachUrlProcessor(original -> {
            if (original.equalsIgnoreCase("https://app-legal.example/Smart_Watch/terms.php ")) {
                return "Terms and Conditions";
            } else if (original.equalsIgnoreCase("https://app-legal.example/Smart_Watch/PrivacyPolicy.php")) {
                return "Privacy Policy";
            } else {
                return "Cancel";
            }
        });
        tvBuyInfo.addSpan(MODE_URL.INSTANCE, new StyleSpan(Typeface.NORMAL), new UnderlineSpan());
        tvBuyInfo.setUrlModeColor(getResources().getColor(R.color.black));
        tvBuyInfo.setText(bottomInfo);
        tvBuyInfo.onAutoLinkClick(autoLinkItem -> {
            // getOriginalText gives the URL before the processor relabelled it. Returning null
            // satisfies the Unit-returning Kotlin callback from Java.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(autoLinkItem.getOriginalText())));
            return null;
        });
    }

}
