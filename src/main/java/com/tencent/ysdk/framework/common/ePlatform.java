package com.tencent.ysdk.framework.common;

/**
 * Login platforms: QQ, WeChat and guest.
 */
public enum ePlatform {
    QQ, WX, Guest
}
