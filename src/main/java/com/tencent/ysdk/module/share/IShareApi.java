package com.tencent.ysdk.module.share;

/**
 * Sharing.
 */
public interface IShareApi {
}
