/*
 * Stand-in for the geetol SDK (com.gtdev5.geetolsdk.mylibrary), which no registry serves:
 * runtime permission checks and requests.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    /** The permissions that are not granted. */
    public static List<String> checkMorePermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Asks for the permissions that are not granted; runs onGranted, if given, when all are. */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode, Runnable onGranted) {
        List<String> missing = checkMorePermissions(activity, permissions);
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        } else if (onGranted != null) {
            onGranted.run();
        }
    }
}
