/*
 * Launches the app the way the Android launcher would and runs it through a full lifecycle,
 * echoing every log line to standard output. main runs this class as a JUnit test, so it can also
 * be started outside a test runner.
 */
package com.pelrotia.game05;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app under Robolectric as Android would, from its launcher intent, and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		// The exit status is 0 only if the run passes, and 1 otherwise.
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Sends Robolectric's log to the console, so the analytics lines appear as they happen.
		ShadowLog.stream = System.out;
		// This gives null if the package has no launcher activity, and the next line would then
		// throw.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelrotia.game05_1.mi");
		// asSubclass throws if the launcher class is not an Activity.
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(activity, launch).create().start().resume().pause().stop().destroy();
	}
}
