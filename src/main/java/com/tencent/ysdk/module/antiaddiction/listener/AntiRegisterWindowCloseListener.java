package com.tencent.ysdk.module.antiaddiction.listener;

/**
 * Told when the real-name window is closed.
 */
public interface AntiRegisterWindowCloseListener {
}
