package com.tencent.ysdk.module.antiaddiction.model;

/**
 * The result of a certification query: a code (0 success, -1 failure) and its message.
 */
public class CertificationRect {
    public int ret;
    public String msg;

    public CertificationRect(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }
}
