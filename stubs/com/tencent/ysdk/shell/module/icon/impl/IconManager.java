// Stand-in for the SDK's floating-icon manager.
package com.tencent.ysdk.shell.module.icon.impl;

import com.tencent.ysdk.libware.file.Logger;

/**
 * No icon is drawn here, so the notch setting is only logged.
 */
public class IconManager {

    private static final IconManager sInstance = new IconManager();

    public static IconManager getInstance() {
        return sInstance;
    }

    public void setNotchSupport(boolean isSupport) {
        Logger.d("YSDK_ICON", "setNotchSupport " + isSupport);
    }
}
