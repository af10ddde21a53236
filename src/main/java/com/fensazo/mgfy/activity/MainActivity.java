package com.fensazo.mgfy.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fensazo.mgfy.R;
import com.fensazo.mgfy.base.BaseActivity;
import com.fensazo.mgfy.fragment.MainFragment;
import com.fensazo.mgfy.fragment.VoiceFragment;

/**
 * Launcher: shows the cat page first, switches between the cat and dog pages, and opens the
 * account and about screens. The pages ask for permissions through this activity, so their
 * answers are handed on to the page shown.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tab_cat).setOnClickListener(view -> show(new MainFragment()));
        findViewById(R.id.tab_dog).setOnClickListener(view -> show(new VoiceFragment()));
        findViewById(R.id.tab_account).setOnClickListener(view -> startActivity(new Intent(this, CodeLoginActivity.class)));
        findViewById(R.id.tab_about).setOnClickListener(view -> startActivity(new Intent(this, AboutActivity.class)));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        show(new MainFragment());
    }

    private void show(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commitNow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.content);
        if (page != null) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
