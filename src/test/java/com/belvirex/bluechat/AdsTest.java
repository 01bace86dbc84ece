/*
 * Checks when the app shows ads, using Robolectric on the home screen and by calling AdHelper
 * directly. It covers which banner branch appears, the interstitial that comes on every third
 * counted action, the prize screen, and that a subscription or the library's ad lock stops every
 * kind of ad. Most tests start home through startHome, which stores the user's flags and the store
 * purchase before the activity is built. Started activities are read and consumed through the
 * activity's shadow, so each check sees only what happened since the last read.
 */
package com.belvirex.bluechat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.activity.purchase.PurchaseActivity;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.utils.AdHelper;
import com.facebook.lib.databinding.ActivityPrizeBinding;
import com.facebook.lib.ui.FbActivity;
import com.facebook.lib.ui.PrizeActivity;
import com.facebook.lib.utils.PrefController;
import com.gen.rxbilling.store.StoreTestHooks;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banners, interstitials and the prize screen for non-subscribers; none for subscribers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestHost.PHONE)
public class AdsTest {

    /**
     * Package that the banner test installs halfway through; with it reported by the package
     * manager, the rebuilt home is expected to show the pro banner in place of the finder button.
     */
    private static final String FINDER_APP = "com.bluetooth.finding.watch.phone.smart";

    /**
     * Runs after every test so that a purchase reported for one subscriber test does not make the
     * next test's user a subscriber.
     */
    @After
    public void forgetPurchases() {
        StoreTestHooks.forgetPurchases();
    }

    /**
     * Stores the tutorial and subscription flags before the activity exists so that its start-up
     * and subscription sync read them, then idles the main looper so posted start-up work
     * finishes.
     */
    private HomeActivity startHome(boolean subscriber) throws Exception {
        // The subscription sync at start reads the store, so a subscriber's store owns the purchase too.
        if (subscriber) StoreTestHooks.reportPurchase(BillingHelper.SUBSCRIBE_YEAR);
        App.getCurrentUser().setTutorialFinish(true);
        App.getCurrentUser().setSuperBuy(subscriber);
        App.getCurrentUser().save();
        TestHost.startMainService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Start-up may already launch screens; clearing them means each test sees only starts
        // caused by its own steps.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Drains the queue of started intents, naming each by its component class or, for an implicit
     * intent, by its action. Reading consumes them, so a second call returns only newer starts.
     */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE read as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Menu menu(HomeActivity home) {
        return ((Toolbar) home.findViewById(R.id.topAppBar)).getMenu();
    }

    @Test
    public void bannerAreaShowsProBannerOrAdmobFallback() throws Exception {
        HomeActivity home = startHome(false);
        FrameLayout flBanner = home.findViewById(R.id.flBanner);
        assertFalse(shown(home, R.id.adView));
        // Pro banner picked, or AdMob's no-fill fell back to the finder-app button.
        boolean proBanner = shown(home, R.id.flBanner) && flBanner.getChildCount() == 1 && !shown(home, R.id.ibFindwatch);
        boolean finder = !shown(home, R.id.flBanner) && shown(home, R.id.ibFindwatch);
        assertTrue(proBanner ^ finder);
        // With the finder app installed both branches end on the pro banner; a tap opens the purchase screen.
        PackageInfo info = new PackageInfo();
        info.packageName = FINDER_APP;
        shadowOf(home.getPackageManager()).installPackage(info);
        // A new HomeActivity is built after the install so that its start reads the changed
        // package list; the first instance does not re-check.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home = c.get();
        flBanner = home.findViewById(R.id.flBanner);
        assertTrue(shown(home, R.id.flBanner));
        assertFalse(shown(home, R.id.adView));
        assertFalse(shown(home, R.id.ibFindwatch));
        // Cleared before the tap so the next started intent can only come from the banner child.
        shadowOf(home).clearNextStartedActivities();
        flBanner.getChildAt(0).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageChangesButtonsAndMenuCountTowardsInterstitial() throws Exception {
        HomeActivity home = startHome(false);
        ViewPager2 pager = home.findViewById(R.id.vpRoot);
        // The expected count traces as page 2, the reconnect button and page 1, which makes three,
        // so FbActivity starts on that third action.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.cbReconnect).performClick();
        assertFalse(started(home).contains(FbActivity.class.getName()));
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, App.getCurrentUser().getClicksForInter());
        assertTrue(started(home).contains(FbActivity.class.getName()));
        // The tutorial button and the first theme item make the fourth and fifth actions and start
        // nothing; the second theme item is the sixth and starts the interstitial again.
        home.findViewById(R.id.buttonTutorial).performClick();
        menu(home).performIdentifierAction(R.id.themeItem, 0);
        assertFalse(started(home).contains(FbActivity.class.getName()));
        menu(home).performIdentifierAction(R.id.themeItem, 0);
        Intent inter = shadowOf(home).getNextStartedActivity();
        assertEquals(FbActivity.class.getName(), inter.getComponent().getClassName());
        // The captured intent is replayed into a real FbActivity so that the close button is
        // checked on the built screen.
        FbActivity screen = Robolectric.buildActivity(FbActivity.class, inter).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(com.facebook.lib.R.id.ybwTvClose).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Skips startHome, so the tutorial is not marked finished; ending it through the QR button
     * should start the interstitial at once and leave the click counter at 0.
     */
    @Test
    public void tutorialEndShowsInterstitialAtOnce() {
        TestHost.startMainService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ibQrConnect).performClick();
        // Advances the looper clock by two seconds so that delayed posts within that window also
        // run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(started(home).contains(FbActivity.class.getName()));
        assertEquals(0, App.getCurrentUser().getClicksForInter());
    }

    @Test
    public void prizeMenuItemOpensPrizeScreenThatCloses() throws Exception {
        HomeActivity home = startHome(false);
        menu(home).performIdentifierAction(R.id.prizeItem, 0);
        Intent prize = shadowOf(home).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), prize.getComponent().getClassName());
        PrizeActivity screen = Robolectric.buildActivity(PrizeActivity.class, prize).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View close = screen.findViewById(com.facebook.lib.R.id.ybwTvClose);
        // findBinding returns the binding attached to the layout, so the title text can be
        // compared with the ad it holds; this shows the layout expressions ran.
        ActivityPrizeBinding binding = DataBindingUtil.findBinding(close);
        assertEquals(binding.getAd().getAdvertiserName(), binding.nativeAdTitle.getText().toString());
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void subscriberSeesNoBannerInterstitialOrProPrizeItems() throws Exception {
        HomeActivity home = startHome(true);
        assertFalse(shown(home, R.id.flBanner));
        assertFalse(shown(home, R.id.adView));
        assertFalse(shown(home, R.id.ibFindwatch));
        assertFalse(menu(home).findItem(R.id.prizeItem).isVisible());
        assertFalse(menu(home).findItem(R.id.proItem).isVisible());
        ViewPager2 pager = home.findViewById(R.id.vpRoot);
        // Three page changes, which for a non-subscriber would reach the third counted action.
        for (int page : new int[]{0, 2, 1}) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(started(home).contains(FbActivity.class.getName()));
        assertEquals(0, App.getCurrentUser().getClicksForInter());
    }

    /**
     * A bare FragmentActivity isolates interLogic from any screen. Across six calls the
     * interstitial starts after calls 3 and 6. started is read after every call so each start is
     * tied to its click number.
     */
    @Test
    public void interstitialOnEveryThirdCountedClickAndCountIsStored() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> shownAt = new ArrayList<>();
        for (int click = 1; click <= 6; click++) {
            AdHelper.interLogic(a);
            if (started(a).contains(FbActivity.class.getName())) shownAt.add(click);
        }
        assertEquals(List.of(3, 6), shownAt);
        // Reloading the stored user shows that the counter was saved and kept rising past each
        // show: 6, not reset to 0.
        App.getCurrentUser().load();
        assertEquals(6, App.getCurrentUser().getClicksForInter());
    }

    @Test
    public void adLockAndSubscriptionStopInterstitialsAndBanners() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // First pass: lock on and no subscription; second pass: lock off and a subscription. Each
        // setting on its own must stop all ads.
        for (boolean lock : new boolean[]{true, false}) {
            PrefController.INSTANCE.setLockAd(a, lock);
            App.getCurrentUser().setSuperBuy(!lock);
            // Three counted calls plus interLogicNow would start an interstitial without a block;
            // here nothing starts and the counter stays at 0.
            for (int i = 0; i < 3; i++) AdHelper.interLogic(a);
            AdHelper.interLogicNow(a);
            assertEquals(List.of(), started(a));
            assertEquals(0, App.getCurrentUser().getClicksForInter());
            AdView adView = new AdView(a);
            FrameLayout flBanner = new FrameLayout(a);
            boolean[] fallback = {false};
            // A blocked banner hides both the AdMob view and the pro banner frame, and never calls
            // the fallback.
            AdHelper.loadAdmobBanner(adView, a, flBanner, () -> fallback[0] = true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, adView.getVisibility());
            assertEquals(View.GONE, flBanner.getVisibility());
            assertFalse(fallback[0]);
        }
    }

    @Test
    public void admobFallbackSkippedOnceActivityFinishes() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] fallback = {false};
        AdView adView = new AdView(a);
        AdHelper.loadAdmobBanner(adView, a, new FrameLayout(a), () -> fallback[0] = true);
        // The load leaves the view visible at first; finish runs before the looper delivers the
        // load's outcome, so the fallback must not run on a finished activity.
        assertEquals(View.VISIBLE, adView.getVisibility());
        a.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fallback[0]);
    }
}
