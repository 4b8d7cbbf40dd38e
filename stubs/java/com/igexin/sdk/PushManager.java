// Stand-in for the Getui push SDK (com.igexin, not served): a push service, so it only accepts
// its start call.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager instance = new PushManager();
	private Context context;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context;
	}
}
