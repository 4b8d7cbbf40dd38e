/*
 * ArrayAdapter base that keeps the context and a layout inflater for subclasses and adds toast
 * helpers; the one-argument showText overloads delegate to the two-argument ones with
 * Toast.LENGTH_SHORT.
 */
package com.bribevel.toh.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Toast;

public class BaseArrayAdapter<T> extends ArrayAdapter<T>{

	protected Context context;
	protected LayoutInflater layoutInflater;
	
	public BaseArrayAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		
		this.context = context;
		// The inflater is fetched once here so subclasses can build row views without looking it
		// up on every call.
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	protected void showText(CharSequence text, int duration){
		Toast.makeText(context, text, duration).show();
	}
	
	protected void showText(CharSequence text){
		showText(text, Toast.LENGTH_SHORT);
	}
	
	protected void showText(int textId, int duration){
		Toast.makeText(context, textId, duration).show();
	}
	
	protected void showText(int textId){
		showText(textId, Toast.LENGTH_SHORT);
	}

}
