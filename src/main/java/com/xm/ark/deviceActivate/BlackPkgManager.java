package com.xm.ark.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.PkgConfigStore;

/**
 * 映射表黑包名管理器
 */
public class BlackPkgManager {
	public static final String TAG = StringDecoder.decode("");
	private final AtomicBoolean loading = new AtomicBoolean(false);
	private final AtomicBoolean resolved = new AtomicBoolean(false);
	private final List<ResultListener> pendingCallbacks = new CopyOnWriteArrayList<>();
	private String installedPkg = null;
	private final Set<String> installedPkgs = new CopyOnWriteArraySet<>();

	private void collectInstalledPkgs(BlackPkgBean config) {
		installedPkgs.clear();
		// 只保留 store 名单中已安装的包名
		if (config.pkgNamesStore != null && config.pkgNamesStore.size() > 0) {
			for (String pkg : config.pkgNamesStore) {
				if (AppUtils.isAppInstall(AdSdk.getApplication(), pkg)) {
					installedPkgs.add(pkg);
				}
			}
		}
		if (AdSdk.isDebug()) {
			String message = StringDecoder.decode("") + JSON.toJSONString(installedPkgs);
		}
	}

	public interface ResultListener {
		/**
		 * @param rmPkg null 无已安装或请求失败
		 */
		void onResult(String rmPkg);
	}

	private static final class SingletonHolder {
		private static final BlackPkgManager INSTANCE = new BlackPkgManager();
	}

	public static BlackPkgManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private BlackPkgManager() {
	}

	private void onBlackPkgError(VolleyError ignored) {
		resolved.set(true);
		notifyCallbacks(null);
		PkgConfigStore.saveConfig(StringDecoder.decode(""));
	}

	private void notifyCallbacks(String rmPkg) {
		for (ResultListener listener : pendingCallbacks) {
			listener.onResult(rmPkg);
		}
		pendingCallbacks.clear();
		String message = StringDecoder.decode("") + rmPkg;
	}

	private void resolveInstalledPkg(final Context context, BlackPkgBean config, BlackPkgNetController blackPkgNetController) {
		StringDecoder.decode("");
		installedPkg = null;
		if (config.pkgNames != null && config.pkgNames.size() > 0) {
			for (String pkg : config.pkgNames) {
				if (AppUtils.isAppInstall(AdSdk.getApplication(), pkg)) {
					installedPkg = pkg;
					break;
				}
			}
		}
		String message = StringDecoder.decode("") + installedPkg;
		// 收集已安装的包名, 无论是否激活状态都收集
		collectInstalledPkgs(config);
		// 已激活则直接回调
		if (AdSdk.isActivated()) {
			notifyCallbacks(installedPkg);
			return;
		}
		if (TextUtils.isEmpty(installedPkg)) {
			// 无已安装的映射表包, 直接结束并请求测试包名
			finishResolve(null, context, config, blackPkgNetController);
			return;
		}
		// 上报已安装的映射表包名
		requestPkgConfig(context, null, blackPkgNetController, StringDecoder.decode(""),
				response -> onRemoteResponse(context, config, blackPkgNetController, response),
				error -> onRemoteFetchError(context, config, blackPkgNetController, error));
	}

	private void requestTestPkgsAsync(final Context context, final BlackPkgBean config, final BlackPkgNetController blackPkgNetController) {
		ThreadUtils.runInGlobalWorkThread(() -> requestTestPkgs(config, context, blackPkgNetController));
	}

	/**
	 * installedPkg 正常配置请求失败兜底
	 */
	private void onRemoteFetchError(Context context, BlackPkgBean config, BlackPkgNetController blackPkgNetController, VolleyError ignored) {
		String message = StringDecoder.decode("") + installedPkg;
		finishResolve(installedPkg, context, config, blackPkgNetController);
	}

	private void onRemoteResponse(Context context, BlackPkgBean config, BlackPkgNetController blackPkgNetController, JSONObject ignored) {
		String message = StringDecoder.decode("") + installedPkg;
		finishResolve(installedPkg, context, config, blackPkgNetController);
	}

	/**
	 * 处理黑包名接口返回的配置, 有效则判定并缓存, 否则按无结果结束
	 */
	private void onBlackPkgResponse(final Context context, final BlackPkgNetController blackPkgNetController, String blackPkgConfigString) {
		BlackPkgBean config = parseBlackPkgBean(blackPkgConfigString);
		if (null == config || (config.pkgNames == null && config.pkgNamesTest == null && config.pkgNamesStore == null)) {
			resolved.set(true);
			notifyCallbacks(null);
			PkgConfigStore.saveConfig(StringDecoder.decode(""));
			return;
		}
		resolveInstalledPkg(context, config, blackPkgNetController);
		// 缓存名单配置
		PkgConfigStore.saveConfig(blackPkgConfigString);
	}

	private List<String> getInstalledTestPkgs(BlackPkgBean config) {
		List<String> testPkgs = null;
		if (config.pkgNamesTest != null && config.pkgNamesTest.size() > 0) {
			testPkgs = new ArrayList<>();
			for (String pkgNamesTestItem : config.pkgNamesTest) {
				if (AppUtils.isAppInstall(AdSdk.getApplication(), pkgNamesTestItem)) {
					testPkgs.add(pkgNamesTestItem);
				}
			}
		}
		return testPkgs;
	}

	private void requestTestPkgs(BlackPkgBean config, final Context context, BlackPkgNetController blackPkgNetController) {
		List<String> testPkgs = getInstalledTestPkgs(config);
		if (AdSdk.isDebug()) {
			String message = StringDecoder.decode("") + JSON.toJSONString(testPkgs);
		}
		if (testPkgs != null && testPkgs.size() > 0) {
			requestPkgConfig(context, testPkgs, blackPkgNetController,
					StringDecoder.decode(""), null, null);
		}
	}

	/**
	 * 上报已安装包名, 未传入控制器时新建一个
	 */
	private void requestPkgConfig(Context context, List<String> pkgNamesTest, BlackPkgNetController blackPkgNetController, String tag,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		if (blackPkgNetController == null) {
			blackPkgNetController = new BlackPkgNetController(context);
		}
		blackPkgNetController.uploadInstalledPkgs(installedPkg, pkgNamesTest, listener, errorListener);
		if (AdSdk.isDebug()) {
			String message = StringDecoder.decode("") + tag
					+ StringDecoder.decode("") + installedPkg
					+ StringDecoder.decode("") + JSON.toJSONString(pkgNamesTest);
		}
	}

	private BlackPkgBean parseBlackPkgBean(String json) {
		if (!TextUtils.isEmpty(json)) {
			try {
				return JSON.parseObject(json, BlackPkgBean.class);
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	private void finishResolve(String rmPkg, Context context, BlackPkgBean config, BlackPkgNetController blackPkgNetController) {
		resolved.set(true);
		notifyCallbacks(rmPkg);
		requestTestPkgsAsync(context, config, blackPkgNetController);
	}

	/**
	 * 获取 store 名单中已安装的包名集合
	 */
	public Set<String> getInstalledPkgs() {
		return installedPkgs;
	}

	/**
	 * 异步获取已安装的映射表包名
	 */
	public void queryInstalledPkg(Context context, ResultListener listener) {
		StringDecoder.decode("");
		if (resolved.get()) {
			String message = StringDecoder.decode("") + installedPkg
					+ StringDecoder.decode("");
			listener.onResult(installedPkg);
			return;
		}
		pendingCallbacks.add(listener);
		if (loading.get()) {
			return;
		}
		if (!AdSdk.isActivated()) {
			loading.set(true);
		}
		// 优先读取缓存黑名单, 有缓存则用缓存, 否则请求黑包名接口
		String cache = PkgConfigStore.getConfig();
		BlackPkgBean config = parseBlackPkgBean(cache);
		if (config != null) {
			if (AdSdk.isDebug()) {
				String message = StringDecoder.decode("") + PkgConfigStore.getConfig();
			}
			if (config.pkgNames != null || config.pkgNamesTest != null || config.pkgNamesStore != null) {
				// 用缓存直接判定
				resolveInstalledPkg(context, config, null);
			} else {
				resolved.set(true);
				notifyCallbacks(null);
			}
			return;
		}

		StringDecoder.decode("");
		BlackPkgNetController controller = new BlackPkgNetController(context);
		controller.requestBlackPkgConfig(
				response -> onBlackPkgResponse(context, controller, response),
				error -> onBlackPkgError(error)
		);
	}

	public String getInstalledPkgName() {
		return installedPkg;
	}
}
