package com.tencent.ysdk.module.share.impl;

/**
 * Captures the screen for a share.
 */
public interface IScreenImageCapturer {
}
