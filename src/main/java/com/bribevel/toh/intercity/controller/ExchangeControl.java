/*
 * Swaps the texts of a start and an end text view when an image button is tapped. The objs array
 * must hold the start view, the end view and the button at indexes 0, 1 and 2, or the casts fail.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.base.controller.BaseController;

public class ExchangeControl extends BaseController {

	private TextView tvStart;
	private TextView tvEnd;
	private ImageButton ibExchange;
	
	public ExchangeControl(Context pContent, Object[] objs) {
		super(pContent, objs);
		tvStart = (TextView) objs[0];
		tvEnd = (TextView) objs[1];
		ibExchange = (ImageButton) objs[2];
	}

	@Override
	public void init() {
		ibExchange.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// Clearing both aviation flags makes the next search in each picker skip its
				// request once.
				AviationStartControl.isShowing =false;
				AviationEndControl.isShowing = false;
				// Only the text moves; any tag set on either view stays where it was.
				String str = tvStart.getText().toString();
				tvStart.setText(tvEnd.getText());
				tvEnd.setText(str);
			}});
	}

}
