/*
 * Shows a one-product subscription offer and runs its purchase through a billing presenter.
 * onCreate reads two ints from the launching intent into a TrialABController, which logs open,
 * close, click and success events. It then ties an RxBilling client to the activity lifecycle and
 * asks the presenter for the details of the controller's SKU. The presenter answers through the
 * BillingView callbacks. onGetSubscribeSku fills the price labels and legal text and stores the
 * matching SkuDetails, which both buy buttons pass to buy. onUpdate acknowledges finished
 * purchases and closes the screen.
 */
package com.belvirex.bluechat.activity.trial_purchase;

import android.content.Intent;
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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.billing.BillingPresenter;
import com.belvirex.bluechat.billing.TrialABController;
import com.belvirex.bluechat.databinding.ActivityTrialNewBinding;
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

public class TrialActivity extends AppCompatActivity implements BillingPresenter.BillingView {

    public static final String PURCHASE_ID = "PURCHASE_ID";
    private BillingPresenter billingPresenter;
    private ActivityTrialNewBinding binding;
    private TrialABController trialABController;
    /**
     * Set only in onGetSubscribeSku, when a loaded SKU matches the controller's SKU, and stays
     * null until then.
     */
    private SkuDetails skuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrialNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both extras default to 0 when the launching intent leaves them out.
        int open_type = getIntent().getIntExtra("TRIAL_AB_OPEN_TYPE", 0);
        int index = getIntent().getIntExtra("TRIAL_AB_INDEX", 0);
        trialABController = new TrialABController(open_type, index);
        trialABController.sendOpenEvent();
        RxBillingImpl rxBilling = new RxBillingImpl(new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer()));
        // The connection manager observes this activity's lifecycle, so the billing connection
        // follows the activity rather than being opened and closed by hand.
        getLifecycle().addObserver(new BillingConnectionManager<>(rxBilling));
        billingPresenter = new BillingPresenter(this, rxBilling);
        // Runs before init, because init makes the first request to the presenter through
        // loadSubscribeSku.
        billingPresenter.onCreate();
        init();
    }

    private void init() {
        // The query holds a single SKU, and its answer arrives later in onGetSubscribeSku.
        List<String> list = new ArrayList<>();
        list.add(trialABController.getSku());
        billingPresenter.loadSubscribeSku(list);
        // Each cause label keeps its layout text but is rebuilt as a spannable, underlined from
        // start to end.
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
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.simply_pulse);
        binding.buttonSubscribe.startAnimation(pulse);
        binding.ibClose.setOnClickListener(v -> onClose());
        // The subscribe button and the free-trial button start the same purchase.
        binding.buttonSubscribe.setOnClickListener(v -> onBuyClicked());
        binding.buttonFreeTrial.setOnClickListener(v -> onBuyClicked());
    }

    private void onClose() {
        trialABController.sendCloseEvent();
        finish();
    }

    private void onBuyClicked() {
        // Passes whatever onGetSubscribeSku last stored as the product to buy.
        billingPresenter.buy(skuDetails, this);
        trialABController.sendClickBuyEvent();
    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> skuDetailsList) {
        // The progress overlay is hidden as soon as any answer arrives, even one with no matching
        // SKU.
        this.binding.flProgressBar.setVisibility(View.GONE);
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails.getSku().equalsIgnoreCase(trialABController.getSku())) {
                this.skuDetails = skuDetails;
                // Micros are millionths of the currency unit, so 4990000 gives 4.99; dividing by
                // the multiplier 52 gives about 0.096, shown as 0.10.
                float price = (float) (1.0f * skuDetails.getPriceAmountMicros() / Math.pow(10, 6));
                float priceWeek = price / getMultiplier();
                // The %.2f format follows the default locale, so the decimal separator may be a
                // comma; the currency code is lower-cased and the period is the localized year
                // string.
                binding.tvPrice.setText(String.format("%.2f", price) + " " + this.skuDetails.getPriceCurrencyCode().toLowerCase() + "/" + getPeriod());
                binding.tvPricePerWeek.setText(String.format("%.2f", priceWeek) + " " + this.skuDetails.getPriceCurrencyCode().toLowerCase() + " " + App.getContext().getResources().getString(R.string.week));
                // The struck-through old price treats the controller's discount as a percentage: a
                // price of 4.99 with a discount of 50 gives 9.98.
                float oldPrice = price * 100 / trialABController.getDiscount();
                String oldPriceText = String.format("%.2f", oldPrice) + " " + this.skuDetails.getPriceCurrencyCode().toLowerCase() + "/" + getPeriod();
                binding.tvOldPrice.setText(oldPriceText);
                binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                final String privacy = "https://vendor.example/Smart_Watch/PrivacyPolicy.php";
                final String eula = "https://vendor.example/Smart_Watch/terms.php ";
                final String paymentPeriod = "https://support.google.com/googlenews/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en";
                // The formatted price label and the three link addresses fill the
                // trial_bottom_text resource, and the result is then turned into clickable links.
                String text = getResources().getString(R.string.trial_bottom_text, binding.tvPrice.getText(), privacy, eula, paymentPeriod);
                createLinkString(binding.tvBottomInfo, text);
            }
        }
    }

    /**
     * Turns every URL in the text into an underlined link, drawn in the view's own text color and
     * labelled with a fixed name instead of the address. The terms and privacy addresses get their
     * own names and any other URL shows as Cancel. The compared strings must stay identical to the
     * constants in onGetSubscribeSku, trailing space included.
     */
    private void createLinkString(AutoLinkTextView autoLinkTextView, String text) {
        autoLinkTextView.addAutoLinkMode(MODE_URL.INSTANCE);
        autoLinkTextView.attachUrlProcessor(url -> {
            if (url.equalsIgnoreCase("https://vendor.example/Smart_Watch/terms.php ")) {
                return "Terms and Conditions";
            } else {
                if (url.equalsIgnoreCase("https://vendor.example/Smart_Watch/PrivacyPolicy.php")) {
                    return "Privacy Policy";
                } else {
                    return "Cancel";
                }
            }
        });
        autoLinkTextView.addSpan(MODE_URL.INSTANCE, new StyleSpan(Typeface.NORMAL), new UnderlineSpan());
        autoLinkTextView.setUrlModeColor(autoLinkTextView.getCurrentTextColor());
        autoLinkTextView.setText(text);
        // A tap opens the link's original address, not its shown label, through an ACTION_VIEW
        // intent; returning null satisfies the callback's return type.
        autoLinkTextView.onAutoLinkClick(item -> {
            String url = item.getOriginalText();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return null;
        });
    }

    /**
     * The period is fixed, so the main price label always reads per year.
     */
    private String getPeriod() {
        return getResources().getString(R.string.year);
    }

    /**
     * Fifty-two weeks turn the yearly price into the weekly figure.
     */
    private float getMultiplier() {
        return 52;
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skuDetailsList) {
    }

    @Override
    public void onErrorBilling(Throwable error) {
        // The snackbar stays on screen until its Back action is tapped, which closes the screen.
        Snackbar.make(binding.flRoot, R.string.error_internet, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(getResources().getColor(R.color.white))
                .setAction(R.string.back, v -> {
                    finish();
                }).show();
    }

    @Override
    public void onBuyLoadSuccess() {
    }

    @Override
    public void onBuyErrorBilling(Throwable throwable) {
    }

    @Override
    public void onAcknowledgeSuccess() {

    }

    @Override
    public void onAcknowledgeErrorBilling(Throwable error) {

    }

    /**
     * Only an OK update is handled, and each purchase in it is acknowledged. When the purchase's
     * first SKU is contained in the controller's SKU string, the current user is flagged as having
     * bought the trial and saved. Any throwable inside simply closes the screen.
     */
    @Override
    public void onUpdate(PurchasesUpdate purchasesUpdate) {
        try {
            if (purchasesUpdate.getCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchasesUpdate.getPurchases()) {
                    billingPresenter.acknowledge(purchase.getPurchaseToken());
                    if (trialABController.getSku().contains(purchase.getSkus().get(0))) {
                        App.getCurrentUser().setListTrialBuy(true);
                        App.update();
                    }
                    Bundle bundle = new Bundle();
                    // Three analytics events are logged with an empty bundle, followed by the
                    // controller's own success event.
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_anyway", bundle);
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_trial", bundle);
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_before", bundle);
                    trialABController.sendSuccessBuyEvent();
                    finish();
                }
            }
        } catch (Throwable throwable) {
            finish();
        }
    }

    @Override
    public void onUpdateError(Throwable error) {
    }

    /**
     * Left empty so the back key does not leave this screen; the close button or the error
     * snackbar's Back action must be used instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity's own teardown.
        billingPresenter.onDestroy();
        super.onDestroy();
    }
}
