/*
 * Shows up to three highway route plans passed in by the launching screen as selectable cards,
 * with each plan's fee and mileage, and lists the roads of the selected plan. The plan list and
 * the start and end labels arrive as intent extras and are read before any view is built. initView
 * wires the cards and loads plan 0's roads into the shared data list, and initData fills the card
 * texts. onClick recolours the cards, then refills the same list from the chosen plan's
 * comma-separated road codes, looking each code up through HightwayDAO2. bindData creates the list
 * adapter once and only refreshes it afterwards.
 */
package com.talvirio.android.hightway.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.adapter.AdapterGaoSuLuKuang;
import com.talvirio.android.hightway.database.HightwayDAO2;
import com.talvirio.android.hightway.model.Fee;
import com.talvirio.android.hightway.model.ModelPlan;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.util.ArrayList;
import java.util.List;

public class Activitychengji extends BottomBaseActivity implements View.OnClickListener {
	/**
	 * Plans from the intent extra "modelPlanList"; index 0, 1 and 2 feed cards A, B and C, and any
	 * further entries are never shown.
	 */
	private List<ModelPlan> modelPlanList;
	private Context mContext;
	
	private TextView tvHeader, tvHeader3;
	private ImageView tvHeaderBack;
	
	private RelativeLayout ll_lineA;
	private LinearLayout ll_lineB,ll_lineC;
	private TextView tv_linea,tv_lineb,tv_linec;
	private TextView tv_lineA_fee, tv_lineA_mile;
	private TextView tv_lineB_fee, tv_lineB_mile;
	private TextView tv_lineC_fee, tv_lineC_mile;
	/**
	 * Scratch slot reused by every road-loading loop and by the item click handler; it holds only
	 * the most recent lookup or tapped row.
	 */
	private modelHightwayforJson mmodelHightwayforJson;
	private String startData, endData;

	/**
	 * The one list instance handed to the adapter. Every reload clears and refills it in place,
	 * because bindData never gives the adapter a new list after the first call.
	 */
	private List<modelHightwayforJson> data = new ArrayList<modelHightwayforJson>();
	private ListView hightway_listview;
	/**
	 * One toggle per card. Clicking a card flips between setting its own flag and resetting all
	 * three, while the colours applied are the same either way.
	 */
	private Boolean flagA=false;
	private Boolean flagB=false;
	private Boolean flagC=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chengji_lib);
		mContext = this;
		// Must be a non-empty list: initView reads index 0 with no check, so a missing or empty
		// extra fails there.
		modelPlanList = (List<ModelPlan>) getIntent().getSerializableExtra("modelPlanList");
		startData = getIntent().getStringExtra("DATA_START");
		endData = getIntent().getStringExtra("DATA_END");
		
		// initView must run first: it builds the text views that initData writes into, and it uses
		// the extras read just above.
		initView();
		initData();
	}
	
	/**
	 * 初始化layout控件
	 */
	private void initView() {
		tvHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader3 = (TextView) findViewById(R.id.tvheader3);
		tvHeader.setText(startData);
		tvHeader3.setText(endData);
		
		
		ll_lineA = (RelativeLayout) findViewById(R.id.ll_lineA);
		// Card A starts highlighted to match the road list below, which is loaded from plan 0.
		ll_lineA.setBackgroundColor(this.getResources().getColor(R.color.blue_hightway));
		
		ll_lineB = (LinearLayout) findViewById(R.id.ll_lineB);
		ll_lineC = (LinearLayout) findViewById(R.id.ll_lineC);

		tv_linea  = (TextView) findViewById(R.id.tv_linea);
		tv_lineb  = (TextView) findViewById(R.id.tv_lineb);
		tv_linec  = (TextView) findViewById(R.id.tv_linec);
		
		
		tvHeaderBack.setOnClickListener(this);
		ll_lineA.setOnClickListener(this);
		ll_lineB.setOnClickListener(this);
		ll_lineC.setOnClickListener(this);
		
		
		tv_lineA_fee = (TextView) findViewById(R.id.tv_lineA_fee);
		tv_lineA_mile = (TextView) findViewById(R.id.tv_lineA_mile);
		tv_lineB_fee = (TextView) findViewById(R.id.tv_lineB_fee);
		tv_lineB_mile = (TextView) findViewById(R.id.tv_lineB_mile);
		tv_lineC_fee = (TextView) findViewById(R.id.tv_lineC_fee);
		tv_lineC_mile = (TextView) findViewById(R.id.tv_lineC_mile);
		
		data.clear();
		// Codes are comma-separated, e.g. "G1,,G2" splits into "G1", "", "G2"; the empty middle
		// entry is skipped, so two roads are looked up.
		String[] cccodes = modelPlanList.get(0).getRoadCode().split(",");
		hightway_listview = (ListView) findViewById(R.id.hightway_listview);
		for (int i = 0; i < cccodes.length; i++) {
			if (cccodes[i] == null || "".equals(cccodes[i])) {
				
			}else{
				mmodelHightwayforJson = HightwayDAO2
						.getInstance(this).getRoadInfoByCode(
								cccodes[i]);
				data.add(mmodelHightwayforJson);
			}
		}
		// First call here, so this creates the adapter over data and attaches it to the list view.
		bindData(data);
		
		hightway_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				Intent intent = new Intent(Activitychengji.this, ActivityRoadInfoDetail.class);
				// Position indexes data directly, which holds because data is the list the adapter
				// was built on.
				mmodelHightwayforJson = data.get(position);
				// The detail screen gets the road's code, name and start-end text as extras.
				intent.putExtra("RoadCode", mmodelHightwayforJson.getRoadCode());
				intent.putExtra("RoadName", mmodelHightwayforJson.getRoadName());
				intent.putExtra("startEnd", mmodelHightwayforJson.getStartEnd());
				startActivity(intent);
			}
			
		});
	}
	
	/*
	 * 加载数据
	 */
	private void initData() {
		// Only indices 0 to 2 have cards. A plan list of length 2 makes A and B visible and leaves
		// C untouched.
		for (int i = 0; i < modelPlanList.size(); i++) {
			if (i == 0) {
				ll_lineA.setVisibility(View.VISIBLE);
				// Shows the fee of the plan's first Fee entry only; a plan with an empty fee list
				// fails on get(0).
				tv_lineA_fee.setText("全程费用" + ((Fee) modelPlanList.get(0).getFees().get(0)).getFee() + "元");
				tv_lineA_mile.setText("全程约" + modelPlanList.get(0).getMile() + "公里");
			}
			if (i == 1) {
				ll_lineB.setVisibility(View.VISIBLE);
				tv_lineB_fee.setText("全程费用" + ((Fee) modelPlanList.get(1).getFees().get(0)).getFee() + "元");
				tv_lineB_mile.setText("全程约" + modelPlanList.get(1).getMile() + "公里");
			}
			if (i == 2) {
				ll_lineC.setVisibility(View.VISIBLE);
				tv_lineC_fee.setText("全程费用" + ((Fee) modelPlanList.get(2).getFees().get(0)).getFee() + "元");
				tv_lineC_mile.setText("全程约" + modelPlanList.get(2).getMile() + "公里");
			}
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Each card branch first highlights the tapped card (blue background, white text) and
		// resets the other two (white background, blue title, black fee and mileage). It then
		// reloads data from the matching plan index.
		if (v.getId() == R.id.tvHeaderBack) {
			this.finish();
		} else if (v.getId() == R.id.ll_lineA) {
			// Both branches apply identical colours, so A ends highlighted either way; the flag
			// only decides whether all flags are cleared or flagA is set.
			if(flagA){
				ll_lineA.setBackgroundColor(this.getResources().getColor(R.color.blue_hightway));
				ll_lineB.setBackgroundColor(this.getResources().getColor(R.color.white));
				ll_lineC.setBackgroundColor(this.getResources().getColor(R.color.white));
				tv_linea.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineb.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_linec.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineA_mile.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineA_fee.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineB_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineB_fee.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_fee.setTextColor(this.getResources().getColor(R.color.black));
				flagA = false;
				flagB = false;
				flagC = false;
			}else{
				ll_lineA.setBackgroundColor(this.getResources().getColor(R.color.blue_hightway));
				ll_lineB.setBackgroundColor(this.getResources().getColor(R.color.white));
				ll_lineC.setBackgroundColor(this.getResources().getColor(R.color.white));
				tv_linea.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineb.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_linec.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineA_mile.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineA_fee.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineB_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineB_fee.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_fee.setTextColor(this.getResources().getColor(R.color.black));
				flagA = true;
			}
			// Rebuilt from plan 0 with the same skip-empty rule as in initView, then refreshed
			// through bindData.
			data.clear();
			String[] cccodes = modelPlanList.get(0).getRoadCode().split(",");
			for (int i = 0; i < cccodes.length; i++) {
				if (cccodes[i] == null || "".equals(cccodes[i])) {
					
				}else{
					mmodelHightwayforJson = HightwayDAO2
							.getInstance(this).getRoadInfoByCode(
									cccodes[i]);
					data.add(mmodelHightwayforJson);
				}
			}
			bindData(data);
			
			
		} else if (v.getId() == R.id.ll_lineB) {
			// Same pattern for card B. Within this branch tv_lineB_fee is first set blue and then
			// white a few lines down, so it ends white.
			if(flagB){
				ll_lineB.setBackgroundColor(this.getResources().getColor(R.color.blue_hightway));
				ll_lineA.setBackgroundColor(this.getResources().getColor(R.color.white));
				ll_lineC.setBackgroundColor(this.getResources().getColor(R.color.white));
				tv_lineb.setTextColor(this.getResources().getColor(R.color.white));
				tv_linea.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_linec.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineB_fee.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				
				tv_lineA_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineA_fee.setTextColor(this.getResources().getColor(R.color.black));
				
				tv_lineB_mile.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineB_fee.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineC_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_fee.setTextColor(this.getResources().getColor(R.color.black));
				flagA = false;
				flagB = false;
				flagC = false;
			}else{
				ll_lineB.setBackgroundColor(this.getResources().getColor(R.color.blue_hightway));
				ll_lineA.setBackgroundColor(this.getResources().getColor(R.color.white));
				ll_lineC.setBackgroundColor(this.getResources().getColor(R.color.white));
				tv_lineb.setTextColor(this.getResources().getColor(R.color.white));
				tv_linea.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_linec.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineA_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineA_fee.setTextColor(this.getResources().getColor(R.color.black));
				
				tv_lineB_mile.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineB_fee.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineC_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_fee.setTextColor(this.getResources().getColor(R.color.black));
				flagB = true;
			}
			
			data.clear();
			// Index 1 corresponds to card B; the plan list needs at least two entries for this
			// lookup.
			String[] cccodes = modelPlanList.get(1).getRoadCode().split(",");
			for (int i = 0; i < cccodes.length; i++) {
				if (cccodes[i] == null || "".equals(cccodes[i])) {
					
				}else{
					mmodelHightwayforJson = HightwayDAO2
							.getInstance(this).getRoadInfoByCode(
									cccodes[i]);
					data.add(mmodelHightwayforJson);
				}
			}
			bindData(data);
		}else if (v.getId() == R.id.ll_lineC) {
			// Same pattern for card C, highlighting C and resetting A and B.
			if(flagC){
				ll_lineC.setBackgroundColor(this.getResources().getColor(R.color.blue_hightway));
				ll_lineB.setBackgroundColor(this.getResources().getColor(R.color.white));
				ll_lineA.setBackgroundColor(this.getResources().getColor(R.color.white));
				tv_linec.setTextColor(this.getResources().getColor(R.color.white));
				tv_linea.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineb.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineA_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineA_fee.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineB_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineB_fee.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_mile.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineC_fee.setTextColor(this.getResources().getColor(R.color.white));
				flagA = false;
				flagB = false;
				flagC = false;
			}else{
				ll_lineC.setBackgroundColor(this.getResources().getColor(R.color.blue_hightway));
				ll_lineB.setBackgroundColor(this.getResources().getColor(R.color.white));
				ll_lineA.setBackgroundColor(this.getResources().getColor(R.color.white));
				tv_linec.setTextColor(this.getResources().getColor(R.color.white));
				tv_linea.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineb.setTextColor(this.getResources().getColor(R.color.blue_hightway));
				tv_lineA_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineA_fee.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineB_mile.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineB_fee.setTextColor(this.getResources().getColor(R.color.black));
				tv_lineC_mile.setTextColor(this.getResources().getColor(R.color.white));
				tv_lineC_fee.setTextColor(this.getResources().getColor(R.color.white));
				flagC = true;
			}
			data.clear();
			// Index 2 corresponds to card C; the plan list needs at least three entries for this
			// lookup.
			String[] cccodes = modelPlanList.get(2).getRoadCode().split(",");
			for (int i = 0; i < cccodes.length; i++) {
				if (cccodes[i] == null || "".equals(cccodes[i])) {
					
				}else{
					mmodelHightwayforJson = HightwayDAO2
							.getInstance(this).getRoadInfoByCode(
									cccodes[i]);
					data.add(mmodelHightwayforJson);
				}
			}
			bindData(data);
			
			
		}
		
	}
	
	/**
	 * Created lazily on the first bindData call and kept for the activity's lifetime.
	 */
	private AdapterGaoSuLuKuang mAdapterGaoSuLuKuang;
	/**
	 * The parameter is always the data field itself. Only the first call uses it, to build the
	 * adapter; later calls just notify.
	 */
	private void bindData(List<modelHightwayforJson> data) {
		
		if (mAdapterGaoSuLuKuang == null) {
			mAdapterGaoSuLuKuang = new AdapterGaoSuLuKuang(false, data, mContext);
			hightway_listview.setAdapter(mAdapterGaoSuLuKuang);
		} else {
			// Works only because the caller has already cleared and refilled the same list the
			// adapter was built with.
			mAdapterGaoSuLuKuang.notifyDataSetChanged();
		}
	}
	
}
