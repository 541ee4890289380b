package com.Galletix.Matre;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Levels.RandomMaze.Prim;
import com.Galletix.Online.NetLevel.OnLevel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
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
	Input input = mock(Input.class, withSettings().stubOnly());
	InputProcessor handler;
	Matre matre = new Matre();
	TapjoyConnect ads;
	Preferences prefs;

	void startActivity() {
		Robolectric.buildActivity(MainActivity.class).setup();
		ads = TapjoyConnect.getTapjoyConnectInstance();
		prefs = Gdx.app.getPreferences("UnknowPenumbra");
		HeadlessGame.installDevice(input);
		doAnswer(call -> handler = call.getArgument(0)).when(input).setInputProcessor(any());
	}

	void click(float x, float y) {
		press(x, y);
		release(x, y);
	}

	void press(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn(480 - (int) y);
		handler.touchDown((int) x, 480 - (int) y, 0, 0);
	}

	void release(float x, float y) {
		handler.touchUp((int) x, 480 - (int) y, 0, 0);
	}

	@Test
	public void freeTntAsksForAnAdOnTheUiThreadAndAFinishedVideoRefreshesThePoints() throws Exception {
		startActivity();
		matre.create();
		click(350, 296);
		click(48, 16);
		Thread gl = new Thread(matre::render);
		gl.start();
		gl.join();
		assertEquals(0, ads.adsShown);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ads.adsShown);

		ads.givePoints(25);
		ads.finishVideo();
		assertEquals(25, Matre.TnTNum);
		assertEquals(25, prefs.getInteger("NumTNT"));
	}

	@Test
	public void tntSpentOfflineIsSentAgainAtTheNextStart() {
		startActivity();
		prefs.putBoolean("HasAlreadyPlayed", true).putFloat("Version", 1.3f).putInteger("NumTNT", 10).putInteger("TnTSub", 3).flush();
		Matre.AddanswerArrived = Matre.Addsucceded = false;
		ads.givePoints(10);
		matre.create();
		assertTrue(Matre.isWaitingAdd);
		assertTrue(Matre.AddanswerArrived);
		assertTrue(Matre.Addsucceded);
		assertEquals(7, Matre.TnTNum);
		matre.render();
		Matre.Pref.flush();
		assertEquals(0, prefs.getInteger("TnTSub"));
	}

	@Test
	public void onScreenArrowsMoveThePlayerAndTheTntButtonPlacesTnt() {
		startActivity();
		matre.create();
		click(350, 296);
		click(112, 368);
		Level l = matre.lvlControl.level;
		matre.render();
		press(32, 80);
		assertEquals(-l.player.SPEED, l.player.xSpeed, 0);
		assertEquals(90, l.player.ROTATION);
		release(32, 80);
		assertEquals(0, l.player.xSpeed, 0);
		click(332, 56);
		assertNotNull(l.TnT);
		assertEquals(9, Matre.TnTNum);
		matre.render();

		OnLevel o = new OnLevel(matre);
		matre.oLevel = o;
		o.maze = Prim.Generate(31);
		o.rMap = true;
		matre.WindowActive = 6;
		matre.render();
		press(128, 80);
		assertEquals(o.player.SPEED, o.player.xSpeed, 0);
		assertTrue(o.player.UpdateOther);
		release(128, 80);
		assertEquals(0, o.player.xSpeed, 0);
	}

	@Test
	public void theOnScreenKeyboardTypesIntoTheFieldAndDraggedArrowsAreSaved() {
		startActivity();
		matre.create();
		click(340, 211);
		matre.render();
		click(675, 416);
		matre.render();
		click(164, 120);
		click(582, 24);
		click(164, 120);
		click(212, 120);
		click(596, 120);
		matre.render();
		click(768, 16);
		assertEquals("1", prefs.getString("Speed"));

		click(340, 211);
		click(656, 356);
		matre.render();
		press(32, 80);
		for (int i = 1; i <= 20; i++) {
			when(input.getX()).thenReturn(32 + i * 8);
			when(input.getY()).thenReturn(480 - (80 + i * 6));
			handler.touchDragged(32 + i * 8, 480 - (80 + i * 6), 0);
			matre.render();
		}
		release(192, 200);
		click(768, 16);
		assertEquals(192 - 24, prefs.getFloat("ArLeftX"), 0);
		assertEquals(200 - 24, prefs.getFloat("ArLeftY"), 0);
	}
}
