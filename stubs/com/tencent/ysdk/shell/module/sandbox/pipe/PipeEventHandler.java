// Stand-in for the SDK's sandbox pipe (anti-addiction and pay events from a sandbox host).
package com.tencent.ysdk.shell.module.sandbox.pipe;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;
import com.tencent.ysdk.shell.module.pay.PayApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Event 1 (anti-addiction) answers {status=0, rect=CertificationRect}; event 2 (pay) answers the pay
 * module's {status=code, msg=message}; any other event answers null.
 */
public class PipeEventHandler {

    private static final int EVENT_ANTI_ADDICTION = 1;
    private static final int EVENT_PAY = 2;

    public static Map dispatchEvent(int eventId, Map params) {
        Logger.d("YSDK_PIPE", "dispatchEvent " + eventId + " " + params);
        final Map<String, Object> result = new HashMap<>();
        if (eventId == EVENT_ANTI_ADDICTION) {
            AntiAddictionApi.getInstance().queryCertification(rect -> {
                result.put("status", 0);
                result.put("rect", rect);
            });
        } else if (eventId == EVENT_PAY) {
            PayApi.getInstance().buyGoods(new PayBuyGoodsPara(), (ret, msg) -> {
                result.put("status", ret);
                result.put("msg", msg);
            });
        } else {
            return null;
        }
        return result;
    }
}
