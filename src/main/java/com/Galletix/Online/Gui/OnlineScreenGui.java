/*
 * Shows a login and sign-up form, then after a successful login hands drawing and input to a
 * Gui_MainMenu. The State field picks the path: in 1 the text fields and buttons get every event;
 * in 2 each handler forwards to oMenu. A touchUp on a button opens a client and sends the
 * credentials. createGui, run when the answer arrives, switches State to 2 and drops the form.
 * KeepAlive must then be called each frame so the connection gets a byte every few seconds.
 */
package com.Galletix.Online.Gui;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Assets.Keyboard.KeyBoard;
import com.Galletix.Matre.Assets.TextField;
import com.Galletix.Matre.Matre;
import com.Galletix.Online.Networking.Client;
import com.Galletix.Online.OnlineController;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.IOException;

public class OnlineScreenGui {
	/**
	 * 1 means the form is active and 2 means oMenu is active; only createGui changes it, from 1 to
	 * 2.
	 */
	public int State = 1;
	public TextField userName;
	public TextField passWord;
	public Button login;
	public Button signup;
	public KeyBoard keyboard = null;
	public TextureAtlas texturePack;
	
	public Gui_MainMenu oMenu;
	public Matre matre;

	public OnlineScreenGui(Matre m){
		matre = m;
		try{
			// If loading the atlas throws, the exception is only printed, and the region lookups
			// below still read texturePack.
			texturePack = new TextureAtlas(Gdx.files.internal("images/OnlineScreenGui.pack"));
		}catch(Exception ex){
			System.out.println(ex);
		}
		// Each widget's hit box takes its size from its atlas region, so the clickable area
		// matches the drawn art.
		userName = new TextField(300, 325, texturePack.findRegion("b_textbox").getRegionWidth(), texturePack.findRegion("b_textbox").getRegionHeight(), "UserName", 0);
		passWord = new TextField(300, 275, texturePack.findRegion("b_textbox").getRegionWidth(), texturePack.findRegion("b_textbox").getRegionHeight(), "PassWord", 0);
		login = new Button(345, 225, texturePack.findRegion("b_button").getRegionWidth(), texturePack.findRegion("b_button").getRegionHeight());
		signup = new Button(335, 175, 83.2f, texturePack.findRegion("b_button").getRegionHeight());
		// Building this GUI also installs a fresh OnlineController on matre, which touchUp and
		// KeepAlive reach through matre.oController.
		matre.oController = new OnlineController(matre);
	}
	
	/**
	 * Seconds since the last keep-alive byte; only KeepAlive adds to it or resets it.
	 */
	float time;
	public void render(){
		// The form or full menu is drawn only while matre.OnlineGui is set, but in State 2
		// oMenu.renderMinimum still runs below either way.
		if(matre.OnlineGui){
			Matre.assets.drawTexture(texturePack.findRegion("back"), 0, 0, 0);
			Matre.assets.drawText("In Progress, not available", 480, 350, Color.WHITE);
			if(State == 1){
				if(!userName.isHover())Matre.assets.drawTexture(texturePack.findRegion("b_textbox"), userName.getX(), userName.getY(), 0);
				else Matre.assets.drawTexture(texturePack.findRegion("b_textbox_hover"), userName.getX(), userName.getY(), 0);
				// Text is drawn 5 px in from the field's left edge, with its y at the field's top
				// minus 3 px.
				Matre.assets.drawText(userName.getText() , userName.getX() + 5, userName.getY() + userName.getHeight() - 3, Color.BLACK);
				if(!passWord.isHover())Matre.assets.drawTexture(texturePack.findRegion("b_textbox"), passWord.getX(), passWord.getY(), 0);
				else Matre.assets.drawTexture(texturePack.findRegion("b_textbox_hover"), passWord.getX(), passWord.getY(), 0);
				// The password text uses userName's height, which is the same value because both
				// fields were sized from the one "b_textbox" region.
				Matre.assets.drawText(passWord.getText() , passWord.getX() + 5, passWord.getY() + userName.getHeight() - 3, Color.BLACK);
				
				if(!login.isHover())Matre.assets.drawTexture(texturePack.findRegion("b_button"), login.getX(), login.getY(), 0);
				else Matre.assets.drawTexture(texturePack.findRegion("b_button_hover"), login.getX(), login.getY(), 0);
				Matre.assets.drawText("Login", login.getX() + 3, login.getY() + login.getHeight() - 3, Color.BLACK);
				if(!signup.isHover())Matre.assets.drawTexture(texturePack.findRegion("b_button"), signup.getX(), signup.getY(), 1.3f, 0);
				else Matre.assets.drawTexture(texturePack.findRegion("b_button_hover"), signup.getX(), signup.getY(), 1.3f, 0);
				Matre.assets.drawText("SignUp", signup.getX() + 7.5f, signup.getY() + signup.getHeight() - 3, Color.BLACK);
				userName.update();
				passWord.update();
			}else if(State == 2){
				oMenu.render();
			}
		}
		
		if(State == 2 && oMenu != null)oMenu.renderMinimum();
	}
	/**
	 * Only runs hit tests and discards their results, and always returns false.
	 */
	public boolean mouseMoved(int x, int y){
		if(State == 1){
			userName.isHovering(x, y);
			passWord.isHovering(x, y);
			login.isPressed(x, y);
			signup.isPressed(x, y);
		} else if(State == 2 && oMenu != null){oMenu.mouseMoved(x, y);}
		return false;
	}
	public void resize(){
		if(State==1){
			userName.resize();
			passWord.resize();
			login.resize();
			signup.resize();
		} else if(State == 2 && oMenu != null){oMenu.resize();}	
	}
	
	public boolean keyDown(int keycode){
		if(State == 1){
			userName.keyDown(keycode);
			passWord.keyDown(keycode);
		}
		if(State == 2 && oMenu != null)oMenu.keyDown(keycode);
		return false;
	}
	public boolean keyTyped(char character){
		if(State == 1){
			userName.keyType(character);
			passWord.keyType(character);
		}
		if(State == 2 && oMenu != null)oMenu.keyTyped(character);
		return false;
	}
	
	/**
	 * State becomes 2 before the form's fields are nulled, so handlers that branch on State stop
	 * taking the form path first. touchUp, keyDown and the other handlers reach the nulled fields
	 * only when State is 1.
	 */
	public void createGui(){
		oMenu = new Gui_MainMenu(this);
		State = 2;
		userName.dispose();
		passWord.dispose();
		passWord = userName = null;
		signup = login = null;
	}

	/**
	 * Returns true when a text field is hit, or oMenu's answer in State 2; a login or sign-up
	 * press still returns false.
	 */
	public boolean touchUp(int x, int y){
		boolean b = false;
		if(State == 1){
			if(userName.isPressed(x,y))b = true;
			if(passWord.isPressed(x,y))b = true;
			// A login's answer runs createGui on Client's thread, which clears this form's fields and
			// buttons, so none of them is read once the login has gone out.
			if(login.isPressed(x,y)){
				try{
					// The message is one opcode byte, 2 here and 1 for sign-up, then the name and
					// password as writeUTF strings, flushed together. OnlineUpdate is set only if
					// every write succeeds, since an IOException jumps past it.
					matre.oController.createClient();
					// Client.NAME is recorded only on login, never on sign-up.
					Client.NAME = userName.getText();
					matre.oController.client.output.write(2);
					matre.oController.client.output.writeUTF(userName.getText());
					matre.oController.client.output.writeUTF(passWord.getText());
					matre.oController.client.output.flush();
					matre.OnlineUpdate = true;
				}catch(IOException ex){ex.printStackTrace();}
			}else if(signup.isPressed(x,y)){
				try{
					matre.oController.createClient();
					matre.oController.client.output.write(1);
					matre.oController.client.output.writeUTF(userName.getText());
					matre.oController.client.output.writeUTF(passWord.getText());
					matre.oController.client.output.flush();
					matre.OnlineUpdate = true;
				}catch(IOException ex){ex.printStackTrace();}
			}
		}else if(State == 2 && oMenu != null)b = oMenu.touchUp(x, y);
		return b;
	}
	
	public void dispose(){
		texturePack.dispose();
	}
	
	public void KeepAlive(){
		if(State == 2){
			time += Gdx.graphics.getDeltaTime();
			// The check is strictly greater than 3 s, so at about 60 frames per second (0.0167 s
			// each) a 0 byte is sent about every 181 frames.
			if(time > 3){
				time = 0;
				try {
					matre.oController.client.output.write(0);
					matre.oController.client.output.flush();
				} catch (IOException e) {e.printStackTrace();}
			}
		}
	}
}
