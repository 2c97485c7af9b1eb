package com.talvaria.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the server's push-device path (part of the AppServer stand-in, which replaces the
 * app's server that cannot be had here): registers a phone's device id under its push channel id.
 * device/register_1 is token-free (the push binding may come before login).
 */
public class PushPaths implements AppServer.Paths {
	/** A device id or channel id is missing. */
	static final int DEVICE_PARAM_EMPTY = 6001;

	/** channel id -> device id */
	final Map<String, String> devices = new HashMap<String, String>();

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> form, AppServer.User user) throws JSONException {
		if (!path.equals("device/register_1"))
			return null;
		String deviceId = form.get("device_id");
		String channelId = form.get("channel_id");
		if (deviceId == null || deviceId.length() == 0 || channelId == null || channelId.length() == 0)
			return AppServer.code(DEVICE_PARAM_EMPTY);
		devices.put(channelId, deviceId);
		return AppServer.ok(new JSONObject().put("channel_id", channelId).put("device_id", deviceId));
	}
}
