/*
 * Takes a suggestion and an optional contact, posts them through UserWS on a background task, and
 * lists the feedback stored for this device. A FeedbackTask run with arguments posts first. Every
 * run then fetches all feedback for deviceId and parses it with Gson into FeedBacks, and
 * onPostExecute reports the post outcome and fills the list. A run with no arguments only
 * refreshes the list, which happens once when the screen opens.
 */
package com.bribevel.huizhou;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.bribevel.huizhou.adapter.FeedBackAdapter;
import com.bribevel.huizhou.checkappversion.FeedBacks;
import com.bribevel.huizhou.checkappversion.UserWS;
import com.bribevel.toh.widget.map.SMapView;
import com.google.gson.Gson;

/**
 * 意见反馈：提交建议和联系方式，并列出本机提交过的反馈及回复
 */
public class FeedBackActivity extends Activity {
	private EditText etContent;
	private EditText etContact;
	private ListView lvFeedback;
	/**
	 * Used both to tag a submission and to query past feedback. It falls back to a fixed label
	 * when the telephony service returns null.
	 */
	private String deviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		etContent = (EditText) findViewById(R.id.etFeedbackContent);
		etContact = (EditText) findViewById(R.id.etFeedbackContact);
		lvFeedback = (ListView) findViewById(R.id.lvFeedback);
		deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if (deviceId == null) {
			deviceId = "未知手机IMEI";
		}
		findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btnFeedbackSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = etContent.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(FeedBackActivity.this, "请填写您的建议", Toast.LENGTH_SHORT).show();
					return;
				}
				// The second element of the last location is sent as params[2] and the first as
				// params[3], the order in which feedback receives them.
				double[] location = new SMapView(FeedBackActivity.this, null).getLastLocation();
				new FeedbackTask().execute(content, etContact.getText().toString().trim(),
						String.valueOf(location[1]), String.valueOf(location[0]));
			}
		});
		new FeedbackTask().execute();
	}

	/** 有参数时先提交反馈，然后取回本机的全部反馈 */
	private class FeedbackTask extends AsyncTask<String, Void, FeedBacks> {
		/**
		 * Set only when the task got arguments, so a plain refresh shows no submit toast.
		 */
		private boolean posted;
		private boolean submitted;

		@Override
		protected FeedBacks doInBackground(String... params) {
			UserWS userWS = new UserWS();
			if (params.length > 0) {
				posted = true;
				// A non-empty reply from feedback counts as success. An empty or null reply leaves
				// submitted false, so the failure toast shows.
				submitted = !TextUtils.isEmpty(userWS.feedback(params[0], params[1], deviceId, params[2], params[3]));
			}
			try {
				return new Gson().fromJson(userWS.fetchAllFeedBack(deviceId), FeedBacks.class);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(FeedBacks result) {
			if (submitted) {
				etContent.setText("");
				Toast.makeText(FeedBackActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
			} else if (posted) {
				Toast.makeText(FeedBackActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
			if (result != null && result.getData() != null) {
				lvFeedback.setAdapter(new FeedBackAdapter(result.getData(), FeedBackActivity.this));
			}
		}
	}
}
