/*
 * Drives the home screen's colour dialog and settings page, the support form and the status dialog
 * through Robolectric, and checks the intents each click starts, the settings kept on
 * App.getCurrentUser() and which dialogs and rows are shown. Helpers from AppsAndThemesTest open
 * the home screen, open a pager page, install apps that answer an intent and pop the next started
 * intent. A click must come before the nextStarted call that reads its intent, because intents
 * queue until they are popped. Every test runs on the phone-size display, and purchases recorded
 * through the store hooks are cleared after each one.
 */
package com.belvirex.bluechat;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvirex.bluechat.activity.ChooseThemeActivity;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.activity.SplashActivity;
import com.belvirex.bluechat.activity.SupportActivity;
import com.belvirex.bluechat.activity.purchase.PurchaseActivity;
import com.belvirex.bluechat.dialog.MainDialog;
import com.belvirex.bluechat.dialog.MainDialogController;
import com.belvirex.bluechat.utils.NotificationService;
import com.gen.rxbilling.store.StoreTestHooks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.belvirex.bluechat.AppsAndThemesTest.idle;
import static com.belvirex.bluechat.AppsAndThemesTest.installApp;
import static com.belvirex.bluechat.AppsAndThemesTest.nextStarted;
import static com.belvirex.bluechat.AppsAndThemesTest.openHome;
import static com.belvirex.bluechat.AppsAndThemesTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app colour dialog, the settings page, the support form and the status dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestHost.PHONE)
public class SettingsAndDialogsTest {

    /**
     * Prefix of the store link; the package name is appended to it wherever a link to this app is
     * expected, as in the settings link, the share text and the high-rating path.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Runs after every test, so a purchase recorded in one test does not carry over and change the
     * colour or pro checks in a later one.
     */
    @After
    public void forgetPurchases() {
        StoreTestHooks.forgetPurchases();
    }

    @Test
    public void appColourIsForSubscribersAndRelaunchesThroughTheSplashInTheNewColour() {
        // openHome(false) gives the case where a colour choice is refused.
        HomeActivity home = openHome(false);
        shadowOf(home).clickMenuItem(R.id.themeItem);
        ShadowDialog.getLatestDialog().findViewById(R.id.rbViolet).performClick();
        // The refused choice is not stored, so the current theme stays at 0.
        assertEquals(0, App.getCurrentUser().getCurrentTheme());
        // The dialog moves the check back to the orange button, so what it shows still matches the
        // stored theme.
        assertTrue(((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbOrange)).isChecked());
        assertEquals(home.getString(R.string.only_pro), ShadowToast.getTextOfLatestToast());
        // Besides the only_pro toast, a refused choice opens the purchase screen while home stays
        // open.
        nextStarted(PurchaseActivity.class);
        assertFalse(home.isFinishing());

        // With openHome(true) the same dialog accepts blue: the theme becomes 1, home finishes and
        // the app starts again through the splash.
        home = openHome(true);
        shadowOf(home).clickMenuItem(R.id.themeItem);
        ShadowDialog.getLatestDialog().findViewById(R.id.rbBlue).performClick();
        assertEquals(1, App.getCurrentUser().getCurrentTheme());
        assertTrue(home.isFinishing());
        nextStarted(SplashActivity.class);
        // A fresh activity built after the change shows that new screens take the stored colour:
        // its colorPrimary has to resolve to blue_primary.
        ChooseThemeActivity screen = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        // resolveRefs is true, so primary.data ends as the final colour int rather than a
        // reference to a colour resource.
        screen.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true);
        assertEquals(screen.getResources().getColor(R.color.blue_primary), primary.data);
    }

    @Test
    public void settingsLinksStartTheirIntents() {
        // Page 2 of the home pager is the settings page whose links are clicked below.
        View page = openPage(openHome(false), 2);
        page.findViewById(R.id.llHowToUseText).performClick();
        // Links that leave the app are read through nextStarted(null), and only the intent's data
        // or extras are checked.
        assertEquals("https://app-site.example/Smart_Watch/#text", nextStarted(null).getDataString());
        page.findViewById(R.id.llGP).performClick();
        assertEquals(STORE_PAGE + page.getContext().getPackageName(), nextStarted(null).getDataString());
        page.findViewById(R.id.llWriteToSupport).performClick();
        nextStarted(SupportActivity.class);
        page.findViewById(R.id.llBecomePro).performClick();
        nextStarted(PurchaseActivity.class);
        page.findViewById(R.id.llDefaultTheme).performClick();
        // The default-colour link opens ChooseThemeActivity without a PACKAGE extra.
        assertNull(nextStarted(ChooseThemeActivity.class).getStringExtra("PACKAGE"));

        installApp(new Intent(Intent.ACTION_SEND).setType("text/*"), "com.share.target");
        page.findViewById(R.id.llShare).performClick();
        Intent share = nextStarted(null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE + page.getContext().getPackageName()));
    }

    @Test
    public void settingsBoxesFollowBluetoothNotificationAccessAndReconnect() {
        HomeActivity home = openHome(false);
        View page = openPage(home, 2);
        CompoundButton bluetooth = page.findViewById(R.id.cbBluetooth);
        // The box starts in the state of the default adapter, which differs between hosts.
        assertEquals(BluetoothAdapter.getDefaultAdapter().isEnabled(), bluetooth.isChecked());
        // If the box is already checked it is unchecked first, so the next click is always the one
        // that asks to turn Bluetooth on.
        if (bluetooth.isChecked()) bluetooth.performClick();
        bluetooth.performClick();
        Intent request = nextStarted(null);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // The OK result goes back through home's result handling, and only then does the box
        // become checked.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(bluetooth.isChecked());

        page.findViewById(R.id.cbNotification).performClick();
        Intent access = nextStarted(null);
        // The notification box opens the system's notification listener settings.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.getAction());
        // Listing NotificationService as an enabled listener and then returning CANCELED shows
        // that the box follows the secure setting, not the result code.
        Settings.Secure.putString(home.getContentResolver(), "enabled_notification_listeners",
                home.getPackageName() + "/" + NotificationService.class.getName());
        shadowOf(home).receiveResult(access, Activity.RESULT_CANCELED, null);
        assertTrue(((CompoundButton) page.findViewById(R.id.cbNotification)).isChecked());

        page.findViewById(R.id.cbReconnect).performClick();
        // One click on the reconnect box leaves auto reconnect off.
        assertFalse(App.getCurrentUser().isAutoReconnect());

        // On hardware without Bluetooth, checking the box asks for nothing and leaves it unchecked.
        bluetooth.performClick();
        // From here the adapter reports no Bluetooth support, so the next click has nothing to ask
        // for.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        bluetooth.performClick();
        assertFalse(bluetooth.isChecked());
        Intent started;
        // Drains every queued start, including any from the two clicks above. None of them may be
        // a request to enable Bluetooth.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started.getAction());
        }
    }

    @Test
    public void supportFormSendsCategoryTextAndPictureByEmail() {
        // A mail client that answers mailto: SENDTO intents is installed, and write storage is
        // granted before the form is built.
        installApp(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), "com.mail.client");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SupportActivity form = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(0);
        ((EditText) form.findViewById(R.id.etText)).setText("It does not connect");

        // The screenshot button starts a picker, whose result is faked below.
        form.findViewById(R.id.ibScreenshot).performClick();
        Intent pick = nextStarted(null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 4x4 PNG is registered under the picked URI, so the form can read real image bytes
        // through its ContentResolver.
        Uri picture = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(form.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Once the picked picture loads, the preview frame becomes visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.flLoadedImage).getVisibility());

        // Send starts an intent that wraps the email in EXTRA_INTENT. The subject is the string
        // for spinner position 0, the body is the typed text and the picture is attached as a
        // stream. The form then finishes.
        form.findViewById(R.id.buttonSend).performClick();
        Intent email = nextStarted(null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(form.getString(R.string.cant_bluetooth), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It does not connect", email.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(email.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(form.isFinishing());
    }

    @Test
    public void statusDialogShowsEachModeInPlaceOfThePreviousOne() {
        ChooseThemeActivity host = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        // Each row holds a dialog mode, its expected title, the support card's visibility and the
        // rate row's visibility. For example, the connecting mode shows the support card and keeps
        // the rate row.
        int[][] modes = {
                {MainDialog.MODE_DEFAULT, R.string.need_subscribe, View.GONE, View.VISIBLE},
                {MainDialog.MODE_CONNECT_SUCCESS, R.string.connected_succesfully, View.GONE, View.VISIBLE},
                {MainDialog.MODE_CONNECT_PROGRESS, R.string.connecting, View.VISIBLE, View.VISIBLE},
                {MainDialog.MODE_CONNECT_FAILED, R.string.failed_connection, View.VISIBLE, View.GONE}};
        MainDialog previous = null;
        for (int[] mode : modes) {
            // Each mode is shown through the shared controller instance on the same host.
            MainDialogController.getInstance().show(host, mode[0]);
            MainDialog dialog = (MainDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Showing a new mode hides the dialog shown before it, so at most one status dialog is
            // open.
            if (previous != null) assertFalse(previous.isShowing());
            assertEquals(host.getString(mode[1]), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(mode[2], dialog.findViewById(R.id.cvSupport).getVisibility());
            assertEquals(mode[3], dialog.findViewById(R.id.llRateUs).getVisibility());
            previous = dialog;
        }
        // previous is now the failed-connection dialog. Its VIP button opens the purchase screen.
        previous.findViewById(R.id.buttonVip).performClick();
        nextStarted(PurchaseActivity.class);
        // The support card starts an email intent wrapped in EXTRA_INTENT and closes the dialog.
        previous.findViewById(R.id.cvSupport).performClick();
        assertEquals(Intent.ACTION_SENDTO, nextStarted(null).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertFalse(previous.isShowing());
    }

    @Test
    public void highRatingOpensTheStorePageAndLowRatingAnEmail() {
        ChooseThemeActivity host = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        MainDialogController.getInstance().show(host, MainDialog.MODE_CONNECT_SUCCESS);
        MainDialog dialog = (MainDialog) ShadowDialog.getLatestDialog();
        // Three stars leads to an email to support rather than the store.
        dialog.findViewById(R.id.ivStar3).performClick();
        // The idle calls are repeated so that work the star click schedules has run before the
        // started intent is read.
        for (int i = 0; i < 30; i++) idle();
        Intent email = nextStarted(null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", email.getDataString());
        assertFalse(dialog.isShowing());
        // Rating marks the user as having rated, whatever the number of stars.
        assertTrue(App.getCurrentUser().isAlreadyRate());

        // The flag is reset so the rate row is offered again for the four-star case.
        App.getCurrentUser().setAlreadyRate(false);
        MainDialogController.getInstance().show(host, MainDialog.MODE_CONNECT_SUCCESS);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivStar4).performClick();
        for (int i = 0; i < 30; i++) idle();
        // Four stars opens this app's store page.
        assertEquals(STORE_PAGE + host.getPackageName(), nextStarted(null).getDataString());
        MainDialogController.getInstance().show(host, MainDialog.MODE_CONNECT_SUCCESS);
        // After a rating, the success mode hides the rate row, where the table above expects it to
        // be visible.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.llRateUs).getVisibility());
    }
}
