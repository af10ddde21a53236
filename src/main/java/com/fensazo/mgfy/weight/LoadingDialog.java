package com.fensazo.mgfy.weight;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while the app waits.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCancelable(false);
    }
}
