package com.tencent.ysdk.module.user;

/**
 * Receives the friends of a user-info query.
 */
public interface UserRelationListener {
}
