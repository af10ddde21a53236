/*
 * Status screen: initView colours the bar and finds the label, initData fills it from the stored
 * VIP flag, and the dis view closes it.
 */
package com.fensazo.mgfy.activity;

import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.fensazo.mgfy.R;
import com.fensazo.mgfy.base.BaseActivity;

/**
 * The screen that the VIP dialog opens: says whether the account is VIP.
 */
public class VipActivity extends BaseActivity {

    private TextView tv_vip;

    @Override
    protected int initLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.main_title);
        tv_vip = findViewById(R.id.tv_vip);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.dis).setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // Read once at creation, so a flag changed while the screen is open shows only on
        // reopening.
        tv_vip.setText(DataSaveUtils.getInstance().isVip() ? "您已是VIP会员" : "您还不是VIP会员");
    }
}
