package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

/**
 * A login result, and the login record: ret 0 is logged in.
 */
public class UserLoginRet {
    public int ret = -1;
    public String msg = "";
    public ePlatform platform;
    public String pf = "";
    public String pf_key = "";
}
