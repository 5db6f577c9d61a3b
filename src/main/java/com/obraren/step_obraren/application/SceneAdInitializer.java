/*
 * Configures and starts the ad SDK as the app's launch initializer. createSceneAdParams builds the
 * SDK parameters from the channel, launch config, product id, user id and bucket id, plus fixed
 * ids and keys. initSdk registers a login subscriber on the default EventBus. Only when the app is
 * not in the foreground does it build risk parameters and call SceneAdSdkExt.init with a fresh
 * parameter set. The subscriber then keeps the SDK's user identity in step with login and logout
 * events.
 */
package com.obraren.step_obraren.application;

import android.app.Application;

import com.noah.tool.launch.LaunchInitializer;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.utils.SDKLogcatUtil;
import com.quavafen.stepaward.module.logout.BeforeLogoutHandler;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.ext.RiskParams;
import com.xm.ark.ext.SceneAdSdkExt;
import com.obraren.tool.router.RouterManager;
import com.obraren.tool.utils.ChannelUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LaunchConfigHelper;
import unnamed.PrdIdHelper;
import unnamed.UserInfoHelper;

public class SceneAdInitializer extends LaunchInitializer {

    @Override
    public SceneAdParams createSceneAdParams(Application application) {
        // netMode is 1 for normal channels and 0 when ChannelUtils reports test mode.
        return SceneAdParams.builder()
                .channel(ChannelUtils.getChannel())
                .mainActivityClass(MainActivity.class)
                .beforeLogoutHandlerClass(BeforeLogoutHandler.class)
                .netMode(!ChannelUtils.isTestMode() ? 1 : 0)
                .csjMediationAppId("")
                .csjGameAppId("")
                .launchConfig(LaunchConfigHelper.getConfigValue(application))
                .appVersion("2.0.3")
                .appVersionCode(203)
                .prdId(PrdIdHelper.getPrdId())
                .appName(application.getResources().getString(R.string.app_name))
                .kuaiShouAppId("")
                .activityChannel(ChannelUtils.getChannel())
                .userId(UserInfoHelper.getUserId())
                .wxAppId("YOUR_WX_APP_ID")
                .gdtAppId("YOUR_GDT_APP_ID")
                .csjAppId("YOUR_CSJ_APP_ID")
                .baiduAppId("")
                .bucketId(com.obraren.tool.bucket.BucketManager.getInstance().getBucketId())
                .sigmobAppId("")
                .initCallback(() -> {
                    // The SDK invokes this callback after its own initialisation, and it runs the
                    // app's startup routine.
                    com.quavafen.stepaward.business.utils.StartupUtils.execute("_", application);
                })
                .requestHeaderProvider(() -> com.obraren.tool.network.RequestHeaderHelper.getRequestHeader(application))
                .debugMode(false)
                .mobvistaAppId("YOUR_MOBVISTA_APP_ID")
                .mobvistaAppKey("")
                .sigmobAppKey("")
                .plbAppKey("")
                .tuiAAppKey("")
                .tuiAAppSecret("")
                .wangMaiAppKey("")
                .wangMaiAppSecret("")
                .vloveAppId("")
                .kleinAppId("")
                .oneWayAppId("")
                .hongYiAppId("")
                .enableKeepLive(true)
                .notificationContent("点击领取提现红包")
                .showNotification(true)
                .enableInnerTrack(true)
                .rsaPublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==")
                .bingoMobAppId("")
                .jdAppId("")
                .jdAppKey("")
                .mainActivityClass(MainActivity.class)
                .needInitOaid(true)
                .sceneTypes(Collections.singletonList("1"))
                .enableOutsideScene(true)
                .launchConfigFlag(LaunchConfigHelper.getConfigValue(application).equals("1") ? 1 : 0)
                .build();

    }

    @Override
    public void onSceneChanged(String sceneName) {
    }


    @Override
    public void preInit(Application application) {
        super.preInit(application);
    }

    @Override
    public void initRouter(Application application) {
        // Skips router setup when no application is supplied.
        if (application != null) {
            RouterManager.getInstance()
                    .getAppService()
                    .initialize(application);
        }
    }

    @Override
    public void initSdk(Application application, boolean appInForeground) {
        // The superclass runs first, and SDK logcat output for the scene SDK is enabled after it.
        super.initSdk(application, appInForeground);
        SDKLogcatUtil.enable(SDKLogcatUtil.SdkType.SCENE);

        // Each initSdk call registers a new subscriber instance with the default EventBus.
        EventBus.getDefault().register(new LogInOutSubscriber());


        // The full SDK and risk initialisation runs only when the app was not started in the
        // foreground.
        if (!appInForeground) {
            prepareSdk(application);
            RiskParams riskParams = new RiskParams();
            riskParams.setHuoShanAppId("YOUR_HUOSHAN_APP_ID")
                    .setHuoShanLicense("");
            // createSceneAdParams is called again here, so the SDK gets a freshly built parameter
            // object, with user id and bucket id read at this moment.
            SceneAdSdkExt.init(application, createSceneAdParams(application), riskParams, (isSuccess, deviceState, errorCode) -> {
                StringBuilder logMsg = new StringBuilder();
                logMsg.append("风控sdk初始化 ").append("queryShuMengDeviceState").append(" isSuccess： ");
                logMsg.append(isSuccess).append(":::deviceType = ").append(deviceState);
                logMsg.append(":::cheatType = ").append(errorCode);
            });
        }

    }

    private void prepareSdk(Application application) {
    }


    /**
     * Being a static nested class, it holds no reference to the initializer, and EventBus can keep
     * it registered independently.
     */
    public static final class LogInOutSubscriber {
        /**
         * Delivered on the main thread, so the SDK identity is always changed from the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(LoginEvent event) {
            if (event == null) {
                return;
            }

            // Event code 3 carries the login result and code 4 signals logout; all other codes
            // leave the identity unchanged.
            switch (event.getWhat()) {
                case 3:
                    // Only a LoginResultBean carries a token, so any other payload is ignored.
                    if (event.getData() instanceof LoginResultBean) {
                        LoginResultBean loginResultBean = (LoginResultBean) event.getData();
                        if (loginResultBean != null) {
                            AdSdk.setUserIdentify(loginResultBean.getToken());
                        }
                    }
                    break;
                case 4:
                    // Logout resets the SDK user identity to an empty string rather than leaving
                    // the old token in place.
                    AdSdk.setUserIdentify("");
                    break;
                default:
                    break;
            }

        }
    }
}
