/*
 * Drives the front camera to capture NV21 preview frames and passes each one to an Encoder
 * together with the shared UiVideoData and MediaControlUnit. Either constructor sets defaults and
 * calls initCamera, which picks a preview size, registers this object as the buffered frame
 * callback and starts the preview. onPreviewFrame creates the Encoder on the first frame it
 * encodes and then feeds it each unpaused frame; resetMediaCode drops it so the next frame
 * rebuilds it for the new orientation. stopCamera releases both the camera and the Encoder.
 * openVideo and closeVideo send open and close requests for the common video stream through the
 * MediaControlUnit.
 */
package com.easemob.education.classroom.control.selfcamera;

import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.easemob.education.TApplication;
import com.easemob.education.classroom.utils.PduType;
import com.easemob.education.jni.MediaControlUnit;
import com.easemob.education.jni.MediaType;
import com.easemob.education.jni.UiVideoData;
import com.easemob.education.jni.UserMedia;
import com.easemob.education.mcu.yuvgl.MyGlsurface;

import java.util.List;

public class SurfaceHolderCallback implements SurfaceHolder.Callback,
		PreviewCallback {
	private static final String TAG = "SurfaceHolderCallback";
	/**
	 * Null until the first unpaused frame arrives, and again after stopCamera or resetMediaCode.
	 */
	private Encoder avcCodec;
	private Camera camera;
	SurfaceView surfaceView;
	UiVideoData uvd;
	/**
	 * Defaults set by the constructors; initCamera overwrites width and height with the chosen
	 * preview size, while framerate and biterate are passed unchanged to each new Encoder.
	 */
	public int width,height,framerate,biterate;
	private byte[] mPreviewBuffer;
	/**
	 * Read only when the Encoder is built, so a change takes effect once resetMediaCode has
	 * cleared the current Encoder.
	 */
	int ScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
	MediaControlUnit mcu;
	private Parameters parameters;

	public SurfaceHolderCallback(SurfaceView sv, UiVideoData uiVideoData, MediaControlUnit mcu) {
		super();
		this.surfaceView = sv;
		this.uvd = uiVideoData;
		this.mcu = mcu;
		width=352;
		height=288;
		framerate=20;
		biterate=128000;
		avcCodec = null;
		initCamera();
	}
	public SurfaceHolderCallback(SurfaceView sv, UiVideoData uiVideoData, MediaControlUnit mcu, int ScreenOrientation) {
		super();
		this.surfaceView = sv;
		this.uvd = uiVideoData;
		this.mcu = mcu;
		width=352;
		height=288;
		framerate=20;
		biterate=128000;
		avcCodec = null;
		this.ScreenOrientation = ScreenOrientation;
		initCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i("surfaceChanged", "onPreviewFrame=surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("onPreviewFrame", "onPreviewFrame=Destoryed");
	}

	/**
	 * Set by resetMediaCode while it swaps out the Encoder, so that onPreviewFrame skips encoding
	 * during the swap.
	 */
	boolean isPause = false;
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!isPause) {
			if (avcCodec == null) {
				// The size is read from the live camera rather than the fields, so the Encoder
				// matches what the camera actually delivers.
				int width = camera.getParameters().getPreviewSize().width;
				int height = camera.getParameters().getPreviewSize().height;
				if (ScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
					avcCodec = new Encoder(width, height, framerate, biterate, uvd, mcu);
				} else {
					avcCodec = new Encoder(width, height, framerate, biterate, uvd, mcu, false);
				}
				avcCodec.setSurface(surfaceView);
			}
			avcCodec.encoder(data);
		}
		// The buffer is handed back after every frame, paused or not, because with
		// setPreviewCallbackWithBuffer the camera drops frames when it has no free buffer.
		camera.addCallbackBuffer(mPreviewBuffer);
	}

	@SuppressWarnings("deprecation")
	public void initCamera() {
		try {
			if (camera == null) {
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
            camera.setPreviewCallbackWithBuffer(this); // 视频数据回调
			camera.setDisplayOrientation(90); // 旋转摄像头画面角度
			if (parameters == null){
				parameters = camera.getParameters();
			}
			parameters.setPreviewFormat(ImageFormat.NV21);
			parameters.setPreviewFrameRate(framerate);// 每秒钟摄像机显示的图片帧数
			List<Size> sizeList = parameters.getSupportedPreviewSizes();
			// If 352x288 is not supported, the first and last list entries are compared to tell
			// whether the list runs from large to small or from small to large.
			int sizeFound = 0;
			width = 352;
			height = 288;
			for (int i = 0; i < sizeList.size(); i++) {
				if (sizeList.get(i).width == width
						&& sizeList.get(i).height == height) {
					sizeFound = 1;
					break;
				}
			}
			if (0 == sizeFound) {
				Size defaultSize = sizeList.get(0);
				Size maxSize = sizeList.get(sizeList.size() - 1);
				if (defaultSize.width - maxSize.width > 0) {
					// For a list running large to small, the first entry narrower than 352 is
					// taken; if the smallest entry is at least 352 wide, that smallest entry is
					// used.
					if (maxSize.width < width) {
						for (int i = 0; i < sizeList.size(); i++) {
							if (sizeList.get(i).width < width) {
								width = sizeList.get(i).width;
								height = sizeList.get(i).height;
								break;
							}
						}
					} else {
						width = maxSize.width;
						height = maxSize.height;
					}
				} else {
					if (defaultSize.width < width) {
						// For a list running small to large, width starts at 352, so the first
						// entry wider than 352 is taken and the loop stops; e.g. 176x144, 320x240,
						// 640x480 gives 640x480, and if none is wider 352x288 stays.
						for (int i = 0; i < sizeList.size(); i++) {
							if (sizeList.get(i).width > width) {
								width = sizeList.get(i).width;
								height = sizeList.get(i).height;
								if (width > 352)
									break;
							}
						}
					} else {
						width = defaultSize.width;
						height = defaultSize.height;
					}
				}
			}
			Log.e(TAG, width + "*" + height);
			parameters.setPreviewSize(width, height);
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes.size() > 0) {
				int set = 0;
				for (int i = 0; i < focusModes.size(); i++) {
					if (Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
							.equals(focusModes.get(i))) {
						parameters
								.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
						camera.cancelAutoFocus();
						set = 1;
						break;
					}
				}
				if (set == 0) {
					for (int i = 0; i < focusModes.size(); i++) {
						if (Parameters.FOCUS_MODE_AUTO.equals(focusModes.get(i))) {
							parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
							break;
						}
					}
				}
			}
			camera.setParameters(parameters);
			// Requires the view to be a MyGlsurface; otherwise the cast throws and the catch
			// reports a camera failure.
			camera.setPreviewTexture(((MyGlsurface)surfaceView).initSurTexture());
            // NV21 uses 1.5 bytes per pixel, so 352x288 needs 152064 bytes.
            int bufferSize = width * height *3/2;
            mPreviewBuffer = new byte[bufferSize];
			camera.addCallbackBuffer(mPreviewBuffer);
			camera.setPreviewCallbackWithBuffer(this);
			camera.startPreview();// 开始预览
        } catch (Exception e) {
			// Any failure while opening or configuring the camera closes this user's video stream
			// and shows a short error toast.
			disposeOpenCameraFail();
            e.printStackTrace();
        }
	}

	public void stopCamera() {
		try {
			if (camera != null) {
				// The callback is removed before stopPreview and release, and camera is set to
				// null so that a later initCamera opens it again.
				camera.setPreviewCallbackWithBuffer(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			if (avcCodec != null) {
				avcCodec.StopThread();
				avcCodec.release();
				avcCodec = null;
            }
			((MyGlsurface)surfaceView).clearSurfaceTexture();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void disposeOpenCameraFail(){
		closeVideo();
		Toast.makeText(TApplication.getInstance(), "相机开启失败，请检查相机是否被占用或相机权限是否被开启", Toast.LENGTH_SHORT).show();
	}

	public void closeVideo() {
		UserMedia um = new UserMedia();
		um._mediaType = MediaType.COMMON_VIDEO;
		// The close request is sent only when the view carries a tag, which must be an Integer
		// user id.
		if(surfaceView.getTag()!=null){
			um._userid = (int) surfaceView.getTag();
			mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_CLOSE_USER_MEDIA, um);
		}
	}

	public void openVideo() {
		UserMedia um = new UserMedia();
		// The id comes from the stored user info; Integer.parseInt throws NumberFormatException if
		// it is not numeric.
		um._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
		um._mediaType = MediaType.COMMON_VIDEO;
		mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_OPEN_USER_MEDIA, um);
	}

	/**
	 * The camera keeps running; only the Encoder is discarded, and isPause is cleared in finally
	 * even if stopping it throws.
	 */
	public void resetMediaCode(boolean isPortrait){
		if (camera != null) {
			try {
				isPause = true;
				if (isPortrait) {
					ScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
				} else {
					ScreenOrientation = Configuration.ORIENTATION_LANDSCAPE;
				}
				if (avcCodec != null) {
					avcCodec.StopThread();
					avcCodec.release();
					avcCodec = null;
				}
			} catch (Exception e){

			} finally {
				isPause = false;
			}
        }
	}
	
}
