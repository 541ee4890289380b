/*
 * Holds the online session flags as statics shared across the game, plus one server connection.
 * createClient builds that connection only when none exists and no earlier attempt is still
 * waiting for an answer.
 */
package com.Galletix.Online;

import com.Galletix.Matre.Matre;
import com.Galletix.Online.Networking.Client;

public class OnlineController {
	public static int ID = -1;
	public static boolean IsServer = false;
	public static boolean InGame = false;
	public static String OpponantName = "";
	public static float OpponantSpeed = 0;
	public static boolean READY = false;
	public static boolean WaitingForServerAnswer = false;
	public Client client;
	public Matre matre;
	public OnlineController(Matre m)
	{
		matre = m;
	}
	public void createClient()
	{
		if (client == null && !WaitingForServerAnswer)
		{
			client = new Client(this);
			WaitingForServerAnswer = true;
		}
	}
}
