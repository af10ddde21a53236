package com.fensazo.mgfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.fensazo.mgfy.activity.AboutActivity;
import com.fensazo.mgfy.activity.CodeLoginActivity;
import com.fensazo.mgfy.activity.MainActivity;
import com.fensazo.mgfy.fragment.MainFragment;
import com.fensazo.mgfy.fragment.VoiceFragment;
import com.fensazo.mgfy.weight.PermissionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        assertEquals(CodeLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tab_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPermissionReachesThePageShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_dog).performClick();

        activity.onRequestPermissionsResult(222, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionsDialog);
    }

    private static Object page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
