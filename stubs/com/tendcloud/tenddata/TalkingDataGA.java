// Replacement for TalkingData game analytics: each call is recorded as one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	static void record(String event) {
		Log.i("TalkingData", event);
	}

	public static void init(Context context, String appId, String channel) {
		record("init " + appId + " " + channel);
	}

	public static void onResume(Activity activity) {
		record("onResume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		record("onPause " + activity.getLocalClassName());
	}
}
