/*
 * Plays levels as a player does, from the menu on a fresh headless game, and compares the built
 * level with its image in levelImages. Each image pixel becomes a 32-unit tile, and find turns a
 * marking colour into world coordinates and a count. The tests move the player with put or held
 * keys and let time pass with frames at 1/60 s. Matre.assets is spied on where a drawn text must
 * be checked, and saved results are read back from Matre.Pref.
 */
package com.Galletix.Matre.Levels;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.Galletix.Matre.HeadlessGame;
import com.Galletix.Matre.Levels.LevetList.Level01;
import com.Galletix.Matre.Levels.LevetList.Level10;
import com.Galletix.Matre.Levels.RandomMaze.RandomLevel;
import com.Galletix.Matre.Matre;
import com.Galletix.Matre.Objects.AmmoBox;
import com.Galletix.Matre.Objects.Flue;
import com.Galletix.Matre.Objects.TNT;
import com.Galletix.Matre.SingleEntities.Player;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

public class LevelTest {
	/**
	 * The colours that mark walls, spikes, the start and the flag in a level image, as RGBA8888
	 * ints so they compare directly with Pixmap.getPixel.
	 */
	static final int WALL = Color.rgba8888(Color.BLACK), SPIKE = 0xFF00FFFF, START = Color.rgba8888(Color.BLUE), FLAG = Color.rgba8888(Color.RED);

	/**
	 * JUnit builds a new instance for each test, so each one starts from a first run: no saved
	 * scores, 10 TNT.
	 */
	HeadlessGame g = new HeadlessGame();

	/** From the menu, as a player goes: Play, then the level's button (-1: Random Level). */
	Level play(int n) {
		g.click(350, 296);
		if (n == -1)
			g.click(420, 144);
		else
			g.click(64 + 128 * ((n - 1) % 5) + 48, (n <= 5 ? 352 : 280) + 16);
		return g.matre.lvlControl.level;
	}

	static Pixmap image(int n) {
		return new Pixmap(Gdx.files.internal(String.format("levelImages/Level%02d.png", n)));
	}

	/** Where the first pixel of that colour is, in world units; count of such pixels in [2]. */
	static int[] find(Pixmap p, int colour) {
		// If the colour is absent, the position stays −1, −1 and the count 0.
		int[] at = { -1, -1, 0 };
		for (int y = 0; y < p.getHeight(); y++)
			for (int x = 0; x < p.getWidth(); x++)
				if (p.getPixel(x, y) == colour && at[2]++ == 0) {
					at[0] = x * 32;
					at[1] = y * 32;
				}
		return at;
	}

	void put(Player p, float x, float y) {
		p.PlayerX = x;
		p.PlayerY = y;
		// The previous position moves with the current one, so the player is placed at once rather
		// than walked.
		p.xPrevious = x;
		p.yPrevious = y;
	}

	@Test
	public void aNumberedLevelIsBuiltFromItsImage() {
		Level l = play(1);
		assertEquals(4, g.matre.WindowActive);
		assertTrue(l instanceof Level01);
		Pixmap p = image(1);
		// One wall or spike per pixel of its colour; the start comes from the first blue pixel.
		assertEquals(p.getWidth() * 32, l.MazeWidth, 0);
		assertEquals(find(p, WALL)[2], l.walls.size());
		assertEquals(find(p, SPIKE)[2], l.spikes.size());
		assertEquals(find(p, START)[0], l.player.PlayerX, 0);
		assertEquals(find(p, START)[1], l.player.PlayerY, 0);
		assertEquals(Level.WallText, Matre.texturePack.findRegion("s_wall"));
	}

	@Test
	public void wallsAndTheExitBlockUntilTheFlagIsHeldAndLeavingWithItEndsTheLevel() {
		Level l = play(1);
		Player p = l.player;
		float x = p.PlayerX, y = p.PlayerY;
		// The start lies on the top row inside the border, the exit on its right.
		g.hold(Keys.W, true);
		g.frames(10);
		g.hold(Keys.W, false);
		g.hold(Keys.D, true);
		g.frames(10);
		assertEquals(x, p.PlayerX, 0);
		assertEquals(y, p.PlayerY, 0);
		g.hold(Keys.D, false);
		g.frames(1);
		int[] flag = find(image(1), FLAG);
		// On the flag's tile for one frame: the player holds it and the flag is hidden.
		put(p, flag[0], flag[1]);
		int textures = Texture.getNumManagedTextures();
		g.frames(1);
		assertTrue(p.Holding);
		// The player's sprite with the flag takes the place of the plain one.
		assertEquals(textures, Texture.getNumManagedTextures());
		assertFalse(l.flag.Visible);
		// Back at the start and walking right with the flag: the level ends with no death counted,
		// and the time is saved as an int under HighScoreTLevel01.
		put(p, x, y);
		g.hold(Keys.D, true);
		g.frames(12);
		assertTrue(p.DIE);
		assertFalse(p.Holding);
		assertEquals(0, l.numDeath, 0);
		assertTrue(l.highScoreT > 0);
		assertEquals((int) l.highScoreT, Matre.Pref.getInteger("HighScoreTLevel01"));
		// Spied, so the end screen's black "Next Level" can be checked.
		Matre.assets = spy(Matre.assets);
		g.frames(1);
		verify(Matre.assets).drawText(eq("Next Level"), anyFloat(), anyFloat(), eq(Color.BLACK));
		// The end screen's Setting and Menu, as on the pause screen.
		g.click(490, 216);
		assertEquals(5, g.matre.WindowActive);
		g.click(32, 16);
		// Menu leaves the level: window 1 and no level controller.
		g.click(382, 216);
		assertEquals(1, g.matre.WindowActive);
		assertNull(g.matre.lvlControl);
	}

	@Test
	public void openSpikesKillAndTheDeathIsSaved() {
		Level l = play(1);
		int[] spike = find(image(1), SPIKE);
		assertFalse(l.Spiking);
		put(l.player, spike[0], spike[1]);
		// Spikes start closed; standing on one, the player lives through 50 frames and is dead
		// within 70, and the death count of 1 is saved.
		g.frames(50);
		assertFalse(l.player.DIE);
		g.frames(20);
		assertTrue(l.player.DIE);
		assertEquals(1, Matre.Pref.getInteger("DeathLevel01"));
		// Retry on the end screen: back to the start, the deaths stay, and the new sprite takes the
		// old one's place.
		int textures = Texture.getNumManagedTextures();
		// Retry.
		g.click(285, 216);
		assertEquals(textures, Texture.getNumManagedTextures());
		assertFalse(l.player.DIE);
		assertEquals(l.player.OriginX, l.player.PlayerX, 0);
		assertEquals(1, l.numDeath, 0);
	}

	@Test
	public void theGoalAndTipShowForFifteenSeconds() {
		play(1);
		Matre.assets = spy(Matre.assets);
		g.frames(1);
		verify(Matre.assets).drawText(startsWith("Goal"), anyFloat(), anyFloat(), eq(Color.WHITE));
		// 15 × 60 = 900 frames is 15 s; the calls are cleared, so only the next frame's drawing is
		// checked.
		g.frames(15 * 60);
		clearInvocations(Matre.assets);
		g.frames(1);
		verify(Matre.assets, never()).drawText(startsWith("Goal"), anyFloat(), anyFloat(), eq(Color.WHITE));
	}

	@Test
	public void theCloudDriftsKillsAfterThreeSecondsInsideAndAnotherComesEveryTenSeconds() {
		Level l = play(2);
		Flue f = l.Flues.get(0);
		// On level 2, 599 frames is just under 10 s: still one cloud, and its coordinates no
		// longer sum to 0; three frames later, past 10 s, there are two.
		g.frames(599);
		assertNotEquals(0, f.FlueX + f.FlueY);
		assertEquals(1, l.Flues.size());
		g.frames(3);
		assertEquals(2, l.Flues.size());
		// The cloud placed 120 left of and 100 below the player: alive after 175 frames (about 2.9
		// s), dead by 185 (about 3.1 s).
		f.FlueX = (int) l.player.PlayerX - 120;
		f.FlueY = (int) l.player.PlayerY - 100;
		g.frames(175);
		assertFalse(l.player.DIE);
		g.frames(10);
		assertTrue(l.player.DIE);
		assertEquals(1, Matre.Pref.getInteger("DeathLevel02"));
	}

	/** Takes the flag, then leaves the maze through the exit on the start's right. */
	void finish(Level l, int n) {
		// The flag is taken in one frame; then twelve frames walking right from the start pass the
		// exit.
		int[] flag = find(image(n), FLAG);
		float x = l.player.PlayerX, y = l.player.PlayerY;
		put(l.player, flag[0], flag[1]);
		g.frames(1);
		put(l.player, x, y);
		g.hold(Keys.D, true);
		g.frames(12);
		g.hold(Keys.D, false);
		assertTrue(l.player.DIE);
	}

	@Test
	public void theTntBoxGivesOneAndTntBlowsUpInnerWallsAndSpikesWithinTwoTiles() {
		Level l = play(1);
		float x = l.player.PlayerX, y = l.player.PlayerY;
		AmmoBox box = l.tntBox;
		// Picking up the box gives one TNT (10 → 11) and moves the box to availableSpawn's second
		// place.
		put(l.player, box.x, box.y);
		g.frames(1);
		assertEquals(11, Matre.TnTNum);
		assertEquals(box.availableSpawn.get(1).x, box.x, 0);
		assertEquals(box.availableSpawn.get(1).y, box.y, 0);

		put(l.player, x, y);
		// At 30 frames a second, as on a slow phone: the fuse's animation must not run past its
		// last frame.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 30f);
		// R places a TNT, 11 → 10.
		g.hold(Keys.R, true);
		g.frames(1);
		g.hold(Keys.R, false);
		assertEquals(10, Matre.TnTNum);
		TNT t = l.TnT;
		Pixmap p = image(1);
		int walls = l.walls.size(), spikes = l.spikes.size(), inWalls = 0, inSpikes = 0;
		// Counts inner tiles, border row and column excluded, within 64 units of the TNT on both
		// axes; with the TNT at (96, 96), px and py each run from 1 to 5.
		for (int py = 1; py < p.getHeight() - 1; py++)
			for (int px = 1; px < p.getWidth() - 1; px++)
				if (Math.abs(px * 32 - t.x) <= 64 && Math.abs(py * 32 - t.y) <= 64) {
					inWalls += p.getPixel(px, py) == WALL ? 1 : 0;
					inSpikes += p.getPixel(px, py) == SPIKE ? 1 : 0;
				}
		assertTrue(inWalls > 0);
		// At 1/30 s a frame, the TNT is still there after 45 frames (1.5 s) with no wall gone, and
		// has blown up within 65 (about 2.2 s).
		g.frames(45);
		assertNotNull(l.TnT);
		assertEquals(walls, l.walls.size());
		g.frames(20);
		assertNull(l.TnT);
		assertEquals(walls - inWalls, l.walls.size());
		assertEquals(spikes - inSpikes, l.spikes.size());
		Matre.assets = spy(Matre.assets);
		g.frames(1);
		// The TNT count shown is still 10, since blowing up takes nothing more.
		verify(Matre.assets).drawText(eq("Number of TNT : 10"), anyFloat(), anyFloat(), eq(Color.WHITE));
	}

	@Test
	public void gridSnapsAndPauseResumesOpensTheSettingsAndLeaves() {
		Level l = play(1);
		// The grid button snaps the player to the nearest tile: 430 lies 14 past 13 × 32 = 416 and
		// 405 lies 11 short of it, so both end at 416.
		put(l.player, 430, 405);
		g.click(233, 57);
		assertEquals(416, l.player.PlayerX, 0);
		assertEquals(416, l.player.PlayerY, 0);
		// Pause, then Resume at (285, 216); pausing again, Setting at (490, 216) opens window 5,
		// and Back at (32, 16) returns to the level, window 4.
		g.click(768, 464);
		assertTrue(l.PAUSE);
		g.frames(1);
		g.click(285, 216);
		assertFalse(l.PAUSE);
		g.click(768, 464);
		g.click(490, 216);
		assertEquals(5, g.matre.WindowActive);
		g.frames(1);
		g.click(32, 16);
		assertEquals(4, g.matre.WindowActive);
		g.frames(1);
		// Leaving through Menu saves the TNT count, 7 here.
		Matre.TnTNum = 7;
		g.click(382, 216);
		assertEquals(1, g.matre.WindowActive);
		assertNull(g.matre.lvlControl);
		assertEquals(7, Matre.Pref.getInteger("NumTNT"));
		g.frames(1);
	}

	@Test
	public void settingsOverALevelFollowTheWindowAndTheirDefaultReachesTheLevel() {
		// Speed 3 is saved before the level starts; Default in the settings brings the running
		// player's SPEED back to 8.
		Matre.Pref.putString("Speed", "3");
		Level l = play(1);
		g.click(768, 464);
		g.click(490, 216);
		// Twice the size: Default, then Resume under it.
		g.matre.resize(1600, 960);
		// At 1600 × 960, every button is twice its size, and touch y is counted from the top:
		// (1280, 928) is Default at (640, 16), and (570, 528) below is Resume at (285, 216).
		g.handler.touchDown(1280, 960 - 32, 0, 0);
		g.handler.touchUp(1280, 960 - 32, 0, 0);
		assertEquals(4, g.matre.WindowActive);
		assertEquals(8, l.player.SPEED);
		g.handler.touchDown(570, 960 - 432, 0, 0);
		g.handler.touchUp(570, 960 - 432, 0, 0);
		assertFalse(l.PAUSE);
	}

	@Test
	public void nextLevelGoesOnAndAfterLevelTenOrARandomMazeComesARandomMaze() {
		Level l = play(1);
		finish(l, 1);
		// Next Level takes level 1 to level 2.
		g.click(409, 166);
		assertEquals(2, g.matre.lvlControl.LevelOn);
		g.frames(1);
		// Back to the menu by hand, so level 10 can be chosen from it.
		g.matre.lvlControl.dispose();
		g.matre.setRoom(1);
		l = play(10);
		assertTrue(l instanceof Level10);
		finish(l, 10);
		g.frames(1);
		// After level 10, Next Level gives a random maze, and after a random maze, even a lost
		// one, a new random maze.
		g.click(409, 166);
		l = g.matre.lvlControl.level;
		assertTrue(l instanceof RandomLevel);
		g.frames(1);
		l.player.DIE = true;
		g.frames(1);
		g.click(409, 166);
		assertTrue(g.matre.lvlControl.level instanceof RandomLevel);
		assertNotSame(l, g.matre.lvlControl.level);
		g.frames(1);
	}

	@Test
	public void theRandomLevelIsAThirtyOneSquareMaze() {
		// The Random Level button: LevelOn −1, and a width of 31 × 32 = 992.
		Level l = play(-1);
		assertTrue(l instanceof RandomLevel);
		assertEquals(-1, g.matre.lvlControl.LevelOn);
		assertEquals(31 * 32, l.MazeWidth, 0);
		assertEquals(com.Galletix.Matre.Levels.RandomMaze.Prim.nSpikes, l.spikes.size());
		assertNotNull(l.exit);
		assertNotNull(l.flag);
		g.frames(2);
	}

	@Test
	public void aSlowerFinishKeepsTheBestTime() {
		Level l = play(1);
		finish(l, 1);
		float best = l.highScoreT;
		g.click(285, 216);
		g.frames(120);
		finish(l, 1);
		assertEquals(best, l.highScoreT, 0);
		assertEquals((int) best, Matre.Pref.getInteger("HighScoreTLevel01"));
	}
}
