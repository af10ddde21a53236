package com.fensazo.mgfy.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScannerConnectionUtils {

    /**
     * Has the media scanner index the file at path, so that galleries show it.
     */
    public static void refresh(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
