package com.tencent.ysdk.framework.dynamic.manager;

/**
 * Downloads of new plug-in versions.
 */
public interface IPluginDownloadApi {
}
