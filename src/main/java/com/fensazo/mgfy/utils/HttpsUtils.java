package com.fensazo.mgfy.utils;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.mgfy.bean.VoiceBean;

import java.util.HashMap;
import java.util.Map;

public class HttpsUtils {

    private static final String RANDOM_SINGLE = "https://api.example/client/voice/randomSingle.do";

    /**
     * Asks the server for a random clip of the category (1074 cat, 1073 dog) to answer a recording
     * of that many seconds.
     */
    public static void getRandomSingle(int category, int seconds, BaseCallback<VoiceBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(category));
        params.put("seconds", String.valueOf(seconds));
        HttpUtilsNew.getInstance().post(RANDOM_SINGLE, params, callback, "");
    }
}
