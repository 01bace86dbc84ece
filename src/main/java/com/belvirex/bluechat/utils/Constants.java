package com.belvirex.bluechat.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    /**
     * Theme ids here are positions in the theme list (see assets/themes.json).
     */
    public static class Theme {

        /**
         * Package name -> the theme id recommended for that app, in the app's own colours.
         */
        public static final Map<String, Integer> RECOMMENDED_THEME;

        static {
            Map<String, Integer> map = new HashMap<>();
            map.put("com.whatsapp", 3);
            map.put("org.telegram.messenger", 4);
            map.put("com.skype.raider", 4);
            map.put("com.facebook.orca", 5);
            map.put("com.viber.voip", 6);
            map.put("com.instagram.android", 7);
            map.put("com.snapchat.android", 8);
            RECOMMENDED_THEME = Collections.unmodifiableMap(map);
        }

        /**
         * Themes anyone may choose; the rest need a subscription. Theme 0 is the default theme.
         */
        public static final List<Integer> FREE_THEMES = Collections.unmodifiableList(
                Arrays.asList(0, 1, 2, 3));
    }
}
