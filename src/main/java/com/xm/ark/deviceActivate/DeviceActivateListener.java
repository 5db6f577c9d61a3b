package com.xm.ark.deviceActivate;

public interface DeviceActivateListener {
	void onDeviceActivate(DeviceActivateBean deviceActivateBean);
}
