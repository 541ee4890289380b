/*
 * Connects to the game server in the constructor. Its own pool thread then reads one signed byte
 * of function code at a time until Connected turns false, and then closes the socket. Each code's
 * fields are read in a fixed order, and the results go straight from the reader thread into the
 * menu, challenge and level state reached through oCon.matre. Player writes message 26 on output
 * with the same layout that case 26 reads.
 */
package com.Galletix.Online.Networking;

import com.Galletix.Online.ChallengeR;
import com.Galletix.Online.Gui.FriendButton;
import com.Galletix.Online.OnlineController;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Client implements Runnable {

	public OnlineController oCon;
	public static final String IP = "";
	public static final int PORT = 6610;
	public static String NAME = "";
	public Socket sock;
	public DataOutputStream output;
	public DataInputStream input;
	public boolean Connected = false;

	/**
	 * If connecting or opening a stream throws, the error is printed, Connected stays false and no
	 * reader starts.
	 */
	public Client(OnlineController o) {
		oCon = o;
		try {
			sock = new Socket(IP, PORT);
			sock.setSoTimeout(10000); // IF I DON't RECEIVE ANY SIGNAL IN 10
										// SECONDS IT TIMES OUT
			output = new DataOutputStream(sock.getOutputStream());
			output.flush();
			input = new DataInputStream(sock.getInputStream());

			Connected = true;

			ExecutorService ep = Executors.newFixedThreadPool(21);
			ep.execute(this);
			// The pool takes no other task; its thread ends with the reader.
			ep.shutdown();

		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// Connected is cleared by a failed read, a rejecting account answer or a timeout inside a
		// message.
		while (Connected) {
			try {
				checkForMessages();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		try {
			sock.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void checkForMessages() throws InterruptedException {
		int receivedFunction;
		try {
			// A timeout here just returns and the loop reads again; the end of the stream or a
			// broken socket stops the loop. A timeout inside a message body disconnects, below.
			receivedFunction = input.readByte();
		} catch (SocketTimeoutException e) {
			return;
		} catch (IOException e) {
			Connected = false;
			return;
		}
		try {
			switch (receivedFunction) { // READ ALL THE FUNCTIONS SEND FROM THE
										// SERVER AND TAKE CARE OFF
			default:
				System.out.println("Unknown Function : " + receivedFunction);
				break;
			case 0:
				break;
			case 1:
				// Login reply: the id, then a count-prefixed friend list and a count-prefixed list
				// of request names. Each friend button sits 32 below the last, so the third lands
				// at y 116.
				OnlineController.ID = input.readShort();
				oCon.matre.oScreenGui.createGui();
				int num = input.readInt();
				for (int i = 0; i < num; i++) {
					String fn = input.readUTF();
					int fid = input.readShort();
					String fstate = input.readUTF();
					oCon.matre.oScreenGui.oMenu.friends.add(new FriendButton(550, 180 - oCon.matre.oScreenGui.oMenu.friends.size() * 32, 200, 32, fn, fid, fstate));
				}
				num = input.readInt();
				for (int i = 0; i < num; i++) {
					String s = input.readUTF();
					oCon.matre.oScreenGui.oMenu.friendRequests.add(s);
				}

				break;
			case 2:
				// Answers 1 and 2 end the connection and drop this client from the controller, 4
				// only prints, and any other value is ignored.
				int r = input.readByte();
				if (r == 1) {
					System.out.println("Account with this username already exists");
					Connected = false;
					OnlineController.WaitingForServerAnswer = false;
					oCon.client = null;
				}
				if (r == 2) {
					System.out.println("No account with this username exists or wrong password");
					Connected = false;
					OnlineController.WaitingForServerAnswer = false;
					oCon.client = null;
				}
				if (r == 4) {
					System.out.println("Account successfully created!");
				}
				break;
			case 3: // Add Friend Answer
				String fn = input.readUTF();
				int fid = input.readShort();
				String fstate = input.readUTF();
				oCon.matre.oScreenGui.oMenu.friends.add(new FriendButton(550, 180 - oCon.matre.oScreenGui.oMenu.friends.size() * 32, 200, 32, fn, fid, fstate));
				break;
			case 4:
				oCon.matre.oScreenGui.oMenu.deleteFriend(input.readByte());
				break;
			case 5:
				String fn1 = input.readUTF();
				String state = input.readUTF();
				// Only the first friend with a matching name is updated; setting i to the size
				// ends the loop.
				for (int i = 0; i < oCon.matre.oScreenGui.oMenu.friends.size(); i++) {
					if (oCon.matre.oScreenGui.oMenu.friends.get(i).NAME.equals(fn1)) {
						oCon.matre.oScreenGui.oMenu.friends.get(i).STATE = state;
						i = oCon.matre.oScreenGui.oMenu.friends.size();
					}
				}
				break;
			case 6:
				String s = input.readUTF();
				System.out.println(s);
				oCon.matre.oScreenGui.oMenu.friendRequests.add(s);
				break;
			case 10:
				String sender = input.readUTF();
				String msg = input.readUTF();
				// The message is filed under its sender and the alert flag is set.
				oCon.matre.oScreenGui.oMenu.addMessage(sender, sender + " : " + msg);
				oCon.matre.oScreenGui.oMenu.alertPlayer = true;
				break;
			case 20:
				String challenger = input.readUTF();
				// The speed float is read only when the name is non-empty, and it is truncated to
				// an int.
				if (challenger != null && !challenger.equals("")) {
					oCon.matre.ChallR = new ChallengeR(oCon.matre);
					oCon.matre.ChallR.rSpeed = (int) input.readFloat();
					oCon.matre.ChallR.rName = challenger;
				}
				break;
			case 21:
				OnlineController.OpponantName = input.readUTF();
				OnlineController.OpponantSpeed = input.readFloat();
				// Accepted challenge: stores the opponent, sets MatchState to 2 and calls
				// createMap.
				oCon.matre.oScreenGui.oMenu.MatchState = 2;
				oCon.matre.oLevel.createMap();
				break;
			case 22:
				// The challenge was refused before any map was read, so there is nothing to dispose.
				oCon.matre.oLevel = null;
				oCon.matre.oScreenGui.oMenu.MatchState = 3;
				break;
			case 25:
				String lvl = input.readUTF();
				System.out.println(lvl);
				// Needs at least 961 characters; any beyond them are not used.
				if (lvl.length() < 31 * 31) {
					System.out.println("Invalid level data length : " + lvl.length());
					break;
				}
				char maze[][] = new char[31][31];
				int index = 0;
				// Filled with x as the outer index, so maze[x][y] takes character x*31+y; for
				// example, maze[1][0] is character 31.
				for (int x = 0; x < 31; x++) {
					for (int y = 0; y < 31; y++) {
						maze[x][y] = lvl.charAt(index);
						index++;
					}
				}
				oCon.matre.oLevel.maze = maze;
				oCon.matre.oLevel.rMap = true;
				oCon.matre.WindowActive = 6;
				oCon.matre.OnlineGui = false;
				break;
			case 26:
				// The body is 28 bytes: two floats, two doubles and an int, in the order Player
				// writes them.
				float x = input.readFloat();
				float y = input.readFloat();
				double xs = input.readDouble();
				double ys = input.readDouble();
				int rot = input.readInt();
				oCon.matre.oLevel.oPlayer.PlayerX = x;
				oCon.matre.oLevel.oPlayer.PlayerY = y;
				oCon.matre.oLevel.oPlayer.xSpeed = xs;
				oCon.matre.oLevel.oPlayer.ySpeed = ys;
				oCon.matre.oLevel.oPlayer.ROTATION = rot;
				break;
			case 27:
				oCon.matre.oLevel.oPlayer.Die = true;
				break;
			}
		} catch (SocketTimeoutException e) {
			// A timeout partway through a message disconnects; other read errors are printed and
			// reading goes on.
			Connected = false;
			System.out.println("Oh Crap!");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
