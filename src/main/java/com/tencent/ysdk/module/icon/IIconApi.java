package com.tencent.ysdk.module.icon;

/**
 * The floating icon.
 */
public interface IIconApi {
}
