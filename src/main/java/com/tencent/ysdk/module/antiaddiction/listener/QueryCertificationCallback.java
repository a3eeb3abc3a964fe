/*
 * Callback that receives the CertificationRect a real-name certification query produces.
 */
package com.tencent.ysdk.module.antiaddiction.listener;

import com.tencent.ysdk.module.antiaddiction.model.CertificationRect;

/**
 * Answers a real-name certification query.
 */
public interface QueryCertificationCallback {
    void onQueryCertification(CertificationRect rect);
}
