/*
 * Resolves each relative path with ApiUrls and passes the IResponse callback to NetRequest. The
 * result comes back as the callback's type: the tab beans, an Integer for the sign days, or the
 * guide reward info.
 */
package com.quavafen.stepaward.module.main.model;

import com.obraren.tool.network.ApiUrls;
import com.obraren.tool.network.NetRequest;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/** The main screen's requests to the app's back end. */
public class MainTabRequests {
    public static void requestTabs(IResponse<List<MainTabBean>> response) {
        NetRequest.build(ApiUrls.resolve("/api/main/tabs")).execute(response);
    }

    public static void requestSignDays(IResponse<Integer> response) {
        NetRequest.build(ApiUrls.resolve("/api/sign/days")).execute(response);
    }

    public static void requestGuideReward(IResponse<GuideRewardInfo> response) {
        NetRequest.build(ApiUrls.resolve("/api/guide/reward")).execute(response);
    }
}
