package com.tencent.ysdk.module.pay;

/**
 * One item to pay for.
 */
public class PayItem {
}
