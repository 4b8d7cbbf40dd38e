/*
 * Callback that receives the recognized text.
 */
package com.bribevel.toh.base.widget.voice;

/** 语音识别结果 */
public interface OnVoiceRecognizeListener {
	void onSucceed(String result);
}
