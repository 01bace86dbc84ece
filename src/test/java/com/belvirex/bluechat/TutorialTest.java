/*
 * Drives TutorialActivity's pager with Continue and Skip. Each test first sets setSuperBuy(true)
 * on the current user, the case where finishing the tutorial simply finishes the activity.
 * Continue moves one page per click through five pages; on the last page the button reads start,
 * skip is hidden, and one more click finishes the activity. A recreated tutorial must still show
 * each held page's own step text.
 */
package com.belvirex.bluechat;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvirex.bluechat.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tutorial's five pages, continue and skip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestHost.PHONE)
public class TutorialTest {

    @Test
    public void continueWalksTheFivePagesThenASubscriberLeaves() {
        // The flag is set before the activity is built, so the screen sees it from the start.
        App.getCurrentUser().setSuperBuy(true);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.vpContent);
        TextView next = tutorial.findViewById(R.id.buttonContinue);
        assertEquals(5, pager.getAdapter().getCount());
        // Four clicks move the pager from page 0 to page 4, the last of five.
        for (int page = 1; page <= 4; page++) {
            next.performClick();
            // Idling lets the pager's page change finish before the current item is read.
            shadowOf(tutorial.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(tutorial.getString(R.string.start), next.getText().toString());
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.tvSkip).getVisibility());
        next.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void aRecreatedTutorialKeepsEachPagesStep() {
        App.getCurrentUser().setSuperBuy(true);
        // recreate() rebuilds the activity, so the pager and its pages are made again.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().recreate().get();
        ViewPager pager = tutorial.findViewById(R.id.vpContent);
        Set<String> steps = new HashSet<>();
        // After recreation the pager holds only some pages; with the current item at 0 these are
        // the first two pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first line of each page's text is its step label, so each child has to show the
            // label of its own page.
            steps.add(((TextView) pager.getChildAt(i).findViewById(R.id.tvText)).getText().toString().split("\n")[0]);
        }
        assertEquals(Set.of("Step 1:", "Step 2:"), steps);
    }

    /**
     * Skip finishes the tutorial from the first page, without paging through.
     */
    @Test
    public void skipEndsTheTutorialAtOnce() {
        App.getCurrentUser().setSuperBuy(true);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.tvSkip).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
