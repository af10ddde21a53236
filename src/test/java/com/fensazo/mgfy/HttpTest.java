/*
 * Drives the clip request through HttpUtilsNew against a MockWebServer reached via
 * TestHost.apiHost, recording every callback in calls so the order of events can be compared as
 * one string. Each await waits for two more entries, one before and one outcome per request.
 */
package com.fensazo.mgfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.fensazo.mgfy.bean.VoiceBean;
import com.fensazo.mgfy.utils.HttpsUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Rule
    public final TestRule apiHost = TestHost.apiHost(server);

    /**
     * Callback events in arrival order; answer keeps the last parsed bean.
     */
    private final List<String> calls = new ArrayList<>();
    private VoiceBean answer;

    @Test
    public void theClipRequestCarriesCategoryAndSecondsAndAnswersOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"resource_url\":\"http://clips/mao_jie.wav\"}}"));

        HttpsUtils.getRandomSingle(1074, 4, callback());
        RecordedRequest request = server.takeRequest();
        // Two entries mean onRequestBefore and one outcome have both run.
        TestHost.await(() -> calls.size() == 2);

        assertEquals("/client/voice/randomSingle.do", request.getPath());
        // The body's field order follows the params HashMap's iteration, not the order of the put
        // calls.
        assertEquals("seconds=4&category=1074", request.getBody().readUtf8());
        // The success entry is added only after onSuccess has asserted it runs on the main looper.
        assertEquals("[before, success on main]", calls.toString());
        assertEquals("http://clips/mao_jie.wav", answer.getData().getResource_url());
    }

    @Test
    public void anErrorStatusABadBodyAndNoServerEachReachTheirCallback() throws Exception {
        // Served in order: the 500 to the first request, the non-JSON 200 to the second.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("not json"));

        HttpsUtils.getRandomSingle(1073, 2, callback());
        TestHost.await(() -> calls.size() == 2);
        HttpsUtils.getRandomSingle(1073, 2, callback());
        TestHost.await(() -> calls.size() == 4);
        // With the server shut down the third request cannot connect, so only onFailure fires.
        server.shutdown();
        HttpsUtils.getRandomSingle(1073, 2, callback());
        TestHost.await(() -> calls.size() == 6);

        // A 500 is reported before parsing; a 2xx body that fails to parse reports its 200 status.
        assertEquals("[before, error 500, before, error 200, before, failure]", calls.toString());
    }

    private BaseCallback<VoiceBean> callback() {
        return new BaseCallback<VoiceBean>() {
            @Override
            public void onRequestBefore() {
                calls.add("before");
            }

            @Override
            public void onSuccess(Response response, VoiceBean voiceBean) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answer = voiceBean;
                calls.add("success on main");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                calls.add("error " + errorCode);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The failure must carry its IOException.
                assertNotNull(e);
                calls.add("failure");
            }
        };
    }
}
