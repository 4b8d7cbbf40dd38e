/*
 * Runs a one-tap traffic report: the jam and accident buttons set an event code and open the
 * camera, and the photo result comes back through setMediaData, which shrinks the bitmap and opens
 * the recording dialog. Stopping a recording uploads the audio file, and the upload callback then
 * calls submit. Cancelling the dialog calls submit without recording. submit turns the photo into
 * base64, adds the last known location and sends everything through SubmintTask. The report fields
 * (bitmap, evenbType, cFileName, imagebase64data) are shared by these callbacks, so a photo must
 * be taken before submit sends anything. loadDataTask fetches all user reports and draws them on
 * the map.
 */
package com.bribevel.toh.controll;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.amap.api.maps.MapView;
import com.koushikdutta.async.future.FutureCallback;
import com.bribevel.huizhou.R;
import com.bribevel.toh.CarShareActivity;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.widget.DiscloseView;
import com.bribevel.toh.base.widget.RecordDialog;
import com.bribevel.toh.http.HttpMananger;
import com.bribevel.toh.road.bean.CarShare;
import com.bribevel.toh.view.PhotoUtil;
import com.bribevel.toh.view.ShowCarShareData;
import com.bribevel.toh.view.carShareDetailView;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一健报料
 * */
public class BrokeNewsControll extends BaseController {
	/**
	 * Tag used by the recording and playback log lines.
	 */
	private static final String LOG_TAG = "AudioRecordTest";
	protected FrameLayout flDiscloseBar;
	/**
	 * Static, so the view found by getcarShareDetailBar is shared by every instance of this
	 * controller.
	 */
	protected static FrameLayout carShareDetailBar;
	private DiscloseView discloseView;// DiscloseView实例
	private RecordDialog recorderDialog;// RecordDialog实例
	private int which = 0;
	/**
	 * One map per fetched report, keyed pic, reporttype, address, modified, descri, speechsound,
	 * createtime, position, longitude, latitude and json; each successful load refills it.
	 */
	List<Map<String, String>> carsharedataList = new ArrayList<Map<String, String>>();

	public File mCurrentPhotoFile;// 照相机拍照得到的图片
	private File PHOTO_DIR;
	private Bitmap bitmap = null;
	private boolean hasTakePhoto = false;
	/**
	 * submit appends the base64 photo to this, so it has to be empty before each submit; submit
	 * resets it on both branches.
	 */
	private String imagebase64data = "";
	/**
	 * Shared by SubmintTask, loadDataTask and the voice upload.
	 */
	HttpMananger http = new HttpMananger(activity);// 开启调用网络对象
	private String mediaString;// 语音转换字符
	/**
	 * Event code set by the jam or accident button and sent as the fourth report value; it keeps
	 * its value until another button is pressed.
	 */
	private String evenbType;// 事件类型
	protected MapView mMapView;
	private final int DEPOT = 1;
	/**
	 * Full path of the current recording, used by the recorder, stopVoice and playback.
	 */
	private String mFileName = ""; // 录音的文件存放路径
	/**
	 * Bare file name of the recording, sent with the report so it refers to the uploaded file;
	 * cleared after each submit.
	 */
	private String cFileName = ""; // 录音的文件名
	private MediaPlayer mPlayer = null;
	private MediaRecorder mRecorder = null;
	private carShareDetailView carShareDetailView;
	/**
	 * External storage root with a trailing slash; recordings are written directly under it.
	 */
	private String PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/";

	/**
	 * The map view is what loadDataTask draws reports on; the other constructor leaves it null.
	 */
	public BrokeNewsControll(Context pContent, MapView mMapView) {
		super(pContent);
		this.mMapView = mMapView;
	}

	public BrokeNewsControll(Context pContent) {
		super(pContent);
	}

	/**
	 * Looks the view up again on every call and overwrites the static field.
	 */
	public FrameLayout getcarShareDetailBar() {
		carShareDetailBar = (FrameLayout) activity
				.findViewById(R.id.carShareDetailBar);
		return carShareDetailBar;
	}

	@Override
	public void init() {
		// init must run before the other methods, because the panel, the dialog and PHOTO_DIR are
		// created here.
		flDiscloseBar = (FrameLayout) activity
				.findViewById(R.id.flDiscloseBar);
		discloseView = new DiscloseView(activity, null, flDiscloseBar);
		recorderDialog = new RecordDialog(activity);
		PHOTO_DIR = activity.getCacheDir();

		// Cancel submits without audio, record starts the recorder, and the after-record button
		// stops it, which leads to upload and then submit.
		recorderDialog.setOnCancelListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				submit();
			}
		}).setRecordOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startVoice();
			}
		}).setAfterRecordOnClickLIstener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				stopVoice();

			}
		});

		discloseView.setBtJamcClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jam report code; accident uses 0080004 below.
				evenbType = "0080002";// 拥堵报料
				doTakePhoto();
			}
		});
		discloseView.setAccdentClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				evenbType = "0080004";// 事故报料
				doTakePhoto();
			}
		});
		discloseView.setShareClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share button opens a separate activity and does not touch the report state.
				activity.startActivity(new Intent(activity, CarShareActivity.class));
			}
		});
	}

	/**
	 * 拍照获取图片
	 * 
	 * */
	protected void doTakePhoto() {
		// No output file is put on the intent, so mCurrentPhotoFile only names a file; the
		// caller's activity gets the result with request code 101 and must hand the intent to
		// setMediaData.
		try {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);
			activity.startActivityForResult(intent, 101);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "获取照片失败", Toast.LENGTH_LONG).show();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		// Formats to IMG plus 14 digits plus .jpg with one-second precision, so two photos in the
		// same second get the same name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'yyyyMMddHHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	public void showCCTVOverlay() {
		// Same reload as refreshDisclose: fetches and draws all reports.
		loadDataTask task1 = new loadDataTask();
		task1.execute("");
	}

	private void submit() {
		// Fields with no user input are sent as a single space; coordinates stay empty when there
		// is no location fix.
		String locationLong = "";// 经度
		String locationLati = "";// 纬度
		String macaddress = " ";// 请求编号
		String desc = " ";// 事件描述
		String areaName = " "; // 地点描述，一般写地址
		String etPHone = " ";// 提交用户电话号码
		String etNickey = " ";// 提交者昵称
		// Without a photo nothing is sent and the user is asked to take one.
		if (bitmap != null) {
			imagebase64data += PhotoUtil.getBase64OfImage(bitmap);
			if (MyLocationController.MY_LOCATION != null) {
				areaName = MyLocationController.locationAddr;
			}
			// mediaString only gets placeholder text here; it is not among the values passed to
			// SubmintTask.
			if (mediaString == null) {
				mediaString = "录音功能咱不支持";
			}
			// 得到地理坐标
			if (MyLocationController.MY_LOCATION != null) {
				locationLong = MyLocationController.MY_LOCATION.longitude
						+ "";// 经度
				locationLati = MyLocationController.MY_LOCATION.latitude
						+ "";// 纬度
			}
			Log.v("zhi", imagebase64data + ",   " + locationLong + ",   "
					+ locationLati + ",   " + evenbType + ",   " + macaddress
					+ ",   " + desc + ",   " + areaName + ",   " + etPHone
					+ ",   " + etNickey);
			// The order must match the indexes in doInBackground: image, longitude, latitude,
			// type, request number, description, area, phone, nickname, recording name.
			new SubmintTask()
					.execute(imagebase64data, locationLong, locationLati,
							evenbType, macaddress, desc, areaName, etPHone,
							etNickey, cFileName);

			// The fields are cleared after execute has captured the strings in its params array. This
			// way the next submit starts from an empty string instead of appending to the previous
			// image.
			imagebase64data = "";
			cFileName = "";

		} else {
			Toast.makeText(activity, "请拍照", Toast.LENGTH_LONG).show();
			imagebase64data = "";
		}

	}

	public void showrecorderDialog() {
		try {
			// Exceptions from showing the dialog are printed and not rethrown.
			recorderDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	public void hidediscloseView() {
		discloseView.hide();

	}

	public void showdiscloseView() {
		// Showing the panel also starts a reload of the shared reports.
		loadDataTask task1 = new loadDataTask();
		task1.execute("");
		discloseView.show();
	}

	/**
	 * Takes the camera thumbnail from the extras key data, or else loads a bitmap from the
	 * intent's content URI. It crops to 800x900 and then to 200x200, so the photo sent is 200x200.
	 * A JPEG copy at quality 100 goes into the cache directory. Any failure only logs, and the
	 * null check at the end decides between a toast and the record dialog.
	 */
	public void setMediaData(Intent intent) {

		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				bitmap = (Bitmap) extras.get("data");
			} else {
				Uri originalUri = intent.getData(); // 获得图片的uri
				try {
					bitmap = MediaStore.Images.Media.getBitmap(
							activity.getContentResolver(), originalUri); // 显得到bitmap图片
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Set even when no bitmap could be loaded.
			hasTakePhoto = true;
			bitmap = PhotoUtil.createScaledBitmap(bitmap, 800, 900,
					PhotoUtil.ScalingLogic.CROP);
			bitmap = PhotoUtil.createScaledBitmap(bitmap, 200, 200,
					PhotoUtil.ScalingLogic.CROP);

			// 保存图片到本地

			FileOutputStream fOut = null;

			PHOTO_DIR.mkdirs(); // 创建照片的存储目录
			String path = activity.getCacheDir() + File.separator + getPhotoFileName();
			File cacheFile = new File(path);
			try {
				fOut = new FileOutputStream(cacheFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					fOut.flush();
					fOut.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			Log.e("一键报料", "获取相片失败");
		}

		// On success the dialog opens, and both of its exits, recording or cancel, end in submit.
		if (bitmap == null) {
			DialogHelper.showTost(activity, "获取相片失败");
		} else {

			recorderDialog.show();
		}

	}

	/**
	 * Shows a progress dialog, sends the ten values from submit in the background, then closes it.
	 * Recycling the bitmap and clearing mediaString means the next report needs a new photo. A
	 * response counts as success if it contains OK anywhere.
	 */
	public class SubmintTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogHelper.showProgressDialog(activity, "正在提交...");
		}

		@Override
		protected String doInBackground(String... strings) {
			String str = http.addUserReport(strings[0], strings[1],
					strings[2], strings[3], strings[4], strings[5],
					strings[6], strings[7], strings[8], strings[9]);
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			DialogHelper.closeProgressDialog();
			try {
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
				}

				if (mediaString != null) {
					mediaString = null;

				}
				// A null result throws here; the catch prints it and no toast is shown.
				if (result.contains("OK")) {
					DialogHelper.showTost(activity, "提交成功");
					
				} else {

					DialogHelper.showTost(activity, "提交失败");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 2 hides the car share detail view; other codes are ignored.
			switch (msg.what) {
			case 2:
				carShareDetailView.hide();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * doInBackground parses the fetched reports into a JSONObject, or null if parsing fails.
	 * onPostExecute continues only when JsonUtil.GetJsonStatu accepts it, then reads the data
	 * array.
	 */
	private class loadDataTask extends AsyncTask<String, Integer, JSONObject> {

		List<View> views = new ArrayList<View>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(JSONObject result) {

			try {
				if (JsonUtil.GetJsonStatu(result)) {
					JSONArray array = result.getJSONArray("data");// 获取整个数组

					// Cleared before the refill so the list reflects only the latest response.
					carsharedataList.clear();

					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);// 获取第i个json节点
						Map<String, String> map = new HashMap<String, String>();
						map.put("pic", JsonUtil.GetString(json, "imageurl"));
						map.put("reporttype",
								JsonUtil.GetString(json, "type"));
						map.put("address",
								JsonUtil.GetString(json, "address"));
						map.put("modified",
								JsonUtil.GetString(json, "modified"));
						map.put("descri", JsonUtil.GetString(json, "descri"));
						map.put("speechsound",
								JsonUtil.GetString(json, "speechsound"));
						map.put("createtime", JsonUtil.GetString(json, "time"));
						// The array index is stored as position and later ends up in CarShare
						// through setPhone.
						map.put("position", i + "");
						map.put("longitude",
								JsonUtil.GetString(json, "longitude"));
						map.put("latitude",
								JsonUtil.GetString(json, "latitude"));
						// Each report's raw JSON text is kept under json.
						map.put("json", array.getString(i));
						carsharedataList.add(map);
					}

					if (carsharedataList != null
							&& carsharedataList.size() > 0) {

						// The beans are built in list order, so index i of mData matches index i
						// of carsharedataList when both go to ShowCarShareData.
						List<CarShare> mData = new ArrayList<CarShare>();
						for (Map<String, String> m : carsharedataList) {
							String longitude = m.get("longitude");
							String latitude = m.get("latitude");
							String address = m.get("address");
							String position = m.get("position");
							String picurl = m.get("pic");
							String reporttype = m.get("reporttype");
							String modified = m.get("modified");
							String descri = m.get("descri");
							String speechsound = m.get("speechsound");
							String createtime = m.get("createtime");
							CarShare carS = new CarShare();
							carS.setAddress(address);
							carS.setImageurl(picurl);
							carS.setDescri(descri);
							carS.setLatitude(latitude);
							carS.setLongitude(longitude);
							carS.setPhone(position);
							carS.setSpeechsound(speechsound);
							carS.setTime(createtime);
							carS.setType(reporttype);
							mData.add(carS);
						}

						new ShowCarShareData(activity, mMapView)
								.showSnapshotData(mData, carsharedataList);
					}

					// With an empty array the list is cleared, nothing is drawn and this toast is
					// shown.
					if (array.length() == 0) {
						Toast.makeText(activity, "暂无车友分享数据",
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		private void hidecarshareView() {
			// Does nothing while views is empty; otherwise it hides each view on the UI thread.
			if (views.size() != 0) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						for (View view : views) {
							view.setVisibility(View.GONE);
						}

					}
				});
			}
		}

		@Override
		protected JSONObject doInBackground(String... arg0) {
			String carInfo = http.fetchAllUserReport();
			JSONObject jObject;
			try {
				jObject = new JSONObject(carInfo);
			} catch (JSONException e) {
				e.printStackTrace();
				jObject = null;
			}
			return jObject;
		}
	}

	public void refreshDisclose() {
		loadDataTask task = new loadDataTask();
		task.execute("");
	}

	/**
	 * 录音
	 */

	private void startVoice() {

		// A random UUID name gives each recording its own file.
		cFileName = UUID.randomUUID().toString() + ".wav";
		mFileName = PATH + cFileName;

		String state = android.os.Environment.getExternalStorageState();
		// An unmounted card is only logged; recording still goes ahead.
		if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			Log.i(LOG_TAG, "SD Card is not mounted," + "It is  " + state + ".");
		}
		File directory = new File(mFileName).getParentFile();

		// MediaRecorder needs this order: source, format, output file, encoder, then prepare
		// before start; setMaxDuration caps a recording at 5000 ms.
		mRecorder = new MediaRecorder();
		// 设置所录制的声音的来源。
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置所录制的声音的输出格式（必须在设置声音编码格式之前设置）
		mRecorder.setOutputFormat(MediaRecorder.AudioEncoder.DEFAULT);
		// 设置声音输出的文件路径
		mRecorder.setOutputFile(mFileName);
		// 设置所录制的声音的最大长度
		mRecorder.setMaxDuration(5000);
		// 设置声音编码格式
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		// 准备录制
		try {
			// A failed prepare is logged and the recorder is released without starting.
			mRecorder.prepare();
		} catch (IOException e) {
			// With the recorder null, stopVoice skips stopping it but still uploads the path.
			Log.e(LOG_TAG, "prepare() failed");
			mRecorder.release();
			mRecorder = null;
			return;
		}
		// 开始录制
		mRecorder.start();
	}

	/**
	 * 停止录音
	 */
	@SuppressLint("NewApi")
	private void stopVoice() {
		{
			// The null check covers a failed prepare and a stop with no start.
			if (mRecorder != null) {
				mRecorder.stop();
				mRecorder.release();
				mRecorder = null;
			}

			LogUtil.i("保存录音" + mFileName);
			File file = new File(mFileName);

			// The report is sent once the upload has finished, so it can name the recording.
			UpLoad(file);

		}
	}

	/**
	 * 上传语音文件
	 * 
	 */
	private void UpLoad(File file) {
		// 将要上传文件到的服务器URL
		String actionUrl = "http://api.example/api/v1/UserReport/FileUpload";
		// Logs whether the recording file exists before the upload starts.
		LogUtil.e(file.exists());
		
		// The toast reports cancel, failure or success, but submit runs in every case, so the
		// report is sent even when the upload did not succeed.
		http.upload(actionUrl, file, new FutureCallback<File>() {
			@Override
			public void onCompleted(Exception e, File result) {
				if (e != null) {
					if (e instanceof CancellationException) {
						DialogHelper.showTost(activity, "用户取消上传");
					} else
						DialogHelper.showTost(activity, "上传失败");
				} else
					DialogHelper.showTost(activity, "上传成功");
				submit();
			}
		});
	}

	/**
	 * MediaPlayer needs reset, setDataSource, prepare, then start; it plays the last recording
	 * path.
	 */
	private void playvioce() {
		try {
			mPlayer.reset();
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			Log.e(LOG_TAG, "播放失败");
		}

	}

}
