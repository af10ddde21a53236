package com.fensazo.mgfy.utils;

import android.os.SystemClock;

/**
 * Times a press: keyDown() when the finger goes down, keyUp() when it is lifted.
 */
public class KeyPressTimer {

    private long downTime;
    private long pressTime;

    public void keyDown() {
        downTime = SystemClock.uptimeMillis();
    }

    public void keyUp() {
        pressTime = SystemClock.uptimeMillis() - downTime;
    }

    /** Held for 3 s or more. */
    public boolean isThreePress() {
        return pressTime >= 3000;
    }

    /** Held for 10 s or more. */
    public boolean isTenPress() {
        return pressTime >= 10000;
    }
}
