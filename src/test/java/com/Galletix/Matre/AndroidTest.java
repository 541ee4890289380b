/*
 * Robolectric tests that start MainActivity and then drive the game through HeadlessGame on the
 * activity's own Gdx.app, so ads and preferences go through the Android side. Each test first runs
 * startActivity, which fills ads and prefs; they then read what the game writes. The tests check
 * four things: Free TnT asks for an ad only through the main looper, TnT spent offline is settled
 * at the next start, the on-screen arrows and TNT button work offline and online, and the settings
 * keyboard and dragged arrows are saved. Game state is read through Matre's statics, which every
 * game in the process shares.
 */
package com.Galletix.Matre;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Levels.RandomMaze.Prim;
import com.Galletix.Online.NetLevel.OnLevel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * MainActivity's start, then the game's create and frames as its GL thread would run them, on a
 * mock of GL20.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidTest {
	/**
	 * Filled by startActivity, so a test must call it, directly or through startGame, before
	 * reading these fields.
	 */
	TapjoyConnect ads;
	Preferences prefs;

	void startActivity() {
		Robolectric.buildActivity(MainActivity.class).setup();
		ads = TapjoyConnect.getTapjoyConnectInstance();
		// The same preferences name the game opens, so the test reads what the game flushes.
		prefs = Gdx.app.getPreferences("UnknowPenumbra");
	}

	HeadlessGame startGame() {
		startActivity();
		// The application is Android's, so HeadlessGame's constructor leaves Matre.adShow as
		// MainActivity set it.
		return new HeadlessGame(Gdx.app);
	}

	@Test
	public void freeTntAsksForAnAdOnTheUiThreadAndAFinishedVideoRefreshesThePoints() throws Exception {
		HeadlessGame g = startGame();
		g.click(350, 296);
		g.click(48, 16);
		// render runs on a thread of its own, as on the GL thread; once it is joined, no ad has
		// been shown yet, and only idling the main looper runs the posted request.
		Thread gl = new Thread(g.matre::render);
		gl.start();
		gl.join();
		assertEquals(0, ads.adsShown);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ads.adsShown);

		// A finished video carries the points into both TnTNum and the saved NumTNT, 25 here.
		ads.givePoints(25);
		ads.finishVideo();
		assertEquals(25, Matre.TnTNum);
		assertEquals(25, prefs.getInteger("NumTNT"));
	}

	@Test
	public void tntSpentOfflineIsSentAgainAtTheNextStart() {
		startActivity();
		// A returning player with 10 TNT saved and 3 spent but not yet settled (TnTSub); with 10
		// points on the service, the start leaves 10 − 3 = 7.
		prefs.putBoolean("HasAlreadyPlayed", true).putFloat("Version", 1.3f).putInteger("NumTNT", 10).putInteger("TnTSub", 3).flush();
		// Cleared first, so the asserts below can only pass if this start sets them.
		Matre.AddanswerArrived = Matre.Addsucceded = false;
		ads.givePoints(10);
		HeadlessGame g = new HeadlessGame(Gdx.app);
		assertTrue(Matre.isWaitingAdd);
		assertTrue(Matre.AddanswerArrived);
		assertTrue(Matre.Addsucceded);
		assertEquals(7, Matre.TnTNum);
		// After one frame and a flush, the unsettled count is back to 0.
		g.frames(1);
		Matre.Pref.flush();
		assertEquals(0, prefs.getInteger("TnTSub"));
	}

	@Test
	public void onScreenArrowsMoveThePlayerAndTheTntButtonPlacesTnt() {
		HeadlessGame g = startGame();
		g.click(350, 296);
		// By LevelTest's formula, level 1's button: x = 64 + 0 + 48 = 112, y = 352 + 16 = 368.
		g.click(112, 368);
		Level l = g.matre.lvlControl.level;
		g.frames(1);
		// The left arrow sets a negative speed and rotation 90 while held; releasing it brings the
		// speed back to 0.
		g.press(32, 80);
		assertEquals(-l.player.SPEED, l.player.xSpeed, 0);
		assertEquals(90, l.player.ROTATION);
		g.release(32, 80);
		assertEquals(0, l.player.xSpeed, 0);
		// The TNT button places a TNT and takes one from the count, 10 → 9.
		g.click(332, 56);
		assertNotNull(l.TnT);
		assertEquals(9, Matre.TnTNum);
		g.frames(1);

		// An online level set up by hand: a 31-square maze, rMap on and window 6, so the next
		// frame runs it; its right arrow also sets UpdateOther.
		OnLevel o = new OnLevel(g.matre);
		g.matre.oLevel = o;
		o.maze = Prim.Generate(31);
		o.rMap = true;
		g.matre.WindowActive = 6;
		g.frames(1);
		g.press(128, 80);
		assertEquals(o.player.SPEED, o.player.xSpeed, 0);
		assertTrue(o.player.UpdateOther);
		g.release(128, 80);
		assertEquals(0, o.player.xSpeed, 0);
	}

	@Test
	public void theOnScreenKeyboardTypesIntoTheFieldAndDraggedArrowsAreSaved() {
		HeadlessGame g = startGame();
		// Settings, then the Speed field.
		g.click(340, 211);
		g.frames(1);
		g.click(675, 416);
		g.frames(1);
		// A second press inside the field: its new keyboard takes the old one's place.
		int textures = Texture.getNumManagedTextures();
		g.click(675, 416);
		assertEquals(textures, Texture.getNumManagedTextures());
		g.click(164, 120);
		g.click(582, 24);
		g.click(164, 120);
		g.click(212, 120);
		g.click(596, 120);
		// The key presses leave "1" in the Speed field, and Save at (768, 16) writes it.
		g.frames(1);
		g.click(768, 16);
		assertEquals("1", prefs.getString("Speed"));

		g.click(340, 211);
		// UI set-up from the settings; the left arrow is dragged from (32, 80) to (192, 200).
		g.click(656, 356);
		g.frames(1);
		g.press(32, 80);
		g.drag(32, 80, 192, 200);
		g.release(192, 200);
		g.click(768, 16);
		// The saved position lies 24 units left of and below the drop point: 192 − 24 = 168 and
		// 200 − 24 = 176.
		assertEquals(192 - 24, prefs.getFloat("ArLeftX"), 0);
		assertEquals(200 - 24, prefs.getFloat("ArLeftY"), 0);
	}
}
