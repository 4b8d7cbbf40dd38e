/*
 * Search bar overlay that inflates view_input into a caller-supplied parent and shows or hides
 * that parent with a 400 ms scale animation anchored at its top-left corner. The showing flag
 * gates both show/hide and the internal text watcher, so text changes reach the outer InputWatcher
 * and toggle the delete button only while the bar is shown. Button clicks go through inner
 * listeners that first call the optional outer listeners and then do their own work. Picking a
 * search result closes the bar before the caller's item listener runs. The setters return this so
 * they can be chained.
 */
package com.bribevel.toh.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.InputWatcher;

public class InputBar extends FrameLayout {
	
	private ImageButton ibBack;
	private ImageButton ibDelete;
	private ImageButton ibConfirm;
	private EditText edtInput;
	private View.OnClickListener deleteListener;
	private InputWatcher inputWatcher;
	private View.OnClickListener backListener;
	private View.OnClickListener confirmListener;
	private boolean showing = false;
	private final ViewGroup parentView;
	/**
	 * This is assigned after init in the constructor; it is only used from show, hide and click
	 * callbacks, which run after construction.
	 */
	private final InputMethodManager inputMethodManager;
	private ListView lvSearchResult;
	
	public boolean isShowing() {
		return showing;
	}
	
	public View.OnClickListener getDeleteListener() {
		return deleteListener;
	}
	public InputBar setDeleteListener(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
		return this;
	}
	public InputWatcher getInputWatcher() {
		return inputWatcher;
	}
	public InputBar setInputWatcher(InputWatcher inputWatcher) {
		this.inputWatcher = inputWatcher;
		return this;
	}
	public View.OnClickListener getBackListener() {
		return backListener;
	}
	public InputBar setBackListener(View.OnClickListener backListener) {
		this.backListener = backListener;
		return this;
	}
	public View.OnClickListener getConfirmListener() {
		return confirmListener;
	}
	public InputBar setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
		return this;
	}
	
	public void show() {
		if (!showing) {
			showing = true;
			this.parentView.setVisibility(View.VISIBLE);
			// The scale runs from 0 to 1 on both axes with pivot (0,0) relative to self, so the
			// bar grows out from its top-left corner.
			ScaleAnimation animation =new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(400);
			this.parentView.setAnimation(animation);
			edtInput.requestFocus();
			// Focus is requested first so the soft keyboard opens on the text field.
			inputMethodManager.showSoftInput(this.edtInput, InputMethodManager.SHOW_FORCED);
			if (null != inputWatcher) {
				// Passing null tells the outer watcher the bar has just opened with no text,
				// letting it reset its results; any watcher set here must accept a null Editable.
				inputWatcher.afterTextChanged(null);
			}
			lvSearchResult.setVisibility(View.VISIBLE);
		}
	}
	
	public void hide() {
		if (showing) {
			showing = false;
			inputMethodManager.hideSoftInputFromWindow(edtInput.getWindowToken(), 0);
			ScaleAnimation animation =new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(400);
			animation.setInterpolator(new DecelerateInterpolator());
			parentView.setAnimation(animation);
			parentView.setVisibility(View.GONE);
			// showing is already false here, so SearchTextWatcher ignores this clear and the outer
			// watcher is not notified; for that reason the delete button is hidden directly on the
			// next line.
			edtInput.setText(null);
			ibDelete.setVisibility(View.GONE);
		}
	}
	
	public InputBar(Context context, AttributeSet attrs, ViewGroup parentView) {
		super(context, attrs);
		
		this.parentView = parentView;
		parentView.addView(this);
		
		LayoutInflater inflater=LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_input, null);
		init(view);
		addView(view);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	private void init(View view){
		edtInput = (EditText) view.findViewById(R.id.edtInput);
		lvSearchResult = (ListView) view.findViewById(R.id.lvSearchResult);
		ibBack = (ImageButton) view.findViewById(R.id.ibBack);
		ibDelete = (ImageButton) view.findViewById(R.id.ibDelete);
		ibConfirm = (ImageButton) view.findViewById(R.id.ibConfirm);
		ibBack.setOnClickListener(new BackListener());
		ibDelete.setOnClickListener(new DeleteListener());
		ibConfirm.setOnClickListener(new ConfirmListener());
		edtInput.addTextChangedListener(new SearchTextWatcher());
		ibDelete.setVisibility(View.GONE);
	}

	private class SearchTextWatcher extends InputWatcher {
		
		@Override
		public void afterTextChanged(Editable searchText) {
			// Text changes made while the bar is hidden, such as the clears in hide and in the
			// result click handler, are dropped.
			if (showing) {
				if (TextUtils.isEmpty(searchText)) {
					ibDelete.setVisibility(View.GONE);
				} else {
					ibDelete.setVisibility(View.VISIBLE);
				}
				if (null != inputWatcher) {
					inputWatcher.afterTextChanged(searchText);
				}
			}
		}
		
	}

	private class BackListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (null != backListener) {
				backListener.onClick(v);
			}
			// hide runs after the outer back listener, so that listener still sees the bar as
			// showing with its text intact.
			hide();
		}
		
	}
	
	private class DeleteListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (null != deleteListener) {
				deleteListener.onClick(v);
			}
			// Clearing while the bar is shown goes through SearchTextWatcher, which hides the
			// delete button and forwards the empty text to the outer watcher.
			edtInput.setText(null);
			inputMethodManager.showSoftInput(edtInput, InputMethodManager.SHOW_FORCED);
		}
		
	}
	
	private class ConfirmListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (null != confirmListener) {
				confirmListener.onClick(v);
			}
		}
		
	}

	public InputBar setSearchResultItemClickListener(final AdapterView.OnItemClickListener searchResultItemClickListener) {
		lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This is the same teardown as hide, but without the animation, and it also hides
				// the result list; the outer listener runs last, with the bar already closed.
				showing = false;
				inputMethodManager.hideSoftInputFromWindow(edtInput.getWindowToken(), 0);
				parentView.setVisibility(View.GONE);
				edtInput.setText(null);
				ibDelete.setVisibility(View.GONE);
				lvSearchResult.setVisibility(View.GONE);
				searchResultItemClickListener.onItemClick(parent, view, position, id);
			}
			
		});
		return this;
	}
	
	public InputBar setSearchResultAdapter(ListAdapter searchResultAdapter){
		lvSearchResult.setAdapter(searchResultAdapter);
		return this;
	}
}
