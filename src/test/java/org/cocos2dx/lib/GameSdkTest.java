/*
 * Checks that GameSdk's static device helpers read their state from Robolectric's shadowed
 * services, Build fields and storage. Each case sets the shadow state first, then compares what
 * GameSdk reports.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.pelrotia.game05.Plane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
	/**
	 * GameSdk calls take no context, and the assertions compare against this activity's services
	 * and files, so a fresh Plane is created before each test.
	 */
	private final Plane plane = Robolectric.buildActivity(Plane.class).create().get();

	@Test
	public void vibratesOnlyWhileEnabled() {
		Vibrator vibrator = plane.getSystemService(Vibrator.class);
		// Vibration is off at first, so this request is ignored.
		GameSdk.GameSdkVibrate(100);
		assertFalse(shadowOf(vibrator).isVibrating());
		GameSdk.GameSdkVibrateEnable();
		GameSdk.GameSdkVibrate(200);
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		GameSdk.GameSdkVibrateDisable();
		assertTrue(shadowOf(vibrator).isCancelled());
		// After disabling, requests are ignored again, so the last duration stays 200.
		GameSdk.GameSdkVibrate(300);
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void storageFollowsTheCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Sizes use available blocks, not free ones. With Robolectric's 4096-byte blocks, 2560
		// blocks give 10 MB here and 1280 blocks give 5 MB below.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 9000, 3000, 2560);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 9000, 2000, 1280);
		assertTrue(GameSdk.GameSdkGetSDCardExist());
		assertEquals(plane.getExternalFilesDir(null).getPath(), GameSdk.GameSdkGetSDCardPath());
		assertEquals(10, GameSdk.GameSdkGetSDCardFreeSize());
		assertEquals(5, GameSdk.GameSdkGetRomFreeSize());
		// A removed card gives false, an empty path and 0, not the stale stats.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(GameSdk.GameSdkGetSDCardExist());
		assertEquals("", GameSdk.GameSdkGetSDCardPath());
		assertEquals(0, GameSdk.GameSdkGetSDCardFreeSize());
	}

	@Test
	public void carrierFromTheSimPrefix() {
		ShadowTelephonyManager telephony = shadowOf(plane.getSystemService(TelephonyManager.class));
		telephony.setSubscriberId("460001");
		// When no SIM is present, the result is unknown whatever the subscriber id is.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("unknown", GameSdk.GameSdkGetProvidersName());
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		String[][] cases = {{"460001", "yidong"}, {"460021", "yidong"}, {"460011", "liantong"},
				{"460031", "dianxin"}, {"460091", "unknown"}, {null, "unknown"}};
		for (String[] c : cases) {
			telephony.setSubscriberId(c[0]);
			// The subscriber id doubles as the failure message, naming the case that failed.
			assertEquals(c[0], c[1], GameSdk.GameSdkGetProvidersName());
		}
	}

	@Test
	public void imeiAndModelFromBuild() {
		// Build.SERIAL is a static final field, so it is written by reflection.
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "S1");
		ShadowBuild.setId("I1");
		ShadowBuild.setModel("M1");
		// The IMEI joins SERIAL and Build.ID. An empty part is dropped, and when both are empty
		// the fixed fallback is returned.
		assertEquals("S1I1", GameSdk.GameSdkGetImei());
		assertEquals("M1", GameSdk.GameSdkGetPhoneModel());
		ShadowBuild.setId("");
		assertEquals("S1", GameSdk.GameSdkGetImei());
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "");
		assertEquals("Gameimei2015", GameSdk.GameSdkGetImei());
		ShadowBuild.setId("I1");
		assertEquals("I1", GameSdk.GameSdkGetImei());
	}
}
