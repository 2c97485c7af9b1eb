/*
 * Builds the personal centre screen: a tab host with assets, orders and personal fragments, the
 * user's head icon and a settings entry. Tapping the icon opens a photo picker. The image it
 * returns is decoded, written as a JPEG into app storage and uploaded. On upload success the icon
 * view and the stored user info both take the path the server callback returns.
 * PlaceholderFragment keeps its tab fragments in a list whose index matches the tab position. It
 * switches tabs by hiding the old fragment and showing the new one, rather than replacing them.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.AnimTabsView;
import com.talvaria.fragment.AssetsListFragment;
import com.talvaria.fragment.OrderListFragment;
import com.talvaria.fragment.PersonListFragment;
import com.talvaria.framwork.httprequestif.UploadUserIconIF;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PersonalCenterActivity extends ActionBarBase implements
		View.OnClickListener {
	private static final String TAG = "PersonalCenterActivity";

	/**
	 * Request code that routes the picker's result back through onActivityResult.
	 */
	public static final int PHOTO_DIALOG_REQUEST_CODE = 6;

	private ImageView iv_head;
	private ImageFetcher mImageFetcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Added only on a fresh start; after recreation the FragmentManager restores the existing
		// PlaceholderFragment, so adding again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}

		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_head.setOnClickListener(this);

		// mSettingBtn is declared further down the class; both views must exist in the layout
		// returned by getLayoutId.
		mSettingBtn = findViewById(R.id.iv_setting);
		mSettingBtn.setOnClickListener(this);

		mImageFetcher = ImageFetcher.getInstance(this.getApplicationContext(),
				100);
		mImageFetcher.setImageSize(this.getResources().getDimensionPixelSize(
				R.dimen.thumbnail_comment_image_width_size), this
				.getResources().getDimensionPixelSize(
						R.dimen.thumbnail_comment_image_height_size));

		JSONParser factory = JSONParser.getInstance();
		// The head icon URL comes from the locally stored user info, not from a network request.
		User_InfoProto.User_Info userInfo = factory.getUserInfo(this);
		String userHeadIconUrl = userInfo.getUserHeadIconUrl();
		mImageFetcher.loadImage(userHeadIconUrl, iv_head, true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.personal_center;
	}

	@Override
	protected String getActionBarTitle() {
		return "我的";
	}

	/**
	 * Fragment holding the assets, orders and personal tabs.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Prefix for the tags under which tab fragments are added ("tab0", "tab1", "tab2");
		 * findTab relies on these tags to recover restored fragments.
		 */
		private static final String TAB_TAG = "tab";

		private AnimTabsView mTabsView;

		/**
		 * Position i holds the fragment for tab i, which both showTab and hideTab index into; the
		 * order of the three add calls in setupViews sets this mapping.
		 */
		public List<Fragment> fragments = new ArrayList<Fragment>();

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);

			setupViews(rootView);

			return rootView;
		}

		private void setupViews(View rootView) {

			mTabsView = (AnimTabsView) rootView.findViewById(R.id.publiclisten_tab);
			mTabsView.addItem("资产", 0);
			mTabsView.addItem("订单", 0);
			mTabsView.addItem("个人", 0);

			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			// findTab prefers a fragment the FragmentManager restored under the same tag, so
			// recreation reuses it instead of attaching a second copy.
			fragments.add(findTab(fragmentManager, 0, new AssetsListFragment()));
			fragments.add(findTab(fragmentManager, 1, new OrderListFragment()));
			fragments.add(findTab(fragmentManager, 2, new PersonListFragment()));

			// Makes tab 0 the visible one at startup.
			openFragment(R.id.fragment);
			

			mTabsView.setOnAnimTabsItemViewChangeListener(new AnimTabsView.IAnimTabsItemViewChangeListener() {
				@Override
				public void onChange(AnimTabsView view, int currentPosition,
						int oldPosition) {
					Log.d("PersonalCenterActivity", "oldPosition:" + oldPosition);
					Log.d("PersonalCenterActivity", "currentPosition:" + currentPosition);
					// The hide and the show run as two separate commits, old tab first.
					hideTab(oldPosition);
					showTab(currentPosition);
				}
			});

		}
		
		private Fragment findTab(FragmentManager fragmentManager, int idx,
				Fragment created) {
			Fragment restored = fragmentManager.findFragmentByTag(TAB_TAG + idx);
			// The freshly constructed fragment is discarded whenever a restored one exists.
			return restored != null ? restored : created;
		}

        /**
         * Hides every added fragment from index 1 up, then shows fragment 0, or adds it under
         * "tab0" into frameID if it is not yet attached. This is how a restored tab that was left
         * visible gets hidden again.
         */
        public void openFragment(int frameID) {		
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();

			FragmentTransaction ft = fragmentManager.beginTransaction();
			for (int i = 1; i < fragments.size(); i++) {
				if (fragments.get(i).isAdded()) {
					ft.hide(fragments.get(i));
				}
			}
			if (fragments.get(0).isAdded()) {
				ft.show(fragments.get(0));
			} else {
				ft.add(frameID, fragments.get(0), TAB_TAG + 0);
			}
			ft.commit(); 		
		
		}

		public void showTab(int idx) {
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();

			FragmentTransaction ft = fragmentManager.beginTransaction();
			Fragment fragment = fragments.get(idx);
			
            // An already attached fragment gets its onStart called directly before being shown; a
            // new one is added lazily on first selection under its "tab" + idx tag.
            if (fragment.isAdded()) {
                fragment.onStart();
            } else {
            	ft.add(R.id.fragment, fragment, TAB_TAG + idx);
            }
        
			ft.show(fragment);
			ft.commit(); 
		}

		public void hideTab(int idx) {
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();

			FragmentTransaction ft = fragmentManager.beginTransaction();
			// Hiding assumes fragments.get(idx) is attached; hide only changes visibility and
			// keeps the fragment's state.
			ft.hide(fragments.get(idx));
			ft.commit(); 
		}
	}

	private View mSettingBtn;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_setting:
			startActivity(new Intent(PersonalCenterActivity.this,
					SettingActivity.class));
			break;

		case R.id.iv_head:
			Intent it = new Intent(PersonalCenterActivity.this,
					PhotoSelectDialog.class);
			startActivityForResult(it, PHOTO_DIALOG_REQUEST_CODE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_DIALOG_REQUEST_CODE:
			// Runs whenever data is non-null, whatever the resultCode; the picker is expected to
			// return its choice as a string extra "imageUri".
			if (data != null) {
				Bundle bundle = data.getExtras();
				String uriStr = bundle.getString("imageUri");
				Uri uri = Uri.parse(uriStr);
				saveImage(uri);
			}
			break;
		}

		// Every request code is also passed on to the superclass, so fragments started for a
		// result still receive it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveImage(Uri imageUri) {

		// Nothing is written or uploaded if the URI is null or cannot be decoded into a bitmap.
		if (imageUri != null) {
			Bitmap photo = decodeUriAsBitmap(imageUri);

			if (photo != null) {
				Log.d("saveImage", "getWidth:" + photo.getWidth());
				Log.d("saveImage", "getHeight:" + photo.getHeight());

				// The path string and the File both point at temp.jpeg in the app's files
				// directory; the string is what is later handed to the uploader.
				String path = this.getApplicationContext().getFilesDir()
						+ "/temp.jpeg";
				File file = new File(
						this.getApplicationContext().getFilesDir() + "/"
								, "temp.jpeg");
				// Each pick overwrites the single temp file, so only the latest picture is ever
				// uploaded.
				if (file.exists()) {
					file.delete();
				}
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					boolean written = photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();
					// Setting out to null after a successful close keeps the IOException handler
					// from closing the stream twice.
					out = null;
					if (!written) {
						// If compress reports failure, the upload is skipped.
						return;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// Opening the stream failed, so out is still null and there is nothing to
					// close.
					return;
				} catch (IOException e) {
					e.printStackTrace();
					closeQuietly(out);
					return;
				}

				UploadUserIconIF iconIF = UploadUserIconIF.getInstance(this);
				iconIF.setRequestListener(new UploadUserIconIF.UpLoadFileListener() {

					@Override
					public void onFinish(int resultCode, String path) {
						Log.d("MoreActivity", "obj:" + resultCode);

						if (resultCode == NetWorkStatus.SUCCESS) {
							mImageFetcher.loadImage(path, iv_head, true);
							// Persists the new icon path into the stored user info, so the next
							// onCreate loads it.
							JSONParser.getInstance().UpdateUserHeadView(
									PersonalCenterActivity.this, path);
						} else {
							Toast.makeText(PersonalCenterActivity.this,
									"上传图片失败", Toast.LENGTH_LONG).show();
						}
					}
				});

				Log.d("saveImage", "path:" + path);
				iconIF.uploadFile(path);
			}
		}
	}

	/**
	 * Returns null when the URI cannot be opened; BitmapFactory.decodeStream also returns null
	 * when the data is not a decodable image, and saveImage treats both cases alike.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every exit path, including the early return, and is a no-op when the stream
			// was never opened.
			closeQuietly(in);
		}
		return bitmap;
	}

	/**
	 * Null-safe close that logs an IOException instead of propagating it.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
