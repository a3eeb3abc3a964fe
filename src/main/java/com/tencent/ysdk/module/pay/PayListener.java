package com.tencent.ysdk.module.pay;

/**
 * Receives the result of a recharge or purchase: 0 paid, any other code not paid.
 */
public interface PayListener {
    void OnPayNotify(int ret, String msg);
}
