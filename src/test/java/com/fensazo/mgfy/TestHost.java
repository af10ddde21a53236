package com.fensazo.mgfy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The host's part in the tests: a server that api.host points the app at, the main looper run
 * until what the app hands to it from another thread is done, and a VIP account, which the app
 * itself never can make.
 */
final class TestHost {

    /** Points the app's requests at the server while a test runs. */
    static TestRule apiHost(MockWebServer server) {
        return new ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
            }

            @Override
            protected void after() {
                System.clearProperty("api.host");
            }
        };
    }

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
