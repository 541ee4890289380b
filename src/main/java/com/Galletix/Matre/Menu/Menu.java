/*
 * Draws the main menu and routes presses to play, info, settings, tutorial, rate or exit actions
 * on the shared Matre instance. The constructor loads the menu texture pack into
 * Matre.texturePack, builds six buttons and calls resize once. Input handlers feed coordinates to
 * each button's isPressed, and render chooses a normal or hover texture from isHover. A press is
 * acted on only in touchUp, where the first hit button in a fixed order wins.
 */
package com.Galletix.Matre.Menu;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Matre;
import com.Galletix.Matre.Tutorial.MainTutorial;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class Menu{
	
	private Matre mat;
	private Button play, info, exit, option, tut, rate;
	
	public Menu(Matre m){
		mat=m;
		
		Matre.texturePack = Matre.assets.loadMenuPack();

		// play, info and exit take the full b_blank region size; option's 83.2 and tut's 96 widths
		// go with the 1.3 and 1.5 scales render draws them at.
		play = new Button(320, 280, Matre.texturePack.findRegion("b_blank").getRegionWidth(), Matre.texturePack.findRegion("b_blank").getRegionHeight());
		info = new Button (447.5f, 280, Matre.texturePack.findRegion("b_blank").getRegionWidth(), Matre.texturePack.findRegion("b_blank").getRegionHeight());
		exit = new Button (447, 195, Matre.texturePack.findRegion("b_blank").getRegionWidth(), Matre.texturePack.findRegion("b_blank").getRegionHeight());
		option = new Button(305, 195, 83.2f, Matre.texturePack.findRegion("b_blank").getRegionHeight());
		tut = new Button(380,120,96,Matre.texturePack.findRegion("b_blank").getRegionHeight());
		rate = new Button(530, 237.5f, 64, 32);
		// Runs resize once so the buttons get the same adjustment before the first event as on
		// later resize calls.
		resize();
	}
	
	public void render(){	

		Matre.assets.drawTexture(Matre.texturePack.findRegion("back_menu"), 0, 0, 0);
		Matre.assets.drawTitle("Unknown Penumbra", 237.5f, 400, Color.WHITE);

		if(!play.isHover()) Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), play.getX(), play.getY(), 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), play.getX(), play.getY(), 0);
		Matre.assets.drawText("Play", play.getX()+9, play.getY()+30,Color.BLACK);

		if(!rate.isHover()) Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), rate.getX(), rate.getY(), 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), rate.getX(), rate.getY(), 0);
		Matre.assets.drawText("Rate", rate.getX()+9, rate.getY()+30, Color.BLACK);
		
		if(!info.isHover())Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), info.getX(), info.getY(), 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), info.getX(), info.getY(), 0);
		Matre.assets.drawText("Info", info.getX()+9, info.getY()+30, Color.BLACK);

		if(!exit.isHover())Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), exit.getX(), exit.getY(), 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), exit.getX(), exit.getY(), 0);
		Matre.assets.drawText("Exit", exit.getX()+8, exit.getY()+30, Color.BLACK);

		if(!option.isHover())Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), option.getX(), option.getY(), 1.3f, 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), option.getX(), option.getY(), 1.3f, 0);
		Matre.assets.drawText("Setting", option.getX()+2, option.getY()+30, Color.BLACK);

		if(!tut.isHover())Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), tut.getX(), tut.getY(), 1.5f, 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), tut.getX(), tut.getY(), 1.5f, 0);
		Matre.assets.drawText("Tutorial", tut.getX()+4, tut.getY()+30, Color.BLACK);
	}

	/**
	 * This frees the shared texture pack and clears mat.menu, so this Menu must not be drawn after
	 * the call.
	 */
	public void dispose(){
		Matre.texturePack.dispose();
		mat.menu=null;
	}
	
	/**
	 * Pressing only updates button state; nothing is acted on until touchUp, and false is always
	 * returned here.
	 */
	public boolean touchDown(int screenX, int screenY) {
		play.isPressed(screenX,screenY);
		rate.isPressed(screenX,screenY);
		info.isPressed(screenX,screenY);
		exit.isPressed(screenX,screenY);
		option.isPressed(screenX, screenY);
		tut.isPressed(screenX, screenY);
		return false;
	}
	
	public boolean touchUp(int screenX, int screenY) {
		// Play releases the menu's textures through dispose before setRoom(3) switches screens,
		// with forceOff called first on the button.
		if(play.isPressed(screenX,screenY)){
			play.forceOff();
			dispose();
			mat.setRoom(3);
			return true;
		}
		else if(info.isPressed(screenX,screenY)){
			info.forceOff();
			// Info, settings and tutorial open as windows chosen by WindowActive values 2, 5 and
			// 10, without disposing this Menu.
			mat.info = new Info(mat);
			mat.WindowActive = 2;
			return true;
		}
		else if(exit.isPressed(screenX,screenY)){
			Gdx.app.exit();
			return true;
		}
		else if(option.isPressed(screenX,screenY)){
			option.forceOff();
			mat.option = new Option(mat);
			mat.WindowActive = 5;
			return true;
		}
		else if(tut.isPressed(screenX,screenY)){
			mat.WindowActive = 10;
			mat.MainTut = new MainTutorial(mat);
			return true;
		}
		else if(rate.isPressed(screenX,screenY)){
			// Rate opens the store page through Gdx.net but returns false, unlike the other
			// handled buttons.
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
			return false;
		}
		else return false;
	}
	
	public boolean touchDragged(int screenX, int screenY) {
		play.isPressed(screenX,screenY);
		info.isPressed(screenX,screenY);
		rate.isPressed(screenX,screenY);
		exit.isPressed(screenX,screenY);
		option.isPressed(screenX, screenY);
		tut.isPressed(screenX, screenY);			
		return false;
	}
	
	public boolean mouseMoved(int screenX, int screenY) {
		play.isPressed(screenX,screenY);
		info.isPressed(screenX,screenY);
		exit.isPressed(screenX,screenY);
		rate.isPressed(screenX,screenY);
		option.isPressed(screenX, screenY);
		tut.isPressed(screenX, screenY);
		return false;
	}

	public void resize(){
		play.resize();
		info.resize();
		exit.resize();
		option.resize();
		tut.resize();
		rate.resize();
	}
}
