/*
 * Asks the back end for the my-view pop-up A/B test settings, and hands the result or the failure
 * to the caller's callback.
 */
package unnamed;

import com.obraren.tool.network.ApiUrls;
import com.obraren.tool.network.NetRequest;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;

/** The app's A/B test requests. */
public class AbTestRequests {
    public static void requestMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> response) {
        NetRequest.build(ApiUrls.resolve("/api/ab/my-view-popups")).execute(response);
    }
}
