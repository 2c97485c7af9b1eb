/*
 * Registration callback that sets TalvaRia's saved-device flag to true when resultCode equals
 * NetWorkStatus.SUCCESS, and leaves the flag alone on any other code.
 */
package com.talvaria.customwidget;

import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.DeviceRegisterClient.DeviceRegisterCallback;
import com.talvaria.util.NetWorkStatus;

/**
 * 设备登记结果：成功后记下已登记，失败则下次绑定推送时再登记
 */
class DeviceBindCallback implements DeviceRegisterCallback {

	final MyPushMessageReceiver receiver;

	DeviceBindCallback(MyPushMessageReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onFinish(int resultCode) {
		if (resultCode == NetWorkStatus.SUCCESS) {
			TalvaRia.getInstance().setSavedDeviceFlag(true);
		}
	}
}
