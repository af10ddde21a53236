/*
 * Stand-in for the geetol SDK (com.gtdev5.geetolsdk.mylibrary), which no registry serves:
 * the Application that hands the SDK's utilities their Context.
 */
package com.gtdev5.geetolsdk.mylibrary.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
