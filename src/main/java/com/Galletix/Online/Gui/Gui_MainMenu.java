/*
 * Runs the online main menu: the add-friend box, the incoming friend-request panel, the friend
 * list and, once a friend is selected, the Remove, Challenge and chat controls. render draws all
 * of this each frame, shows the MatchState banner and sends a keep-alive. mouseMoved, touchUp,
 * keyTyped and keyDown take input, and touchUp writes each request to
 * Super.matre.oController.client.output as an opcode byte followed by UTF strings. friendOption is
 * the shared selection: -1 means none, and any other value is an index into friends that
 * deleteFriend keeps pointing at the same entry.
 */
package com.Galletix.Online.Gui;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Assets.TextField;
import com.Galletix.Matre.Matre;
import com.Galletix.Online.NetLevel.OnLevel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.io.IOException;
import java.util.ArrayList;

public class Gui_MainMenu{
	OnlineScreenGui Super;
	public ArrayList<FriendButton> friends = new ArrayList<FriendButton>();
	/**
	 * Holds the names of pending requesters; only the first one is shown and answered at a time.
	 */
	public ArrayList<String> friendRequests = new ArrayList<String>();
	private Button AddFriend;
	public Button FriendRequests;
	public Button FRAccept;
	public Button FRRefuse;
	public boolean FRClicked = false;
	public TextField addFriendTF;
	/**
	 * While this is not -1, the Remove, Challenge and chat controls are drawn and handled.
	 */
	public int friendOption = -1;
	public Button RemoveFriend;
	public Button ChallengeFriend;
	public Button sendMessage;
	public TextField messageBox;
	/**
	 * render shows 1 as waiting for the other player, 2 as in game, 3 as refused and 4 as no such
	 * player online; states 3 and 4 fall back to 0 after 8 seconds.
	 */
	public int MatchState = 0;
	/**
	 * Stores the time of the last keep-alive write, in milliseconds.
	 */
	private long waitTime = System.currentTimeMillis();
	/**
	 * Counts the seconds that the current state 3 or state 4 banner has been shown.
	 */
	public float RefuseState = 0;
	public boolean alertPlayer = false;
	float Alerttime = 0;
	private BitmapFont font;
	public Gui_MainMenu(OnlineScreenGui m)
	{
		Super = m;
		AddFriend = new Button(700,250,64,32);
		FriendRequests = new Button(550,400,96,48);
		FRAccept = new Button(550,336,64,16);
		FRRefuse = new Button(614,336,64,16);
		addFriendTF = new TextField(550,250,150,32,"",1);
		RemoveFriend = new Button(480,180,64,32);
		ChallengeFriend = new Button(480,142,64,32);
		sendMessage = new Button(150,0,32,32);
		messageBox = new TextField(0,0,150,32,"",1);
		messageBox.SizeLimit = 20;
	}
	public void render()
	{
		// The font is created on the first render, so drawText needs render to have run once
		// before it is called.
		if (font == null)
			font = new BitmapFont(Gdx.files.internal("fonts/16font.fnt"), false);
		// This flag is cleared on every full render; renderMinimum is what draws the alert badge
		// and times it out.
		alertPlayer = false;
		if (AddFriend.isHover())
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_aFriend_hover"), AddFriend.getX(), AddFriend.getY(), 0);
		else if (!AddFriend.isHover())
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_aFriend"), AddFriend.getX(), AddFriend.getY(), 0);
		if (addFriendTF.isHover())
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_textbox_hover"), addFriendTF.getX(), addFriendTF.getY(), 0);
		else
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_textbox"), addFriendTF.getX(), addFriendTF.getY(), 0);
		drawText(addFriendTF.getText(), addFriendTF.getX()+3, addFriendTF.getY()+addFriendTF.getHeight()-5);
		addFriendTF.update();
		if (FriendRequests.isHover())
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_friendRequest_hover"), FriendRequests.getX(), FriendRequests.getY(), 0);
		else if (!FriendRequests.isHover())
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_friendRequest"), FriendRequests.getX(), FriendRequests.getY(), 0);
		// The panel shows only the head of friendRequests, and only while the last click set
		// FRClicked.
		if (FRClicked && friendRequests.size() > 0)
    	{
			Matre.assets.drawTexture(Super.texturePack.findRegion("bimage_FR"), FriendRequests.getX(), FriendRequests.getY()-48, 0);
			drawText(friendRequests.get(0), FriendRequests.getX(), FriendRequests.getY()-5);
			if (!FRAccept.isHover())
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_FR_accept"), FRAccept.getX(), FRAccept.getY(), 0);
			else
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_FR_accept_hover"), FRAccept.getX(), FRAccept.getY(), 0);
			if (!FRRefuse.isHover())
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_FR_refuse"), FRRefuse.getX(), FRRefuse.getY(), 0);
			else
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_FR_refuse_hover"), FRRefuse.getX(), FRRefuse.getY(), 0);
    	}
		for (int i = 0; i < friends.size(); i++)
			friends.get(i).render(this);
		// keep-alive ping to the server every 20 seconds
		if (System.currentTimeMillis() - waitTime > 20000)
			try {
				// The timer is reset before the write, so a failing write is retried after another
				// 20 seconds rather than on every frame.
				waitTime = System.currentTimeMillis();
				Super.matre.oController.client.output.write(0);
				Super.matre.oController.client.output.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (friendOption != -1)
		{
			if (RemoveFriend.isHover())
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_button_hover"), RemoveFriend.getX(), RemoveFriend.getY(), 0);
			else
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_button"), RemoveFriend.getX(), RemoveFriend.getY(), 0);
			drawText("Remove", RemoveFriend.getX()+10, RemoveFriend.getY()+RemoveFriend.getHeight()-10);
			if (ChallengeFriend.isHover())
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_button_hover"), ChallengeFriend.getX(), ChallengeFriend.getY(), 0);
			else
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_button"), ChallengeFriend.getX(), ChallengeFriend.getY(), 0);
			drawText("Challenge", ChallengeFriend.getX()+5, ChallengeFriend.getY()+ChallengeFriend.getHeight()-10);
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_chatBox"), 0, 32, 0);
			if (sendMessage.isHover())
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_friendSend_hover"), 150, 0, 0);
			else
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_friendSend"), 150, 0, 0);
			if (messageBox.isHover())
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_textbox_hover"), 0, 0, 0);
			else
				Matre.assets.drawTexture(Super.texturePack.findRegion("b_textbox"), 0, 0, 0);
			drawText(messageBox.getText(), 5, 30);
			messageBox.update();
			// Draws the selected friend's chat log above the chat box.
			friends.get(friendOption).drawMessage(this);
		}
		if (MatchState == 1)
		{
			Matre.assets.drawText("Waiting for other player...", 50, 400, Color.BLACK);
		}
		if (MatchState == 2)
		{
			Matre.assets.drawText("In Game", 50, 400, Color.BLACK);
		}
		if (MatchState == 3)
		{
			Matre.assets.drawText("Refused", 50, 400, Color.BLACK);
			// The counter adds up frame time; at 60 frames per second, the banner lasts about 480
			// frames.
			RefuseState += Gdx.graphics.getDeltaTime();
			if (RefuseState>8)
			{
				RefuseState = 0;
				MatchState = 0;
			}
		}
		if (MatchState == 4)
		{
			Matre.assets.drawText("No Player with this name is currently online", 50, 400, Color.BLACK);
			RefuseState += Gdx.graphics.getDeltaTime();
			if (RefuseState>8)
			{
				RefuseState = 0;
				MatchState = 0;
			}
		}
	}
	public void mouseMoved(int x, int y)
	{
		// The results are discarded here; FRAccept and FRRefuse are tested only while the request
		// panel is open.
		AddFriend.isPressed(x, y);
		if (FRClicked)
		{
			FRAccept.isPressed(x, y);
			FRRefuse.isPressed(x, y);
		}
		addFriendTF.isHovering(x, y);
		RemoveFriend.isPressed(x, y);
		messageBox.isHovering(x, y);
		sendMessage.isPressed(x, y);
		ChallengeFriend.isPressed(x, y);
	}
	public void resize()
	{
		AddFriend.resize();
		FriendRequests.resize();
		FRAccept.resize();
		FRRefuse.resize();
		addFriendTF.resize();
		sendMessage.resize();
		messageBox.resize();
		for (FriendButton b : friends)
			b.resize();
		RemoveFriend.resize();
		ChallengeFriend.resize();
	}
	public boolean touchUp(int x, int y)
	{
		// b tells the caller the click was used by this menu. keepSelection records whether the
		// click keeps a friend selected.
		boolean b = false;
		if (AddFriend.isPressed(x, y))
		{
			try {
				// Writes opcode 6 with the typed name; the field is cleared only when the write
				// succeeds.
				Super.matre.oController.client.output.write(6);
				Super.matre.oController.client.output.writeUTF(addFriendTF.getText());
				Super.matre.oController.client.output.flush();
				addFriendTF.resetText();
			} catch (IOException e) {
				e.printStackTrace();
			}
			b = true;
		}
		boolean keepSelection = false;
		if (friendOption != -1)
		{
			if (RemoveFriend.isPressed(x, y))
			{
				try {
					Super.matre.oController.client.output.write(4);
					Super.matre.oController.client.output.writeUTF(friends.get(friendOption).NAME);
					Super.matre.oController.client.output.flush();
					// The selection is dropped only after the write succeeds; if the write fails,
					// the friend stays selected.
					friendOption = -1;
				} catch (IOException e) {
					e.printStackTrace();
				}
				keepSelection = true;
				b = true;
			}
			if (ChallengeFriend.isPressed(x, y))
			{
				// b is set before the write, so the click counts as used even if sending fails.
				b = true;
				try {
					Super.matre.oController.client.output.write(20);
					Super.matre.oController.client.output.writeUTF(friends.get(friendOption).NAME);
					// Writes opcode 20, the friend's name and the local Speed preference, which is
					// parsed as an int and written as a float.
					Super.matre.oController.client.output.writeFloat(Integer.valueOf(Matre.Pref.getString("Speed")));
					Super.matre.oController.client.output.flush();
					// The waiting banner and the new OnLevel are set only after the request has
					// been flushed.
					MatchState = 1;
					Super.matre.oLevel = new OnLevel(Super.matre);
				} catch (IOException e) {
					e.printStackTrace();
				}
				keepSelection = true;
			}
			if (sendMessage.isPressed(x, y))
			{
				try {
					Super.matre.oController.client.output.write(10);
					Super.matre.oController.client.output.writeUTF(friends.get(friendOption).NAME);
					Super.matre.oController.client.output.writeUTF(messageBox.getText());
					Super.matre.oController.client.output.flush();
					// The sent text is added to the friend's own log with a "Me : " prefix before
					// the box is cleared.
					friends.get(friendOption).msg.addMessage("Me : "+messageBox.getText());
					messageBox.resetText();
				} catch (IOException e) {
				}
				b = true;
				keepSelection = true;
			}
			// A click in the message box keeps the friend selected, so typed keys keep reaching
			// messageBox.
			if (messageBox.isPressed(x, y))
			{
				b = true;
				keepSelection = true;

			}
		}
		for (int i = 0; i < friends.size(); i++)
			if (friends.get(i).isPressed(x, y))
			{
				// A hit on a row replaces any earlier selection, and setting i to the list size
				// ends the loop at the first hit.
				friendOption = i;
				b = true;
				i = friends.size();
				keepSelection = true;
			}
		// Any click that touched neither a selection control nor a row deselects the friend.
		if (!keepSelection)
			friendOption = -1;
		if (FRClicked && friendRequests.size() > 0)
		{
			if (FRAccept.isPressed(x, y))
			{
				try {
					// Accepting writes opcode 3 with the head requester and removes it only once
					// sent; refusing below removes it locally without writing anything.
					Super.matre.oController.client.output.write(3);
					Super.matre.oController.client.output.writeUTF(friendRequests.get(0));
					Super.matre.oController.client.output.flush();
					friendRequests.remove(0);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (FRRefuse.isPressed(x, y))
			{
				b = true;
				friendRequests.remove(0);
			}
		}
		// This runs after the Accept and Refuse checks, so those clicks are handled before a click
		// anywhere off the FriendRequests button closes the panel.
		if (FriendRequests.isPressed(x, y))
			FRClicked = true;
		else
			FRClicked = false;
		if (addFriendTF.isPressed(x, y))
			b = true;
		return b;
	}
	public void keyTyped(char character)
	{
		// The add-friend field gets every key, while messageBox gets keys only while a friend is
		// selected.
		addFriendTF.keyType(character);

		if (friendOption != -1)
			messageBox.keyType(character);
	}
	public void keyDown(int i)
	{
		addFriendTF.keyDown(i);
		if (friendOption != -1)
			messageBox.keyDown(i);
	}
	/**
	 * Removes every entry with this id. i-- rechecks the index that shifted down, entries after
	 * the first removal move 32 up into the gap, and the selection follows its friend.
	 */
	public void deleteFriend(int id)
	{
		boolean b = false;
		for (int i = 0; i < friends.size(); i++)
		{
			if (friends.get(i).ID == id)
			{
					friends.remove(i);
					b = true;
					if (friendOption == i)
						friendOption = -1;
					else if (friendOption > i)
						friendOption--;
					i--;
			}
			else if (b)
				friends.get(i).setY(friends.get(i).getY()+32);
		}
	}
	public void addMessage(int id, String msg)
	{
		// Every entry whose ID matches gets the message; if nothing matches, the message is
		// dropped.
		for (FriendButton f:friends)
		{
			if (f.ID == id)
				f.msg.addMessage(msg);
		}
	}
	public void addMessage(String nm, String msg)
	{
		// Works the same way as the ID version, but matches on the friend's name.
		for (FriendButton f:friends)
			{
				if (f.NAME.equals(nm))
					f.msg.addMessage(msg);
			}
	}
	public void drawText(String s, float x, float y)
	{

		// The colour is reset to opaque black on every call, so all text drawn through here is
		// black.
		font.setColor(0, 0, 0, 1);
		font.draw(Matre.assets.spriteBatch, s, x, y);
	}
	public void renderMinimum()
	{
		if (alertPlayer)
		{
			// The badge stays up for 5 seconds of summed frame time, and then the alert clears
			// itself.
			Alerttime += Gdx.graphics.getDeltaTime();
			if (Alerttime > 5)
			{
				alertPlayer = false;
				Alerttime = 0;
			}
			Matre.assets.drawTexture(Super.texturePack.findRegion("b_Update"), 768, 448, 0);
		}
	}
}
