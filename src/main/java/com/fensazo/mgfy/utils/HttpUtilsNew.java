/*
 * Shared OkHttp client posting form requests; each outcome is posted to the main looper as one
 * callback: onFailure for network or body-read errors, onError for a non-2xx status or an
 * unparsable body, onSuccess with the Gson result. onRequestBefore runs first, on the caller's
 * thread.
 */
package com.fensazo.mgfy.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client. post() sends a form and hands the answer, parsed into the callback's
 * type, to the callback on the main thread.
 */
public class HttpUtilsNew {

    /** The server that the app's URLs name. The system property api.host takes its place when set. */
    private static final String HOST = "https://api.example";

    private static HttpUtilsNew instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * Lazily created under the class lock, so concurrent first calls get one instance.
     */
    public static synchronized HttpUtilsNew getInstance() {
        if (instance == null) {
            instance = new HttpUtilsNew();
        }
        return instance;
    }

    public <T> void post(String url, Map<String, String> params, BaseCallback<T> callback, String tag) {
        String host = System.getProperty("api.host");
        if (host != null) {
            url = url.replace(HOST, host);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).tag(tag).build();
        // Runs synchronously before enqueue, so it precedes any result callback.
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body is read before the status check, so a read error is a failure even
                    // for an error status.
                    body = response.body().string();
                } catch (IOException e) {
                    onMain(() -> callback.onFailure(request, e));
                    return;
                }
                // A non-2xx status is reported with a null exception and the body unparsed.
                if (!response.isSuccessful()) {
                    onMain(() -> callback.onError(response, response.code(), null));
                    return;
                }
                try {
                    T result = gson.fromJson(body, callback.mType);
                    onMain(() -> callback.onSuccess(response, result));
                } catch (JsonParseException e) {
                    // The status here is 2xx, so a body that is not JSON reaches onError with,
                    // say, 200 and the parse exception.
                    onMain(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
