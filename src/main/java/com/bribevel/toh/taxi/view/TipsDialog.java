/*
 * A tips dialog whose close image records that the tips have been seen. The close listener writes
 * ShowTaxiTips = true to the "ZSJT_TAXI" preferences with commit, which writes synchronously, then
 * dismisses; both constructors set mContext first so the listener can reach the preferences.
 */
package com.bribevel.toh.taxi.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bribevel.toh.R;

public class TipsDialog extends AlertDialog {
	
	private Context mContext;
	private ImageView btnTipsClose;
	private View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences localSharedPreferences = mContext.getSharedPreferences("ZSJT_TAXI", 0);
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			localEditor.putBoolean("ShowTaxiTips", true);
			localEditor.commit();
			TipsDialog.this.dismiss();
		}
	};
	
	public TipsDialog(Context context,int theme) {
		super(context,theme);
		mContext = context;
	}

	public TipsDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_tips_layout);
		
		btnTipsClose = (ImageView)findViewById(R.id.btnTipsClose);
		
		btnTipsClose.setOnClickListener(closeListener);
	}
	

}
