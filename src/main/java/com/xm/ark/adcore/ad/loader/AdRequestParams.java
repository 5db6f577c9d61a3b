package com.xm.ark.adcore.ad.loader;

import com.obraren.step_obraren.StringDecoder;

public class AdRequestParams {
    public AdChainLoader parentLoader;
    public final String positionId;
    public static final String ENCRYPTED_TEXT_A = StringDecoder.decode(
            "");
    public static final String ENCRYPTED_TEXT_B = StringDecoder.decode(
            "");
    public static final String ENCRYPTED_TEXT_C = StringDecoder.decode(
            "");

    public double price;

    public AdRequestParams(String positionId) {
        this.positionId = positionId;
    }
}
