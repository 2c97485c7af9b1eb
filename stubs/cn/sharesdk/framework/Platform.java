/*
 * Stand-in for ShareSDK (cn.sharesdk), used because no reachable registry serves it. Only the
 * members the app calls. A share sends the text to the platform's own app with an ACTION_SEND
 * intent when that app is installed, and reports to the app's PlatformActionListener; nothing
 * goes over the network.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	/** The package of the platform's own app. */
	protected abstract String getClientPackage();

	/** Whether the platform's app is installed. */
	public boolean isClientValid() {
		if (context == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(getClientPackage(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (!isClientValid()) {
			if (listener != null) {
				listener.onError(this, ACTION_SHARE,
						new IllegalStateException(getName() + " client is not installed"));
			}
			return;
		}
		StringBuilder text = new StringBuilder();
		for (String part : new String[] { params.title, params.text, params.url }) {
			if (part != null && part.length() > 0) {
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(part);
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		intent.setPackage(getClientPackage());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (RuntimeException e) {
			if (listener != null) {
				listener.onError(this, ACTION_SHARE, e);
			}
			return;
		}
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		int shareType;
		String title;
		String text;
		String titleUrl;
		String url;
		String imageUrl;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
