/*
 * Shows a single-product subscription offer with a pulsing subscribe button, using the same
 * RxBilling client and BillingPresenter wiring as the tiered paywall. onCreate fixes the product
 * id, starts billing and requests that SKU. onGetSubscribeSku stores the details and renders
 * yearly, per-week and struck-through prices plus a linked footer. onBuyClicked hands the stored
 * details to the presenter. onUpdate acknowledges completed purchases, sets the user's
 * trial-purchase flag, logs analytics and closes; system back is disabled, so the close button or
 * the error snackbar's action are the ways out.
 */
package com.belvirex.bluechat.activity.trial_purchase;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.billing.BillingPresenter;
import com.belvirex.bluechat.databinding.ActivityOfferNewBinding;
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

public class OfferActivity extends AppCompatActivity implements BillingPresenter.BillingView {
    public static final String PURCHASE_ID = "PURCHASE_ID";
    /**
     * Must be set before init() reads it; it is also what onGetSubscribeSku and onUpdate match
     * SKUs against.
     */
    private String purchaseId;
    private ActivityOfferNewBinding binding;
    private BillingPresenter billingPresenter;
    /**
     * Null until onGetSubscribeSku finds the offer SKU.
     */
    private SkuDetails skuDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#794CA3"));
        binding = ActivityOfferNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Assigned before init(), which builds the SKU query from it.
        purchaseId = "subscribe_offer";
        RxBillingImpl rxBilling = new RxBillingImpl(new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer()));
        getLifecycle().addObserver(new BillingConnectionManager<>(rxBilling));
        billingPresenter = new BillingPresenter(this, rxBilling);
        billingPresenter.onCreate();
        init();
    }

    private void init() {
        List<String> skuId = new ArrayList<>();
        skuId.add(purchaseId);
        billingPresenter.loadSubscribeSku(skuId);
        // Each reason label's layout text is rewrapped in a SpannableString underlined over its
        // full length; the four blocks differ only in the view they touch.
        SpannableString content1 = new SpannableString(binding.tvCause1.getText().toString());
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        binding.tvCause1.setText(content1);

        SpannableString content2 = new SpannableString(binding.tvCause2.getText().toString());
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        binding.tvCause2.setText(content2);

        SpannableString content3 = new SpannableString(binding.tvCause3.getText().toString());
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        binding.tvCause3.setText(content3);

        SpannableString content4 = new SpannableString(binding.tvCause4.getText().toString());
        content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
        binding.tvCause4.setText(content4);
        // The pulse starts at once, whether or not prices have loaded.
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.simply_pulse);
        binding.buttonSubscribe.startAnimation(pulse);
        binding.ibClose.setOnClickListener(view -> finish());
        binding.buttonSubscribe.setOnClickListener(view -> onBuyClicked());
    }

    private void onBuyClicked() {
        // Passes whatever skuDetails holds; it is set only once onGetSubscribeSku has matched the
        // offer SKU.
        billingPresenter.buy(skuDetails, this);
    }

    @Override
    protected void onDestroy() {
        billingPresenter.onDestroy();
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
        // The action calls finish() directly, because onBackPressed is overridden to do nothing.
        Snackbar.make(binding.flRoot, R.string.error_internet, Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction(R.string.back, v -> finish()).show();
    }


    @Override
    public void onAcknowledgeErrorBilling(Throwable throwable) {
    }

    @Override
    public void onAcknowledgeSuccess() {
    }

    @Override
    public void onBuyErrorBilling(Throwable throwable) {

    }

    @Override
    public void onUpdate(PurchasesUpdate update) {
        try {
            // Other response codes are ignored.
            if (update.getCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : update.getPurchases()) {
                    // Purchases not in the PURCHASED state are skipped and left unacknowledged.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    billingPresenter.acknowledge(purchase.getPurchaseToken());
                    // Only the first SKU is checked, by whether it occurs inside purchaseId. Both
                    // events, App.update and finish() still run for every purchased item, matched
                    // or not.
                    if (purchaseId.contains(purchase.getSkus().get(0))) {
                        App.getCurrentUser().setListTrialBuy(true);
                    }
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_offer", new Bundle());
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_anyway", new Bundle());
                    App.update();
                    finish();
                }
            }
        } catch (Throwable throwable) {
            // Any exception, for example from get(0) on an empty SKU list, just closes the screen.
            finish();
        }
    }

    @Override
    public void onBuyLoadSuccess() {

    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> list) {
        // Hidden even when the offer SKU is absent, which leaves skuDetails null.
        binding.flProgressBar.setVisibility(View.GONE);
        for (SkuDetails sku : list) {
            if (sku.getSku().equalsIgnoreCase(purchaseId)) {
                this.skuDetails = sku;
                // Micros to currency units: 19990000 gives 19.99.
                float price = (float) (sku.getPriceAmountMicros() * 1f / Math.pow(10f, 6));
                binding.tvPrice.setText(String.format("%.2f", price) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + "/" + getPeriod());
                // Per-week price over the 52 weeks of the yearly period: 52.00 / 52 gives "1.00".
                // The unit is joined with a space rather than "/".
                binding.tvPricePerWeek.setText(String.format("%.2f", price / getMultiplier()) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " + App.getContext().getResources().getString(R.string.week));
                // The old price treats the real price as 50% of it, so it doubles: 19.99 gives
                // "39.98".
                binding.tvOldPrice.setText(String.format("%.2f", (price * 100 / 50)) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + "/" + getPeriod());
                binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The footer repeats the price with the auto-renew wording and has the help URL
                // filled into the cancel string.
                String bottomInfo = String.format("%.2f", (price)) + " " + skuDetails.getPriceCurrencyCode().toLowerCase() + " " + getString(R.string.every_year_auto) + "\n" + getString(R.string.cancel_gp_, "https://support.google.com/googlenews/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en");
                createLinkString(binding.tvBottomInfo, bottomInfo);
            }
        }
    }

    /**
     * Same link setup as on the tiered paywall, but with white link text for this layout.
     */
    private void createLinkString(AutoLinkTextView tvBuyInfo, String bottomInfo) {
        tvBuyInfo.addAutoLinkMode(MODE_URL.INSTANCE);
        // The two legal-page URLs get fixed titles; any other URL, including the help link, is
        // labelled "Cancel".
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
        tvBuyInfo.setUrlModeColor(ContextCompat.getColor(this, R.color.white));
        tvBuyInfo.setText(bottomInfo);
        tvBuyInfo.onAutoLinkClick(autoLinkItem -> {
            // Opens the unrelabelled URL. null stands in for Kotlin's Unit.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(autoLinkItem.getOriginalText())));
            return null;
        });
    }

    /**
     * The empty override swallows system back, so only ibClose or the snackbar action leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The period suffix for the price texts is always the year string.
     */
    private String getPeriod() {
        return getResources().getString(R.string.year);
    }

    /**
     * The per-week divisor, matching the yearly period from getPeriod.
     */
    private float getMultiplier() {
        return 52f;
    }
}
