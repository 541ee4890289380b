/*
 * Walks the main menu and its screens on a fresh first-run headless game: the saved defaults and
 * title, the two Info pages, the tutorial, Rate and Exit, the level select, the settings fields
 * and UI set-up, the swipe to the online screen, and buttons after a resize. Screens are told
 * apart by matre.WindowActive and read back through Matre.Pref, and a spied Matre.assets checks
 * drawn text.
 */
package com.Galletix.Matre.Menu;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.Galletix.Matre.HeadlessGame;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class MenuTest {
	/**
	 * A new first-run game for each test.
	 */
	HeadlessGame g = new HeadlessGame();

	@Test
	public void firstRunWritesTheDefaultsAndShowsTheMenu() {
		// A first run writes Speed "8", LeftKey A and 10 TNT.
		assertTrue(Matre.Pref.getBoolean("HasAlreadyPlayed"));
		assertEquals("8", Matre.Pref.getString("Speed"));
		assertEquals(Keys.A, Matre.Pref.getInteger("LeftKey"));
		assertEquals(10, Matre.Pref.getInteger("NumTNT"));
		assertEquals(10, Matre.TnTNum);
		assertEquals(1, g.matre.WindowActive);
		Matre.assets = spy(Matre.assets);
		g.frames(1);
		verify(Matre.assets).drawTitle("Unknown Penumbra", 237.5f, 400, Color.WHITE);
		// A later start, not a first run, keeps the saved "5".
		Matre.Pref.putString("Speed", "5").flush();
		new HeadlessGame(false);
		assertEquals("5", Matre.Pref.getString("Speed"));
	}

	@Test
	public void infoHasTwoPagesAndMenuGoesBack() {
		// Info; Next twice still ends on page 2, Previous goes back to 1, and Back clears info.
		g.click(479, 296);
		assertEquals(2, g.matre.WindowActive);
		g.frames(1);
		g.click(704, 24);
		g.click(704, 24);
		assertEquals(2, g.matre.info.PageOn);
		g.frames(1);
		g.click(80, 24);
		assertEquals(1, g.matre.info.PageOn);
		g.click(770, 16);
		assertEquals(1, g.matre.WindowActive);
		assertNull(g.matre.info);
		g.frames(1);
	}

	@Test
	public void tutorialStepsGoOnInTimeOrAtATapAndTheLastReturnsToTheMenu() {
		// The tutorial advances by itself after 5 s and one frame (state 1.1); with a touch held
		// down, it moves on at each step, and after state 4 it returns to the menu.
		g.click(428, 136);
		assertEquals(10, g.matre.WindowActive);
		g.frames(5 * 60 + 1);
		assertEquals(1.1f, g.matre.MainTut.StateAt, 0);
		when(g.input.justTouched()).thenReturn(true);
		g.frames(2);
		assertEquals(2f, g.matre.MainTut.StateAt, 0);
		g.frames(2);
		assertEquals(4f, g.matre.MainTut.StateAt, 0);
		g.frames(1);
		assertEquals(1, g.matre.WindowActive);
		assertNull(g.matre.MainTut);
	}

	@Test
	public void rateOpensTheStoreAndExitQuits() {
		g.click(562, 253);
		verify(g.net).openURI(contains("play.google.com/store/apps"));
		g.click(479, 211);
		verify(g.app).exit();
	}

	@Test
	public void levelSelectShowsTheTntCountAsksForFreeTntAndGoesBack() {
		g.click(350, 296);
		assertEquals(3, g.matre.WindowActive);
		Matre.assets = spy(Matre.assets);
		g.frames(1);
		// The TnT count is drawn at the top left, (0, 480).
		verify(Matre.assets).drawText("TnT Count : 10", 0, 480, Color.WHITE);
		g.click(48, 16);
		g.frames(1);
		// The ad is asked for in the frame after the click, not in the click.
		verify(g.ads).ShowAds();
		g.click(770, 16);
		assertEquals(1, g.matre.WindowActive);
		g.frames(1);
	}

	@Test
	public void settingsTakeDigitsForSpeedAKeyBindingSoundAndOnlineThenSave() {
		g.click(340, 211);
		assertEquals(5, g.matre.WindowActive);
		g.frames(1);
		g.click(675, 416);
		// Letters are refused: "1a2" gives "12", Backspace gives "1", and "4" gives "14".
		g.type("1a2");
		g.handler.keyDown(Keys.BACKSPACE);
		g.type("4");
		// The left-key binding takes the next key down, J; the next two clicks turn sound and
		// online off, and Save writes all of it, closing the online screen.
		g.click(182, 416);
		g.handler.keyDown(Keys.J);
		g.click(690, 296);
		g.click(700, 236);
		g.frames(1);
		g.click(768, 16);
		assertEquals("14", Matre.Pref.getString("Speed"));
		assertEquals(Keys.J, Matre.Pref.getInteger("LeftKey"));
		assertFalse(Matre.Pref.getBoolean("Sound"));
		assertFalse(Matre.Pref.getBoolean("OnlineOn"));
		assertNull(g.matre.oScreenGui);
		assertEquals(1, g.matre.WindowActive);
		assertNull(g.matre.option);
		g.frames(1);
	}

	@Test
	public void uiSetUpMovesTheGridButtonAndDefaultRestoresEverything() {
		g.click(340, 211);
		g.click(656, 356);
		g.frames(1);
		g.press(233, 57);
		// The grid button is dragged to (400, 300) and saved 32 units left of and below that
		// point: (368, 268).
		g.drag(233, 57, 400, 300);
		g.release(400, 300);
		g.click(768, 16);
		assertEquals(368, Matre.Pref.getFloat("GridX"), 0);
		assertEquals(268, Matre.Pref.getFloat("GridY"), 0);
		assertEquals(5, g.matre.WindowActive);
		g.frames(1);
		Matre.Pref.putString("Speed", "3");
		// Default restores Speed "8" and GridX 200 and turns online back on; Back at (32, 16) from
		// settings opened on the menu returns to the menu.
		g.matre.turnOnline(false);
		g.click(640, 16);
		assertEquals("8", Matre.Pref.getString("Speed"));
		assertEquals(200, Matre.Pref.getFloat("GridX"), 0);
		assertNotNull(g.matre.oScreenGui);
		assertEquals(1, g.matre.WindowActive);
		g.click(340, 211);
		g.click(32, 16);
		assertEquals(1, g.matre.WindowActive);
		assertNull(g.matre.option);
		g.frames(1);
	}

	@Test
	public void aSwipeFromRightToLeftShowsTheOnlineScreenAndBack() {
		// A swipe from right to left opens the online screen, with its black Login text; the
		// opposite swipe closes it.
		g.swipe(600, 200);
		assertTrue(g.matre.OnlineGui);
		Matre.assets = spy(Matre.assets);
		g.frames(1);
		verify(Matre.assets).drawText(eq("Login"), anyFloat(), anyFloat(), eq(Color.BLACK));
		g.swipe(200, 600);
		assertFalse(g.matre.OnlineGui);
	}

	@Test
	public void buttonsFollowTheWindowWhenItIsResized() {
		g.matre.resize(1600, 960);
		// At 1600 × 960, (700, 368) from the top is Play at (350, 296).
		g.handler.touchDown(700, 960 - 592, 0, 0);
		g.handler.touchUp(700, 960 - 592, 0, 0);
		assertEquals(3, g.matre.WindowActive);
		// Resized again on the level select: Free TnT follows too.
		g.matre.resize(3200, 1920);
		// At 3200 × 1920, four times the size, (300, 64 from the top) maps to (75, 16), on Free
		// TnT.
		g.handler.touchDown(300, 1920 - 64, 0, 0);
		g.handler.touchUp(300, 1920 - 64, 0, 0);
		g.frames(1);
		verify(g.ads).ShowAds();
	}
}
