package com.xm.ark.deviceActivate;

public interface PrejudgeListener {
    /**
     * 本次获取预判结果
     */
    void onPrejudged(PrejudgeNatureBean natureBean);
}
