package com.tencent.ysdk.shell.libware.file;

import android.content.Context;
import android.os.Environment;

/**
 * The state of the device's shared external storage.
 */
public class ExternalStorage {

    /**
     * @return true when external storage is mounted for reading and writing
     */
    public static boolean isExternalStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
