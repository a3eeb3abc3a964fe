// Stand-in for the SDK's anti-addiction service (play-time limits and real-name checks on servers).
package com.tencent.ysdk.shell.module.antiaddiction;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.listener.QueryCertificationCallback;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.antiaddiction.model.CertificationRect;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.module.user.UserApi;

/**
 * Keeps the listeners, the visitor flag and the game-time start (0: not started); background time
 * is not counted.
 */
public class AntiAddictionApi {

    private static final AntiAddictionApi sInstance = new AntiAddictionApi();

    private AntiAddictListener mListener;
    private AntiRegisterWindowCloseListener mCloseListener;
    private boolean mLogEnable = true;
    private boolean mVisitor;
    private long mGameStart;
    private long mBackgroundTime;

    public static AntiAddictionApi getInstance() {
        return sInstance;
    }

    public void setAntiAddictListener(AntiAddictListener listener) {
        log("setAntiAddictListener " + listener);
        mListener = listener;
    }

    public void setRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        log("setRegisterWindowCloseListener " + listener);
        mCloseListener = listener;
    }

    /** false when the game time already runs. */
    public boolean setGameStart() {
        boolean start = mGameStart == 0;
        mGameStart = start ? System.currentTimeMillis() : mGameStart;
        log("setGameStart " + start);
        return start;
    }

    /** false when the game time was not started. */
    public boolean setGameEnd() {
        log("setGameEnd, played " + playedTime() + " ms");
        boolean end = mGameStart != 0;
        mGameStart = 0;
        mBackgroundTime = 0;
        return end;
    }

    public void resetGameStartFromBackground() {
        if (mGameStart != 0 && mBackgroundTime != 0) {
            mGameStart += System.currentTimeMillis() - mBackgroundTime;
        }
        mBackgroundTime = 0;
        log("resetGameStartFromBackground, start " + mGameStart);
    }

    public void setGameBackground() {
        mBackgroundTime = mGameStart != 0 ? System.currentTimeMillis() : 0;
        log("setGameBackground at " + mBackgroundTime);
    }

    /**
     * Only logs, while the SDK reports the executed instruction to its anti-addiction server;
     * neither kept listener is called here.
     */
    public void reportExecuteInstruction(AntiAddictRet instruction, long limitTime) {
        log("reportExecuteInstruction " + instruction + " " + limitTime + " for " + mListener + ", "
                + mCloseListener + ", played " + playedTime() + " ms");
    }

    public void setLogEnable(boolean enable) {
        Logger.d("YSDK_ANTI", "setLogEnable " + enable);
        mLogEnable = enable;
    }

    public boolean isVisitorState() {
        log("isVisitorState " + mVisitor);
        return mVisitor;
    }

    public void setVisitorState(boolean visitor) {
        log("setVisitorState " + visitor);
        mVisitor = visitor;
    }

    /** From the login: 0 for a user, 1 for a visitor; throws when nobody is logged in. */
    public void queryCertification(QueryCertificationCallback callback) {
        // Certification comes from the local visitor flag set through setVisitorState, not from a
        // server query as in the SDK, and the callback runs before this method returns.
        UserLoginRet login = UserApi.getInstance().getLoginRecord();
        log("queryCertification " + callback + ", login " + login.ret);
        if (login.ret != 0) {
            throw new IllegalStateException("nobody is logged in");
        }
        callback.onQueryCertification(new CertificationRect(mVisitor ? 1 : 0,
                (mVisitor ? "visitor, not certified: " : "certified: ") + login.platform));
    }

    private long playedTime() {
        long end = mBackgroundTime != 0 ? mBackgroundTime : System.currentTimeMillis();
        return mGameStart == 0 ? 0 : end - mGameStart;
    }

    private void log(String msg) {
        if (mLogEnable) {
            Logger.d("YSDK_ANTI", msg);
        }
    }
}
