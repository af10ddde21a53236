package com.fensazo.mgfy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: sets the layout from initLayout(), then calls initView(),
 * initListener() and initData() in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** Key under which the logged-in account name is stored; "" means logged out. */
    protected static final String USER_NAME = "user_name";

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(initLayout());
        initView();
        initListener();
        initData();
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void initStatuBar(int color) {
        initStatuBar(color, false);
    }

    /**
     * Colours the status bar; darkIcons draws its icons dark, for a light colour.
     */
    protected void initStatuBar(int color, boolean darkIcons) {
        getWindow().setStatusBarColor(getResources().getColor(color, getTheme()));
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
