/*
 * Runs a five-page tutorial pager and then may offer a trial subscription in a bottom sheet.
 * onCreate builds the pager, starts the sheet and its fader hidden, ties an rx billing connection
 * to the activity lifecycle, and asks the presenter for details of the SKU that TrialABController
 * picks from the intent extras. When details arrive, the price and legal text fill the sheet and
 * trialReady is set. Finishing the tutorial then either closes the screen or toggles the sheet. A
 * successful purchase update acknowledges each purchase, marks the user, logs analytics and
 * closes; a load or update error closes the screen after a short delay.
 */
package com.belvirex.bluechat.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.billing.BillingPresenter;
import com.belvirex.bluechat.billing.TrialABController;
import com.belvirex.bluechat.databinding.ActivityTutorialBinding;
import com.belvirex.bluechat.fragment.TutorialFragment;
import com.gen.rxbilling.client.PurchasesUpdate;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.connection.BillingClientFactory;
import com.gen.rxbilling.connection.RepeatConnectionTransformer;
import com.gen.rxbilling.lifecycle.BillingConnectionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.armcha.autolink.AutoLinkTextView;
import io.github.armcha.autolink.MODE_URL;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends AppCompatActivity implements BillingPresenter.BillingView {
    private ActivityTutorialBinding binding;
    private BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;
    private BillingPresenter billingPresenter;
    private TrialABController trialABController;
    /**
     * Assigned 1 in onCreate. finishTutorial shows the offer only for that value; any other value
     * just finishes.
     */
    private int trialOpenAfterType;
    /**
     * The SKU details used by the buy button. While this is null, tapping buy closes the screen
     * instead.
     */
    private SkuDetails skuDetails;
    /**
     * Becomes true once any SKU details arrive. Until then, ending the tutorial closes the screen
     * without an offer.
     */
    private boolean trialReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        setContentView(binding.getRoot());
        init();
        trialOpenAfterType = 1;
        // The fader stays hidden until the sheet is first collapsed.
        binding.flFader.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(binding.clTrial);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The fader follows the sheet: collapsed shows it and hidden hides it. Other
                // states, such as expanded or dragging, leave it as it is.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.flFader.setVisibility(View.VISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.flFader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The sheet starts hidden, and finishTutorial's toggle depends on this starting state.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        BillingClientFactory clientFactory = new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer());
        RxBillingImpl rxBilling = new RxBillingImpl(clientFactory);
        // The connection manager observes the lifecycle, so the billing connection follows this
        // activity's lifecycle.
        getLifecycle().addObserver(new BillingConnectionManager<>(rxBilling));

        billingPresenter = new BillingPresenter(this, rxBilling);
        // The presenter is set up before initBilling asks it to load SKU details.
        billingPresenter.onCreate();
        initBilling();

        binding.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseTrialClicked();
            }
        });
        binding.flFader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseTrialClicked();
            }
        });
        binding.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyClicked();
            }
        });
    }

    private void init() {

        FragmentPagerAdapter adapterViewPager = new FragmentPagerAdapter(getSupportFragmentManager());
        binding.buttonContinue.setOnClickListener(v -> {
            // Index 4 is the last of the 5 pages from getCount, so Continue there ends the
            // tutorial instead of advancing.
            if (binding.vpContent.getCurrentItem() == 4) {
                finishTutorial();
            } else {
                binding.vpContent.setCurrentItem(binding.vpContent.getCurrentItem() + 1);
            }
        });
        binding.tvSkip.setOnClickListener(v -> finishTutorial());
        binding.vpContent.setAdapter(adapterViewPager);

        binding.vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // On the last page Skip is hidden and the button reads Start; moving back restores
                // Skip and Continue.
                if (position == 4) {
                    binding.tvSkip.setVisibility(View.INVISIBLE);
                    binding.buttonContinue.setText(getString(R.string.start));
                } else {
                    binding.tvSkip.setVisibility(View.VISIBLE);
                    binding.buttonContinue.setText(getString(R.string.cont));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.dots.setViewPager(binding.vpContent);
    }

    private void initBilling() {
        // Missing extras fall back to open type 1 and to App.trialIndex.
        trialABController = new TrialABController(
                getIntent().getIntExtra("TRIAL_AB_OPEN_TYPE", 1),
                getIntent().getIntExtra("TRIAL_AB_INDEX", App.trialIndex));
        List<String> skus = new ArrayList<>();
        skus.add(trialABController.getSku());
        // Only the one SKU chosen by the controller is requested.
        billingPresenter.loadSubscribeSku(skus);
    }

    @Override
    public void onGetSubscribeSku(List<SkuDetails> sku) {
        for (SkuDetails skuDetails : sku) {
            Log.e("TutorialBilling", skuDetails.getSku());
        }
        for (SkuDetails skuDetails : sku) {
            // Every returned entry, matched or not, becomes the buy target and marks the trial
            // ready, so the last entry in the list wins.
            this.skuDetails = skuDetails;
            trialReady = true;
            if (skuDetails.getSku().equalsIgnoreCase(trialABController.getSku())) {

                // The price in micros is divided by 10^6; for example, 4990000 becomes 4.99, shown
                // as "4.99" plus the lowercased currency code, with the decimal separator
                // following the default locale.
                float amountValue = (float) (skuDetails.getPriceAmountMicros() * 1.0F / (Math.pow(10, 6)));
                binding.tvPriceValue.setText(String.format("%.2f", amountValue) + " " + skuDetails.getPriceCurrencyCode().toLowerCase());

                try {
                    // The price text and three URLs fill the placeholders of trial_bottom_text. If
                    // this fails, the exception is swallowed and the bottom text keeps its
                    // previous content.
                    String bottomString = getResources().getString(
                            R.string.trial_bottom_text,
                            binding.tvPriceValue.getText(),
                            "https://bluechat.example/legal/PrivacyPolicy.php",
                            "https://bluechat.example/legal/terms.php ",
                            "https://support.google.com/googlenews/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en");
                    createLinkString(binding.tvBottomText, bottomString);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private void createLinkString(AutoLinkTextView textView, String content) {
        textView.addAutoLinkMode(MODE_URL.INSTANCE);
        textView.attachUrlProcessor(url -> {
                    // Matching is against the same literals passed into trial_bottom_text. The two
                    // legal URLs show as named labels, and any other URL shows as "Cancel".
                    if (url.equalsIgnoreCase("https://bluechat.example/legal/terms.php ")) {
                        return "Terms and Conditions";
                    } else if (url.equalsIgnoreCase("https://bluechat.example/legal/PrivacyPolicy.php")) {
                        return "Privacy Policy";
                    } else {
                        return "Cancel";
                    }
                }
        );
        textView.addSpan(MODE_URL.INSTANCE,
                new StyleSpan(Typeface.NORMAL),
                new UnderlineSpan());
        // Links keep the normal text color and stand out only through the underline span added
        // above.
        textView.setUrlModeColor(textView.getCurrentTextColor());
        textView.setText(content);

        textView.onAutoLinkClick(item -> {
            // A click opens the original URL, not the label shown in its place.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getOriginalText())));
            // The Kotlin callback expects Unit, so returning null satisfies it from Java.
            return null;
        });
    }

    @Override
    public void onGetPurchaseSku(List<SkuDetails> skus) {
    }

    @Override
    public void onBuyLoadSuccess() {
    }

    @Override
    public void onAcknowledgeSuccess() {
    }

    @Override
    public void onErrorBilling(Throwable throwable) {
        // A billing error closes the screen 500 ms later.
        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onAcknowledgeErrorBilling(Throwable throwable) {
    }

    @Override
    public void onBuyErrorBilling(Throwable throwable) {
    }

    @Override
    public void onUpdate(PurchasesUpdate purchasesUpdate) {
        try {
            // Any non-OK code, such as a user cancel, is ignored, and the screen stays open.
            if (purchasesUpdate.getCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchasesUpdate.getPurchases()) {
                    // Each purchase in the update is acknowledged through the presenter.
                    billingPresenter.acknowledge(purchase.getPurchaseToken());
                    // This is a substring test: the purchase's first SKU only needs to appear
                    // within the trial SKU string.
                    if (trialABController.getSku().contains(purchase.getSkus().get(0))) {
                        App.getCurrentUser().setSuperTrialBuy(true);
                        App.getCurrentUser().save();
                    }
                    // Three events are logged for each purchase in the update.
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_anyway", new Bundle());
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_trial", new Bundle());
                    FirebaseAnalytics.getInstance(this).logEvent("smart_switch_sub_success_buy_after", new Bundle());

                    trialABController.sendSuccessBuyEvent();
                    finish();
                }
            }
        } catch (Throwable throwable) {
            finish();
        }
    }

    @Override
    public void onUpdateError(Throwable throwable) {
        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled during the tutorial
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before the presenter was created in
        // onCreate.
        if (billingPresenter != null) {
            billingPresenter.onDestroy();
        }
        super.onDestroy();
    }

    protected void onBuyClicked() {
        // Details are present only after onGetSubscribeSku; without them there is nothing to buy,
        // so the screen closes.
        if (skuDetails != null) {
            // The sheet is hidden before the purchase flow starts, and the result arrives later in
            // onUpdate.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            billingPresenter.buy(skuDetails, TutorialActivity.this);
            trialABController.sendClickBuyEvent();
        } else {
            finish();
        }
    }

    protected void onCloseTrialClicked() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        trialABController.sendCloseEvent();
        // finish runs 300 ms after the hide is requested and the close event is sent.
        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    private void finishTutorial() {
        if (trialOpenAfterType == 1) {
            // Subscribers, and users for whom no SKU details arrived, skip the offer.
            if (BillingHelper.isSubscriber() || !trialReady) {
                finish();
            } else {
                binding.flFader.setVisibility(View.VISIBLE);
                // This toggles the sheet: hidden becomes collapsed (the callback then shows the
                // fader), and any other state becomes hidden.
                bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_HIDDEN);
                trialABController.sendOpenEvent();
            }
        } else {
            finish();
        }
    }

    /**
     * Supplies one TutorialFragment per page index.
     */
    static class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TutorialFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // This fixes the page count at five, index 0 to 4. The checks for position 4 in init
            // depend on this value.
            return 5;
        }

    }
}
