package com.fensazo.mgfy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: runs the main looper until what the app hands to it from another
 * thread is done, and makes the account VIP, which the app itself never can.
 */
final class TestHost {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void setVip(boolean vip) throws ReflectiveOperationException {
        Field instance = DataSaveUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new DataSaveUtils() {
            @Override
            public boolean isVip() {
                return vip;
            }
        });
    }
}
