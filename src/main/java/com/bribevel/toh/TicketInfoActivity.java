/*
 * Lets the user review a selected ticket schedule, choose a ticket count and a ticket taker, and
 * submit an order to the ticket web service. On creation it fills the views from
 * GlobalData.ticketDetail and copies the order fields into the shared GlobalData.getTicketMap,
 * then loadDataTask fetches per-order and per-day limits that gate the add button and the commit
 * button. The taker comes from saved preferences or from TicketTakerActivity. The commit button
 * reads the map into submitTask, whose result is published through GlobalData.
 */
package com.bribevel.toh;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.TicketLimited;
import com.bribevel.toh.bean.TicketOrderResult;
import com.bribevel.toh.common.GlobalData;
import com.bribevel.toh.webservice.TicketWS;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketInfoActivity extends BaseTitleActivity {

	Button btnDecrease, btnAdd, btnCommit;
	TextView tvTotalPrice, tvPrice, tvNum,tvFormTo,tvbanhao,tvStartTime,tvticketCount;
	TextView ticketer;
	float price = 0;
	TicketLimited	limited;
	private SharedPreferences sp;
	/**
	 * This is the shared static map from GlobalData, not a copy, so every key written here stays
	 * visible to other screens until it is overwritten.
	 */
	Map<String, String> map = GlobalData.getTicketMap;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	void init() {
		setContentView(R.layout.ticketinfo);
		setTitle("我的订单");
		
		btnDecrease = (Button) findViewById(R.id.btnDecrease);
		btnDecrease.setOnClickListener(clickListener);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(clickListener);
		btnCommit = (Button) findViewById(R.id.btnCommit);
		btnCommit.setOnClickListener(clickListener);
		sp = PreferenceManager.getDefaultSharedPreferences(this);

		ImageView imgTo = (ImageView) findViewById(R.id.imgTo);
		imgTo.setOnClickListener(clickListener);

		tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvNum = (TextView) findViewById(R.id.tvNum);
		tvFormTo = (TextView) findViewById(R.id.tvFormTo);

		tvbanhao = (TextView) findViewById(R.id.tvbanhao);
		tvStartTime = (TextView) findViewById(R.id.tvStartTime);
		tvticketCount = (TextView) findViewById(R.id.tvticketCount);

		ticketer = (TextView) findViewById(R.id.ticketer);
		ticketer.setOnClickListener(clickListener);
		// The views are filled synchronously first, and the limits arrive later through the task.
		// Until they arrive, limited stays null and add() does nothing.
		loadData();
		TicketInfoActivity.loadDataTask task = new loadDataTask();
 		task.execute("");
	}

	// 获取
	void loadData() {
		// The whole block sits inside a NullPointerException catch, so a null anywhere stops it at
		// that point and leaves the later keys and views unset, with no message shown.
		if (GlobalData.ticketDetail != null) {
		 try{
			tvFormTo.setText(GlobalData.ticketDetail.getSchStationName()
					+ "-" + GlobalData.ticketDetail.getSchDstNodeName());
			// 存起来

			map.put("startstation",
					GlobalData.ticketDetail.getStartStationCode());
			map.put("waitstationcode",
					(String) GlobalData.ticketDetail.getSchWaitStCode());
			map.put("schdate", GlobalData.ticketDetail.getSchDate());
			map.put("schcode", GlobalData.ticketDetail.getSchLocalCode());
			map.put("dstnode", GlobalData.ticketDetail.getNodeCode());
			map.put("schprice", GlobalData.ticketDetail.getSchPrice());
			
			//获取手机的deviceid
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);			
			map.put("deviceid", tm.getDeviceId());
			
			map.put("macaddress", SystemUtil.getMacAddress(this));
			tvbanhao.setText((String) GlobalData.ticketDetail
					.getSchLocalCode());
			tvStartTime.setText(GlobalData.ticketDetail.getSchDate() + "　"
					+ GlobalData.ticketDetail.getSchTime());

			tvticketCount.setText(GlobalData.ticketDetail.getSchTicketCount()
					+ "张");

			// This price is the unit price that add() and decrease() multiply for the total. The
			// total starts equal to one ticket's price.
			price = Float.parseFloat(GlobalData.ticketDetail.getSchPrice());

			tvPrice.setText(GlobalData.ticketDetail.getSchPrice() + "元");
			tvTotalPrice.setText(GlobalData.ticketDetail
					.getSchPrice() + "元");

			String custtel = sp.getString("custtel", "");
			String custname = sp.getString("custname", "");
			String custcertype = sp.getString("custcertype", "");
			String custcerno = sp.getString("custcerno", "");
			
			// A saved taker is restored only when its certificate type is non-empty. Otherwise the
			// taker view stays blank and commit is refused until a taker is picked.
			if(!custcertype.equals("") ){
				map.put("custtel", custtel);
				map.put("custname", custname);
				map.put("custcertype", custcertype);
				map.put("custcerno", custcerno);
		
				ticketer.setText(custname+","+custcerno);
			}
		}catch(NullPointerException ex){
			
		}
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnDecrease) {
				decrease();
			} else if (v.getId() == R.id.btnAdd) {
				add();
			} else if (v.getId() == R.id.ticketer) {
				
				toTaker();
			} else if (v.getId() == R.id.btnCommit) {
				onRightBtnClick();
			}
		}

	};

	public void onRightBtnClick() {
		// The count is checked before the taker, so when both are missing only the count message
		// appears.
		if (TicketInfoActivity.this.tvNum.getText().equals("0")) {
			showToast("购票数不能为0");
			return;
		}
		if (TicketInfoActivity.this.ticketer.getText().equals("")) {
			showToast("请填写购票人");
			return;
		}  
		map.put("ticketcount", TicketInfoActivity.this.tvNum.getText().toString());
		submitTask task = new submitTask();
		// The order of these fourteen strings must match the params[0]..params[13] order that
		// submitTask passes to tkOrder. The last one is the route text shown on screen, not a map
		// value.
		task.execute(JsonUtil.GetString(map, "startstation"), 
				JsonUtil.GetString(map, "waitstationcode"), 
				JsonUtil.GetString(map, "schdate"),
				JsonUtil.GetString(map, "schcode"),
				JsonUtil.GetString(map, "custtel"),
				JsonUtil.GetString(map, "custname"),
				JsonUtil.GetString(map, "custcertype"),
				JsonUtil.GetString(map, "custcerno"),
				JsonUtil.GetString(map, "dstnode"),
				JsonUtil.GetString(map, "ticketcount"),
				JsonUtil.GetString(map, "schprice"),
				JsonUtil.GetString(map, "deviceid"),
				JsonUtil.GetString(map, "macaddress"),
				TicketInfoActivity.this.tvFormTo.getText().toString().trim());
	}

	DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			TicketInfoActivity.this.finish();
		}
	};

	void toTaker() {
		// The taker screen opens only after the user confirms this notice. Request code 1 is the
		// one onActivityResult checks.
		DialogHelper.showComfrimDialog(this, "温馨提示", "购票成功后，需要取票人凭有效证件前往乘车站换取纸质车票，请您认真填写并核对取票人身份信息，以免换票失败，耽误您的旅程!", 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(TicketInfoActivity.this,
								TicketTakerActivity.class);
						startActivityForResult(intent, 1);
					}
				}, null);
	}

	void add() {		
		// The limits have not loaded yet, or they failed to load, so the cap is unknown and the
		// count cannot grow.
		if (limited == null) {
			return;
		}
		int num = Integer.parseInt(tvNum.getText().toString());		
		int realNum = Integer.parseInt(limited.getCountPerOrder());
			if (num <realNum ) {
				num++;
				tvNum.setText(num + "");
				// The total goes through Float.toString and BigDecimal so that float rounding does
				// not show. For example, a price of 12.5 with num 3 gives "37.5元".
				tvTotalPrice.setText(new BigDecimal(Float.toString(price)).multiply(new BigDecimal(num)).toPlainString() + "元");
			} else {
				// The cap is inclusive. With a per-order limit of 5, the count can reach 5 and the
				// next tap shows this toast.
				showToast("每个订单票数不能超过"+realNum+"张");
			}
	}

	void decrease() {
		int num = Integer.parseInt(tvNum.getText().toString());
		// The count never goes below 1 here, so the zero check in onRightBtnClick only matters for
		// the starting value from the layout.
		if (num > 1) {
			num--;
			tvNum.setText(num + "");
			tvTotalPrice.setText(new BigDecimal(Float.toString(price)).multiply(new BigDecimal(num)).toPlainString() + "元");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked. If the taker screen returns no data, data.getStringExtra
		// throws and the catch leaves the map, the view and the preferences unchanged.
		if (requestCode == 1) {
			try {
				map.put("custtel", data.getStringExtra("custtel"));
				map.put("custname", data.getStringExtra("custname"));
				map.put("custcertype", data.getStringExtra("custcertype"));
				map.put("custcerno", data.getStringExtra("custcerno"));
	
				ticketer.setText(data.getStringExtra("custname")+","+data.getStringExtra("custcerno"));
				// The taker is also saved under the same preference keys that loadData reads, so
				// the next order starts with this person. commit() writes synchronously.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("custtel", data.getStringExtra("custtel"));
				editor.putString("custname", data.getStringExtra("custname"));
				editor.putString("custcertype", data.getStringExtra("custcertype"));
				editor.putString("custcerno", data.getStringExtra("custcerno"));
		
				editor.commit();
				}catch(NullPointerException ex){
			
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly. Only the confirm button reaches
		// okClickListener, which finishes the activity.
		DialogHelper.showComfrimDialog(this, "", "确认退出购票？", "确认","取消", 
				okClickListener,null);
	}
	
	class loadDataTask extends
			AsyncTask<String, Integer, JSONObject> {
		 
		@Override
		protected void onPreExecute() {
			DialogHelper.showProgressDialog(TicketInfoActivity.this, "加载中...");
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			DialogHelper.closeProgressDialog();
			// A null result means the service reply was not valid JSON. In that case the limits
			// stay unset and the commit button keeps its layout state.
			if (result != null) {
			
					limited = (TicketLimited) com.uroad.util.JsonUtil.fromJson(result, new TypeToken<TicketLimited>() {}.getType());
					// An enable flag of "0" means the daily purchase limit has been reached, so
					// ordering is blocked by disabling commit.
					if(limited.getEnable().equals("0")){
						DialogHelper.showTost(TicketInfoActivity.this, "抱歉，超过当日购票限额，无法继续购买！");
						btnCommit.setEnabled(false);
					}else{
						btnCommit.setEnabled(true);
					}
					// The order timeout is kept under "limited" so that submitTask can show the
					// payment window after a successful order.
					map.put("limited", limited.getOrderTimeout());
					TextView tip1 = (TextView)findViewById(R.id.tvtip1); 
					String strtip1 = "3、单笔订单最多可同时购买"+limited.getCountPerOrder()+"张";					
					tip1.setText(strtip1);
					TextView tip2 = (TextView)findViewById(R.id.tvtip2); 
					String strtip2 = "4、每个证件一天只能购买 "+limited.getCountPerDay()+"张票";	
					tip2.setText(strtip2);
			}
			super.onPostExecute(result);
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			TicketWS ws = new TicketWS();
			String retString = ws.getLimited();
			JSONObject object = null;
			try {
				// A parse failure is only logged, and the method returns null to onPostExecute.
				object = new JSONObject(retString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return object;
		} 
	}

	class submitTask extends
			AsyncTask<String, Integer, JSONObject> {
		 
		@Override
		protected void onPreExecute() {
			DialogHelper.showProgressDialog(TicketInfoActivity.this, "正在提交...");
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(JSONObject result) {
			
			DialogHelper.closeProgressDialog();
			// Success requires both a parsed reply and a positive status from
			// JsonUtil.GetJsonStatu. Anything else goes to the failure branch.
			if (result != null && JsonUtil.GetJsonStatu(result)) {

				GlobalData.result = (TicketOrderResult) com.uroad.util.JsonUtil.fromJson(result,new TypeToken<TicketOrderResult>() {}.getType());
				 
				// The order result and the time of this success, in epoch milliseconds, are
				// published through GlobalData, and isSubmit marks that an order exists.
				GlobalData.getTicketTime = new Date().getTime();
				if (GlobalData.result.getPriceDiff().equals("1")) {
					showToast("此订单票价有调整,请您确认后再支付。");
				}
				GlobalData.isSubmit = true;

			//必须支付
				String lim = TicketInfoActivity.this.map.get("limited");
				// If the timeout was never loaded, was empty, or arrived as the text "null", the
				// message falls back to 45 minutes.
				if(lim == null || "".equals(lim) || "null".equals(lim)){
					lim = "45";
				}
				DialogHelper.showComfrimDialog(TicketInfoActivity.this, "温馨提示", 
				  "提交成功，请在接下来的"+lim+"分钟内支付。", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, null);
			} else {
		 
				
				// The default message is kept when the reply is null or has no "msg" field.
				// Otherwise the server's own text is shown.
				String msg = "提交失败！";
				try {

						if (result != null) {
							msg = result.getString("msg");
						}
				
					} catch (JSONException e) {
					}
				TicketInfoActivity.this.showToast(msg);
			
			}
			super.onPostExecute(result);
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			TicketWS ws = new TicketWS();
			// The parameter positions mirror the argument list built in onRightBtnClick.
			// Reordering either one shifts every field sent to tkOrder.
			String retString = ws.tkOrder(params[0], params[1], params[2],
					params[3], params[4], params[5], params[6], params[7],
					params[8], params[9], params[10],params[11], params[12],params[13]);

			JSONObject object = null;
			try {
				object = new JSONObject(retString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return object;
		}

	}

}
