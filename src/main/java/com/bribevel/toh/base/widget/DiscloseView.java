/*
 * Overlay panel that inflates view_disclose, adds itself to a caller-supplied parent and toggles
 * that parent's visibility to show or hide. Three inner listeners are attached in init to the
 * share text and the accident and jam buttons. Each forwards the click to whatever listener the
 * matching setter last stored, and does nothing while none is set. The showing flag starts false,
 * so the parent's visibility is not touched until the first show call.
 */
package com.bribevel.toh.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevel.toh.R;

public class DiscloseView extends FrameLayout{
	private RelativeLayout  rlTop;
	private Button btAccident;	
	private Button btJam;
	private TextView tvshare;
	private OnClickListener shareClickListener;
	private OnClickListener btJamcClickListener;
	private OnClickListener accdentClickListener;
	private LinearLayout llBottom;
	/**
	 * This flag tracks only calls to show and hide; visibility changes made to the parent
	 * elsewhere are not reflected here.
	 */
	private boolean showing = false;
	private final View parentView;
		
	public boolean isShowing() {
		return showing;
	}
	public OnClickListener getShareClickListener() {
		return shareClickListener;
	}
	public void setShareClickListener(OnClickListener shareClickListener) {
		this.shareClickListener = shareClickListener;
	}
	public OnClickListener getBtJamcClickListener() {
		return btJamcClickListener;
	}
	public void setBtJamcClickListener(OnClickListener btJamcClickListener) {
		this.btJamcClickListener = btJamcClickListener;
	}
	public OnClickListener getAccdentClickListener() {
		return accdentClickListener;
	}
	public void setAccdentClickListener(OnClickListener accdentClickListener) {
		this.accdentClickListener = accdentClickListener;
	}
	
	/**
	 * This hides parentView rather than this view, so anything else inside that parent disappears
	 * too.
	 */
	public void hide() {
		if (showing) {
			showing = false;
			parentView.setVisibility(View.GONE);
		}
	}
	
	public void show() {
		if (!showing) {
			showing = true;
			parentView.setVisibility(View.VISIBLE);
		}
	}
	
	public DiscloseView(Context context, AttributeSet attrs,ViewGroup parentView) {
		super(context, attrs);

		this.parentView = parentView;
		// The view is added to the parent before the layout is inflated, and the parent is kept so
		// show and hide can act on it.
		parentView.addView(this);
		
		LayoutInflater inflater=LayoutInflater.from(context);
		View view=inflater.inflate(R.layout.view_disclose, null);
		init(view);
		addView(view);		
	}
	private void init(View view){
		rlTop=(RelativeLayout)view.findViewById(R.id.rlTop);
		btAccident=(Button)view.findViewById(R.id.btAccident);
		btJam=(Button)view.findViewById(R.id.btJam);
		tvshare=(TextView)view.findViewById(R.id.tvshare);
		tvshare.setOnClickListener(new ShareListener());
		btAccident.setOnClickListener(new btAccidentListener());
		btJam.setOnClickListener(new btJamListener());
		llBottom=(LinearLayout)view.findViewById(R.id.llBottom);

	}
	/**
	 * shareClickListener is read at click time, so the setter works whether it is called before or
	 * after init wires the views.
	 */
	private class ShareListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			if(shareClickListener!=null){
				shareClickListener.onClick(v);
			}			
		}
		
	}
	private class btAccidentListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			if(accdentClickListener!=null){
				accdentClickListener.onClick(v);
			}
		}
		
	}
	private class btJamListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			if(btJamcClickListener!=null){
				btJamcClickListener.onClick(v);
			}
		}
		
	}
	
}
