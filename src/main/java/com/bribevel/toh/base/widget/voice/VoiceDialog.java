/*
 * Runs Android speech recognition in Simplified Chinese while the dialog shows. show creates a
 * SpeechRecognizer and starts listening. onResults passes the top transcription to the listener
 * and closes the dialog, and onError restarts listening after no-match or timeout. dismiss, used
 * by the cancel button and after results, destroys the recognizer and clears the field.
 */
package com.bribevel.toh.base.widget.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.bribevel.toh.R;

import java.util.ArrayList;

/**
 * 语音输入对话框：打开即开始听，识别出的第一句交给监听器
 */
public class VoiceDialog extends Dialog implements RecognitionListener {
	private final TextView tvTip;
	/**
	 * Non-null only between show and dismiss; the finish button and onError check it before use.
	 */
	private SpeechRecognizer recognizer;
	private OnVoiceRecognizeListener listener;

	public VoiceDialog(Context context) {
		super(context, R.style.dialog_voice);
		setContentView(R.layout.dialog_voice);
		tvTip = (TextView) findViewById(R.id.tvTip);
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.btnFinish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recognizer != null) {
					// Stops capture early; the recognizer still reports through onResults or
					// onError.
					recognizer.stopListening();
				}
			}
		});
	}

	public void setTip(int resId) {
		tvTip.setText(resId);
	}

	public void setTip(String tip) {
		tvTip.setText(tip);
	}

	public void setOnVoiceRecognizeListener(OnVoiceRecognizeListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		// A new recognizer is made on each show, since dismiss destroys the old one.
		recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
		recognizer.setRecognitionListener(this);
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		recognizer.startListening(intent);
	}

	@Override
	public void dismiss() {
		if (recognizer != null) {
			recognizer.destroy();
			recognizer = null;
		}
		super.dismiss();
	}

	@Override
	public void onResults(Bundle results) {
		ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		// Results are ordered by confidence, so index 0 is the best guess; with no texts or no
		// listener the dialog still closes.
		if (texts != null && !texts.isEmpty() && listener != null) {
			listener.onSucceed(texts.get(0));
		}
		dismiss();
	}

	@Override
	public void onError(int error) {
		tvTip.setText("没有听清，请再说一次");
		// Only no-match and speech timeout restart listening with the same Chinese intent; other
		// errors leave the tip shown and the dialog open until the user closes it.
		if (recognizer != null && (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
			recognizer.startListening(intent);
		}
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onRmsChanged(float rmsdB) {
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
