package com.xm.ark.deviceActivate;

/** The device's activation as the back end reports it. */
public class DeviceActivateBean {
    /**
     * handleDeviceStatus carries this over from the last stored answer.
     */
    public boolean activated;
    public int status;
    public String msg;
}
