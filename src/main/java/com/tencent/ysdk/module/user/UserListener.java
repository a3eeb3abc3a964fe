package com.tencent.ysdk.module.user;

/**
 * Receives the login result.
 */
public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);
}
