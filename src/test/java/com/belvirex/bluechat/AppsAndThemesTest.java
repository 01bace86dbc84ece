/*
 * Tests the home screen's apps page, the do-not-disturb dialog, ChooseThemeActivity and the theme
 * NotificationService puts on forwarded notifications. Three launcher apps are installed before
 * each test. Tests reach a page through openHome, which reports a store purchase for subscribers
 * and waits until BillingHelper agrees, and then openPage, which waits for the page to finish
 * loading. Rows are found by their visible app names after a forced measure and layout, since
 * RecyclerView creates no child views until it is laid out. Some pages load on a background
 * thread, so helpers alternate short real sleeps with main-looper idling.
 */
package com.belvirex.bluechat;

import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvirex.bluechat.activity.ChooseThemeActivity;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.database.dao.DisabledPackageDao;
import com.belvirex.bluechat.database.entity.DisabledPackage;
import com.belvirex.bluechat.database.entity.Theme;
import com.belvirex.bluechat.dialog.DisturbDialog;
import com.belvirex.bluechat.dialog.MainDialog;
import com.belvirex.bluechat.model.User;
import com.belvirex.bluechat.utils.Constants;
import com.belvirex.bluechat.utils.MessageUtils;
import com.belvirex.bluechat.utils.NotificationService;
import com.gen.rxbilling.store.StoreTestHooks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The apps page, do-not-disturb, per-app and default themes, and their stored rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestHost.PHONE)
public class AppsAndThemesTest {

    /**
     * The package manager returns each fake app for this exact intent, because installApp
     * registers them against it.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);

    @Before
    public void installLauncherApps() {
        // Labels are set as nonLocalizedLabel so the package manager returns them without
        // resources. "alpha" comes before "Telegram" only if the sort ignores case, since 'a' is
        // after 'T' in character order, so the expected order alpha, Telegram, WhatsApp shows that
        // sorting is by label and ignores case.
        String[][] apps = {{"org.telegram.messenger", "Telegram"}, {"com.whatsapp", "WhatsApp"}, {"com.zeta", "alpha"}};
        for (String[] app : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setApplicationIcon(app[0], new ColorDrawable(Color.GREEN));
            installApp(LAUNCHER, app[0]);
        }
        // A second launcher entry of one app adds no row, and neither does this app's own entry.
        installApp(LAUNCHER, "com.whatsapp");
    }

    @After
    public void forgetPurchases() {
        // Clears store purchases reported by a subscriber test so they do not carry into the next
        // test.
        StoreTestHooks.forgetPurchases();
    }

    @Test
    public void appsPageListsLauncherAppsSortedAndOpensTheAppTheme() {
        View page = openPage(openHome(false), 0);
        // Three rows for four launcher entries: the duplicate WhatsApp entry is not listed twice.
        assertEquals(List.of("alpha", "Telegram", "WhatsApp"), names(page));
        row(page, "WhatsApp").findViewById(R.id.ibTheme).performClick();
        // The theme button passes the row's package in the PACKAGE extra.
        assertEquals("com.whatsapp", nextStarted(ChooseThemeActivity.class).getStringExtra("PACKAGE"));
    }

    @Test
    public void searchFiltersTheAppsByName() {
        View page = openPage(openHome(false), 0);
        // The page adds its text listener from its loading thread: type until it answers.
        for (int i = 0; i < 300 && names(page).size() != 1; i++) {
            ((EditText) page.findViewById(R.id.etSearch)).setText("TELE");
            // Up to 300 rounds of about 10 ms each, or roughly three seconds, before the assertion
            // reports a failure.
            sleepAndIdle();
        }
        // "TELE" matching "Telegram" shows that the filter ignores case.
        assertEquals(List.of("Telegram"), names(page));
        ((EditText) page.findViewById(R.id.etSearch)).setText("");
        // An empty query brings back all three rows.
        assertEquals(3, names(page).size());
    }

    @Test
    public void switchingAppsOffNeedsASubscriptionAndStoresThem() throws Exception {
        DisabledPackageDao disabled = App.getDatabase().disabledPackageDao();
        View page = openPage(openHome(false), 0);
        CompoundButton sw = row(page, "WhatsApp").findViewById(R.id.sw);
        // Without a subscription, turning an app off opens MainDialog and leaves the switch on;
        // the all-apps switch behaves the same, and nothing is written to the database.
        sw.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MainDialog);
        assertTrue(sw.isChecked());
        ((CompoundButton) page.findViewById(R.id.swAll)).performClick();
        assertTrue(((CompoundButton) page.findViewById(R.id.swAll)).isChecked());
        assertTrue(disabled.getAll().isEmpty());

        // A fresh home as a subscriber: one row's switch stores one entry, the all switch turning
        // off stores all three, and turning it back on deletes them all.
        page = openPage(openHome(true), 0);
        row(page, "WhatsApp").findViewById(R.id.sw).performClick();
        assertEquals(1, disabled.getByPackage("com.whatsapp").size());
        assertEquals(1, disabled.getAll().size());
        page.findViewById(R.id.swAll).performClick();
        assertEquals(3, disabled.getAll().size());
        page.findViewById(R.id.swAll).performClick();
        assertTrue(disabled.getAll().isEmpty());

        // An entry that only begins with the WhatsApp package leaves that row on, so a row matches
        // only its exact package.
        disabled.insert(new DisabledPackage("com.whatsapp.w4b"));
        page = openPage(openHome(true), 0);
        assertTrue(((CompoundButton) row(page, "WhatsApp").findViewById(R.id.sw)).isChecked());
    }

    @Test
    public void aRowReboundToASwitchedOffAppShowsItOffWithNoSubscriptionDialog() {
        App.getDatabase().disabledPackageDao().insert(new DisabledPackage("com.whatsapp"));
        View page = openPage(openHome(false), 0);
        RecyclerView rv = page.findViewById(R.id.rv);
        // The alpha row's holder is rebound to WhatsApp's position, as happens when a row is
        // recycled. Setting the switch from stored state must not count as a user toggle, which
        // would open the subscription dialog; the dialog count before and after proves it did not.
        RecyclerView.ViewHolder recycled = rv.getChildViewHolder(row(page, "alpha"));
        int dialogs = ShadowDialog.getShownDialogs().size();
        rv.getAdapter().bindViewHolder(recycled, names(page).indexOf("WhatsApp"));
        assertFalse(((CompoundButton) recycled.itemView.findViewById(R.id.sw)).isChecked());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disturbDialogSavesTimesAndStateAndTintsTheButton() {
        View page = openPage(openHome(false), 0);
        page.findViewById(R.id.ibDisturb).performClick();
        DisturbDialog dialog = (DisturbDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvTill).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 6:05 is chosen so the expected text "06 : 05" shows that hours and minutes are padded to
        // two digits.
        picker.updateTime(6, 5);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("06 : 05", ((TextView) dialog.findViewById(R.id.tvTill)).getText().toString());
        dialog.findViewById(R.id.buttonOn).performClick();

        assertFalse(dialog.isShowing());
        // A new User loaded from storage shows that the values were saved, not only kept in
        // memory.
        User stored = new User();
        stored.load();
        assertTrue(stored.isDontDisturbed());
        assertEquals(6, stored.getDontDisturberTillHour());
        assertEquals(5, stored.getDontDisturberTillMin());
        int blue = page.getResources().getColor(R.color.blueDialogColor);
        // PorterDuffColorFilter equality compares colour and mode, so this checks the tint on the
        // button is blue with SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) page.findViewById(R.id.ibDisturb)).getColorFilter());
    }

    @Test
    public void chooseThemeSavesTheDefaultTheAppAndTheRecommendedTheme() {
        // Without a PACKAGE extra the screen edits the default theme, and the recommendation block
        // stays hidden.
        ChooseThemeActivity screen = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.llRecommend).getVisibility());
        clickTheme(screen, 2);
        assertEquals(2, App.getCurrentUser().getDefaultTheme());

        screen = chooseThemeFor("com.whatsapp");
        // For a non-subscriber, theme 5 opens the subscription dialog and stores nothing; the
        // recommended theme can still be stored, and the default stays at 2.
        clickTheme(screen, 5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MainDialog);
        assertTrue(App.getDatabase().applicationThemeDao().getByPackage("com.whatsapp").isEmpty());
        screen.findViewById(R.id.flRootRecommend).performClick();
        assertEquals((int) Constants.Theme.RECOMMENDED_THEME.get("com.whatsapp"),
                App.getDatabase().applicationThemeDao().getByPackage("com.whatsapp").get(0).getCurrentTheme());
        assertEquals(2, App.getCurrentUser().getDefaultTheme());
    }

    @Test
    public void appThemeRowWinsOverTheDefaultInForwardedNotifications() {
        // WhatsApp gets its own theme row (1) while Telegram has none, so Telegram's notification
        // should carry the default 2 and WhatsApp's the row's 1.
        App.getCurrentUser().setDefaultTheme(2);
        clickTheme(chooseThemeFor("com.whatsapp"), 1);
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onNotificationPosted(notification("com.whatsapp", "first qx7"));
        service.onNotificationPosted(notification("org.telegram.messenger", "second zk9"));
        assertEquals(1, forwardedTheme("com.whatsapp"));
        assertEquals(2, forwardedTheme("org.telegram.messenger"));
    }

    @Test
    public void themeIdsEqualTheirListPositions() {
        List<Theme> themes = App.getDatabase().themeDao().getAll();
        // Themes are picked by list position, so the ids must run 0, 1, 2 and so on, and every
        // recommended id must be below the theme count.
        for (int i = 0; i < themes.size(); i++) assertEquals(i, themes.get(i).getId());
        for (int id : Constants.Theme.RECOMMENDED_THEME.values()) assertTrue(id < themes.size());
    }

    // --- helpers, shared with SettingsAndDialogsTest

    /** Home after the tutorial; a subscriber owns a yearly subscription in the store, which the start-up sync reads. */
    static HomeActivity openHome(boolean subscriber) {
        // reportPurchase declares a checked exception; wrapping it in an AssertionError keeps this
        // helper free of throws clauses for its callers.
        if (subscriber) {
            try {
                StoreTestHooks.reportPurchase(BillingHelper.SUBSCRIBE_YEAR);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        App.getCurrentUser().setTutorialFinish(true);
        TestHost.startMainService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits up to 500 rounds for the start-up sync to bring BillingHelper into agreement; the
        // assertion after it turns a timeout into a clear failure.
        for (int i = 0; i < 500 && BillingHelper.isSubscriber() != subscriber; i++) sleepAndIdle();
        assertEquals(subscriber, BillingHelper.isSubscriber());
        return home;
    }

    /** The page's view once it has loaded; the interstitial the page change may start is dropped. */
    static View openPage(HomeActivity home, int position) {
        ((ViewPager2) home.findViewById(R.id.vpRoot)).setCurrentItem(position, false);
        idle();
        // FragmentStateAdapter tags each fragment "f" plus its item id, and the item id is the
        // position unless the adapter overrides it.
        View page = home.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
        View progress = page.findViewById(R.id.flProgressBar);
        // A page without a progress bar is not waited for; otherwise this waits until the bar is
        // GONE, which marks the end of loading.
        for (int i = 0; i < 500 && progress != null && progress.getVisibility() != View.GONE; i++) sleepAndIdle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return page;
    }

    /** An app outside that takes the intent (a launcher entry, a mail or share target). */
    static void installApp(Intent intent, String pkg) {
        // The resolve entry needs activityInfo with a package and a class name; the ".Main" class
        // name only has to be non-empty.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg;
        app.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** The next started activity of the type; with null, the next one that is not an ad screen. */
    static Intent nextStarted(Class<?> type) {
        Intent intent;
        // Intents that do not match are consumed as it scans, so they are lost to later calls.
        // With a null type, any implicit intent, or one whose class is outside the
        // com.facebook.lib package, is accepted.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (type == null ? name == null || !name.startsWith("com.facebook.lib") : type.getName().equals(name)) {
                return intent;
            }
        }
        // Reached when the queue runs out without a match.
        throw new AssertionError("Not started: " + type);
    }

    static void idle() {
        // idleFor moves the looper clock forward 20 ms, so short delayed posts run too, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void sleepAndIdle() {
        try {
            // A real sleep gives background threads time to progress; idling the looper runs only
            // main-thread work.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static ChooseThemeActivity chooseThemeFor(String pkg) {
        return Robolectric.buildActivity(ChooseThemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseThemeActivity.class).putExtra("PACKAGE", pkg))
                .setup().get();
    }

    private static List<String> names(View page) {
        RecyclerView rv = page.findViewById(R.id.rv);
        // A 1080 by 2000 exact size lays out every row that fits. Only laid-out rows are named, so
        // child order matches adapter order while the list is not scrolled.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvAppName)).getText().toString());
        }
        return names;
    }

    private static View row(View page, String name) {
        // An absent name gives index -1.
        return ((RecyclerView) page.findViewById(R.id.rv)).getChildAt(names(page).indexOf(name));
    }

    private static void clickTheme(ChooseThemeActivity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.rvItems);
        // Scrolling and idling make the list lay out the target row;
        // findViewHolderForAdapterPosition finds only rows that are laid out.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static StatusBarNotification notification(String pkg, String text) {
        Notification n = new Notification();
        n.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        // Both notifications use id 1 and no tag; they differ by package, which is what the
        // service reads for the theme.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), 0L);
    }

    private static int forwardedTheme(String pkg) {
        // Takes the first broadcast whose package extra matches, and decodes the theme from the
        // forwarded text through MessageUtils.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (pkg.equals(intent.getStringExtra(NotificationService.EXTRA_PACKAGE_NAME))) {
                return MessageUtils.getThemeByEncodedString(intent.getStringExtra(NotificationService.EXTRA_TEXT));
            }
        }
        // No broadcast carried the package.
        throw new AssertionError("Not forwarded: " + pkg);
    }
}
