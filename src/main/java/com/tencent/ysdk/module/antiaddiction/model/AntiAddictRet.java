package com.tencent.ysdk.module.antiaddiction.model;

/**
 * An anti-addiction instruction.
 */
public class AntiAddictRet {
}
