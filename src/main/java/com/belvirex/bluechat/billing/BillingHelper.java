/*
 * Provides static helpers for subscription state and for opening the purchase, trial and offer
 * screens. Subscription state is read from the user App.getCurrentUser() returns, and every check
 * treats a null user as not subscribed. The trial SKU ids are gathered in TRIAL_PURCHASES_LIST,
 * and openTrialOffer passes the open type and App.trialIndex to the trial screen as intent extras.
 */
package com.belvirex.bluechat.billing;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.belvirex.bluechat.App;
import com.belvirex.bluechat.activity.purchase.PurchaseActivity;
import com.belvirex.bluechat.activity.trial_purchase.OfferActivity;
import com.belvirex.bluechat.activity.trial_purchase.TrialActivity;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {

    public static final String SUBSCRIBE_YEAR_TRIAL_BEFORE = "subscribe_year_trial_before";
    public static final String SUBSCRIBE_YEAR_TRIAL_1_BEFORE = "subscribe_year_trial_1_before";
    public static final String SUBSCRIBE_YEAR_TRIAL_2_BEFORE = "subscribe_year_trial_2_before";
    public static final String SUBSCRIBE_YEAR_TRIAL_3_BEFORE = "subscribe_year_trial_3_before";
    public static final String SUBSCRIBE_YEAR_TRIAL_4_BEFORE = "subscribe_year_trial_4_before";

    public static final String SUBSCRIBE_YEAR_TRIAL_AFTER = "subscribe_year_trial_after";
    public static final String SUBSCRIBE_YEAR_TRIAL_1_AFTER = "subscribe_year_trial_1_after";
    public static final String SUBSCRIBE_YEAR_TRIAL_2_AFTER = "subscribe_year_trial_2_after";
    public static final String SUBSCRIBE_YEAR_TRIAL_3_AFTER = "subscribe_year_trial_3_after";
    public static final String SUBSCRIBE_YEAR_TRIAL_4_AFTER = "subscribe_year_trial_4_after";


    public static final String SUBSCRIBE_YEAR_TRIAL = "subscribe_year_trial";
    public static final String SUBSCRIBE_WEEK = "subscribe_week";
    public static final String SUBSCRIBE_MONTH = "subscribe_month";
    public static final String SUBSCRIBE_YEAR = "subscribe_year";
    public static final String SUBSCRIBE_OFFER = "subscribe_offer";

    /**
     * Intent extra keys that openTrialOffer writes and the trial screen can read back.
     */
    public static final String TRIAL_AB_OPEN_TYPE = "TRIAL_AB_OPEN_TYPE";
    public static final String TRIAL_AB_INDEX = "TRIAL_AB_INDEX";
    /**
     * TRIAL_OPEN_AFTER_BOTTOM_SHEET and AFTER_TUTOR share the value 1, so a receiver cannot tell
     * them apart by value.
     */
    public static final int TRIAL_OPEN_AFTER_BOTTOM_SHEET = 1;
    public static final int AFTER_TUTOR = 1;
    public static final int BEFORE_TUTOR = 0;


    /**
     * Matches the SKU case-insensitively against only the first SKU of each purchase; an empty
     * list returns false.
     */
    public static boolean isActive(String subscribeSMARTS_WEEK, List<Purchase> list) {
        for (Purchase p : list) {
            if (subscribeSMARTS_WEEK.equalsIgnoreCase(p.getSkus().get(0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any of the eight purchase flags is set; the monthly basic premium flag is checked
     * separately by isBasicSubscriber and is not part of this result.
     */
    public static boolean isSubscriber() {

        if (App.getCurrentUser() == null) return false;

        return App.getCurrentUser().isBasicBuy() ||
                App.getCurrentUser().isStartBuy() ||
                App.getCurrentUser().isSuperBuy() ||
                App.getCurrentUser().isMonthlyTrialBuy() ||
                App.getCurrentUser().isNofreeTrialBuy() ||
                App.getCurrentUser().isSuperTrialBuy() ||
                App.getCurrentUser().isOfferBuy() ||
                App.getCurrentUser().isListTrialBuy();
    }

    public static boolean isBasicSubscriber() {
        if (App.getCurrentUser() == null) return false;

        return App.getCurrentUser().isMonthlyBasicPremium();
    }


    /**
     * A null context is ignored without starting anything.
     */
    public static void makePurchase(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent(context, PurchaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Eleven trial SKU ids: five before, five after and the plain yearly trial, filled in by the
     * instance initializer of an anonymous ArrayList subclass.
     */
    public static List<String> TRIAL_PURCHASES_LIST = new ArrayList<String>() {
        {
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_BEFORE);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_1_BEFORE);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_2_BEFORE);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_3_BEFORE);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_4_BEFORE);

            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_AFTER);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_1_AFTER);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_2_AFTER);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_3_AFTER);
            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL_4_AFTER);

            add(BillingHelper.SUBSCRIBE_YEAR_TRIAL);
        }
    };


    /**
     * App.trialIndex uses -1 for an unset index; it is stored as 0 before use, so the screen
     * always receives an index of 0 or more.
     */
    public static void openTrialOffer(Context context, int type) {

        if (App.trialIndex == -1) App.trialIndex = 0;
        int index = App.trialIndex;

        Intent intent;

        // Both branches target TrialActivity; the open type reaches the screen only through the
        // TRIAL_AB_OPEN_TYPE extra.
        if (type == BEFORE_TUTOR) {
            intent = new Intent(context, TrialActivity.class);
        } else {
            intent = new Intent(context, TrialActivity.class);
        }


        intent.putExtra(TRIAL_AB_OPEN_TYPE, type);
        intent.putExtra(TRIAL_AB_INDEX, index);

        context.startActivity(intent);
    }

    /**
     * The offer-shown flag is set and saved only after startActivity returns. If startActivity
     * throws, the flag stays unset. A null current user throws after the screen has started, and
     * the catch then hides the error.
     */
    public static void openOffer(Context context) {

        try {
            Intent intent =
                    new Intent(context, OfferActivity.class);
            context.startActivity(intent);
            App.getCurrentUser().setOfferShow(true);
            App.update();
        } catch (Exception e) {
        }
    }


    public static void makeOffer(AppCompatActivity appCompatActivity) {
    }
}
