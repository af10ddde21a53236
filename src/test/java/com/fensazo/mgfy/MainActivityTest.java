/*
 * Drives MainActivity under Robolectric through its bottom tabs. The cat and dog tabs change which
 * fragment sits in R.id.content. The account and about tabs start other activities, and the shadow
 * records their intents so the test can read each target class.
 */
package com.fensazo.mgfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.fensazo.mgfy.activity.AboutActivity;
import com.fensazo.mgfy.activity.CodeLoginActivity;
import com.fensazo.mgfy.activity.MainActivity;
import com.fensazo.mgfy.fragment.MainFragment;
import com.fensazo.mgfy.fragment.VoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheCatPageAndReachesTheOtherScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(page(activity) instanceof MainFragment);

        activity.findViewById(R.id.tab_dog).performClick();
        assertTrue(page(activity) instanceof VoiceFragment);
        activity.findViewById(R.id.tab_cat).performClick();
        assertTrue(page(activity) instanceof MainFragment);

        activity.findViewById(R.id.tab_account).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the about check below
        // reads only the intent that its own click started.
        assertEquals(CodeLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tab_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Null when R.id.content holds no fragment, which fails the instanceof checks.
     */
    private static Object page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
