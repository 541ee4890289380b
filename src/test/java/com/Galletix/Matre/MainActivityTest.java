/*
 * Starts MainActivity under Robolectric and checks its set-up: the network check, the Android
 * Gdx.app, a fullscreen window with one view in its layout, and ShowAds handed to the game. It
 * also checks that pausing and resuming the activity pauses and resumes the ad service.
 */
package com.Galletix.Matre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	@Test
	public void startChecksTheNetworkHandsShowAdsToTheGameAndPausesTheAdService() {
		// With the flag cleared and no active network, create alone leaves it false.
		MainActivity.isInternet = false;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).create();
		assertFalse(MainActivity.isInternet);

		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// After a full setup, the flag matches whether the connectivity service reports a network.
		assertTrue(MainActivity.isInternet == (cm.getActiveNetworkInfo() != null));
		assertEquals(Application.ApplicationType.Android, Gdx.app.getType());
		assertEquals(1, MainActivity.layout.getChildCount());
		assertTrue((c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(Matre.adShow instanceof ShowAds);
		// Pausing the activity pauses the Tapjoy instance, and resuming unpauses it.
		c.pause();
		assertTrue(TapjoyConnect.getTapjoyConnectInstance().paused);
		c.resume();
		assertFalse(TapjoyConnect.getTapjoyConnectInstance().paused);
	}
}
