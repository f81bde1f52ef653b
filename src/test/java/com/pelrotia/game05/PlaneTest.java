package com.pelrotia.game05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlaneTest {
	private final ActivityController<Plane> plane = Robolectric.buildActivity(Plane.class).create();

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
		plane.start().resume().pause();
		assertEquals("[onResume com.pelrotia.game05.Plane, onPause com.pelrotia.game05.Plane]", analytics().toString());
	}
}
