/*
 * Builds one VoiceDialog with a tip and listener; each show reopens it and starts a new
 * recognition session.
 */
package com.bribevel.toh.base.widget.voice;

import android.content.Context;

/** 带提示语的语音输入 */
public class VoiceDialogController {
	private final VoiceDialog voiceDialog;

	public VoiceDialogController(Context context, OnVoiceRecognizeListener listener, String tip) {
		voiceDialog = new VoiceDialog(context);
		voiceDialog.setTip(tip);
		voiceDialog.setOnVoiceRecognizeListener(listener);
	}

	public void show() {
		voiceDialog.show();
	}
}
