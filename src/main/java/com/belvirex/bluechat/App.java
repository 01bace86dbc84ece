package com.belvirex.bluechat;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.bluechat.database.AppDatabase;
import com.belvirex.bluechat.model.User;
import com.belvirex.bluechat.utils.NotificationHelper;
import com.belvirex.bluechat.utils.UIHelper;
import com.belvirex.bluechat.utils.UIHelperOfSmartWatch;

/**
 * Holds what every screen shares: the application context, the current user loaded from the
 * preferences, a main-thread handler and the database. onCreate does the start-up the helpers
 * need before their first use.
 */
public class App extends Application {

    /**
     * The trial A/B variant; -1 means unset (BillingHelper.openTrialOffer stores 0 in its place).
     */
    public static int trialIndex = -1;

    private static Context context;
    private static User currentUser;
    private static Handler uiHandler;
    private static AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        uiHandler = new Handler(Looper.getMainLooper());
        currentUser = new User();
        currentUser.load();
        if (currentUser.getInstallTime() == 0L) {
            currentUser.setInstallTime(System.currentTimeMillis());
            currentUser.save();
        }
        UIHelper.init(this);
        UIHelperOfSmartWatch.init(this);
        NotificationHelper.getInstance().createChannels(this);
        database = AppDatabase.create(this);
    }

    public static Context getContext() {
        return context;
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static Handler getUIHandler() {
        return uiHandler;
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    /**
     * Stores the current user's fields after a screen has changed them.
     */
    public static void update() {
        currentUser.save();
    }
}
