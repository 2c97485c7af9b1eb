/*
 * Builds the personal page: it loads the user's avatar from the URL in the stored user info, opens
 * settings from the gear, and places a MyTabFragment into R.id.container. Tapping the avatar
 * starts PhotoSelectDialog for a result. onActivityResult parses the returned imageUri, and
 * saveImage decodes it through decodeUriAsBitmap, writes it as temp.jpeg in the app files folder
 * and uploads that file. A successful upload reloads the avatar from the new URL. The nested
 * PlaceholderFragment hosts three tab fragments in R.id.service and shows only the one chosen in
 * its AnimTabsView.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.talvaria.activity.PhotoSelectDialog;
import com.talvaria.activity.SettingActivity;
import com.talvaria.customwidget.AnimTabsView;
import com.talvaria.framwork.httprequestif.UploadUserIconIF;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.NetWorkStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MyPageFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "MyPageFragment";

	private View view;

	/**
	 * Request code that onActivityResult matches to know the result comes from PhotoSelectDialog.
	 */
	public static final int PHOTO_DIALOG_REQUEST_CODE = 6;

	private ImageFetcher mImageFetcher;
	private ImageView iv_head;
	private View mSettingBtn;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.personal_center, null);
		iv_head = (ImageView) view.findViewById(R.id.iv_head);
		iv_head.setOnClickListener(this);

		mSettingBtn = view.findViewById(R.id.iv_setting);
		mSettingBtn.setOnClickListener(this);

		mImageFetcher = ImageFetcher.getInstance(getActivity(), 100);
		// Loaded images are sized to the thumbnail dimensions taken from resources.
		mImageFetcher.setImageSize(
				getResources().getDimensionPixelSize(
						R.dimen.thumbnail_comment_image_width_size),
				getResources().getDimensionPixelSize(
						R.dimen.thumbnail_comment_image_height_size));

		mImageFetcher.loadImage(JSONParser.getInstance()
				.getUserInfo(getActivity()).getUserHeadIconUrl(), iv_head, true);

		MyTabFragment orderList = new MyTabFragment();
		FragmentManager fm = this.getFragmentManager();
		// 开启一个事务
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever sits in R.id.container first, so each view creation leaves a
		// single MyTabFragment there.
		ft.replace(R.id.container, orderList, "fragment");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		ft.commit();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	static class PlaceholderFragment extends Fragment {
		/**
		 * Indexed in the same order as the tabs added in setupViews, so tab position n shows
		 * fragments.get(n).
		 */
		public List<Fragment> fragments = new ArrayList<Fragment>();
		private AnimTabsView mTabsView;

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.authentication_confirm_dialog_layout, container,
					false);
			setupViews(rootView);

			return rootView;
		}

		private void setupViews(View rootView) {
			mTabsView = (AnimTabsView) rootView.findViewById(R.id.subscribe);
			mTabsView.addItem("资产", 0);
			mTabsView.addItem("订单", 0);
			mTabsView.addItem("个人", 0);

			fragments.add(new AssetsListFragment());
			fragments.add(new OrderListFragment());
			fragments.add(new PersonListFragment());

			// Only the first fragment is added here; the others are added on their first showTab.
			openFragment(R.id.service);

			mTabsView
					.setOnAnimTabsItemViewChangeListener(new AnimTabsView.IAnimTabsItemViewChangeListener() {

						@Override
						public void onChange(AnimTabsView tabsView,
								int currentPosition, int oldPosition) {
							Log.d(TAG, "oldPosition:" + oldPosition);
							Log.d(TAG, "currentPosition:"
									+ currentPosition);
							// The old tab is hidden before the new one is shown, each in its own
							// transaction.
							hideTab(oldPosition);
							showTab(currentPosition);
						}
					});
		}

		public void openFragment(int frameID) {

			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(frameID, fragments.get(0));
			ft.commit();
		}

		public void showTab(int idx) {
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();

			Fragment fragment = fragments.get(idx);

			// An already added fragment gets onStart called and is shown again; a fragment not yet
			// added is first put into R.id.service.
			if (fragment.isAdded()) {
				fragment.onStart();
			} else {
				ft.add(R.id.service, fragment);
			}

			ft.show(fragment);
			ft.commit();
		}

		public void hideTab(int idx) {
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			Fragment fragment = fragments.get(idx);
			ft.hide(fragment);
			ft.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_setting:
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_head:
			Intent c_intent = new Intent(getActivity(),
					PhotoSelectDialog.class);
			startActivityForResult(c_intent, PHOTO_DIALOG_REQUEST_CODE);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_DIALOG_REQUEST_CODE:
			// The dialog's result is used whenever an intent comes back, and its imageUri extra is
			// parsed into a Uri.
			if (data != null) {
				saveImage(Uri.parse(data.getExtras().getString("imageUri"))); // 保存小图并更新UI显示

			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Nothing happens for a null Uri or for an image that cannot be decoded.
	 */
	private void saveImage(Uri imageUri) {

		if (imageUri != null) {
			Bitmap photo = decodeUriAsBitmap(imageUri);

			if (photo != null) {
				Log.d("saveImage", "getWidth:" + photo.getWidth());
				Log.d("saveImage", "getHeight:" + photo.getHeight());

				String path = getActivity().getApplicationContext()
						.getFilesDir()
						+ "/" + "temp.jpeg";

				File file = new File(getActivity().getApplicationContext()
						.getFilesDir() + "/", "temp.jpeg");
				// An old temp.jpeg is deleted so that the file holds only the new picture.
				if (file.exists()) {
					file.delete();
				}

				// Write errors are printed, and the upload below is then skipped.
				try {
					FileOutputStream out = new FileOutputStream(file);
					// Written as JPEG at quality 90; compress returns false when it cannot write,
					// and then no upload follows.
					boolean written = photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();
					if (!written) {
						return;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				// 上传照片

				UploadUserIconIF uploadIF = UploadUserIconIF
						.getInstance(getActivity());
				// The listener is set before uploadFile is called. On success the avatar is
				// reloaded from the returned URL and the URL is passed to
				// JSONParser.UpdateUserHeadView; any other status shows a failure toast.
				uploadIF.setRequestListener(new UploadUserIconIF.UpLoadFileListener() {
					@Override
					public void onFinish(int obj, String userHeadIconUrl) {

						Log.d("MoreActivity", "obj:" + obj);
						if (obj == NetWorkStatus.SUCCESS) {
							mImageFetcher.loadImage(userHeadIconUrl, iv_head,
									true);
							JSONParser.getInstance().UpdateUserHeadView(
									getActivity(), userHeadIconUrl);

						} else {
							Toast.makeText(getActivity(), "上传图片失败",
									Toast.LENGTH_LONG).show();
						}
					}
				});
				Log.d("saveImage", "path:" + path);
				// path names the same file as file, built the same way from the files folder.
				uploadIF.uploadFile(path);
			}
		}
	}

	/**
	 * Opens the Uri through the ContentResolver and decodes it. It returns null when the Uri
	 * cannot be opened, and BitmapFactory also returns null for data it cannot decode. The finally
	 * block closes the stream in every case.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getActivity().getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
}
