package com.tencent.ysdk.shell.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.dynamic.manager.IPluginDownloadApi;
import com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.listener.QueryCertificationCallback;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.antiaddiction.model.CertificationRect;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.cloud.ICloudSettingApi;
import com.tencent.ysdk.module.icon.IIconApi;
import com.tencent.ysdk.module.immersiveicon.IImmersiveIconApi;
import com.tencent.ysdk.module.launchgift.ILaunchGiftApi;
import com.tencent.ysdk.module.msgbox.IMsgBoxApi;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.share.IShareApi;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.stat.IDelayReportApi;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationListener;
import com.tencent.ysdk.module.user.impl.freelogin.IFreeLoginUserApi;
import com.tencent.ysdk.shell.framework.dynamic.PluginDownloadApiImpl;
import com.tencent.ysdk.shell.libware.device.DeviceUtils;
import com.tencent.ysdk.shell.libware.file.ExternalStorage;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;
import com.tencent.ysdk.shell.module.bugly.BuglyApi;
import com.tencent.ysdk.shell.module.cloud.CloudSettingApiImpl;
import com.tencent.ysdk.shell.module.debug.DebugViewManager;
import com.tencent.ysdk.shell.module.icon.IconApiImpl;
import com.tencent.ysdk.shell.module.icon.impl.IconManager;
import com.tencent.ysdk.shell.module.immersiveicon.ImmersiveIconApiImpl;
import com.tencent.ysdk.shell.module.launchgift.LaunchGiftApiImpl;
import com.tencent.ysdk.shell.module.msgbox.MsgBoxApiImpl;
import com.tencent.ysdk.shell.module.pay.PayApi;
import com.tencent.ysdk.shell.module.sandbox.pipe.PipeEventHandler;
import com.tencent.ysdk.shell.module.share.ShareApiImpl;
import com.tencent.ysdk.shell.module.stat.StatApi;
import com.tencent.ysdk.shell.module.stat.StatConstants;
import com.tencent.ysdk.shell.module.stat.StatHelper;
import com.tencent.ysdk.shell.module.stat.delayreport.DelayReportApiImpl;
import com.tencent.ysdk.shell.module.user.UserApi;
import com.tencent.ysdk.shell.module.user.impl.freelogin.FreeLoginUserApiImpl;
import com.tencent.ysdk.shell.module.user.impl.wx.qrcode.QRCodePresenter;

import java.util.HashMap;
import java.util.Map;

// YSDKApi 为内部引用
final class YSDKInnerApi {

    /**
     * Shared log tag for most entry points; the login paths also use their own tags so they can be
     * filtered separately.
     */
    private static final String TAG = "YSDK";

    /**
     * <p>
     * YSDK sdk 初始化接口，游戏运行期间只需要在一个启动 Activity 中调用一次；当发布到海外时，该接口才会接入海外支付逻辑，因此该接口必须被调用到
     * </P>
     */
    public static void init( Application app,LoadedPluginInfo loadedPluginInfo) {
        Log.d(TAG, "init: ");
        // This overload hands the Application and the loaded plugin info to YSDKSystem. It logs
        // through android.util.Log, not Logger, unlike every other method here.
        YSDKSystem.getInstance().init( app,loadedPluginInfo );

    }

    /**
     * <p>
     * YSDK sdk 初始化接口，游戏运行期间只需要在一个启动 Activity 中调用一次；当发布到海外时，该接口才会接入海外支付逻辑，因此该接口必须被调用到
     * </P>
     */
    public static void init() {
        Logger.d(TAG, "init");
        // The no-argument init is the same as init(true), so YSDK performs the automatic login by
        // default.
        init(true);
    }

    /**
     * <p>
     * YSDK sdk 初始化接口，游戏运行期间只需要在一个启动 Activity 中调用一次；当发布到海外时，该接口才会接入海外支付逻辑，因此该接口必须被调用到
     * </P>
     *
     * @param autoLoginByYSDK 是否由 YSDK 自动登录
     */
    public static void init(boolean autoLoginByYSDK) {
        Logger.d(TAG, "init autoLoginByYSDK " + autoLoginByYSDK);
        YSDKSystem.getInstance().init(autoLoginByYSDK);
    }

    /**
     * <p>
     * 此方法将onCreate事件同步给YSDK SDK；请在游戏启动 Activity 的 {@link Activity#onCreate(Bundle)} 方法中调用
     * </P>
     *
     */
    public static void onCreate(Activity activity) {
        Logger.d(TAG, "onCreate");

        YSDKSystem.getInstance().onCreate(activity);
    }

    /**
     * <p>
     * 此方法将onResume事件同步给YSDK SDK；请在游戏启动 Activity 的 {@link Activity#onResume()} )} 方法中调用
     * </P>
     *
     */
    public static void onResume(Activity activity) {
        Logger.d(TAG, "onResume");
        YSDKSystem.getInstance().onResume(activity);
    }

    /**
     * <p>
     * 此方法将onPause事件同步给YSDK SDK；请在游戏启动 Activity 的 {@link Activity#onPause()} )} 方法中调用
     * </P>
     *
     */
    public static void onPause(Activity activity) {
        Logger.d(TAG, "onPause");
        YSDKSystem.getInstance().onPause(activity);
    }

    /**
     * <p>
     * 此方法将onDestroy事件同步给YSDK SDK；请在游戏启动 Activity 的 {@link Activity#onDestroy()} )} 方法中调用
     * </P>
     *
     */
    public static void onDestroy(Activity activity) {
        Logger.d(TAG, "onDestroy");
        YSDKSystem.getInstance().onDestroy(activity);
    }

    /**
     * <p>
     * 此方法将handleIntent事件同步给YSDK SDK；请在游戏启动 Activity 的 {@link Activity#onNewIntent(Intent)} )} 方法中调用
     * </P>
     *
     * @param intent 第三方分享是Activity 可以通过 startActive 唤起，而根据 Android 的启动模式，第三方应用分享回跳时调用的是 onNewIntent 方法，
     *               因此需要复写 onNewIntent 方法并调用该接口，否则YSDK SDK部分功能将无法正常使用
     */
    public static void handleIntent(Intent intent) {
        Logger.d(TAG, "handleIntent");
        YSDKSystem.getInstance().handleIntent(intent);
    }

    /**
     * <p>
     * 此方法将onActivityResult事件同步给YSDK SDK；请在游戏启动 Activity 的 {@link Activity#onActivityResult(int, int, Intent)} )} 方法中调用
     * </P>
     *
     * @param data        Activity 失去焦点后回调数据，，对于跳转的 Activity，当会回收时，会重启应用，然后回调 onActivityResult方法，因此，需要在 onActivityResult 中都调用
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult");
        // The last value printed is true when data is null. It goes under a separate login tag so
        // the QQ login flow can be filtered on its own.
        Logger.d( "YSDK_LOGIN_QQ","onActivityResult , requestCode " + requestCode + " , resultCode " + resultCode+ " , " + (data == null));
        // The same requestCode, resultCode and data go to YSDKSystem, then UserApi, then ShareApi,
        // with no filtering by requestCode here. Any check on whose request this was has to happen
        // in those receivers. A new module that needs activity results must be added to this list.
        YSDKSystem.getInstance().onActivityResult(requestCode, resultCode, data);
        UserApi.getInstance().onActivityResult(requestCode, resultCode, data);
        ShareApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * <p>
     * YSDK SDK 版本
     * </p>
     *
     * @return YSDK SDK 版本
     */
    public static String getVersion() {
        Logger.d(TAG, "getVersion");
        return YSDKSystem.getInstance().getVersion();//获取YSDK版本,
    }

    /**
     * <p>
     * 获取应用宝 sdk dat 文件中的渠道号
     * </p>
     *
     * @return 返回设置的应用宝渠道号
     */
    public static String getChannelId() {
        Logger.d(TAG, "getChannelId");
        return YSDKSystem.getInstance().getChannelId();
    }

    public static String getRegisterChannelId(){
        Logger.d(TAG, "getRegisterChannelId");
        // This comes from UserApi, not from YSDKSystem, so it can differ from getChannelId().
        return UserApi.getInstance().getRegisterChannelId();
    }

    /**
     * <p>
     * 获取平台是否已经安装，如 {@link YSDKInnerApi#login(ePlatform)}
     * 接口中，如果用户要登录手Q或者微信，就需要检测是否已经安装手Q、微信
     * </p>
     *
     * @param platform QQ、WX、Guest 登录平台
     * @return true ：安装，否则未安装。 游客登录不需要安装平台，因此接口返回true。
     */
    public static boolean isPlatformInstalled(ePlatform platform) {
        Logger.d(TAG, "isPlatformInstalled");
        return YSDKSystem.getInstance().isPlatformInstalled(platform);
    }

    /**
     * <p>
     * 检查平台是否安装，并获取平台版本；平台安装时返回安装的APP版本, 游客和未安装则返回空字符串
     * </p>
     *
     * @param platform QQ、WX、Guest 登录平台
     * @return 平台版本
     */
    public static String getPlatformAppVersion(ePlatform platform) {
        Logger.d(TAG, "getPlatformAppVersion");
        return YSDKSystem.getInstance().getPlatformAppVersion(platform);
    }

    /**
     * <p>
     * 设置登录监听器，必须要在调用YSDK登录接口之前调用
     * </p>
     *
     * @param userListener 登录监听器
     */
    public static void setUserListener(UserListener userListener) {
        Logger.d(TAG, "setUserListener");
        UserApi.getInstance().setUserListener(userListener);
    }

    /**
     * <p>
     * 用户主动拉取登录认证接口，此为全量登录。登录后，游戏 APP 方必须像登录服务器登录。具体可以参考 游戏接入指引中的“全量登录”部分
     * </p>
     *
     * @param platform 登录平台类型； QQ、WX、GUEST
     */
    public static void login(ePlatform platform) {
        Logger.d(TAG, "login");
        // platform.name() throws a NullPointerException for a null platform before UserApi.login
        // is ever reached.
        Logger.d("YSDK_LOGIN_CORE",  "login " + platform.name() );

        UserApi.getInstance().login(platform);
    }
    /**
     * <p>
     * 增量登录，可以参考游戏指引中的“增量登录部分”。登录后，游戏APP客户端应该向回去登录态相关数据，从而从客户端主动登录游戏服务器。
     * 如果游戏已经有一个完备的登录流程，此接口的返回值符合游戏登录服务器需要的参数格式，则可以直接向游戏服务器登录，对应关系可以参考常见问题对应表；
     * 如果返回值的数据游戏拿到后不能直接用来登录，则需要游戏服务器和 YSDK 服务器配合来完成登录验证
     * </p>
     */
    public static void autoLogin() {
        // If the free-login record is valid, login goes through FreeLoginUserApiImpl with the
        // platform stored there and a new, empty UserLoginRet. Otherwise it falls back to a local
        // login from the stored record. Unlike the other entry points, this method logs nothing
        // under TAG.
        if (FreeLoginUserApiImpl.getInstance().isFreeAutoLoginValid()) {//自动登录
            Logger.d("YSDK_LOGIN", "start getLoginRecordWithAutoLogin");
            FreeLoginUserApiImpl.getInstance().loginBeforeCheck(FreeLoginUserApiImpl.getInstance().getLoginPlatformFormInfo(), new UserLoginRet());
        } else {
            UserApi.getInstance().localLogin();
        }
    }

    /**
     * <p>
     * 用户登出，在用户登出后调用
     * </p>
     */
    public static void logout() {
        Logger.d(TAG, "logout");

        // Logout order matters. The event is reported first, with the current time in
        // milliseconds. Anti-addiction timing is ended next, while the player and user state still
        // exist. Then YSDKPlayer and UserApi are logged out, and the visitor flag is cleared last.
        StatHelper.reportEventData("YSDK_User_Logout",
                0, "logout",null,
                System.currentTimeMillis(),true,
                StatConstants.EventType.Click, "");

        // The boolean result is ignored. setAntiAddictGameEnd catches its own exceptions, so a
        // failure there never stops the logout steps that follow.
        YSDKInnerApi.setAntiAddictGameEnd();
        YSDKPlayer.getInstance().logout();
        UserApi.getInstance().logout();
        // This runs after the user logout, so isVisitorState() reports false once logout has
        // finished, even if the session was a visitor one.
        AntiAddictionApi.getInstance().setVisitorState(false);
    }

    /**
     * <p>
     * 从 YSDK 加密本地存储中取出最后一次登录的结果，并将结果保存在 ret 返回到 UserLoginRet ret
     * pf 标识，在内部测试时，方便定位开发者的账号。在接口和监听器登录回调的 ret 结构都是同一个对象，因此，在请求中获取到的值是同步到与回调结果中
     * </p>
     *
     * @param ret 本地缓存的登录票据
     * @return 返回实际的登录票据，如果为0，则说明有没登录过
     */
    public static int getLoginRecord(UserLoginRet ret) {
        Logger.d(TAG, "getLoginRecord");
        return UserApi.getInstance().getLoginRecord(ret);
    }

    /**
     * <p>
     * 从 YSDK 加密本地存储中取出最后一次登录的结果，并将结果保存在 ret 返回到 UserLoginRet ret
     * pf 标识，在内部测试时，方便定位开发者的账号。在接口和监听器登录回调的 ret 结构都是同一个对象，因此，在请求中获取到的值是同步到与回调结果中
     * </p>
     *
     * @return 返回实际的登录票据，如果为0，则说明有没登录过
     */
    public static UserLoginRet getLoginRecord() {
        Logger.d(TAG, "getLoginRecord");
        return UserApi.getInstance().getLoginRecord();
    }

    public static String getPfKey() {
        Logger.d(TAG, "getPfKey");
        // Reads pf_key from the stored login record, so it reflects the last saved login and is
        // not a fresh query.
        return UserApi.getInstance().getLoginRecord().pf_key;
    }

    /**
     * 已废弃,请使用autoLogin()接口
     */
    @Deprecated
    public static int getLoginRecordWithAutoLogin(UserLoginRet ret) {
        Logger.d("YSDK_LOGIN", "getLoginRecordWithAutoLogin");
        // This always writes 7001 and a fixed message into ret and returns 7001. It never performs
        // a login. A null ret throws a NullPointerException on this line.
        ret.ret = 7001;
        ret.msg = "此方法已废弃;云游戏的自动登录能力已经整合到YSDKApi.autoLogin()中";
        return ret.ret;
    }

    public static String getPf() {
        Logger.d(TAG, "getPf");
        // Reads pf from the same stored login record as getPfKey.
        return UserApi.getInstance().getLoginRecord().pf;
    }

    /**
     * <p>
     * 登出状态，重新拉起登录界面，参数 flag 将会传递给监听器中。如果传递成功，则会回调到 OnLoginNotify 的 onSwitchUser(UserLoginRet ret)
     * 方法，此接口只适用于游戏内部有切换账号功能是使用。如果只是单纯想显示登录界面，可以使用 YSDKApi.login(eLoginPlatform platform))
     * </p>
     *
     * @param switchYsdkLogin 是否直接弹出ysdk 登录界面 true：弹出，否则不弹出, 参数 flag 将会传递给监听器中
     * @return 是否成功拉去登录界面，true：拉取，否则不拉取
     */
    public static boolean switchUser(boolean switchYsdkLogin) {
        Logger.d(TAG, "switchUser");
        return UserApi.getInstance().switchUser(switchYsdkLogin);
    }

    /**
     * <p>
     * 查询用户信息，具体信息，看 UserInfoRet 注释
     *
     * @param platform 登录平台类型
     */
    public static void queryUserInfo(ePlatform platform) {
        Logger.d(TAG, "queryUserInfo");
        // This overload passes a null UserRelationListener, so only the user info query runs, with
        // no relation callback.
        UserApi.getInstance().queryUserInfo(platform, null);
    }

    /**
     * <p>
     * 查询用户信息和Facebook游戏好友列表；具体信息查看 UserInfoRet 和 UserRelationRet
     *
     * @param platform 登录平台类型
     * @param listener 返回结果用户监听器
     */
    public static void queryUserInfo(ePlatform platform, UserRelationListener listener) {
        Logger.d(TAG, "queryUserInfo");
        UserApi.getInstance().queryUserInfo(platform, listener);
    }

    /**
     * <p>
     * 上报游戏事件给 YSDK ，方便做进一步的统计，从而提高渠道效益
     *
     * @param eventId     事件ID
     * @param eventParams 外部参数，不能能为 null
     * @param isRealtime  true ： 实时上报，否则延迟上报, 关键事件，请选择实时上报 Key ： Value 都是必须是字符串，否则无法上报
     */
    public static void reportEvent(String eventId, HashMap<String, String> eventParams, boolean isRealtime) {
        Logger.d(TAG, "reportEvent");
        // eventParams and isRealtime are passed through unchanged; the rule that keys and values
        // must be strings is enforced, if at all, by StatApi.
        StatApi.getInstance().reportEvent(eventId, eventParams, isRealtime);
    }

    /**
     * 设置Bugly日志上报监听
     */
    public static void setBuglyListener(BuglyListener buglyListener) {
        Logger.d(TAG, "setBuglyListener");
        BuglyApi.getInstance().setBuglyListener(buglyListener);
    }

    /**
     * 调用此接口拉起充值界面
     *
     * @param country         国家或地区，中文传 null
     * @param offerId         支付密钥，在配置文件中({@value YSDKConfig#PAY_KEY})
     * @param isCanChange     标识用户道具是否可变。支持道具融合等策略的项目，不同等级道具属于不同的物品。仅针对 iap 有效（ios海外）
     * @param pubkey          定价信息，需要游戏提前和平台协商好(ios海外)
     * @param zoneId          游戏大区id，需要游戏在互娱平台配置。例如：“1”（电信一区）或“1+双线”。如果游戏大区不填写，在游戏财务分成查询页会看不到具体大区的充值数据
     * @param payListener     充值的监听接口安卓直接调用payBack监听回调，ios如果用支付宝支付需要在UNIVERSAL_LINK升不回调关闭web拉起页面
     */
    public static void recharge(
            String country,
            String offerId,
            boolean isCanChange,
            byte[] pubkey,
            String zoneId,
            PayListener payListener) {
        Logger.d(TAG, "recharge");
        // Arguments go to PayApi in the same order they arrive; country may be null, as the
        // parameter notes say.
        PayApi.getInstance().recharge(country, offerId, isCanChange, pubkey, zoneId, payListener);
    }

    /**
     * 该接口将要废弃、替换为buyGoods(PayBuyGoodsPara ysdkBuyGoodParaPara, PayListener payListener)
     * 调用此接口拉起充值界面
     *
     * @param country         国家或地区，中文传 null
     * @param offerId         支付密钥，在配置文件中({@value YSDKConfig#PAY_KEY})
     * @param isCanChange     标识用户道具是否可变。支持道具融合等策略的项目，不同等级道具属于不同的物品。仅针对 iap 有效（ios海外）
     * @param pubkey          定价信息，需要游戏提前和平台协商好(ios海外)
     * @param zoneId          游戏大区id，需要游戏在互娱平台配置。例如：“1”（电信一区）或“1+双线”。如果游戏大区不填写，在游戏财务分成查询页会看不到具体大区的充值数据
     * @param payListener     充值的监听接口安卓直接调用payBack监听回调，ios如果用支付宝支付需要在UNIVERSAL_LINK升不回调关闭web拉起页面
     */
    public static void buyGoods(
            String country,
            String offerId,
            boolean isCanChange,
            byte[] pubkey,
            String zoneId,
            PayListener payListener) {
        Logger.d(TAG, "buyGoods");
        PayApi.getInstance().buyGoods(country, offerId, isCanChange, pubkey, zoneId, payListener);
    }

    /**
     * 该接口将要废弃、替换为buyGoods(PayBuyGoodsPara ysdkBuyGoodParaPara, PayListener payListener)
     * 接入最新的支付协议，对iOS端来说，这是目前唯一支持的支付接口
     * 比如苹果内购，在buyGoods调用前需要调用getPayProductId获取product_id，然后用户进行支付
     * 对pubkey字段做了精简，
     *                     其中productId字段的值可以是空，也可以是具体的值，这意味着需要游戏侧控制严格控制是否需要budyGoods。
     *                     由于getPayProductId接口在异步机制下实现有少许滞后（网络请求），这样的方式会导致购买支付的流程被阻塞。
     *                     所以需要移动端转门配合see buyGoods(String zoneId, PayItem payItem, String offerId, byte[] pubKey, String remark, PayListener payListener)
     * @param zoneId          大区id
     * @param payItem         支付参数(PayItem)
     * @param offerId         支付密钥
     * @param pubKey          用户透传参数
     * @param isPubKeyEncoded 参数是否已经加密
     * @param remark          苹果侧透传相关信息，用来校验交易的有效性
     * @param payListener     支付回调
     */
    public static void buyGoods(
            String zoneId,
            PayItem payItem,
            String offerId,
            byte[] pubKey,
            boolean isPubKeyEncoded,
            String remark,
            String ysdkOrderNo,
            PayListener payListener) {
        Logger.d(TAG, "buyGoods");
        PayApi.getInstance()
                .buyGoods(
                        zoneId,
                        payItem,
                        offerId,
                        pubKey,
                        isPubKeyEncoded,
                        remark,
                        ysdkOrderNo,
                        payListener);
    }

    /**
     * 支付协议，对应之前的推荐接口buygoods。该接口是推荐使用的
     * 对pubkey字段做了精简，
     *                     其中productId字段的值可以是空，也可以是具体的值，这意味着需要游戏侧控制严格控制是否需要budyGoods。
     *                     由于getPayProductId接口在异步机制下实现有少许滞后（网络请求），这样的方式会导致购买支付的流程被阻塞。
     *                     所以需要移动端转门配合see buyGoods(String zoneId, PayItem payItem, String offerId, byte[] pubKey, String remark, PayListener payListener)
     * @param ysdkBuyGoodsPara 函数参数对象，具体参考{@link PayBuyGoodsPara}
     * @param payListener 支付回调
     */
    public static void buyGoods(PayBuyGoodsPara ysdkBuyGoodsPara, PayListener payListener) {
        Logger.d(TAG, "buyGoods");
        // All order data travels in the single PayBuyGoodsPara object; nothing is checked here
        // before PayApi receives it.
        PayApi.getInstance().buyGoods(ysdkBuyGoodsPara, payListener);
    }


    /**
     * 获取苹果appstore product_id, 此接口只会返回同步结果，不会阻塞, ios的contentId是buyGoods中的remark字段值，
     * 网络请求参数中，包含offerId/zoneId ，在终端做根据 offerId/zoneId
     * 和 contentId 等参数从应用的上下文中做数据校验。校验不一致的情况下，不会请求网络，直接返回空字符串
     * 所以开发者应该保证传入的参数一致
     *
     * @param isNeedRequest 是否需要向区服做请求；false :不做会请求，如果本地有缓存就从缓存中获取，否则请求; true : 一定会请求并从服务器获取 product id
     * @param payItem       支付商品结构体对象，
     * @param offerId       支付密钥
     * @param zoneId        大区id
     * @return appstore 上注册的商品 id
     */
    public static String getPayProductId(
            boolean isNeedRequest, PayItem payItem, String offerId, String zoneId) {
        Logger.d(TAG, "getPayProductId");
        // isNeedRequest and the offerId and zoneId pair are passed through unchanged; the cache
        // and consistency checks happen inside PayApi.
        return PayApi.getInstance()
                .getPayProductId(isNeedRequest, payItem, offerId, zoneId);
    }

    /**
     * 设置截屏回调，此接口是针对QQ分享、QQ空间分享时所用，此接口设置需要在接口初始化接口调用后，方分享接口调用前调用，否则设置将无效。
     * 具体代码可以参考 {@link SwtImageCapturer}。然后调用此接口 YSDKApi.setScreenCapturer(SwtImageCapturer.get())
     * 将单例设置到YSDK sdk 中的 QQ 分享所需要的截屏
     *
     * @param capturer 截屏回调接口
     */
    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        Logger.d(TAG, "setScreenCapturer");
        // Exceptions from the share module are printed and swallowed, so the setter always returns
        // normally even if the capturer was not stored.
        try {
            ShareApi.getInstance().setScreenCapturer(capturer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册防沉迷监听
     *
     * @param listener 防沉迷通知回调
     */
    public static void setAntiAddictListener(AntiAddictListener listener) {
        Logger.d(TAG, "setAntiAddictListener");
        try {
            // The listener is only stored if the anti-addiction module does not throw; a failure
            // leaves no trace beyond the printed stack.
            AntiAddictionApi.getInstance().setAntiAddictListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册防沉迷监听当用户在实名认证界面关闭时调用
     *
     * @param registerWindowCloseListener 通知回调
     */
    public static void setRegisterWindowCloseListener(
            AntiRegisterWindowCloseListener registerWindowCloseListener) {
        Logger.d(TAG, "setRegisterWindowCloseListener");
        try {
            AntiAddictionApi.getInstance()
                    .setRegisterWindowCloseListener(registerWindowCloseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 防沉迷开始计时，当玩家上线时调用。注意：第三方游戏需要在合适的流程位置调用该接口，
     * 为了保证防沉迷数据准确性请保证接口只被调用一次
     *
     * @return true： 启动游戏计时成功；false： 启动游戏计时失败
     */
    public static boolean setAntiAddictGameStart() {
        Logger.d(TAG, "setAntiAddictGameStart");
        try {
            // Both a failed start and an exception give false, so the caller cannot tell them
            // apart. The exception is only printed.
            return AntiAddictionApi.getInstance().setGameStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 防沉迷结束计时；当玩家主动退出或者YSDK登录掉线时，游戏APP在成功登出YSDK SDK后应当调用该接口
     *
     * @return true： 结束游戏计时成功；false： 结束游戏计时失败
     */
    public static boolean setAntiAddictGameEnd() {
        Logger.d(TAG, "setAntiAddictGameEnd");
        try {
            // Returns false both when the module reports failure and when it throws; logout relies
            // on this never throwing.
            return AntiAddictionApi.getInstance().setGameEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当Native端防沉迷被激活，并且游戏不做任何相关场景处理时，
     * 第三方游戏SDK可以通过此接口来进行防沉迷提示、退出、禁止游戏操作，
     *
     * @param instruction 当前指令信息
     * @param limitTime   当前防沉迷限制在线时长(仅在弹窗指令类型生效)
     */
    public static void reportAntiAddictExecute(AntiAddictRet instruction, long limitTime) {
        Logger.d(TAG, "reportAntiAddictExecute");
        try {
            // limitTime is passed on unchanged with the instruction; the documented pop-up-only
            // meaning is decided inside AntiAddictionApi.
            AntiAddictionApi.getInstance().reportExecuteInstruction(instruction, limitTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 防沉迷的接口日志开关
     *
     * @param isLog 防沉迷日志开关 true：开启，false:关闭
     */
    public static void setAntiAddictLogEnable(boolean isLog) {
        Logger.d(TAG, "setAntiAddictLogEnable");
        try {
            AntiAddictionApi.getInstance().setLogEnable(isLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取游客状态
     *
     * @return true: 是游客模式；false: 非游客模式
     */
    public static boolean isVisitorState() {
        Logger.d(TAG, "isVisitorState");
        try {
            // An exception is reported as false, which is the same answer as "not a visitor".
            return AntiAddictionApi.getInstance().isVisitorState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 登录情况下上报用户角色信息
     *
     * @param gameZoneId 为游戏的大区id
     * @param roleID     为角色的id
     * @param roleName   为角色名称
     * @param roleLevel  为角色等级
     * @param createTime 为角色创角时间 单位为毫秒,非秒！
     * @param userLoginTime 为用户登录时间 单位为毫秒,非秒！
     * @param roleLevelTime 角色升级时间 单位为毫秒,非秒！
     */
    public static void reportGameRoleInfo(String gameZoneId, String roleID, String roleName,
        String roleLevel, long createTime, long userLoginTime, long roleLevelTime,
        HashMap<String, String> params) {
        Logger.d(TAG, "reportGameRoleInfo");
        // All three times are passed through unchanged, so they must already be in milliseconds,
        // as from System.currentTimeMillis(). Any exception here is printed and swallowed.
        try {
            UserApi.reportGameRoleInfo(gameZoneId,roleID,roleName,roleLevel,createTime,userLoginTime,
                roleLevelTime,params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 获取手机的qimei，标识用户唯一信息，失败时返回空字符串
     *
     * @return qimei
     */
    public static String getQImei() {
        Logger.d(TAG, "getQImei");
        try {
            // Any exception gives an empty string. A value that DeviceUtils does return is passed
            // back as is.
            return DeviceUtils.getQImei();
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    /**
     * 获取手机的qimei36，标识用户唯一信息，失败时返回空字符串
     *
     * @return qimei36
     */
    public static String getQImei36() {
        Logger.d(TAG, "getQImei36");
        try {
            // Any exception gives an empty string, the same as getQImei.
            return DeviceUtils.getQImei36();
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    /**
     * 使用API方式实现实名认证服务的接口
     *
     * @param queryCertificationCallback 查询用户实名认证信息回调
     */
    public static void queryCertification(QueryCertificationCallback queryCertificationCallback) {
        Logger.d(TAG, "queryCertification");
        try {
            AntiAddictionApi.getInstance().queryCertification(queryCertificationCallback);
        } catch (Exception e) {
            // On any exception the callback still gets a result, with code -1 and a fixed message,
            // so callers can always expect one answer. A null callback makes this catch block
            // itself throw.
            queryCertificationCallback.onQueryCertification(
                    new CertificationRect(-1, "query certification fail"));
        }
    }

    /**
     *  GetActivityName获取的结果不正确时，gdt 需要调用改接口, 用来设置游戏的 MainActivity
     * @param activityName 游戏主 Activity 类名
     */
    public static void setMainActivity(String activityName) {
        Logger.d(TAG,"setMainActivity");
        // The class name is stored as given, with no check here that such an Activity exists.
        YSDKSystem.getInstance().setMainActivity(activityName);
    }

    /**
     * 是否适配全面屏
     * @param isSupport 是否支持刘海屏
     */
    public static void setNotchSupport(boolean isSupport) {
        Logger.d(TAG, "setNotchSupport " + isSupport);
        try {
            IconManager.getInstance().setNotchSupport(isSupport);
        } catch (Exception e) {
            // Unlike the neighbouring wrappers, this failure goes to Logger.e rather than
            // printStackTrace. The notch setting is simply not applied.
            Logger.e(TAG, e);
        }
    }

    /**
     * 是否允许展示敏感权限的二次弹窗
     * @param isEnable 开关状态
     */
    public static void setSensitivePermissionSwitchStatus(boolean isEnable) {
        Logger.d(TAG,"setSensitivePermissionSwitchStatus " + isEnable);
        YSDKSystem.getInstance().setSensitivePermissionStatus(isEnable);
    }


    /**
     * 显示调试图标
     * @param activity 当前 Activity
     */
    public static void showDebugIcon(Activity activity){
        Logger.d(TAG,"showDebugIcon");

        // The Activity passed in is where the debug icon is shown; it must be a live Activity at
        // call time.
        DebugViewManager.getInstance().showDebugIconView(activity);
    }

    /**
     * 手动拉取业务配置
     */
    public static void sendConfigRequest(){
        Logger.d(TAG,"sendConfigRequest");

        // Sends the configuration request on demand; nothing here limits how often it can be
        // called.
        YSDKSystem.getInstance().sendConfigRequest();
    }

    /**
     * 获取 QR 二维码presenter,可以根据业务方是否需要自主接管微信扫码登录的 UI 定制
     * @param activity 调用 YSDKApi.login(ePlatform.WX) 的走业务方的 Activity ,
     * @return QRCodePresenter
     */
    public static QRCodePresenter getQRPresenter(Activity activity){
        Logger.d(TAG, "getQRPresenter");
        try {
            // This and the other instance getters below return null when creation throws. Callers
            // must check for null before using the returned API.
            return QRCodePresenter.getInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IShareApi实例
     * @return IShareApi
     */
    public static IShareApi getShareApiInstance() {
        Logger.d(TAG, "getShareApiInstance");
        try {
            return ShareApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取ILaunchGiftApi实例
     * @return ILaunchGiftApi
     */
    public static ILaunchGiftApi getLaunchGiftApiInstance() {
        Logger.d(TAG, "getLaunchGiftApiInstance");
        try {
            return LaunchGiftApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IImmersiveIconApi实例
     * @return IImmersiveIconApi
     */
    public static IImmersiveIconApi getImmersiveIconApiInstance() {
        Logger.d(TAG, "getImmersiveIconApiInstance");
        try {
            return ImmersiveIconApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IIconApi实例
     * @return IIconApi
     */
    public static IIconApi getIconApiInstance() {
        Logger.d(TAG, "getIconApiInstance");
        try {
            return IconApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IFreeLoginUserApi实例
     * @return IFreeLoginUserApi
     */
    public static IFreeLoginUserApi getFreeLoginUserApiInstance() {
        Logger.d(TAG, "getFreeLoginUserApiInstance");
        try {
            return FreeLoginUserApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取ICloudSettingApi实例
     * @return ICloudSettingApi
     */
    public static ICloudSettingApi getCloudSettingApiInstance() {
        Logger.d(TAG, "getCloudSettingApiInstance");
        try {
            return CloudSettingApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IDelayReportApi实例
     * @return IDelayReportApi
     */
    public static IDelayReportApi getDelayReportApiInstance() {
        Logger.d(TAG, "getDelayReportApiInstance");
        try {
            return DelayReportApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 IMsgBoxApi 实例
     * @return IMsgBoxApi
     */
    public static IMsgBoxApi getMsgBoxApiInstance() {
        Logger.d(TAG, "getMsgBoxApiInstance");
        try {
            return MsgBoxApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 IPluginDownloadApi 实例
     * @return IPluginDownloadApi
     */
    public static IPluginDownloadApi getPluginDownloadApi() {
        Logger.d(TAG, "IPluginDownloadApi");
        try {
            return PluginDownloadApiImpl.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否是debug版本
     * @return true:debug版本
     */
    public static boolean isDebugVersion(){
        // No log line here. An exception is treated as a release build and gives false.
        try {
            return YSDKSystem.getInstance().isDebug();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 防沉迷和Pay的事件拦截器,
     * 调用条件：init后
     * @param eventId eventId
     * @param params 入参数
     * @return  {@link Map} 返回map,如果不存在或失败的情况下返回NULL
     *        防沉迷返回值结构:
     *              {status = 0,ConfirmationRect对象}; 必有项
     *
     *        支付返回值结构:
     *              成功:{status = 0,TodayAmountRet对象} ;
     *              失败:{status = 错误码(int),msg => 失败信息(String)};必有项
     */
    public static Map pipeEventDispatchEvent(int eventId,Map params){
        try {
            // A null result means either that the handler threw or that it returned null. The
            // documented map layout (status plus a result object or msg) comes from
            // PipeEventHandler, not from this method.
            return PipeEventHandler.dispatchEvent(eventId,params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isExternalStorageAvailable(Context context) {
        try {
            // An exception is reported as false, the same as storage being unavailable.
            return ExternalStorage.isExternalStorageAvailable(context);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 上报统计错误信息
     * @param errorParams 错误参数
     * @param throwable Throwable exception
     */
    public static void reportStatError(Map<String, String> errorParams, Throwable throwable) {
        try {
            // Failures in error reporting are printed and swallowed, so reporting an error never
            // throws into the caller.
            StatHelper.reportStatError(errorParams, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 API 统计事件
     * @param eventName 事件名称
     * @param retCode 返回码
     * @param retInfo 返回信息
     * @param params 业务参数
     */
    public static void reportApiEventWithDeviceInfo(String eventName, int retCode, String retInfo
        , Map<String, String> params){
        try {
            // Same rule as reportStatError: an exception while reporting is printed and never
            // reaches the caller.
            StatHelper.reportApiEventWithDeviceInfo(eventName, retCode, retInfo, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
