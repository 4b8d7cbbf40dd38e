/*
 * Collects the ticket collector's certificate number, name, phone and certificate type, prefilled
 * from default shared preferences. It returns them to the caller once the phone passes a
 * verification-code check. verify runs verifyTask, which fetches a code for the typed phone on a
 * background thread and stores the returned code and phone in fields. backTo compares the typed
 * code with the stored one, checks every field, and only then sets result code 1 with the details.
 * The phone must still match the one the code was requested for.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.webservice.TicketWS;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 取票人信息
 * 
 * 
 */
public class TicketTakerActivity extends BaseTitleActivity {
	EditText etNum;// 证件号码
	EditText spName, etPhoneNum;
	Spinner spType;
	EditText etVC;// 验证码
	Button btnComfirn, btnGetVer;
	ArrayAdapter<String> adapterspinner, adapterspinner1;
	private SharedPreferences sp;
	/**
	 * isVerify becomes true once a typed code matches vericodeString and is not reset when the
	 * phone changes, which is why backTo also compares verifyPhone.
	 */
	boolean isVerify = false;
	String vericodeString = "";
	String verifyPhone = "";
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnComfirn) {
				backTo();
			} else if (v.getId() == R.id.btnGetVer) {
				verify();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	void init() {
		setContentView(R.layout.tickettaker);
		setTitle("取票人");

		etNum = (EditText) findViewById(R.id.etNum);
		spName = (EditText) findViewById(R.id.spName);
		etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
		etVC = (EditText) findViewById(R.id.etVC);
		btnComfirn = (Button) findViewById(R.id.btnComfirn);
		btnComfirn.setOnClickListener(clickListener);
		btnGetVer = (Button) findViewById(R.id.btnGetVer);
		btnGetVer.setOnClickListener(clickListener);
		spType = (Spinner) findViewById(R.id.spType);
		adapterspinner = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.credentype));
		adapterspinner
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spType.setAdapter(adapterspinner);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		loadData();
	}

	void loadData() {
		String tel, name, type, num;
		tel = sp.getString("custtel", "");
		name = sp.getString("custname", "");
		type = sp.getString("custcertype", "");
		num = sp.getString("custcerno", "");
		// Fields are restored only when a type was saved; the stored type is 1-based, so "1"
		// selects spinner index 0.
		if (!type.equals("")) {
			int t = Integer.parseInt(type) - 1;
			etNum.setText(num);
			etPhoneNum.setText(tel);
			spName.setText(name);
			spType.setSelection(t);
		}
	}

	/**
	 * 获取验证码
	 */
	void verify() {
		if (etPhoneNum.getText().toString().equals("")) {
			showToast("请输入手机号码");
			return;
		}

		// The phone is captured now, so the code is tied to the number typed at request time even
		// if the field changes later.
		verifyTask task = new verifyTask();
		task.phone = etPhoneNum.getText().toString();
		task.execute("");
	}

	void backTo() {
		// Once verified, later calls skip the code comparison.
		if (!isVerify) {
			// Before any code is fetched vericodeString is "", and this guard keeps an empty entry
			// from verifying.
			if (!vericodeString.equals("")) {
				if (etVC.getText().toString().equals(vericodeString)) {
					isVerify = true;
				}
			}
		}
		if (etNum.getText().toString().equals("")) {
			showToast("请填写证件号码");
			return;
		}
		if (spName.getText().toString().equals("")) {
			showToast("请填写取票人");
			return;
		}
		if (etPhoneNum.getText().toString().equals("")) {
			showToast("请填写电话号码");
			return;
		}
		// Also rejects when the phone was edited after the code was requested.
		if (!isVerify || !etPhoneNum.getText().toString().equals(verifyPhone)) {
			showToast("尚未通过验证码验证");
			return;
		}
		Intent i = new Intent(this, TicketInfoActivity.class);
		i.putExtra("custtel", etPhoneNum.getText().toString());
		i.putExtra("custname", spName.getText().toString());
		// The spinner position is converted back to the 1-based type, the inverse of loadData.
		i.putExtra("custcertype", (spType.getSelectedItemPosition() + 1) + "");
		i.putExtra("custcerno", etNum.getText().toString());
		// The intent only carries the details back to the caller; TicketInfoActivity is named as
		// its target but is not started here.
		setResult(1, i);
		finish();
	}

	class verifyTask extends AsyncTask<String, Integer, JSONObject> {
		String phone;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// Code and phone are stored only when the status check passes and "data" can be read.
			if (JsonUtil.GetJsonStatu(result)) {
				try {
					vericodeString = result.get("data").toString();
					// Uses the task's phone, not the current field text.
					verifyPhone = phone;
					showToast("获取验证码成功，请输入验证码点击确定");
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("获取验证码失败");
				}
			} else {
				showToast("获取验证码失败");
			}
			super.onPostExecute(result);
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			TicketWS wsxml = new TicketWS();
			String reWsString = wsxml.getVerifyCode(phone);
			JSONObject jsonObject = null;
			try {
				// If parsing fails, null is passed to onPostExecute.
				jsonObject = new JSONObject(reWsString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject;
		}
	}
}
