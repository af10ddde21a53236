package com.fensazo.mgfy.bean;

/**
 * The server's answer to a clip request: {"data": {"resource_url": "..."}}.
 */
public class VoiceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String resource_url;

        public String getResource_url() {
            return resource_url;
        }
    }
}
