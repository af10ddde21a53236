package com.fensazo.mgfy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gx.th.pettrans";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "RenMaoFanYiJiaoLiuQi";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.6.0";
}
