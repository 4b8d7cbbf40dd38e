/*
 * Shows one bus-schedule entry. onCreate takes the ChangKe object serialized in the intent extras
 * under "newticketdetail", and init() binds the back button and fills each text view from it,
 * adding units. For example, mileage 120 is shown as "120KM", price 35 as "￥35" and a ticket count
 * of 8 as "8张". init() depends on changke being set first, so the extras have to carry that key.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.bean.ChangKe;

public class NewTicketAdapterDetail extends Activity{
	private TextView tvSchTicketCount;
	private TextView name;
	private TextView tvlocalcode;
	private TextView tvtranstype;
	private TextView tvseattype;
	private TextView tvbustype;
	private TextView tvbuslevel;
	private TextView tvmileage;
	private TextView tvprice;
	private TextView tvhalfprice;
	private TextView tvnodes;
	
	private ChangKe changke;
	private ImageButton ibBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_ticket_detail);
		
		// 获取传值数据
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// With no extras, the bundle is null. With the key missing, changke is null, and init()
		// then fails when it reads the fields.
		changke = (ChangKe)bundle.getSerializable("newticketdetail");
		
		init();
	}
	
	@SuppressWarnings("deprecation")
	public void init(){
		ibBack = (ImageButton)this.findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tvSchTicketCount = (TextView)this.findViewById(R.id.tvSchTicketCount);
		name = (TextView)this.findViewById(R.id.name);
		tvlocalcode = (TextView)this.findViewById(R.id.tvlocalcode);
		tvtranstype = (TextView)this.findViewById(R.id.tvtranstype);
		tvseattype = (TextView)this.findViewById(R.id.tvseattype);
		tvbustype = (TextView)this.findViewById(R.id.tvbustype);
		tvbuslevel = (TextView)this.findViewById(R.id.tvbuslevel);
		tvmileage = (TextView)this.findViewById(R.id.tvmileage);
		tvprice = (TextView)this.findViewById(R.id.tvprice);
		tvhalfprice = (TextView)this.findViewById(R.id.tvhalfprice);
		tvnodes = (TextView)this.findViewById(R.id.tvnodes);
		
		
		tvSchTicketCount.setText(changke.getSchTicketCount() + "张");
		// The route label joins the start station and end node with a hyphen.
		name.setText(changke.getStationname() + "-" + changke.getEndnodename());
		tvlocalcode.setText(changke.getLocalcode() + "次");
		tvtranstype.setText(changke.getTranstype());
		tvseattype.setText(changke.getSeattype());
		tvbustype.setText(changke.getBustype());
		tvbuslevel.setText(changke.getBuslevel());
		tvmileage.setText(changke.getMileage() + "KM");
		tvprice.setText("￥" + changke.getPrice());
		tvhalfprice.setText("￥" + changke.getHalfprice());
		tvnodes.setText(changke.getNodes());
	}
}
