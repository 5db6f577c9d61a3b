package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.operation.OperationListener;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.sensorsdata.SensorsDataHelper;
import com.xm.ark.statistics.StatisticsTracker;
import com.obraren.step_obraren.StringDecoder;

public class PrivacyManager {
	private static volatile PrivacyManager sInstance;

	private boolean privacyEnabled = false;
	private SharePrefenceUtils prefs;
	private String sessionId;
	private String cachedUserId;
	private boolean privacyAccepted;
	private PrejudgeManager prejudger;

	public static PrivacyManager getInstance() {
		if (sInstance == null) {
			synchronized (PrivacyManager.class) {
				if (sInstance == null) {
					sInstance = new PrivacyManager();
				}
			}
		}
		return sInstance;
	}

	private PrivacyManager() {
		prejudger = PrejudgeManager.getInstance();
		Application application = AdSdk.getApplication();
		prefs = new SharePrefenceUtils(application, StringDecoder.decode(""));
		privacyAccepted = prefs.getBoolean(StringDecoder.decode(""), false);
		cachedUserId = prefs.getString(StringDecoder.decode(""));
	}

	private void acceptPrivacy() {
		privacyAccepted = true;
		prefs.putBoolean(StringDecoder.decode(""), true);
	}

	private void showPrivacyDialog(final Activity activity, final PrivacyCallback callback) {
		OperationManager.getInstance().requestSwitch(new OperationListener() {
			@Override
			public void onSwitchResult(boolean isSwitchSucc) {
				if (isSwitchSucc) {
					OperationManager.getInstance().showPrivacy(activity, callback);
				} else {
					PrivacyAgreementDialog privacyDialog = new PrivacyAgreementDialog(activity);
					callback.onStatus(0);
					privacyDialog.show(new Runnable() {
						@Override
						public void run() {
							acceptPrivacy();
							setPrivacyEnabled(false, true);
							callback.onStatus(1);
							callback.onComplete();
						}
					}, new Runnable() {
						@Override
						public void run() {
							callback.onStatus(2);
						}
					});
				}
			}

			@Override
			public void onFailure() {
				// Without the switch the built-in agreement is shown.
				onSwitchResult(false);
			}
		});

	}

	private void logoutAndExit(Activity activity) {
		prefs.putBoolean(StringDecoder.decode(""), false);
		prefs.putString(StringDecoder.decode(""), null);
		LogoutHintActivity.start(activity);
		OperationManager.getInstance().setOperationSwitch(false);
		OperationManager.getInstance().setOperationAuthorized(false);
		ActivityUtils.finishAllActivities();
		ThreadUtils.runInUIThreadDelayed(new Runnable() {
			@Override
			public void run() {
				System.exit(0);
			}
		}, 100L);
	}

	
	public void showPrivacyExitDialog(final Activity activity) {
		BackPrivacyAgreementAuthorizeDialog.show(activity, () -> {

		}, new Runnable() {
			@Override
			public void run() {
				SceneAdParams sceneParams = AdSdk.getSceneParams();
				if (sceneParams != null && sceneParams.getPrivacyPolicyListener() != null) {
					sceneParams.getPrivacyPolicyListener().onLogout();
				}
				logoutAndExit(activity);
			}
		});
	}

	public void setPrivacyEnabled(boolean privacyEnabled, boolean requestPrejudge) {
		boolean oldEnabled = this.privacyEnabled;
		this.privacyEnabled = privacyEnabled;

		// 只有关闭隐私模式才调用以下代码
		if (oldEnabled && !privacyEnabled) {
			SensorsDataHelper.getInstance().setPrivacyMode(privacyEnabled);
			StatisticsTracker.getInstance(AdSdk.getApplication()).setPrivacyMode(privacyEnabled);
			if (requestPrejudge && !PrejudgeManager.getInstance().hasPrejudgeResult()) {
				PrejudgeManager.getInstance().requestPrejudge(new PrejudgeListener() {
					@Override
					public void onPrejudged(PrejudgeNatureBean natureBean) {

					}
				}, true);
			}
		}
	}

	/**
	 * 根据前置判定结果，判定隐私政策弹框是否需要展示
	 */
	public boolean shouldShowPrivacy(PrejudgeNatureBean prejudgeNatureBean) {
		if (privacyAccepted) {
			return false;
		} else {
			if (needsPrivacyDialog()) {
				return prejudgeNatureBean.isNature();
			} else {
				return true;
			}
		}

	}

	public void checkPrivacy(final Activity activity, final PrivacyCallback callback) {
		if (OperationManager.getInstance().isSwitchOn()) {
			OperationManager.getInstance().showPrivacy(activity, callback);
			return;
		}
		if (privacyAccepted) {
			callback.onComplete();
			return;
		}

		if (!TextUtils.isEmpty(prejudger.getActivityChannel())) {
			if (!needsPrivacyDialog()) {
				showPrivacyDialog(activity, callback);
			} else {
				if (!prejudger.isNature()) {
					// 非自然量用户直接视为同意
					acceptPrivacy();
					callback.onComplete();
				} else {
					// 前置判定为自然量用户，弹框展示隐私政策
					showPrivacyDialog(activity, callback);
				}
			}
		} else {
			prejudger.requestPrejudge(new PrejudgeListener() {
				@Override
				public void onPrejudged(PrejudgeNatureBean natureBean) {


					if (!needsPrivacyDialog()) {
						// 隐私弹框校验、展示
						showPrivacyDialog(activity, callback);
					} else {
						// 前置判定为自然量用户，弹框展示隐私政策
						if (natureBean.isNature()) {
							showPrivacyDialog(activity, callback);
						} else {
							acceptPrivacy();
							callback.onComplete();
						}
					}
				}
			}, false);
		}

	}

	public String getSessionId() {
		sessionId = prefs.getString(StringDecoder.decode(""));
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = SceneUtil.newSessionId();
			prefs.putString(StringDecoder.decode(""), sessionId);
		}
		return sessionId;
	}


	public boolean isPrivacyEnabled() {
		return privacyEnabled;
	}

	public boolean needsPrivacyDialog() {
		SceneAdParams sceneParams = AdSdk.getSceneParams();

		boolean isShowPrivacyDialog = true;
		if (sceneParams != null) {


			if (sceneParams.getPrivacyActivityChannel() != null && !TextUtils.isEmpty(prejudger.getActivityChannel())) {
				for (String channel : sceneParams.getPrivacyActivityChannel()) {
					if (prejudger.getActivityChannel().equals(channel)) {
						return false;
					}
				}
			}

			if (sceneParams.getPrivacyMode() != 0) {
				isShowPrivacyDialog = false;
			}
		}
		return isShowPrivacyDialog;
	}

	public int getPrivacyDialogStyle() {
		int privacyDialogStyle = 0;
		SceneAdParams sceneParams = AdSdk.getSceneParams();
		if (sceneParams != null) {
			privacyDialogStyle = AdSdk.getSceneParams().getPrivacyDialogStyle();
		}
		return privacyDialogStyle;
	}

	public boolean isPrivacyAccepted() {
		return privacyAccepted;
	}
}
