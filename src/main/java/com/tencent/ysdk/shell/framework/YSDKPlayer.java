/*
 * Lazily created, process-wide holder of the role the game last reported; every method is
 * synchronized so a reader never sees a half-set role. logout nulls all four fields, so getRoleId
 * returns null until setRoleInfo runs again.
 */
package com.tencent.ysdk.shell.framework;

/**
 * The player's role, as the game reports it with reportGameRoleInfo, until logout.
 */
public class YSDKPlayer {

    private static YSDKPlayer sInstance;

    private String mGameZoneId;
    private String mRoleId;
    private String mRoleName;
    private String mRoleLevel;

    public static synchronized YSDKPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new YSDKPlayer();
        }
        return sInstance;
    }

    /**
     * All four fields are replaced together; nulls are stored as given.
     */
    public synchronized void setRoleInfo(String gameZoneId, String roleId, String roleName, String roleLevel) {
        mGameZoneId = gameZoneId;
        mRoleId = roleId;
        mRoleName = roleName;
        mRoleLevel = roleLevel;
    }

    public synchronized String getRoleId() {
        return mRoleId;
    }

    public synchronized void logout() {
        mGameZoneId = null;
        mRoleId = null;
        mRoleName = null;
        mRoleLevel = null;
    }
}
