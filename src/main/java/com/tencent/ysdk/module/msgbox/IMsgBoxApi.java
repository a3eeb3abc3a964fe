package com.tencent.ysdk.module.msgbox;

/**
 * The message box.
 */
public interface IMsgBoxApi {
}
