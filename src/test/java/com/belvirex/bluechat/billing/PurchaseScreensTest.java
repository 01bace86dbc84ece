package com.belvirex.bluechat.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.TestHost;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.activity.TutorialActivity;
import com.belvirex.bluechat.activity.purchase.PurchaseActivity;
import com.belvirex.bluechat.activity.trial_purchase.OfferActivity;
import com.belvirex.bluechat.activity.trial_purchase.TrialActivity;
import com.gen.rxbilling.store.StoreTestHooks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase screens, the subscription sync and the trial sheet of the tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestHost.PHONE)
public class PurchaseScreensTest {

    // Destroyed after each test so that their store connections close and later purchase
    // reports reach only the screens of the test that makes them.
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * JUnit runs this even when a test fails, so a purchase or the unavailable switch set by one
     * test never leaks into the next.
     */
    @After
    public void forgetStore() {
        for (ActivityController<?> screen : screens) screen.destroy();
        StoreTestHooks.forgetPurchases();
        StoreTestHooks.setUnavailable(false);
    }

    /** Runs the main looper until the condition holds; the store answers on an io thread. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds: the sleep lets the io thread answer and
        // idle runs what it posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is kept so
     * forgetStore can destroy it.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The progress overlay goes away once the store has answered, so the prices read next are
     * already filled in.
     */
    private <T extends Activity> T loaded(Class<T> type, Intent intent) throws InterruptedException {
        T activity = start(type, intent);
        await(() -> activity.findViewById(R.id.flProgressBar).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Depth-first in child order, returning the first TextView whose text equals the string, or
     * null when none does; contentEquals also matches styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void purchaseScreenShowsStorePricesAndATapEndsUnpaid() throws Exception {
        PurchaseActivity activity = loaded(PurchaseActivity.class, null);
        // Each old price fits the price divided by 0.75, e.g. 6.99 / 0.75 = 9.32 and 2.99 / 0.75 =
        // 3.987, shown as 3.99.
        assertEquals("2.99 usd/week", text(activity, R.id.tvWeekPrice));
        assertEquals("3.99 usd/week", text(activity, R.id.tvWeekOldPrice));
        assertEquals("6.99usd/month", text(activity, R.id.tvMonth));
        assertEquals("9.32 usd/month", text(activity, R.id.tvMonthOld));
        assertEquals("29.99usd/year", text(activity, R.id.tvYear));
        assertEquals("39.99 usd/year", text(activity, R.id.tvYearOld));
        // 29.99 / 52 weeks = 0.5767, shown as 0.58.
        assertEquals("0.58 usd/week", text(activity, R.id.tvYearPerWeek));
        TextView old = activity.findViewById(R.id.tvYearOld);
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        activity.findViewById(R.id.flSuper).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(BillingHelper.isSubscriber());
    }

    @Test
    public void purchaseReportedByTheStoreSetsTheFlagAndClosesTheScreen() throws Exception {
        PurchaseActivity activity = loaded(PurchaseActivity.class, null);
        // The hook posts an OK update to every open connection, and idling delivers it on the main
        // thread; the month SKU maps to the basic flag.
        StoreTestHooks.reportPurchase(BillingHelper.SUBSCRIBE_MONTH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.getCurrentUser().isBasicBuy());
        assertTrue(BillingHelper.isSubscriber());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeErrorShowsTheSnackbarWhoseBackClosesTheScreen() throws Exception {
        // Set before the screen starts, so its first queries fail; the snackbar is searched from
        // the decor view, which covers the whole window.
        StoreTestHooks.setUnavailable(true);
        PurchaseActivity activity = start(PurchaseActivity.class, null);
        View root = activity.getWindow().getDecorView();
        await(() -> find(root, activity.getString(R.string.back)) != null);
        assertNotNull(find(root, activity.getString(R.string.error_internet)));
        find(root, activity.getString(R.string.back)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trialScreenShowsTheSkuOfItsVariantAndCloses() throws Exception {
        // BEFORE_TUTOR with index 1 picks the before set's second SKU, following the zero-based
        // indexing checked in BillingRulesTest.
        Intent intent = new Intent()
                .putExtra(BillingHelper.TRIAL_AB_OPEN_TYPE, BillingHelper.BEFORE_TUTOR)
                .putExtra(BillingHelper.TRIAL_AB_INDEX, 1);
        TrialActivity activity = loaded(TrialActivity.class, intent);
        // subscribe_year_trial_2_before: 19.99 a year, shown as 75 % of the old price
        assertEquals("19.99 usd/year", text(activity, R.id.tvPrice));
        // 19.99 / 52 = 0.384, shown as 0.38.
        assertEquals("0.38 usd week", text(activity, R.id.tvPricePerWeek));
        assertEquals("26.65 usd/year", text(activity, R.id.tvOldPrice));
        StoreTestHooks.reportPurchase(BillingHelper.SUBSCRIBE_YEAR_TRIAL_2_BEFORE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.getCurrentUser().isListTrialBuy());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeOpensTheOfferADayAfterInstallAndTheOfferShowsItsPrice() throws Exception {
        App.getCurrentUser().setTutorialFinish(true);
        App.getCurrentUser().setInstallTime(System.currentTimeMillis() - 25 * 3600_000L);
        TestHost.startMainService();
        // 25 hours since install with no showing yet is past the first step, so Home starts the
        // offer and raises the counter to 1.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent offer = null;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (new ComponentName(home, OfferActivity.class).equals(next.getComponent())) offer = next;
        }
        assertNotNull(offer);
        assertEquals(1, App.getCurrentUser().getOfferShowCount());
        assertTrue(App.getCurrentUser().isOfferShow());

        // The offer is started with the very intent Home sent, so it gets whatever extras Home put
        // in it.
        OfferActivity activity = loaded(OfferActivity.class, offer);
        assertEquals("14.99 usd/year", text(activity, R.id.tvPrice));
        // The old price is exactly twice the price: 2 × 14.99 = 29.98.
        assertEquals("29.98 usd/year", text(activity, R.id.tvOldPrice));
    }

    @Test
    public void ownedSubscriptionSetsTheFlagsAndHidesProAndPrize() throws Exception {
        // Reported before Home opens, while no connection may be open to receive it, so the flags
        // can only come from the sync querying what the store owns.
        StoreTestHooks.reportPurchase(BillingHelper.SUBSCRIBE_YEAR_TRIAL_3_AFTER);
        App.getCurrentUser().setTutorialFinish(true);
        TestHost.startMainService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The trial_3_after SKU sets the list-trial flag, not the super one; both are set
        // asynchronously, hence the waits.
        await(() -> App.getCurrentUser().isListTrialBuy());
        assertFalse(App.getCurrentUser().isSuperBuy());
        await(() -> !((Toolbar) home.findViewById(R.id.topAppBar)).getMenu().findItem(R.id.proItem).isVisible());
        Menu menu = ((Toolbar) home.findViewById(R.id.topAppBar)).getMenu();
        assertFalse(menu.findItem(R.id.prizeItem).isVisible());
        assertTrue(menu.findItem(R.id.themeItem).isVisible());
    }

    @Test
    public void tutorialEndsWithTheTrialSheetForANonSubscriber() throws Exception {
        TutorialActivity activity = start(TutorialActivity.class, null);
        // No extras: the "after" set, App.trialIndex unset -> subscribe_year_trial_after, 24.99
        await(() -> text(activity, R.id.tvPriceValue).equals("24.99 usd"));
        // Skipping makes a non-subscriber stop at the collapsed trial sheet with the fader shown,
        // rather than closing the tutorial.
        activity.findViewById(R.id.tvSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.from(activity.findViewById(R.id.clTrial)).getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flFader).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
