/*
 * Shows the version name from BuildConfig and has two buttons: one closes the screen, and one says
 * that the app is up to date without making any network call.
 */
package com.fensazo.mgfy.activity;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fensazo.mgfy.BuildConfig;
import com.fensazo.mgfy.R;
import com.fensazo.mgfy.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private TextView tv_versionname;
    private ImageView dis;

    private ProgressDialog progressDialog;

    @Override
    protected void initView() {

        initStatuBar(R.color.main_title);
        tv_versionname = findViewById(R.id.tv_versionname);
        dis = findViewById(R.id.dis);

        findViewById(R.id.bt_check_update).setOnClickListener(view -> checkUpdate());
    }

    @Override
    protected void initListener() {



        dis.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // VERSION_NAME is fixed when the app is built, so this build shows "当前版本 1.6.0".
        tv_versionname.setText("当前版本 " + BuildConfig.VERSION_NAME);
    }

    /**
     * Shows the same toast on every tap.
     */
    private void checkUpdate() {
        Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_about;
    }

}
