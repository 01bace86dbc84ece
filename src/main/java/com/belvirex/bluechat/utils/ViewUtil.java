package com.belvirex.bluechat.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.bluechat.R;

import java.util.ArrayList;

/**
 * Contains a set of static methods for helping calculations
 *
 */

public class ViewUtil {

    /**
     * Overlays added by drawFaderAroundTarget, kept so that clearFaders can remove them. Being
     * static, the list holds these views and their activity until cleared.
     */
    private static ArrayList<View> addedFaders = new ArrayList<>();

    /**
     * Converts dp to pixels
     * @param dp dp value to convert
     * @param context Context to get resources and device specific display metrics
     * @return float
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources   resources       = context.getResources();
        DisplayMetrics metrics      = resources.getDisplayMetrics();
        // Not rounded: at 480 dpi the factor is 3, so 10 dp becomes 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Convert pixel to dp value
     * @param px pixel value to convert
     * @param context Context to get resources and device specific display metrics
     * @return float
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources   resources       = context.getResources();
        DisplayMetrics metrics      = resources.getDisplayMetrics();

        // Inverse of convertDpToPixel: 30 px at 480 dpi is 10 dp.
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Removes the tracked views only from the given layout, but empties the list regardless.
     * Overlays sitting in any other layout stay there, untracked.
     */
    public static void clearFaders(ViewGroup layout) {

        for (View v: addedFaders) {
            layout.removeView(v);
        }
        addedFaders.clear();
    }

    /**
     * Covers layout with a dark bitmap that has holes around each target, added as the layout's
     * last child. The layout must already be laid out, because a width or height of 0 makes
     * createBitmap throw.
     */
    public static void drawFaderAroundTarget(FragmentActivity activity, ViewGroup layout, View... targets) {

        // Clearing first keeps at most one tracked overlay.
        clearFaders(layout);

        //Get the dimensions of the View
        int layoutWidth = layout.getWidth();
        int layoutHeight = layout.getHeight();

        //Create a bitmap with the dimensions of the View
        Bitmap overlayBitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);

        //Create a canvas with the bitmap
        Canvas canvas = new Canvas(overlayBitmap);

        //Get the outer edge colour
        int outerEdgeColour = activity.getResources().getColor(R.color.black);

        //Draw the outer edge colour to the canvas
        Paint outerEdgePaint = new Paint();
        outerEdgePaint.setColor(outerEdgeColour);
        // Alpha 200 of 255 is about 78% opaque black.
        outerEdgePaint.setAlpha(200);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), outerEdgePaint);

        for (View v: targets) {

            if (v != null) {

                //Find the coordinates of the View so we can "cut out" the view from the outer edge
                int[] targetViewCoordinates = new int[2];
                // Screen coordinates are used directly as canvas coordinates, so holes line up
                // only when the layout's top-left corner is at the screen origin.
                v.getLocationOnScreen(targetViewCoordinates);
                int targetViewXCoordinate = targetViewCoordinates[0];
                int targetViewYCoordinate = targetViewCoordinates[1];

                int targetViewWidth = v.getWidth();
                int targetViewHeight = v.getHeight();

                //We don't want to cut out the exact size of the target view so areaToRemove (20% of the smaller side) will be used as padding to increase the cut out area
                int areaToRemove;
                // Padding is 20% of the shorter side: a 100×40 view gets 8 px.
                if (Math.min(targetViewHeight, targetViewWidth) == targetViewWidth) {
                    areaToRemove = Math.round(targetViewWidth * 0.2f);
                } else {
                    areaToRemove = Math.round(targetViewHeight * 0.2f);
                }

                //Set transparent colour to make circle cut out
                Paint cutOutCirclePaint = new Paint();
                cutOutCirclePaint.setColor(activity.getResources().getColor(android.R.color.transparent));
                // CLEAR erases pixels to transparent whatever the paint colour, which is what cuts
                // the holes.
                cutOutCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                //Cut out a rounded rectangle around the target view
                if (v instanceof Button) {
                    // The float-coordinate drawRoundRect needs API 21, so older versions cut a
                    // square-cornered hole.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        canvas.drawRoundRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight / 2) - areaToRemove, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove, 70, 70, cutOutCirclePaint);
                    else
                        canvas.drawRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight / 2) - areaToRemove, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove, cutOutCirclePaint);

                } else if (v instanceof ImageButton)
                    canvas.drawRoundRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight / 2) - 0, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight) + areaToRemove * 1.5f, 70, 70, cutOutCirclePaint);
                else if (v instanceof ImageView) {
                    // The ImageView hole starts a full view height above the view's top edge.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        canvas.drawRoundRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight) - areaToRemove, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove, 70, 70, cutOutCirclePaint);
                    else
                        canvas.drawRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight) - areaToRemove, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove, cutOutCirclePaint);
                } else if (v instanceof LinearLayout) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        canvas.drawRoundRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight / 2 + areaToRemove / 2), (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove * 2, 70, 70, cutOutCirclePaint);
                    else
                        canvas.drawRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight / 2) - areaToRemove, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove, cutOutCirclePaint);
                }  else {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        canvas.drawRoundRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight / 2) - areaToRemove, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove, 70, 70, cutOutCirclePaint);
                    else
                        canvas.drawRect((targetViewXCoordinate - areaToRemove), (targetViewYCoordinate - targetViewHeight / 2) - areaToRemove, (targetViewXCoordinate + targetViewWidth) + areaToRemove, (targetViewYCoordinate + targetViewHeight / 2) + areaToRemove, cutOutCirclePaint);
                }
            }
        }

        //Create an imageview to set the bitmap to and add to screen
        ImageView bitmapHolder = new ImageView(activity);
        // MATCH_PARENT makes the overlay cover the whole layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bitmapHolder.setImageBitmap(overlayBitmap);
        bitmapHolder.setLayoutParams(params);
        layout.addView(bitmapHolder);
        // Tracked so that the next call or clearFaders removes this overlay.
        addedFaders.add(bitmapHolder);
    }

}
