/*
 * Template for pages: both hooks run inside onCreateView, initview before initData, before the
 * fragment holds its view, so neither may use getView().
 */
package com.fensazo.mgfy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's pages: inflates getLayoutID(), then calls initview(view) and initData().
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        initview(view);
        initData();
        return view;
    }

    protected abstract int getLayoutID();

    protected abstract void initview(View view);

    protected abstract void initData();

    /**
     * Forwards to the host's status bar; needs an attached host that is a BaseActivity, or the
     * call or the cast throws.
     */
    protected void initStatuBar(int color, boolean darkIcons) {
        ((BaseActivity) requireActivity()).initStatuBar(color, darkIcons);
    }
}
