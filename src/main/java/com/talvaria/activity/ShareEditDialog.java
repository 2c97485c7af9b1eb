/*
 * Loads the share content for a product or the app from the server, fills the title and the
 * editable text with it, and on send hands a webpage share to the picked ShareSDK platform.
 * onCreate sets the reply listener and then starts the request. The reply writes the views and the
 * two link fields that onClick later reads. ShareSDK reports the outcome through this activity's
 * own PlatformActionListener methods. Each of them goes through showResult, so the toast and
 * finish run on the UI thread, and only success closes the screen.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talvaria.R;
import com.talvaria.framwork.httprequestif.ProductToShareIF;
import com.talvaria.protobuf.ShareDataProto;
import com.talvaria.util.NetWorkStatus;

import java.util.HashMap;

/**
 * Edits and sends a share to the platform picked in ShareDialog or WithdrawShareDialog. The title,
 * text and link come from the server for product_id and flag_share_type (0 product, 2 app, ...);
 * the user may change the text before sending.
 */
public class ShareEditDialog extends Activity implements View.OnClickListener, PlatformActionListener {
	/**
	 * ShareSDK platform name picked on the previous screen, looked up on every send.
	 */
	private String platformName;
	private TextView titleView;
	private EditText contentEdit;
	private TextView sendButton;
	/**
	 * Both links stay empty until a successful reply arrives, so a send made before that shares an
	 * empty link and image.
	 */
	private String shareUrl = "";
	private String imageUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_edit_dialog);
		titleView = (TextView) findViewById(R.id.title_view);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		sendButton = (TextView) findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);

		platformName = getIntent().getStringExtra(ShareDialog.EXTRA_PLATFORM_NAME);
		// Both ids default to -1 when the extra is missing, and the request is still sent with
		// them.
		int productId = getIntent().getIntExtra("product_id", -1);
		int shareType = getIntent().getIntExtra("flag_share_type", -1);
		ProductToShareIF request = ProductToShareIF.getInstance(getApplicationContext());
		request.setRequestListener(new ProductToShareIF.ToShareRequestListener() {
			@Override
			public void onFinish(int resultCode, ShareDataProto.ShareData shareData) {
				// The reply can come after the screen has started closing; the views are left
				// alone then.
				if (isFinishing()) {
					return;
				}
				// Any non-success code or a null body is reported as no network, and the fields
				// keep their earlier values.
				if (resultCode == NetWorkStatus.SUCCESS && shareData != null) {
					titleView.setText(shareData.getPName());
					contentEdit.setText(shareData.getPDesc());
					shareUrl = shareData.getPShareUrl();
					imageUrl = shareData.getPImg();
				} else {
					Toast.makeText(ShareEditDialog.this, "无网络连接", Toast.LENGTH_SHORT).show();
				}
			}
		});
		request.requestToShare(productId, shareType);
	}

	@Override
	public void onClick(View v) {
		// ShareSDK is initialised on each send, before the platform lookup.
		ShareSDK.initSDK(this);
		Platform platform = ShareSDK.getPlatform(platformName);
		// No platform for the name: report failure and keep the screen open.
		if (platform == null) {
			Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		// The same server link serves as both title link and page link, with the server picture as
		// the image.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(titleView.getText().toString());
		sp.setText(contentEdit.getText().toString());
		sp.setTitleUrl(shareUrl);
		sp.setUrl(shareUrl);
		sp.setImageUrl(imageUrl);
		// The outcome comes back to onComplete, onError or onCancel of this activity.
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		showResult(R.string.share_successed, true);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		showResult(R.string.share_failed, false);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		showResult(R.string.share_canceled, false);
	}

	/**
	 * Only success passes close as true, so after an error or a cancel the user can edit and send
	 * again.
	 */
	private void showResult(final int textId, final boolean close) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ShareEditDialog.this, textId, Toast.LENGTH_SHORT).show();
				if (close) {
					finish();
				}
			}
		});
	}
}
