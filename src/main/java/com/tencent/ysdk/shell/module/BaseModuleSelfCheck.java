package com.tencent.ysdk.shell.module;

import com.tencent.ysdk.libware.file.Logger;

/**
 * The modules' self check: tells the game developer what is wrong in the configuration.
 */
public class BaseModuleSelfCheck {

    private static final String TAG = "YSDK_SELF_CHECK";

    public static void printConfigErrorInfo(String errorInfo) {
        Logger.e(TAG, "配置错误: " + errorInfo);
    }
}
