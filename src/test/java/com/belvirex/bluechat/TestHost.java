package com.belvirex.bluechat;

import android.app.Application;
import android.content.ComponentName;

import com.belvirex.bluechat.utils.MainService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves to the caller: it creates no service by itself, so
 * MainService is started here and its binder handed to the screens that bind it.
 */
public final class TestHost {

    /** A phone-size display; Robolectric's default display counts as a watch. */
    public static final String PHONE = "w411dp-h891dp-xxhdpi";

    private TestHost() {
    }

    public static MainService startMainService() {
        Application app = RuntimeEnvironment.getApplication();
        MainService service = Robolectric.setupService(MainService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MainService.class), service.onBind(null));
        return service;
    }
}
