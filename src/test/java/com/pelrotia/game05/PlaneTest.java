/*
 * Drives a Plane activity under Robolectric and checks, from the log lines the TalkingData stubs
 * write, which analytics events its lifecycle and static game calls produce. Each test first
 * drains what onCreate logged, then compares only the events its own calls add.
 */
package com.pelrotia.game05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlaneTest {
	/**
	 * JUnit builds a new instance for each test, so onCreate runs again every time, and its events
	 * stay in the log until the first analytics() call.
	 */
	private final ActivityController<Plane> plane = Robolectric.buildActivity(Plane.class).create();

	/**
	 * Returns the TalkingData messages logged since the previous call, in order; clearing the
	 * whole log means each call sees only newer events.
	 */
	static List<String> analytics() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData"))
			events.add(item.msg);
		ShadowLog.clear();
		return events;
	}

	@Test
	public void launchShowsTheGameViewAndStartsAnalytics() {
		assertTrue(((android.view.ViewGroup) plane.get().findViewById(android.R.id.content))
				.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(analytics().contains("init YOUR_TALKINGDATA_APP_ID mi"));
	}

	@Test
	public void resumeAndPauseReachAnalytics() {
		analytics();
		// Start logs nothing; only resume and pause reach analytics, each naming the activity
		// class.
		plane.start().resume().pause();
		assertEquals("[onResume com.pelrotia.game05.Plane, onPause com.pelrotia.game05.Plane]", analytics().toString());
	}

	@Test
	public void accountNameReachesTheSignedInAccount() {
		analytics();
		// Null and empty names log nothing. Ace is set on account 1, which is the uid the stub
		// login returns during create.
		Plane.setAccountName(null);
		Plane.setAccountName("");
		Plane.setAccountName("Ace");
		assertEquals("[setAccountName 1 Ace]", analytics().toString());
	}

	@After
	public void unpaid() {
		// payResult is static, so it is reset to unpaid after each test and a paid result cannot
		// leak into later ones.
		MiCommplatform.payResult = MiCommplatform.UNPAID;
	}

	@Test
	public void buyingReportsTheChargeAndOnlyAPaidOneSucceeds() {
		analytics();
		// Price 6 and 60 virtual coins are logged as a charge request; while unpaid, no success or
		// reward follows.
		Plane.AppPay("gold", "", 6, 5, 60);
		List<String> events = analytics();
		// Each call generates its own order id, so it is read back as the second word of the
		// request event.
		String order = events.get(0).split(" ")[1];
		assertEquals("[onChargeRequest " + order + " mi 6.0 rmb 60.0 mi]", events.toString());
		MiCommplatform.payResult = 0;
		Plane.AppPay("gold", "", 6, 5, 60);
		events = analytics();
		order = events.get(0).split(" ")[1];
		assertEquals("onChargeSuccess " + order, events.get(1));
		assertEquals("onReward 5.0 付费额外奖励  + " + order, events.get(2));
		// With a reward of 0, only the request and success events are logged.
		Plane.AppPay("gold", "", 6, 0, 60);
		assertEquals(2, analytics().size());
	}

	@Test
	public void gameEventsReachAnalytics() {
		analytics();
		Plane.onPurchase("bomb", 2, 30);
		Plane.onUse("bomb", 1);
		Plane.missionBegin("m1");
		Plane.missionCompleted("m1");
		Plane.missionFail("m2", "shot");
		assertEquals("[onPurchase bomb 2 30.0, onUse bomb 1, onBegin m1, onCompleted m1, onFailed m2 shot]",
				analytics().toString());
	}
}
