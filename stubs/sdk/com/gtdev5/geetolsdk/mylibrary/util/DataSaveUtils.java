/*
 * Stand-in for the geetol SDK (com.gtdev5.geetolsdk.mylibrary), which no registry serves:
 * billing. It has no store to ask, so it answers unpaid: no account here is VIP.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

public class DataSaveUtils {

    private static DataSaveUtils instance = new DataSaveUtils();

    protected DataSaveUtils() {
    }

    public static DataSaveUtils getInstance() {
        return instance;
    }

    public boolean isVip() {
        return false;
    }
}
