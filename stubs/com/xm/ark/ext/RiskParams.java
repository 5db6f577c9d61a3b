/* Stand-in for the risk-control SDK's params (com.xm.ark.ext), an outside service: its app id and licence. */
package com.xm.ark.ext;

public class RiskParams {
    private String huoShanAppId;
    private String huoShanLicense;

    public RiskParams setHuoShanAppId(String appId) {
        huoShanAppId = appId;
        return this;
    }

    public RiskParams setHuoShanLicense(String license) {
        huoShanLicense = license;
        return this;
    }

    public String getHuoShanAppId() {
        return huoShanAppId;
    }

    public String getHuoShanLicense() {
        return huoShanLicense;
    }
}
