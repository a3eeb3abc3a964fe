package com.tencent.ysdk.module.pay;

/**
 * The arguments of one purchase.
 */
public class PayBuyGoodsPara {
}
