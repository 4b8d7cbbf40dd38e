/*
 * Looks up ship departures between two ports on one date and shows them. init binds the views,
 * reads the port names, codes and date from the Intent, and starts getShipTask. That task calls
 * TicketWS on a worker thread, parses the reply on the UI thread into the departure times and
 * per-ship records, prints the times in rows of five, fills the spinner, and shows the ship and
 * seat classes for the first time. Choosing another time in the spinner repeats that lookup
 * against the same parsed records, so the fields filled in onPostExecute are shared with the
 * spinner listener.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.ClassType;
import com.bribevel.toh.bean.ShipData;
import com.bribevel.toh.webservice.TicketWS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryShipResultActivity extends BaseTitleActivity {
	/**
	 * Departure times in the order the server lists them; this one list backs both the spinner
	 * adapter and the three text rows.
	 */
	List<String> time_spinner;
	Spinner spinner;
	/**
	 * Parsed ship records, matched against the selected time by string equality on getTime.
	 */
	List<ShipData> shipDatas;
	List<ClassType> classTypes;
	List<ShipData> showShips;
	/**
	 * Seat classes of the ship matched last; only the first three are displayed.
	 */
	List<ClassType> showClassTypes;
	
	private ArrayAdapter<String> adapter;
	private List<Map<String,String>> timesList;
	String selectedTime;
	private String startPort;
	private String endPort;
	private String date;
	private String startPortCode;
	private String endPortCode;
	/**
	 * Price cells for the three class rows: the c views get price1, the x views price2 and the l
	 * views price3, for classes 0, 1 and 2 in that order.
	 */
	private TextView l1;
	private TextView l2;
	private TextView l3;
	private TextView c1;
	private TextView c2;
	private TextView c3;
	private TextView x1;
	private TextView x2;
	private TextView x3;
	/**
	 * Three text rows that list the departure times, five per row.
	 */
	private TextView tvclasses1;
	private TextView tvclasses2;
	private TextView tvclasses3;
	/**
	 * Ticket counts for classes 0, 1 and 2 respectively.
	 */
	private TextView nump;
	private TextView numtou;
	private TextView numte;
	private TextView shipName;
	private TextView tvStartPort;
	private TextView tvEndPort;
	private TextView tvDate;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_ship);
		this.setTitle("轮船");
		
		init();
	}

	public void init() {
		l1 = (TextView) findViewById(R.id.l1);
		l2 = (TextView) findViewById(R.id.l2);
		l3 = (TextView) findViewById(R.id.l3);
		c1 = (TextView) findViewById(R.id.c1);
		c2 = (TextView) findViewById(R.id.c2);
		c3 = (TextView) findViewById(R.id.c3);
		x1 = (TextView) findViewById(R.id.x1);
		x2 = (TextView) findViewById(R.id.x2);
		x3 = (TextView) findViewById(R.id.x3);
		
		tvclasses1 = (TextView) findViewById(R.id.tvclasses1);
		tvclasses2 = (TextView) findViewById(R.id.tvclasses2);
		tvclasses3 = (TextView) findViewById(R.id.tvclasses3);
		nump = (TextView) findViewById(R.id.nump);
		numtou = (TextView) findViewById(R.id.numtou);
		numte = (TextView) findViewById(R.id.numte);

		shipName = (TextView) findViewById(R.id.shipName);
		tvStartPort = (TextView) findViewById(R.id.tvStartPort);
		tvEndPort = (TextView) findViewById(R.id.tvEndPort);
		tvDate = (TextView) findViewById(R.id.tvDate);
		
		// Both the port codes and the port names are passed to the service call in doInBackground.
		Intent intent = getIntent();
		startPort = intent.getStringExtra("startPort");
		endPort = intent.getStringExtra("endPort");
		date = intent.getStringExtra("date");
		startPortCode = intent.getStringExtra("startPortCode");
		endPortCode = intent.getStringExtra("endPortCode");

		tvStartPort.setText(startPort);
		tvEndPort.setText(endPort);
		tvDate.setText(date);
		
		// Created before LoadData so that onPostExecute can append to it.
		time_spinner = new ArrayList<String>();
		spinner = (Spinner) findViewById(R.id.spinner);
		
		// Returns at once; the views fill in later, when the task's onPostExecute runs.
		LoadData();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 获取轮船数据
	public void LoadData() {
		// An AsyncTask instance can be executed only once, so each call builds a new one.
		getShipTask stationTask = new getShipTask();
		stationTask.execute();
	}
	
	
	
	private class getShipTask extends AsyncTask<String, String, JSONObject> {
		
		/**
		 * Runs on the UI thread; the progress dialog is closed first so it is dismissed on every
		 * path below.
		 */
		protected void onPostExecute(JSONObject result) {
			DialogHelper.closeProgressDialog();
			if(result!=null){
				if(JsonUtil.GetJsonStatu(result)){//数据解析成功时，读取数据
					try {
					JSONObject array= result.getJSONObject("data");
					JSONArray str = null;
					timesList = new ArrayList<Map<String, String>>();
					
					// Each "times" entry yields a time, appended to time_spinner, and a ship name.
					str = array.getJSONArray("times");
				
					for (int s = 0; s < str.length(); s++) {
						Map<String, String> timeMap = new HashMap<String, String>();
						JSONObject ob = (JSONObject) str.opt(s);
						String shipName = ob.getString("shipName");
						String time = ob.getString("time");
						timeMap.put("shipName", shipName);
						timeMap.put("time", time);
						time_spinner.add(time);
						timesList.add(timeMap);
					}

					// 获取航班信息
					shipDatas = new ArrayList<ShipData>();
					// getString throws JSONException when a key is missing, which abandons the
					// rest of the parse and leaves shipDatas holding only the ships read so far.
					JSONArray array2 = array.getJSONArray("shipData");
					for (int k = 0; k < array2.length(); k++) {
						ShipData shipData = new ShipData();
						JSONObject ob = (JSONObject) array2.opt(k);
						String time = ob.getString("time");
						String setofftime = ob.getString("setofftime");
						String toportCity = ob.getString("toportCity");
						String fromportCity = ob.getString("fromportCity");
						String fromportCode = ob.getString("fromportCode");
						String toportCode = ob.getString("toportCode");
						String shipCode = ob.getString("shipCode");
						String ship = ob.getString("ship");

						shipData.setTime(time);
						shipData.setSetofftime(setofftime);
						shipData.setToportCity(toportCity);
						shipData.setFromportCity(fromportCity);
						shipData.setFromportCode(fromportCode);
						shipData.setToportCode(toportCode);
						shipData.setShip(ship);
						shipData.setShipCode(shipCode);

						// 仓位
						classTypes = new ArrayList<ClassType>();
						JSONArray array3 = ob.getJSONArray("classType");
						for (int w = 0; w <= array3.length()-1; w++) {
							ClassType c = new ClassType();
							JSONObject ob2 = (JSONObject) array3.opt(w);
							String className = ob2.getString("className");
							String price1 = ob2.getString("price1");
							String price2 = ob2.getString("price2");
							String price3 = ob2.getString("price3");
							String ticketnum = ob2.getString("ticketnum");
							String status = ob2.getString("status");

							c.setClassName(className);
							// Empty prices and ticket counts are replaced with "/" so the cell
							// shows a placeholder; status is stored unchanged.
							if (price1.equals("")) {
								c.setPrice1("/");
							} else {
								c.setPrice1(price1);
							}

							if (price2.equals("")) {
								c.setPrice2("/");
							} else {
								c.setPrice2(price2);
							}

							if (price3.equals("")) {
								c.setPrice3("/");
							} else {
								c.setPrice3(price3);
							}

							if (ticketnum.equals("")) {
								c.setTicketnum("/");
							} else {
								c.setTicketnum(ticketnum);
							}
							c.setStatus(status);

							classTypes.add(c);
						}

						shipData.setClassTypes(classTypes);

						shipDatas.add(shipData);
					}
					// 按行显示时刻，每行5个
					if (time_spinner.size() > 0) {
						int yushu = time_spinner.size() % 5;
						int shang = time_spinner.size() / 5;
						int row;
						if (yushu != 0) {
							row = shang + 1;
						}
						
						StringBuilder first = new StringBuilder();
						StringBuilder second = new StringBuilder();;
						StringBuilder last = new StringBuilder();;
						
						// Index ranges pick the row: times 0 to 4 go to the first row, 5 to 9 to
						// the second, 10 to 14 to the third; for 12 times the rows hold 5, 5 and
						// 2, and times from index 15 on appear only in the spinner.
						for (int i = 0; i < time_spinner.size(); i++) {
							if (i<5) {
								first.append(time_spinner.get(i).toString()).append("    ");
							}
							if (i>4 && i<10) {
								second.append(time_spinner.get(i).toString()).append("  ");
							}
							if (i>9 && i<15) {
								last.append(time_spinner.get(i).toString()).append("   ");
							}
						}
						
						// A row with no times keeps whatever text the layout gave it.
						if (!first.toString().equals("")) {
							tvclasses1.setText(first);
						}
						if (!second.toString().equals("")) {
							tvclasses2.setText(second);
						}
						if (!last.toString().equals("")) {
							tvclasses3.setText(last);
						}
						
		                
					}	
					}catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
					}
				}
				// The spinner is filled only when at least one time was read and shipDatas was
				// created; otherwise a notice is shown.
				if (time_spinner != null && shipDatas != null && time_spinner.size()>0) {
					adapter = new ArrayAdapter<String>(
							QueryShipResultActivity.this,
							android.R.layout.simple_spinner_item, time_spinner);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
					
					// Shows the first time's ship at once instead of waiting for a selection
					// event.
					spinner.setSelection(0,true);
					selectedTime = time_spinner.get(0).toString();
					for (ShipData s : shipDatas) {
						// There is no break, so when several ships share a time, each one
						// overwrites the views and the last match is what stays shown; with two
						// ships at the same time, the second one's name and prices appear.
						if (s.getTime().equals(selectedTime)) {
							shipName.setText(s.getShip());
							
							showClassTypes = s.getClassTypes();
							// Class index 0, 1 or 2 selects which row of cells is written; a ship
							// with fewer classes leaves the remaining rows showing their earlier
							// values.
							for (int i = 0; i < showClassTypes.size(); i++) {
								if (i==0) {
									c1.setText(showClassTypes.get(0).getPrice1()==""?"/":showClassTypes.get(0).getPrice1());
									x1.setText(showClassTypes.get(0).getPrice2()==""?"/":showClassTypes.get(0).getPrice2());
									l1.setText(showClassTypes.get(0).getPrice3()==""?"/":showClassTypes.get(0).getPrice3());
									nump.setText(showClassTypes.get(0).getTicketnum()==""?"/":showClassTypes.get(0).getTicketnum());
								}
								if (i==1) {
									c2.setText(showClassTypes.get(1).getPrice1()==""?"/":showClassTypes.get(1).getPrice1());
									x2.setText(showClassTypes.get(1).getPrice2()==""?"/":showClassTypes.get(1).getPrice2());
									l2.setText(showClassTypes.get(1).getPrice3()==""?"/":showClassTypes.get(1).getPrice3());
									numtou.setText(showClassTypes.get(1).getTicketnum()==""?"/":showClassTypes.get(1).getTicketnum());
								}
								if (i==2) {
									c3.setText(showClassTypes.get(2).getPrice1()==""?"/":showClassTypes.get(2).getPrice1());
									x3.setText(showClassTypes.get(2).getPrice2()==""?"/":showClassTypes.get(2).getPrice2());
									l3.setText(showClassTypes.get(2).getPrice3()==""?"/":showClassTypes.get(2).getPrice3());
									numte.setText(showClassTypes.get(2).getTicketnum()==""?"/":showClassTypes.get(2).getTicketnum());
								}
							}
							
						}
					}
					
				// The ship is found by the chosen item's text, not by its position, so it relies
				// on the same time-matching rule as the first display.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {// 第一个参数 AdapterView<?>
																	// 即发生点击动作的控件
																	// 第二个参数是所选项
																	// 第三个参数所选项在adapter中的位置
																	// 第四个参数所选项的行id
							
							selectedTime = arg0.getItemAtPosition(arg2).toString();
							for (ShipData s : shipDatas) {
								if (s.getTime().equals(selectedTime)) {
									shipName.setText(s.getShip());
									
									showClassTypes = s.getClassTypes();
									for (int i = 0; i < showClassTypes.size(); i++) {
										if (i==0) {
											c1.setText(showClassTypes.get(0).getPrice1()==""?"/":showClassTypes.get(0).getPrice1());
											x1.setText(showClassTypes.get(0).getPrice2()==""?"/":showClassTypes.get(0).getPrice2());
											l1.setText(showClassTypes.get(0).getPrice3()==""?"/":showClassTypes.get(0).getPrice3());
											nump.setText(showClassTypes.get(0).getTicketnum()==""?"/":showClassTypes.get(0).getTicketnum());
										}
										if (i==1) {
											c2.setText(showClassTypes.get(1).getPrice1()==""?"/":showClassTypes.get(1).getPrice1());
											x2.setText(showClassTypes.get(1).getPrice2()==""?"/":showClassTypes.get(1).getPrice2());
											l2.setText(showClassTypes.get(1).getPrice3()==""?"/":showClassTypes.get(1).getPrice3());
											numtou.setText(showClassTypes.get(1).getTicketnum()==""?"/":showClassTypes.get(1).getTicketnum());
										}
										if (i==2) {
											c3.setText(showClassTypes.get(2).getPrice1()==""?"/":showClassTypes.get(2).getPrice1());
											x3.setText(showClassTypes.get(2).getPrice2()==""?"/":showClassTypes.get(2).getPrice2());
											l3.setText(showClassTypes.get(2).getPrice3()==""?"/":showClassTypes.get(2).getPrice3());
											numte.setText(showClassTypes.get(2).getTicketnum()==""?"/":showClassTypes.get(2).getTicketnum());
										}
									}
								}
							}
							
						}

						public void onNothingSelected(AdapterView<?> arg0) {
							spinner.setPrompt("123");
						}
					});
				}else{
					// Reached when a reply arrived but gave no times or no ship list.
					showText("数据正在接入中，敬请期待！");
				}
			} else {
				// Reached when doInBackground returned null, because the reply could not be parsed
				// as JSON.
				showText("查询没有结果");
			}
		}
		@Override
		protected void onPreExecute() {
			// The dialog shown here stays up until onPostExecute closes it.
			DialogHelper.showProgressDialog(context, "查询数据，请稍后...");
			super.onPreExecute();
		}
		@Override
		protected JSONObject doInBackground(String... arg0) {
			
			TicketWS w=new TicketWS();
			// This network call runs on the worker thread. If the reply cannot be parsed, json
			// stays null, and onPostExecute says there is no result.
			String data=w.getShipInfomation(date, startPortCode, startPort, endPortCode, endPort);
			JSONObject json = null;
			try {
				json = new JSONObject(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
		
	}
	
	
	
	
}
