/*
 * Records a short MP4 clip from the camera, previewed in a VideoView, and offers it for sending.
 * surfaceCreated opens the camera, starts the preview and picks the frame rate and size. The
 * record button runs startRecording, which builds a MediaRecorder through prepareRecorder, and the
 * stop button or the 30-second limit opens SendVideoDialog for request 200. RESULT_OK then hands
 * the file to a media scanner, while result 1 deletes it and reopens the camera. Pause, back and
 * destroy release the camera, recorder and wake lock, and onResume reacquires the camera and wake
 * lock.
 */
package com.talvaria.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.util.PathUtil;
import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.video.util.CameraSizeUtil;
import com.talvaria.video.util.SizeComparator;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 视频录制
 */
public class RecorderVideoActivity extends BaseActivity implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, SurfaceHolder.Callback, View.OnClickListener{
	private Camera camera;
	private ImageView recordButton;
	private SurfaceHolder surfaceHolder;
	private PowerManager.WakeLock wakeLock;
	private Chronometer timer;
	private ImageView stopButton;
	private Button switchButton;
	String videoPath = "";
	private MediaRecorder mediaRecorder;
	private VideoView videoView;
	/**
	 * Fallback recording size, used when chooseFrameRateAndSize finds no supported video sizes.
	 */
	private int videoWidth = 480;
	private int videoHeight = 480;
	/**
	 * 0 selects camera id 0 and 1 selects camera id 1 in every Camera.open call; switchCamera
	 * toggles between them.
	 */
	private int cameraFacing = 0; //Back camera

	Camera.Parameters cameraParams = null;
	/**
	 * -1 means no frame rate was chosen, and prepareRecorder then leaves the recorder's rate
	 * unset.
	 */
	int frameRate = -1; 	
	MediaScannerConnection scanner = null;
	ProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_recoder_video);
		//WAKE LOCK needed in order to prevent phone from going to sleep
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
		// Released in onPause and onDestroy, and taken again in onResume when the field is null.
		wakeLock.acquire();
		initViews();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		switchButton = (Button) findViewById(R.id.switch_button);
		switchButton.setOnClickListener(this);
		switchButton.setVisibility(View.VISIBLE);
		switchButton.setEnabled(true);
		
		videoView = (VideoView) findViewById(R.id.play_video_surface);
		recordButton = (ImageView) findViewById(R.id.id_recoder_button);
		stopButton = (ImageView) findViewById(R.id.id_recoder_stop);
		recordButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		surfaceHolder = videoView.getHolder();
		surfaceHolder.addCallback(this);
		// Push-buffer type is what camera preview needs on older Android; newer versions set it
		// themselves.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		timer = (Chronometer) findViewById(R.id.recoder_record_time);
	}
	
	@Override
	public void back(View view) {
		releaseRecorder();
		releaseCamera();
		finish();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// onPause releases the camera; reopen it here when the surface survived the pause.
		if (camera == null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()
				&& openCamera()) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			} catch (Exception e) {
				releaseCamera();
			}
		}
		// onPause drops the wake lock, so it is recreated here.
		if(wakeLock == null){
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
			wakeLock.acquire();
		}
	}
	
	/**
	 * Returns false when Camera.open or lock throws a RuntimeException; on success the preview is
	 * rotated 90 degrees and this activity is registered on the holder again.
	 */
	@SuppressLint("NewApi")
	private boolean openCamera() {
		boolean canOpenCamera = true;
		try {
			if (cameraFacing == 0) {
				camera = Camera.open(0);
			} else {
				camera = Camera.open(1);
			}
			camera.lock();
			surfaceHolder = videoView.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			camera.setDisplayOrientation(90);
		} catch (RuntimeException e) {
			canOpenCamera = false;
		}
		return canOpenCamera;
	}		
	/**
	 * Used after a discarded clip. Unlike openCamera, it does not catch an exception from
	 * Camera.open; only an IOException from setPreviewDisplay is caught, which leaves camera null
	 * and returns false.
	 */
	private boolean reopenCamera(){
		boolean canOpenCamera = true;
		if(camera != null){
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		if (cameraFacing == 0) {
			camera = Camera.open(0);
		} else {
			camera = Camera.open(1);
		}
		try {
			camera.lock();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(videoView.getHolder());
			camera.startPreview();
		} catch (IOException e) {
			camera.release();
			camera = null;
			canOpenCamera = false;
		}
        return canOpenCamera;
	}
	
	/**	
	 *  计算帧率和视频大小
     */
    private void chooseFrameRateAndSize(){
    	if(camera == null){
    		// Without a camera there is nothing to record, so the screen closes.
    		finish();
    		return ;
    	}
    	//Get available frame rates
        List<Integer> supportedVideoFrameRates = camera.getParameters().getSupportedPreviewFrameRates();
		// Picks 15 fps when offered and otherwise the lowest rate: [30, 24, 15] sorts to [15, 24,
		// 30] and gives 15, while [30, 24] gives 24.
		if (supportedVideoFrameRates != null && supportedVideoFrameRates.size() > 0) {
			Collections.sort(supportedVideoFrameRates);
			boolean match = false;
			for (int i = 0; i < supportedVideoFrameRates.size() ; i++) {
				if ((supportedVideoFrameRates.get(i) == 15)) {
					match = true;
					break;
				}
			}
			if (match) {
				frameRate = 15;
			} else {
				frameRate = supportedVideoFrameRates.get(0);
			}
		}
        
		List<Camera.Size> videoSizes = CameraSizeUtil.getSupportedVideoSizes(camera);
		if (videoSizes != null && videoSizes.size() > 0) {
			// Prefers 640x480; otherwise it takes the middle entry of the list sorted by
			// SizeComparator, such as index 2 of 5 sizes or index 1 of 3.
			Collections.sort(videoSizes, new SizeComparator());
			boolean match = false;
			for (int i = 0; i <videoSizes.size(); i++) {
				Camera.Size s= videoSizes.get(i);
				if(s != null && s.width == 640 && s.height == 480)
				{
					videoWidth = s.width;
					videoHeight =  s.height;
					match = true;
					break;
				}
			}
			if (!match) {
				int index = videoSizes.size() / 2;
				if(index >= videoSizes.size())
				{
					index = videoSizes.size()-1;
				}
				Camera.Size size  = videoSizes.get(index);
				videoWidth = size.width;
				videoHeight = size.height;
			}
		}
    }
    
	
	@Override
	protected void onPause() {
		super.onPause();
		// A recording in progress is stopped and the controls reset before the camera is released,
		// so leaving the screen ends the clip.
		if (mediaRecorder != null) {
			stopRecording();
			resetButtons();
		}
		releaseCamera();
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_recoder_button:
			if(startRecording())
			{
				Toast.makeText(this, R.string.recoder_start,Toast.LENGTH_SHORT).show();
				switchButton.setVisibility(View.INVISIBLE);
				switchButton.setEnabled(false);
				recordButton.setVisibility(View.INVISIBLE);
				recordButton.setEnabled(false);
				stopButton.setVisibility(View.VISIBLE);
				stopButton.setEnabled(true);
				// The timer base marks the start of recording, and the stop button measures
				// against it.
				timer.setBase(SystemClock.elapsedRealtime());
				timer.start();
			}
			break;
		case R.id.id_recoder_stop:
			// Stop is ignored during the first second: a tap 800 ms after the start does nothing,
			// while one at 1200 ms stops the recording.
			if((SystemClock.elapsedRealtime() - timer.getBase())>1000)
			{
				// Disabling the button first keeps a second tap from stopping twice.
				stopButton.setEnabled(false);
				stopRecording();
				switchButton.setVisibility(View.VISIBLE);
		        switchButton.setEnabled(true);
				timer.stop();
				recordButton.setVisibility(View.VISIBLE);
				stopButton.setVisibility(View.INVISIBLE);
				
				Intent intent = new Intent(getApplication(),SendVideoDialog.class);
				// Request code 200 is matched in onActivityResult.
				startActivityForResult(intent, 200);
			}
			break;
		case R.id.switch_button:
			switchCamera();
			break;
		default:
			break;
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The latest holder is kept for the recorder's preview surface.
		surfaceHolder = holder;
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		boolean cameraOkay = true;
		// Reuses an open camera or opens one. Any failure, including one from setPreviewDisplay or
		// startPreview, shows the camera-closed dialog. Frame rate and size are chosen only here.
		if (camera != null || (camera == null &&  openCamera())) {
			try {
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
				chooseFrameRateAndSize();
			} catch (Exception e) {
				cameraOkay = false;
			}			
		}else{
			cameraOkay = false;
		}
		if(!cameraOkay){
			showCameraClosedDialog();
		}
		

	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	
	
    /**
     * start recording
     */
   public boolean startRecording() {
	   boolean startSuccessful = true;
       // An existing recorder is reused. This returns false when preparation or start fails.
       if (mediaRecorder != null || prepareRecorder()) {
    	   mediaRecorder.setOnInfoListener(this);
           mediaRecorder.setOnErrorListener(this);
           try {
			mediaRecorder.start();
           } catch (RuntimeException e) {
        	   // The recorder is released and the camera locked again, since prepareRecorder
        	   // unlocked it for the recorder.
        	   startSuccessful = false;
        	   releaseRecorder();
        	   camera.lock();
           }
       }else{
       		startSuccessful = false;
       }
       return startSuccessful;

   }

   /**
    * prepare the recorder:for video
    */
   @SuppressLint("NewApi")
   private boolean prepareRecorder() {
	   //check the sd card
	   boolean prepareSuccessful = true;
       // Without external storage no recorder is built, and the SD-card dialog is shown instead.
       if (!EaseCommonUtils.isExitsSdcard()) {
           showSdCardDialog();
           prepareSuccessful = false;
       }else if((camera == null && !openCamera())){
       		showCameraClosedDialog();
           	prepareSuccessful = false;
       	}else{
       		videoView.setVisibility(View.VISIBLE);
	       	// The preview is stopped and the camera unlocked before setCamera, because
	       	// MediaRecorder needs the unlocked camera. The calls below follow the recorder's
	       	// required order: sources, then output format, then encoders and settings, then
	       	// prepare.
	       	camera.stopPreview();
	       	mediaRecorder = new MediaRecorder();
	           camera.unlock();
	           
	           mediaRecorder.setCamera(camera);
	           // Step 2: Set sources
	           mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
	           mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

	           // The hint is stored in the file for players: 270 degrees for camera 1 and 90 for
	           // camera 0.
	           if (cameraFacing == 1) {
		           	mediaRecorder.setOrientationHint(270);
				} else {
					mediaRecorder.setOrientationHint(90);
				}
	           // Step 3: Set output format
	           mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

	           // Step 4: Set audio and video encoder
	           mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
	           mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
	           mediaRecorder.setVideoSize(videoWidth, videoHeight);
	           // 1024*384 = 393,216 bits per second.
	           mediaRecorder.setVideoEncodingBitRate(1024*384);
	           if (frameRate != -1) {
	        	   mediaRecorder.setVideoFrameRate(frameRate);
			   }
	           // The file is named by the current time in milliseconds, so each recording gets a
	           // new file under the video path.
	           videoPath = PathUtil.getInstance().getVideoPath() + "/" + System.currentTimeMillis()
							+ ".mp4";
	           mediaRecorder.setOutputFile(videoPath);
	           
	           // Step 6: Set the preview output
	           mediaRecorder.setMaxDuration(30000);
	           // The 30000 ms maximum set above ends the recording by itself, reported to onInfo
	           // as MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
	           mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
	           try {
	               mediaRecorder.prepare();
	           } catch (IllegalStateException e) {
	               e.printStackTrace();
	               prepareSuccessful = false;
	           } catch (IOException e) {
	               e.printStackTrace();
	               prepareSuccessful = false;
	           }
	           // A failed prepare releases the recorder and locks the camera back for preview use.
	           if (!prepareSuccessful) {
	               releaseRecorder();
	               camera.lock();
	           }
       }
       return prepareSuccessful;
    }
   
   
   /**
    * 停止录制
    */
    public void stopRecording() {
        if (mediaRecorder != null) {
            // Listeners are cleared first so no error or info callback arrives during teardown; an
            // IllegalStateException from reset is ignored.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try { 
                mediaRecorder.reset();   
            } catch (IllegalStateException e) {
            }
        }
        // The camera is released too, so after any stop it is null until onResume, surfaceCreated
        // or reopenCamera opens it again.
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            releaseCamera();
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    protected void releaseCamera() {
    	// Any exception while stopping or releasing is swallowed.
    	try {
    		if (camera != null) {
	            camera.stopPreview();
	            camera.release();
	            camera = null;
	        }
		} catch (Exception e) {
			
		}
    }
	
	
	@SuppressLint("NewApi")
	public void switchCamera() {
		// Does nothing without an open camera or with fewer than two cameras. The button is
		// disabled during the switch, and the frame rate and size chosen in surfaceCreated are
		// kept for the new camera.
		if(camera == null || Camera.getNumberOfCameras() < 2) {
			return;
		}
		switchButton.setEnabled(false);
		
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}

		switch (cameraFacing) {
		case 0:
			camera = Camera.open(1);
			cameraFacing = 1;
			break;
		case 1:
			camera = Camera.open(0);
			cameraFacing = 0;
			break;
		default:
			break;
		}

		try {
			camera.lock();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(videoView.getHolder());
			camera.startPreview();
		} catch (IOException e) {
			// A failed preview setup leaves camera null with cameraFacing already switched.
			camera.release();
			camera = null;
		}

		switchButton.setEnabled(true);
	}
	
	
	/**
	  * 发送视频消息
	 * @param view
	 */
	public void sendVideo(View view) {
		// Nothing is sent before a recording has set videoPath.
		if(TextUtils.isEmpty(videoPath)){
			return;
		}
		
		if (scanner == null) {
			// One scanner is created and reused; each call connects it again, and
			// VideoScanListener receives its events.
			scanner = new MediaScannerConnection(this, new VideoScanListener(this));
		}
		
		scanner.connect();
	}
	
	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		//max recording time is 30 seconds
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecording();
            // Restores the idle controls after the recorder stopped itself at the time limit, then
            // offers the clip the same way the stop button does.
            switchButton.setVisibility(View.VISIBLE);
            timer.stop();
			recordButton.setVisibility(View.VISIBLE);
			stopButton.setVisibility(View.INVISIBLE);
			timer.stop();
			
			if(videoPath != null){
				Intent intent = new Intent(getApplication(),SendVideoDialog.class);
				startActivityForResult(intent, 200);
			}
        }
	}
	
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		// Stops and releases the recorder and camera, returns the controls to idle and tells the
		// user.
		stopRecording();
		resetButtons();
		Toast.makeText(this, "Recording error has occurred. Stopping the recording", Toast.LENGTH_SHORT).show();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseRecorder();
		releaseCamera();
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK from request 200 sends the clip. Result code 1 from any request discards it,
		// reopens the camera because stopRecording released it, and resets the controls and the
		// timer to zero.
		if (resultCode == RESULT_OK) {
			if(requestCode == 200){
				sendVideo(null);
			}
		} else if (resultCode == 1) {
			// 删除拍摄的视频
			if (videoPath != null) {
				File file = new File(videoPath);
				if (file.exists()) {
					file.delete();
				}
			}
			reopenCamera();
			switchButton.setVisibility(View.VISIBLE);
			switchButton.setEnabled(true);
			recordButton.setVisibility(View.VISIBLE);
			recordButton.setEnabled(true);
			stopButton.setVisibility(View.INVISIBLE);
			stopButton.setEnabled(false);
			timer.setBase(SystemClock.elapsedRealtime());
		}
	}
	
	@Override
	public void onBackPressed() {
		// Goes through back so the recorder and camera are released before finishing.
		back(null);
	}
	
	private void showCameraClosedDialog(){
		startActivity(new Intent(getApplication(),CameraCloseDialogActivity.class));
	}
	
	private void showSdCardDialog(){
		startActivity(new Intent(getApplication(),SDCardDialogActivity.class));
	}
	
	private void resetButtons(){
		// Idle state: record and switch are usable, while stop is hidden and disabled.
		timer.stop();
		switchButton.setVisibility(View.VISIBLE);
		switchButton.setEnabled(true);
		recordButton.setVisibility(View.VISIBLE);
		recordButton.setEnabled(true);
		stopButton.setVisibility(View.INVISIBLE);
		stopButton.setEnabled(false);
	}
}
