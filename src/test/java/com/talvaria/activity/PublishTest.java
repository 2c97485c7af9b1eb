/*
 * Exercises posting end to end in Robolectric: the compose screen, the photo dialog's camera and
 * album paths, the album and photo pickers, the zoom preview, and the upload page that compresses
 * photos and posts them. Chosen photos live in static lists shared between these activities, so
 * tests change them directly and run pause then resume to make the compose grid re-read them. An
 * After hook clears those lists and the global publish flag so each test starts empty. A content
 * provider registered under the media-store authority serves album rows backed by real JPEG files.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.ImageBucket;
import com.talvaria.protobuf.ImageItem;
import com.talvaria.util.Utility;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Write a post, add a photo, choose an album, pick photos, preview/delete, upload. */
public class PublishTest extends SocialTestBase {

	/** The device's media store as a provider holding the rows a test inserts, newest first, per table. */
	public static class HostMediaStore extends ContentProvider {
		/**
		 * Parallel lists that only grow together in insert: entry i of tables is the URI that row
		 * i was inserted under.
		 */
		final List<Uri> tables = new ArrayList<Uri>();
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			tables.add(uri);
			rows.add(values);
			// The id appended is the row's 1-based position, the same _ID that query reports for
			// it.
			return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Walks rows from last to first, so the latest insert comes out first; sort, selection
			// and args are ignored, so every row stored under the queried URI is returned.
			for (int i = rows.size() - 1; i >= 0; i--) {
				if (!tables.get(i).equals(uri)) continue;
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					// _ID is the index plus one, so the third inserted row reports 3; every other
					// column is looked up by name in the stored values and is null when absent.
					row[c] = projection[c].equals(MediaStore.MediaColumns._ID) ? i + 1 : rows.get(i).get(projection[c]);
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports a JPEG type, whatever it names.
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Rows are never removed or changed; delete and update report zero rows.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A real JPEG written where a camera or gallery app would put it. */
	static String photo(String relative, int w, int h) throws Exception {
		// The path is relative to external storage, and parent folders are made first because
		// ImageIO.write does not create them. The picture is a w by h image with all pixels black.
		File file = new File(Environment.getExternalStorageDirectory(), relative);
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpeg", file);
		return file.getPath();
	}

	/** A photo on the device, recorded in its media store under an album name. */
	static void shoot(String relative, String album, long time) throws Exception {
		// Only file path, album name and time added are stored. The tests insert with rising
		// times, so newest-first by insert order also means newest-first by time.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, photo(relative, 640, 480));
		values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
		values.put(MediaStore.Images.Media.DATE_ADDED, time);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	@After
	public void forgetPhotos() {
		// These lists and the publish flag are static or app-wide and outlive each activity, so
		// they are reset after every test.
		PublishActivity.mDataList.clear();
		MorePhotoSelectDialog.mDataList.clear();
		Utility.list.clear();
		TalvaRia.getInstance().setPublishSuccessFlag(false);
	}

	/**
	 * Builds an ImageItem with only its source path set, the form the compose list holds.
	 */
	static ImageItem item(String path) {
		ImageItem item = new ImageItem();
		item.sourcePath = path;
		return item;
	}

	@Test
	public void composeTakesCameraPhotoPreviewsAndDeletes() throws Exception {
		ActivityController<PublishActivity> c = Robolectric.buildActivity(PublishActivity.class).setup();
		PublishActivity publish = c.get();
		assertEquals(publish.getString(R.string.publish), ((TextView) publish.findViewById(R.id.tv_title)).getText().toString());
		drainStarted();
		// nothing written and no photo: refused
		publish.findViewById(R.id.id_but_submit_idea).performClick();
		assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(publish).getNextStartedActivity());
		type(publish, R.id.id_edit, "今天的收益");
		// The post text has five characters, so the counter shows 5 of the 140 allowed.
		assertEquals("5/140", publish.photoCountView.getText().toString());

		// the add cell opens the photo dialog; the camera writes its photo where it was told
		GridView grid = (GridView) publish.findViewById(R.id.photo_grid);
		// With no photos yet, position 0 is the add cell.
		grid.performItemClick(null, 0, 0);
		Intent dialogIntent = shadowOf(publish).getNextStartedActivity();
		assertEquals(MorePhotoSelectDialog.class, classOf(dialogIntent));
		MorePhotoSelectDialog dialog = Robolectric.buildActivity(MorePhotoSelectDialog.class, dialogIntent).setup().get();
		dialog.findViewById(R.id.camera_button).performClick();
		Intent camera = shadowOf(dialog).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(out.getPath().contains("/myimage/"));
		// Writes a 1200 by 1600 JPEG where the camera intent said to put it, stripping the
		// external-storage prefix because photo() takes a relative path, then returns RESULT_OK as
		// the camera would.
		photo(out.getPath().substring(Environment.getExternalStorageDirectory().getPath().length()), 1200, 1600);
		shadowOf(dialog).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(dialog.isFinishing());
		// The compose screen picks up the new photo in onResume; adapter_sum 2 is one photo plus
		// the add cell.
		c.pause().resume();
		assertEquals(1, PublishActivity.mDataList.size());
		assertEquals(out.getPath(), ((ImageItem) PublishActivity.mDataList.get(0)).sourcePath);
		assertEquals(2, Utility.adapter_sum);

		// publish hands text and photo paths to the upload page
		publish.findViewById(R.id.id_but_submit_idea).performClick();
		Intent upload = shadowOf(publish).getNextStartedActivity();
		assertEquals(PublishLoadingPage.class, classOf(upload));
		assertEquals("今天的收益", upload.getStringExtra("com_content"));
		// The upload page gets the text and the source paths in compose-list order.
		assertEquals(Arrays.asList(out.getPath()), upload.getStringArrayListExtra("sourcePaths"));

		// a photo cell opens the preview; back keeps it, delete removes the photo shown
		PublishActivity.mDataList.add(item(photo("myimage/second.jpg", 100, 100)));
		c.pause().resume();
		grid.performItemClick(null, 1, 1);
		Intent zoomIntent = shadowOf(publish).getNextStartedActivity();
		assertEquals(ImageZoomActivity.class, classOf(zoomIntent));
		ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, zoomIntent).setup().get();
		assertEquals(2, zoom.viewPager.getAdapter().getCount());
		zoom.findViewById(R.id.actionbar_back).performClick();
		assertTrue(zoom.isFinishing());
		assertEquals(2, PublishActivity.mDataList.size());
		// Delete runs on a fresh zoom screen built from the same intent. It removes the shown
		// photo at index 1, leaves the camera photo, and reports result code 1001.
		zoom = Robolectric.buildActivity(ImageZoomActivity.class, zoomIntent).setup().get();
		zoom.findViewById(R.id.actionbar_delete).performClick();
		assertEquals(1001, shadowOf(zoom).getResultCode());
		assertEquals(1, PublishActivity.mDataList.size());
		assertEquals(out.getPath(), ((ImageItem) PublishActivity.mDataList.get(0)).sourcePath);
		c.pause().resume();
		// After the delete the grid is back to one photo plus the add cell.
		assertEquals(2, Utility.adapter_sum);
		// a published post closes the compose screen on return
		TalvaRia.getInstance().setPublishSuccessFlag(true);
		// With the success flag set, the next resume finishes the compose screen.
		c.pause().resume();
		assertTrue(publish.isFinishing());
	}

	@Test
	public void albumsThenPhotosFillTheCompose() throws Exception {
		// Photo queries made through the content resolver now reach this provider, so the album
		// screens see only the four photos below.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new HostMediaStore());
		// Three Camera photos and one Screenshots photo, added with rising times.
		shoot("DCIM/Camera/1.jpg", "Camera", 100);
		shoot("Pictures/Screenshots/2.jpg", "Screenshots", 200);
		shoot("DCIM/Camera/3.jpg", "Camera", 300);
		shoot("DCIM/Camera/4.jpg", "Camera", 400);
		ActivityController<PublishActivity> c = Robolectric.buildActivity(PublishActivity.class).setup();
		// Two photos are already in the compose list before the dialog opens.
		PublishActivity.mDataList.add(item(photo("myimage/old1.jpg", 100, 100)));
		PublishActivity.mDataList.add(item(photo("myimage/old2.jpg", 100, 100)));
		c.pause().resume();

		// the album button lists the device's albums
		MorePhotoSelectDialog dialog = Robolectric.buildActivity(MorePhotoSelectDialog.class).setup().get();
		drainStarted();
		dialog.findViewById(R.id.ablum_button).performClick();
		Intent bucketIntent = shadowOf(dialog).getNextStartedActivity();
		// With two photos already chosen, the album intent carries 4 as can_add_image_size.
		assertEquals(4, bucketIntent.getIntExtra("can_add_image_size", -1));
		assertTrue(dialog.isFinishing());
		ImageBucketChooseActivity buckets = Robolectric.buildActivity(ImageBucketChooseActivity.class, bucketIntent).setup().get();
		ListView bucketList = (ListView) buckets.findViewById(R.id.bucket_listview);
		// Camera lists first: the provider returns the latest insert first, and that is a Camera
		// photo.
		assertEquals(2, bucketList.getAdapter().getCount());
		ImageBucket camera = (ImageBucket) bucketList.getAdapter().getItem(0);
		assertEquals("Camera", camera.bucketName);
		assertEquals(3, camera.count);
		bucketList.performItemClick(null, 0, 0);
		assertTrue(camera.selected);
		assertTrue(buckets.isFinishing());
		Intent chooseIntent = shadowOf(buckets).getNextStartedActivity();
		assertEquals(ImageChooseActivity.class, classOf(chooseIntent));
		assertEquals("Camera", chooseIntent.getStringExtra("buck_name"));

		// two photos in the compose (three cells) leave room for 4 - 3 + 1 = 2
		ImageChooseActivity choose = Robolectric.buildActivity(ImageChooseActivity.class, chooseIntent).setup().get();
		GridView grid = (GridView) choose.findViewById(R.id.image_grid);
		// The grid shows the three Camera photos, newest first: 4.jpg, 3.jpg, 1.jpg.
		assertEquals(3, grid.getAdapter().getCount());
		Button confirm = choose.confirmButton;
		assertEquals("完成(0/2)", confirm.getText().toString());
		// Each click passes a newly made cell for its position. Clicking 0, then 1, then 0 again
		// selects 4.jpg, selects 3.jpg, then deselects 4.jpg, leaving one of two picked.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals("完成(1/2)", confirm.getText().toString());
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		// past the limit: ignored
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals("完成(2/2)", confirm.getText().toString());
		confirm.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertEquals(2, ((List<?>) shadowOf(choose).getResultIntent().getSerializableExtra("list")).size());
		c.pause().resume();
		// The two earlier photos plus the two picked make four, and the picks land at indices 2
		// and 3. The grid count of 5 includes the add cell.
		assertEquals(4, PublishActivity.mDataList.size());
		String picked = ((ImageItem) PublishActivity.mDataList.get(2)).sourcePath + ((ImageItem) PublishActivity.mDataList.get(3)).sourcePath;
		assertTrue(picked.contains("Camera/3.jpg") && picked.contains("Camera/1.jpg"));
		assertEquals(5, Utility.adapter_sum);
		// turning the phone keeps the photos
		c.recreate();
		assertEquals(4, PublishActivity.mDataList.size());
	}

	@Test
	public void uploadCompressesPhotosAndPublishes() throws Exception {
		me("13800000071");
		// The token is used at the end to fetch this user's posts from the server.
		String token = JSONParser.getInstance().getToken(RuntimeEnvironment.getApplication());
		// only missing photos and no text: the server refuses it
		PublishLoadingPage empty = Robolectric.buildActivity(PublishLoadingPage.class, new Intent().putExtra("com_content", "")
				.putStringArrayListExtra("sourcePaths", new ArrayList<String>(Arrays.asList("/no/such.jpg")))).setup().get();
		// No text and only a missing file: the page finishes with the failure toast and leaves the
		// flag false.
		waitFor(empty::isFinishing);
		assertEquals("发布失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(TalvaRia.getInstance().getPublishSuccessFlag());

		// Three paths with a missing file in the middle, between a 2000 by 3200 photo and a 300 by
		// 200 photo.
		ArrayList<String> paths = new ArrayList<String>(Arrays.asList(photo("DCIM/a.jpg", 2000, 3200), "/no/such.jpg",
				photo("DCIM/b.jpg", 300, 200)));
		PublishLoadingPage page = Robolectric.buildActivity(PublishLoadingPage.class, new Intent()
				.putExtra("com_content", "今天的收益").putStringArrayListExtra("sourcePaths", paths)).setup().get();
		waitFor(page::isFinishing);
		assertTrue(TalvaRia.getInstance().getPublishSuccessFlag());
		// Compressed copies are named temp plus their list index. temp0 comes from the first
		// photo, and index 1 is the missing path, so no temp1 is written.
		assertTrue(new File(page.getFilesDir(), "temp0.jpeg").exists());
		assertFalse(new File(page.getFilesDir(), "temp1.jpeg").exists());
		JSONArray mine = call("trend/userLists_1", "authSign", token, "u_Id", String.valueOf(id(token))).getJSONArray("data");
		assertEquals(1, mine.length());
		assertEquals("今天的收益", mine.getJSONObject(0).getString("c_Detail"));
		JSONArray pics = mine.getJSONObject(0).getJSONArray("c_Pics");
		// Only the two existing photos reach the post.
		assertEquals(2, pics.length());
		// the posted photos show full screen, fetched from the addresses the post lists
		ImageDetailActivity view = Robolectric.buildActivity(ImageDetailActivity.class, new Intent().putExtra(ImageDetailActivity.EXTRA_IMAGE, 1)
				.putStringArrayListExtra(ImageDetailActivity.EXTRA_IMAGE_LIST, new ArrayList<String>(Arrays.asList(pics.getString(0),
						pics.getString(1))))).setup().get();
		ImageView photo = (ImageView) view.findViewById(R.id.imageView);
		// EXTRA_IMAGE 1 selects the second address, the 300-pixel-wide photo. The wait ends once
		// that bitmap has been fetched and shown.
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 300);
	}
}
