// Stand-in for the SDK's plug-in download service (new plug-in versions from a server).
package com.tencent.ysdk.shell.framework.dynamic;

import com.tencent.ysdk.framework.dynamic.manager.IPluginDownloadApi;

/**
 * The plug-in download module's instance; nothing is downloaded.
 */
public class PluginDownloadApiImpl implements IPluginDownloadApi {

    private static final PluginDownloadApiImpl sInstance = new PluginDownloadApiImpl();

    public static PluginDownloadApiImpl getInstance() {
        return sInstance;
    }
}
