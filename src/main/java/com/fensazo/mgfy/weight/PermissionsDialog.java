/*
 * Builds the whole dialog in its constructor; its one button has no listener, so pressing it only
 * dismisses.
 */
package com.fensazo.mgfy.weight;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Explains that recording needs the microphone permission.
 */
public class PermissionsDialog extends AlertDialog {

    public PermissionsDialog(Context context) {
        super(context);
        setMessage("录音需要麦克风权限，请在系统设置中允许后再试");
        setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
    }
}
