/*
 * Builds and drives the on-screen keyboard: 26 letter keys plus backspace, shift and a mode key,
 * all sharing one texture atlas. Each frame, render draws every key. mouseRelease hit-tests a
 * release and sends typed text or a backspace to the given TextField, and resize rescales every
 * hit box after the screen changes. The Letters and Shift flags live here; the mode and shift keys
 * flip them and each Key reads them.
 */
package com.Galletix.Matre.Assets.Keyboard;

import com.Galletix.Matre.Assets.TextField;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class KeyBoard {


	public TextureAtlas pack;

	ArrayList<Key> buttons = new ArrayList<Key>();

	public Backspace backspace;
	public KeyControl control;
	public KeyShift shift;

	public boolean Letters = true;
	public boolean Shift = false;
	
	public String string = "";
	
	public KeyBoard() {
		try{
			pack = new TextureAtlas(Gdx.files.internal("images/KeyboardPack.pack"));
		}catch (Exception ex){
			// On failure only a message is printed, and construction goes on with pack unset.
			System.out.println("Loading KeyboardPack Error : "+ex);
		}

		float xx = 140;
		float yy = 96;

		String LettersAlp = "qwertyuiopasdfghjklzxcvbnm";
		String LettersNum = "1234567890";

		for (int i = 1; i < 27; i++) {
			if(i<10){
				buttons.add(new Key(xx, yy, 48, 48,LettersAlp.charAt(i-1),LettersNum.charAt(i-1)));
			}else{
				buttons.add(new Key(xx, yy, 48, 48,LettersAlp.charAt(i-1),'['));
			}
			
			// rows of 9, 9 and 8 keys
			if(i==9){
				yy -= 48;
				xx = 150;
			}  else if(i==18){
				yy -= 48;
				xx = 174;
			} else {
				xx += 48;
			}
		}

		backspace=new Backspace(572,96,48,48);
		shift= new KeyShift(126, yy, 48, 48);
		control= new KeyControl(xx, yy, 48, 48);

		resize();
	}

	public void render() {
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).render(this);
		}
		backspace.render(this);
		shift.render(this);
		control.render(this);
	}

	public boolean mouseRelease(int x, int y, TextField t) {
		boolean b=false;
		for (int i = 0; i < buttons.size(); i++) {
			// Every key that was hit types its text, and b becomes true if any key was hit.
			if (buttons.get(i).isPressed(x, y)) {
				t.keyType(buttons.get(i).getString(this));
				b=true;
			}
		}		

		if(backspace.isPressed(x, y)){
			// The field's own text loses its last character, as with the device's backspace key.
			t.keyDown(Input.Keys.BACKSPACE);
			
			b=true;
		}
		
		if(shift.isPressed(x, y)){
			shift.action(this);
			
			b=true;
		}
		
		if(control.isPressed(x, y)){
			control.action(this);
			
			b=true;
		}
		
		return b;
	}

	public void isHovering(int x, int y) {
		y= (int) (Matre.USHeight - y);
		// Return values are dropped; these calls only refresh each key's hover flag.
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).isPressed(x, y);
		}	

		backspace.isPressed(x, y);
		shift.isPressed(x, y);
		control.isPressed(x, y);
	}

	public void resize(){
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).resize();
		}

		backspace.resize();
		shift.resize();
		control.resize();
	}

}
