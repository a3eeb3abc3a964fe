package com.tencent.ysdk.module.antiaddiction.listener;

/**
 * Receives anti-addiction instructions.
 */
public interface AntiAddictListener {
}
