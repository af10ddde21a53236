package com.fensazo.mgfy.contant;

import android.os.Environment;

public class Constants {

    /**
     * Folder for downloaded images, directly under external storage, as saveImage creates only
     * this last level.
     */
    public static final String storage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mgfy";
}
