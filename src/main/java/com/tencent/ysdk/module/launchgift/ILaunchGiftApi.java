package com.tencent.ysdk.module.launchgift;

/**
 * The launch gift.
 */
public interface ILaunchGiftApi {
}
