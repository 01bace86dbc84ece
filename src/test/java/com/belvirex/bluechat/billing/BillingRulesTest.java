/*
 * Checks the app's billing rules under Robolectric: the SKU and discount of each trial variant,
 * how BillingHelper matches SKUs and buy flags, when HomeActivity opens the offer, and that a
 * store sync clears unbacked flags. The tests change the shared App.getCurrentUser() before
 * starting screens. homeOpensOffer builds a HomeActivity, drains the activities it started and
 * checks the show counter.
 */
package com.belvirex.bluechat.billing;

import android.content.ComponentName;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.belvirex.bluechat.App;
import com.belvirex.bluechat.TestHost;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.activity.trial_purchase.OfferActivity;
import com.belvirex.bluechat.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The billing rules: variants, purchase matching, subscriber flags, offer steps. */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {

    @Test
    public void trialVariantsPickTheirSkuAndDiscount() {
        // The first argument picks the set (0 before, 1 after) and the second a zero-based index,
        // so (0, 3) yields trial_4. An index outside the numbered range, -1 or 4 here, yields the
        // set's unnumbered SKU, and set 2 yields none.
        assertEquals("subscribe_year_trial_1_before", new TrialABController(0, 0).getSku());
        assertEquals("subscribe_year_trial_4_before", new TrialABController(0, 3).getSku());
        assertEquals("subscribe_year_trial_3_after", new TrialABController(1, 2).getSku());
        assertEquals("subscribe_year_trial_after", new TrialABController(1, -1).getSku());
        assertEquals("subscribe_year_trial_before", new TrialABController(0, 4).getSku());
        assertNull(new TrialABController(2, 0).getSku());
        // At the same index the discount differs by set: 75 for before, 70 for after.
        assertEquals(75, new TrialABController(0, 1).getDiscount());
        assertEquals(70, new TrialABController(1, 1).getDiscount());
    }

    @Test
    public void aPurchaseIsActiveByItsFirstSkuIgnoringCase() throws Exception {
        Purchase both = new Purchase(
                "{\"productIds\":[\"subscribe_week\",\"subscribe_year\"],\"purchaseToken\":\"t\"}", "");
        assertTrue(BillingHelper.isActive("SUBSCRIBE_WEEK", Arrays.asList(both)));
        assertFalse(BillingHelper.isActive("subscribe_year", Arrays.asList(both)));
        // An empty purchase list gives false rather than an error.
        assertFalse(BillingHelper.isActive("subscribe_week", Collections.<Purchase>emptyList()));
    }

    @Test
    public void anyOnePurchaseFlagMakesASubscriber() {
        assertFalse(BillingHelper.isSubscriber());
        for (Consumer<User> flag : Arrays.<Consumer<User>>asList(u -> u.setStartBuy(true),
                u -> u.setBasicBuy(true), u -> u.setSuperBuy(true), u -> u.setSuperTrialBuy(true),
                u -> u.setOfferBuy(true), u -> u.setListTrialBuy(true))) {
            App.getCurrentUser().load();
            flag.accept(App.getCurrentUser());
            assertTrue(BillingHelper.isSubscriber());
        }
    }

    private static boolean homeOpensOffer(int hoursSinceInstall, int shownBefore) {
        // The long literal makes the product long: 1000 hours is 3,600,000,000 ms, beyond the int
        // maximum.
        App.getCurrentUser().setInstallTime(System.currentTimeMillis() - hoursSinceInstall * 3600_000L);
        App.getCurrentUser().setOfferShowCount(shownBefore);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        boolean opened = false;
        // Home may start several activities, so the queue is drained fully; |= keeps a match seen
        // before a later intent.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            opened |= new ComponentName(home, OfferActivity.class).equals(next.getComponent());
        }
        // Opening the offer must raise the counter by exactly one: 50 hours with 1 shown before
        // leaves 2.
        assertEquals(shownBefore + (opened ? 1 : 0), App.getCurrentUser().getOfferShowCount());
        return opened;
    }

    @Test
    @Config(qualifiers = TestHost.PHONE)
    public void offerStepsFollowTheHoursSinceInstall() {
        App.getCurrentUser().setTutorialFinish(true);
        TestHost.startMainService();
        // The cases trace the schedule: nothing before 24 hours, a second showing by 50 hours but
        // no third, the sixth between 150 and 170 hours, nothing at count 6, and nothing once the
        // offer is bought, even at 25 hours with none shown.
        assertFalse(homeOpensOffer(23, 0));
        assertTrue(homeOpensOffer(50, 1));
        assertFalse(homeOpensOffer(50, 2));
        assertFalse(homeOpensOffer(150, 5));
        assertTrue(homeOpensOffer(170, 5));
        assertFalse(homeOpensOffer(1000, 6));
        App.getCurrentUser().setOfferBuy(true);
        assertFalse(homeOpensOffer(25, 0));
    }

    @Test
    @Config(qualifiers = TestHost.PHONE)
    public void syncClearsFlagsOfSubscriptionsTheStoreNoLongerOwns() throws Exception {
        App.getCurrentUser().setTutorialFinish(true);
        App.getCurrentUser().setSuperBuy(true);
        App.getCurrentUser().setListTrialBuy(true);
        TestHost.startMainService();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The flags were set only on the user while the store owns nothing, so the sync Home
        // starts must clear them; the wait polls for the store's io-thread answer.
        PurchaseScreensTest.await(() -> !BillingHelper.isSubscriber());
    }
}
