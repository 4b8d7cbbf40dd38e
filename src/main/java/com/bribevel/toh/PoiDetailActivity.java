/*
 * Shows the details of one point of interest, passed in through Intent extras under the key
 * constants declared here, and offers three actions: go back, plan a trip to the place, or dial
 * its phone number. onCreate inflates the layout and then calls init, which binds the views, reads
 * the extras, fills the text views and sets the click listeners. The planning action starts
 * TransferActivity with the place's name and coordinates as the destination.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PoiDetailActivity extends Activity {
	/**
	 * Extra keys callers must use; longitude and latitude are read with getIntExtra, so they must
	 * be put as ints or they fall back to 0.
	 */
	public final static String LONGITUDE = "longitude";
	public final static String LATITUDE = "latitude";
	public final static String PHONE = "phone";
	public final static String POINAME = "poiName";
	public final static String ADDRESS = "address";
	public final static String DISTANCE = "distance";
	
	protected TextView tvName;
	protected TextView tvDistance;
	protected TextView tvAddress;
	protected RelativeLayout rlPhone;
	protected ImageView ivPhone;
	protected RelativeLayout rlToHere;
	
	private ImageButton ibBack;
	/**
	 * Whole-number coordinates, 0 when the extra is absent, forwarded unchanged to
	 * TransferActivity as endLongitude and endLatitude.
	 */
	private int longitude;
	private int latitude;
	private String phone;
	private String poiName;
	private String address;
	private String distance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_detail);
		
		// Must follow setContentView, since every findViewById in init searches the layout
		// inflated there.
		init();
	}

	public void init() {
		tvName = (TextView)findViewById(R.id.tvName);
		tvDistance = (TextView)findViewById(R.id.tvDistance);
		tvAddress = (TextView)findViewById(R.id.tvAddress);
		rlPhone = (RelativeLayout)findViewById(R.id.rlPhone);
		ivPhone = (ImageView)findViewById(R.id.ivPhone);
		rlToHere = (RelativeLayout)findViewById(R.id.rlToHere);
		
		rlPhone = (RelativeLayout)findViewById(R.id.rlPhone);
		ibBack = (ImageButton)findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the activity returns to whichever screen started it.
				PoiDetailActivity.this.finish();
			}
		});
		
		Intent intent = getIntent();
		longitude = intent.getIntExtra(LONGITUDE, 0);
		latitude = intent.getIntExtra(LATITUDE, 0);
		phone = intent.getStringExtra(PHONE);
		poiName = intent.getStringExtra(POINAME);
		address = intent.getStringExtra(ADDRESS);
		distance = intent.getStringExtra(DISTANCE);
		
		// A null or empty phone leaves the phone row and icon disabled; the click handler below
		// checks the number again before building any intent.
		if(TextUtils.isEmpty(phone)) {
			rlPhone.setEnabled(false);
			ivPhone.setEnabled(false);
		}
		
		tvName.setText(poiName);
		tvAddress.setText(address);
		tvDistance.setText(distance);
		
		rlToHere.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets autoSearch to true alongside the destination name and coordinates.
				Intent intent = new Intent(PoiDetailActivity.this, TransferActivity.class);
				intent.putExtra("endName", poiName);
				intent.putExtra("endLongitude", longitude);
				intent.putExtra("endLatitude", latitude);
				intent.putExtra("autoSearch", true);
				startActivity(intent);
			}
		});
		
		rlPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(phone)) {
		            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
		            // does not place the call.
		            Uri uri = Uri.parse(String.format("tel:%s", phone));  
		            Intent intent = new Intent(Intent.ACTION_DIAL,uri);  
		            startActivity(intent);
		        }
			}
		});		
		
	}
}
