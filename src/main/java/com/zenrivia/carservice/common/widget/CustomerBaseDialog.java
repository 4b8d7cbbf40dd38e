/*
 * An AlertDialog base that applies the module's dialog style in the single-argument constructor
 * and prepares a LayoutInflater for subclasses to build their content with.
 */
package com.zenrivia.carservice.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.zenrivia.carservice.common.R;

public class CustomerBaseDialog extends AlertDialog {

	public CustomerBaseDialog(Context ctx) {
		super(ctx, R.style.MyDialogStyle);
		init();
	}

	public CustomerBaseDialog(Context ctx, boolean used, DialogInterface.OnCancelListener listener) {
		// This constructor passes the cancelable flag and listener to AlertDialog and does not
		// apply MyDialogStyle.
		super(ctx, used, listener);
		init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window exists once super.onCreate has run, so the options-panel feature drawable can
		// be set fully transparent here.
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
	}

	protected LayoutInflater mInflater;

	private void init() {
		mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
