package com.tencent.ysdk.module.user.impl.freelogin;

/**
 * Login without asking the user again.
 */
public interface IFreeLoginUserApi {
}
