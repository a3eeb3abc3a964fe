// Stand-in for the SDK's pay service (recharge and purchase through the billing app and servers).
package com.tencent.ysdk.shell.module.pay;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;

import java.util.Arrays;

/**
 * Pay without billing: every recharge or purchase answers unpaid (code 1) through the listener.
 */
public class PayApi {

    private static final PayApi sInstance = new PayApi();

    public static PayApi getInstance() {
        return sInstance;
    }

    public void recharge(String country, String offerId, boolean isCanChange, byte[] pubkey, String zoneId,
            PayListener listener) {
        unpaid(listener, "recharge", country, offerId, isCanChange, pubkey, zoneId);
    }

    public void buyGoods(String country, String offerId, boolean isCanChange, byte[] pubkey, String zoneId,
            PayListener listener) {
        unpaid(listener, "buyGoods", country, offerId, isCanChange, pubkey, zoneId);
    }

    public void buyGoods(String zoneId, PayItem payItem, String offerId, byte[] pubKey, boolean isPubKeyEncoded,
            String remark, String ysdkOrderNo, PayListener listener) {
        unpaid(listener, "buyGoods", zoneId, payItem, offerId, pubKey, isPubKeyEncoded, remark, ysdkOrderNo);
    }

    public void buyGoods(PayBuyGoodsPara para, PayListener listener) {
        unpaid(listener, "buyGoods", para);
    }

    /** No store to ask: "" for any item. */
    public String getPayProductId(boolean isNeedRequest, PayItem payItem, String offerId, String zoneId) {
        Logger.d("YSDK_PAY", "getPayProductId " + Arrays.asList(isNeedRequest, payItem, offerId, zoneId) + ": none");
        return "";
    }

    /**
     * Unlike the SDK, which starts its billing flow, every pay call ends here: the listener gets
     * code 1 before the call returns, and the arguments are only logged.
     */
    private void unpaid(PayListener listener, Object... call) {
        String args = Arrays.deepToString(call);
        Logger.d("YSDK_PAY", args);
        listener.OnPayNotify(1, "unpaid, no billing service: " + args);
    }
}
