// Stand-in for the Audience Network SDK (com.facebook.ads), not served by Maven Central: only the
// members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout where the ad's media would go, shown as one solid colour.
 */
public class MediaView extends FrameLayout {

    private static final int MEDIA_COLOR = 0xFF78909C;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(MEDIA_COLOR);
    }
}
