package com.tencent.ysdk.module.cloud;

/**
 * Cloud settings.
 */
public interface ICloudSettingApi {
}
