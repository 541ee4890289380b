/*
 * Runs GameServer on a thread for the whole class and connects headless games to it as separate
 * players. Games sign up, log in, befriend each other, chat and challenge each other through the
 * UI, while the replies arrive on other threads, so await polls for them. All games share Gdx's
 * statics, so a game must call use before it is driven after another has been built or used.
 * Server state lasts across tests, so each test's names must be new.
 */
package com.Galletix.Online;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.Galletix.Matre.HeadlessGame;
import com.Galletix.Online.Gui.FriendButton;
import com.Galletix.Online.Gui.Gui_MainMenu;
import com.Galletix.Online.NetLevel.Player;
import com.Galletix.Online.Networking.Client;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.GameServer;

/**
 * Two games, as two players' machines, against the game server stand-in on port 6610 of this
 * machine. They share this process's statics, which a machine of its own would not.
 */
public class OnlineTest {
	static GameServer server;
	/**
	 * Counts names handed out across tests; the server keeps each signed-up name for the whole
	 * class.
	 */
	static int players = 0;
	HeadlessGame a, b;
	String aName, bName;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GameServer(GameServer.PORT);
		new Thread(server::run).start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.close();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 500 × 10 ms = 5 s, then asserts once more, so a condition
		// that never holds fails the test.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	/** A new game whose player swipes to the online screen and fills in the two fields. */
	static HeadlessGame fillIn(String name, String password) {
		HeadlessGame g = new HeadlessGame();
		// A static that every game in the process shares, reset for each new game.
		OnlineController.WaitingForServerAnswer = false;
		g.swipe(600, 200);
		// The name field, then the password field.
		g.click(375, 341);
		g.type(name);
		g.click(375, 291);
		g.type(password);
		return g;
	}

	static HeadlessGame signUpAndLogIn(String name) throws InterruptedException {
		HeadlessGame g = fillIn(name, "secret");
		// Sign Up, then Log In; State 2 follows a successful log-in.
		g.click(376, 191);
		g.click(376, 241);
		await(() -> g.matre.oScreenGui.State == 2);
		return g;
	}

	Gui_MainMenu menu(HeadlessGame g) {
		return g.matre.oScreenGui.oMenu;
	}

	/** Two players who are friends, each with the other's entry selected. */
	void friends() throws InterruptedException {
		// Two letters per call: the first call gives "anna" and "bobb", the next "annc" and
		// "bobd".
		aName = "ann" + (char) ('a' + players++);
		bName = "bob" + (char) ('a' + players++);
		a = signUpAndLogIn(aName);
		b = signUpAndLogIn(bName);
		// b sends a request to a through the add field; a opens its requests and accepts; then
		// each selects its one friend entry.
		b.click(625, 266);
		b.type(aName);
		b.click(732, 266);
		await(() -> menu(a).friendRequests.contains(bName));
		// use first, since building b made b's input the one Gdx serves.
		a.use().click(598, 424);
		a.click(582, 344);
		await(() -> menu(a).friends.size() == 1 && menu(b).friends.size() == 1);
		a.click(640, 196);
		b.use().click(640, 196);
	}

	@Test
	public void signUpThenLogInAndAWrongPasswordOrATakenNameIsRefused() throws Exception {
		HeadlessGame g = fillIn("carol", "pw");
		g.click(376, 191);
		// The password becomes "px", which is refused: the client is dropped and State stays 1;
		// "pw" then logs in.
		g.click(375, 291);
		g.handler.keyDown(Keys.BACKSPACE);
		g.type("x");
		g.click(376, 241);
		await(() -> g.matre.oController.client == null);
		assertEquals(1, g.matre.oScreenGui.State);
		g.click(375, 291);
		g.handler.keyDown(Keys.BACKSPACE);
		g.type("w");
		g.click(376, 241);
		await(() -> g.matre.oScreenGui.State == 2);
		g.frames(1);
		// The server's end of the stream ends the reader, which closes the socket.
		Client client = g.matre.oController.client;
		client.sock.shutdownInput();
		await(() -> client.sock.isClosed());

		// Signing up again as "carol" is refused, which drops the client.
		HeadlessGame taken = fillIn("carol", "other");
		taken.click(376, 191);
		await(() -> taken.matre.oController.client == null);
	}

	@Test
	public void friendRequestsAreShownAndRefusedOrAcceptedOnBothSides() throws Exception {
		friends();
		assertEquals(bName, menu(a).friends.get(0).NAME);
		assertEquals("Online", menu(a).friends.get(0).STATE);
		assertEquals(aName, menu(b).friends.get(0).NAME);
		assertTrue(menu(a).friendRequests.isEmpty());

		HeadlessGame c = signUpAndLogIn("dan");
		c.click(625, 266);
		c.type(aName);
		c.click(732, 266);
		await(() -> menu(a).friendRequests.contains("dan"));
		a.use().click(598, 424);
		a.frames(1);
		// Refusing dan's request empties the requests and leaves a with one friend.
		a.click(646, 344);
		assertTrue(menu(a).friendRequests.isEmpty());
		assertEquals(1, menu(a).friends.size());
	}

	@Test
	public void chatGoesBothWaysWithTheSelectedFriend() throws Exception {
		friends();
		// The chat field and Send: the sender sees "Me : hi", the friend sees the sender's name.
		a.use().click(75, 16);
		a.type("hi");
		a.click(166, 16);
		assertEquals("Me : hi", menu(a).friends.get(0).msg.msg1);
		await(() -> (aName + " : hi").equals(menu(b).friends.get(0).msg.msg1));
		b.use().click(75, 16);
		b.type("hello");
		b.click(166, 16);
		await(() -> (bName + " : hello").equals(menu(a).friends.get(0).msg.msg1));
		assertEquals("Me : hi", menu(a).friends.get(0).msg.msg2);
		a.use().frames(1);
	}

	@Test
	public void removingAFriendRemovesThemOnBothSides() throws Exception {
		friends();
		// Remove clears the friend on both sides and the selection, to −1.
		a.use().click(512, 196);
		await(() -> menu(a).friends.isEmpty() && menu(b).friends.isEmpty());
		assertEquals(-1, menu(a).friendOption);
	}

	@Test
	public void aFriendRemovedAboveTheSelectedOneKeepsTheSelectionAndTheRestMoveUp() {
		// A menu with no game, holding three friends 32 units apart at y 180, 148 and 116.
		Gui_MainMenu m = new Gui_MainMenu(null);
		for (int i = 0; i < 3; i++)
			m.friends.add(new FriendButton(550, 180 - i * 32, 200, 32, "f" + i, i + 1, "Online"));
		m.friendOption = 2;
		// Removing the friend above the selected one moves the selection from 2 to 1, and f2 moves
		// up to y 148.
		m.deleteFriend(1);
		assertEquals(1, m.friendOption);
		assertEquals("f2", m.friends.get(1).NAME);
		assertEquals(550, m.friends.get(1).getX(), 0);
		assertEquals(148, m.friends.get(1).getY(), 0);
	}

	@Test
	public void aRefusedChallengeClosesThePromptAndTellsTheChallenger() throws Exception {
		friends();
		// Challenge puts a in MatchState 1 until b has the prompt with a's name.
		a.use().click(512, 158);
		assertEquals(1, menu(a).MatchState);
		await(() -> b.matre.ChallR != null && b.matre.ChallR.rName != null);
		assertEquals(aName, b.matre.ChallR.rName);
		b.use().frames(1);
		// Refusing closes b's prompt; a reaches MatchState 3 and stays on the menu, still
		// connected.
		b.click(490, 196);
		assertNull(b.matre.ChallR);
		await(() -> menu(a).MatchState == 3);
		assertNull(a.matre.oLevel);
		assertEquals(1, a.matre.WindowActive);
		assertTrue(a.matre.oController.client.Connected);
		a.use().frames(1);
	}

	@Test
	public void anAcceptedChallengeSharesOneMazeAndEachSeesTheOtherMove() throws Exception {
		friends();
		a.use().click(512, 158);
		await(() -> b.matre.ChallR != null && b.matre.ChallR.rName != null);
		// Accepting puts both games in window 6 with the same maze, and a in MatchState 2.
		b.use().click(392, 196);
		await(() -> b.matre.WindowActive == 6 && a.matre.WindowActive == 6);
		assertEquals(2, menu(a).MatchState);
		b.frames(1);
		a.use().frames(1);
		assertTrue(Arrays.deepEquals(a.matre.oLevel.maze, b.matre.oLevel.maze));
		a.hold(Keys.D, true);
		a.frames(1);
		// The rotation is the last value that Client's reader sets.
		await(() -> b.matre.oLevel.oPlayer.ROTATION == 270);
		// b's copy of a shows a's speed and position.
		assertEquals(a.matre.oLevel.player.SPEED, b.matre.oLevel.oPlayer.xSpeed, 0);
		assertEquals(a.matre.oLevel.player.PlayerX, b.matre.oLevel.oPlayer.PlayerX, 0);
		// The key still held keeps the speed.
		Player p = a.matre.oLevel.player;
		a.frames(1);
		assertEquals(p.SPEED, p.xSpeed, 0);
		a.hold(Keys.D, false);
		a.frames(1);

		// The sprite with the flag, and the plain one again when the player leaves the maze with it,
		// each take the other's place.
		int textures = Texture.getNumManagedTextures();
		// Puts a's player on the maze's 'F' tile, at 32 units per tile.
		for (int x = 0; x < 31; x++)
			for (int y = 0; y < 31; y++)
				if (a.matre.oLevel.maze[x][y] == 'F') {
					p.PlayerX = x * 32;
					p.PlayerY = y * 32;
					p.xPrevious = x * 32;
					p.yPrevious = y * 32;
				}
		a.frames(1);
		assertTrue(p.Holding);
		assertEquals(textures, Texture.getNumManagedTextures());
		// x = −32 is outside the maze, which ends holding the flag.
		p.PlayerX = -32;
		a.frames(1);
		assertFalse(p.Holding);
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	@Test
	public void chatLinesMoveUpAndTheOldestDropsOff() {
		// A menu with no game and one friend, bob; nine lines into eight slots drop line1.
		Gui_MainMenu m = spy(new Gui_MainMenu(null));
		m.friends.add(new FriendButton(550, 180, 200, 32, "bob", 3, "Online"));
		for (int i = 1; i <= 9; i++)
			m.addMessage("bob", "line" + i);
		doNothing().when(m).drawText(any(), anyFloat(), anyFloat());
		m.friends.get(0).drawMessage(m);
		// The newest line is drawn at y 64, and each older one 32 above it: line2, the eighth, is
		// at 64 + 7 × 32 = 288.
		verify(m).drawText("line9", 5, 64);
		verify(m).drawText("line2", 5, 288);
	}

	@Test
	public void theNameFieldTakesLettersAndUnderscoreUpToElevenCharacters() {
		HeadlessGame g = fillIn("ab1_9c", "");
		// Digits are dropped: "ab1_9c" gives "ab_c".
		assertEquals("ab_c", g.matre.oScreenGui.userName.getText());
		g.click(375, 341);
		// Typing stops at 11 characters: "ab_c" plus seven letters gives "ab_cdefghij".
		g.type("defghijklmnop");
		assertEquals("ab_cdefghij", g.matre.oScreenGui.userName.getText());
	}
}
