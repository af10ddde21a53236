/*
 * Dialog built entirely in its constructor; the listener is read only when the go button is
 * pressed, so it may be set after construction.
 */
package com.fensazo.mgfy.weight;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Says that a feature needs VIP; its go button calls OnItemClickListener.clickGoVip().
 */
public class VipDialog extends AlertDialog {

    public interface OnItemClickListener {
        void clickGoVip();
    }

    private OnItemClickListener onItemClickListener;

    public VipDialog(Context context) {
        super(context);
        setMessage("该功能仅对VIP会员开放");
        // A listener must be set before this button is pressed.
        setButton(BUTTON_POSITIVE, "开通VIP", (dialog, which) -> onItemClickListener.clickGoVip());
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
