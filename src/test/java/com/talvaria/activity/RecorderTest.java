package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.easemob.util.PathUtil;
import com.talvaria.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Recording a short video (the host's camera and MediaRecorder are Robolectric's shadows). */
public class RecorderTest extends ChatTestBase {

	/** The recorder with its preview surface made, as the host does once the surface exists. */
	static RecorderVideoActivity recorder() {
		RecorderVideoActivity recorder = Robolectric.buildActivity(RecorderVideoActivity.class).setup().get();
		recorder.surfaceCreated(((VideoView) recorder.findViewById(R.id.play_video_surface)).getHolder());
		return recorder;
	}

	/** Records for two seconds into a file the test writes, stops, and gives the send dialog's intent. */
	static Intent record(RecorderVideoActivity recorder) throws Exception {
		recorder.findViewById(R.id.id_recoder_button).performClick();
		FileOutputStream out = new FileOutputStream(recorder.videoPath);
		out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		out.close();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		recorder.findViewById(R.id.id_recoder_stop).performClick();
		Intent dialog = shadowOf(recorder).getNextStartedActivityForResult().intent;
		assertEquals(SendVideoDialog.class, classOf(dialog));
		return dialog;
	}

	/** Taps a button of the send dialog and hands its answer back to the recorder. */
	static void answer(RecorderVideoActivity recorder, Intent dialogIntent, int button) {
		SendVideoDialog dialog = Robolectric.buildActivity(SendVideoDialog.class, dialogIntent).setup().get();
		dialog.findViewById(button).performClick();
		assertTrue(dialog.isFinishing());
		shadowOf(recorder).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** No SD card, a warning; with one, recording starts, an early stop is ignored. */
	@Test
	public void recordVideo() throws Exception {
		RecorderVideoActivity recorder = recorder();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		recorder.findViewById(R.id.id_recoder_button).performClick();
		assertEquals(SDCardDialogActivity.class, classOf(shadowOf(recorder).getNextStartedActivity()));
		assertEquals(View.VISIBLE, recorder.findViewById(R.id.id_recoder_button).getVisibility());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		recorder.findViewById(R.id.id_recoder_button).performClick();
		assertEquals(recorder.getString(R.string.recoder_start), ShadowToast.getTextOfLatestToast());
		assertEquals(PathUtil.getInstance().getVideoPath(), new File(recorder.videoPath).getParentFile());
		assertTrue(recorder.videoPath.endsWith(".mp4"));
		assertEquals(View.INVISIBLE, recorder.findViewById(R.id.id_recoder_button).getVisibility());
		// the recorder fails: recording can start again
		recorder.onError(null, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
		assertEquals(View.VISIBLE, recorder.findViewById(R.id.id_recoder_button).getVisibility());
		recorder.findViewById(R.id.id_recoder_button).performClick();
		assertEquals(View.INVISIBLE, recorder.findViewById(R.id.id_recoder_button).getVisibility());
		recorder.findViewById(R.id.id_recoder_stop).performClick();
		assertEquals(null, shadowOf(recorder).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		recorder.findViewById(R.id.id_recoder_stop).performClick();
		assertEquals(SendVideoDialog.class, classOf(shadowOf(recorder).getNextStartedActivityForResult().intent));
		assertEquals(View.VISIBLE, recorder.findViewById(R.id.id_recoder_button).getVisibility());
	}

	/** Discarding deletes the file and readies the camera again; sending returns the file to the caller. */
	@Test
	public void sendOrDiscard() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RecorderVideoActivity recorder = recorder();
		Intent dialog = record(recorder);
		File first = new File(recorder.videoPath);
		answer(recorder, dialog, R.id.cancel_button);
		assertFalse(first.exists());
		assertTrue(recorder.findViewById(R.id.id_recoder_button).isEnabled());
		assertFalse(recorder.isFinishing());
		dialog = record(recorder);
		answer(recorder, dialog, R.id.confirm_button);
		for (int i = 0; i < 100 && !recorder.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(recorder.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
		assertEquals(recorder.videoPath, shadowOf(recorder).getResultIntent().getStringExtra("path"));
	}

	/** The camera and SD-card warnings close on OK; the recorder below stays. */
	@Test
	public void warnings() {
		RecorderVideoActivity recorder = recorder();
		CameraCloseDialogActivity camera = Robolectric.buildActivity(CameraCloseDialogActivity.class).setup().get();
		assertEquals("无法打开摄像头，请检查是否已允许使用相机", message(camera.findViewById(R.id.confirmDialogConfirmButton)));
		camera.findViewById(R.id.confirmDialogConfirmButton).performClick();
		assertTrue(camera.isFinishing());
		SDCardDialogActivity card = Robolectric.buildActivity(SDCardDialogActivity.class).setup().get();
		assertEquals("没有SD卡，无法录制视频", message(card.findViewById(R.id.confirm_button)));
		card.findViewById(R.id.confirm_button).performClick();
		assertTrue(card.isFinishing());
		assertFalse(recorder.isFinishing());
	}

	/** The text above a dialog's OK button. */
	static String message(View ok) {
		return ((TextView) ((ViewGroup) ok.getParent()).getChildAt(0)).getText().toString();
	}
}
