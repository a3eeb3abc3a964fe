package com.tencent.ysdk.module.immersiveicon;

/**
 * The immersive icon.
 */
public interface IImmersiveIconApi {
}
