/*
 * Draws the level-picking screen and turns touch and mouse input into level, random-level, menu or
 * ad actions on the Matre instance. The constructor loads the menu pack into the shared
 * Matre.texturePack and lays out the buttons that render, the input handlers and resize all reuse.
 * Handlers pass coordinates to each button's isPressed, and render picks a normal or hover texture
 * from isHover. touchUp acts only once ready is set, and a free-TnT press reaches render through
 * loadAd.
 */
package com.Galletix.Matre.Menu;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

public class LevelSelect {
	/**
	 * Index i holds the button for level i+1, so the order of the adds below fixes the numbering.
	 */
	public ArrayList<Button> lvls = new ArrayList<Button>();
	public Button randLevel, goMenu, getTnt;
	/**
	 * ready stays false until the first touchUp; loadAd carries a free-TnT press from touchUp to
	 * the next render.
	 */
	boolean ready = false, loadAd = false;
	Matre mat;
	
	public LevelSelect (Matre m){
		mat = m;
		
		Matre.texturePack = Matre.assets.loadMenuPack();
		
		// x steps by 128 from 64 (64, 192, 320, 448, 576); the 96 width goes with the 1.5 scale
		// render draws these buttons at.
		lvls.add(new Button(64, Matre.VIRTUAL_HEIGHT - 128, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(192, Matre.VIRTUAL_HEIGHT - 128, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(320, Matre.VIRTUAL_HEIGHT - 128, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(448, Matre.VIRTUAL_HEIGHT - 128, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(576, Matre.VIRTUAL_HEIGHT - 128, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		
		// The second row, 72 lower, holds levels 6 to 10; for example index 7 at x 320 is labelled
		// Level 8.
		lvls.add(new Button(64, Matre.VIRTUAL_HEIGHT - 200, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(192, Matre.VIRTUAL_HEIGHT - 200, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(320, Matre.VIRTUAL_HEIGHT - 200, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(448, Matre.VIRTUAL_HEIGHT - 200, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));
		lvls.add(new Button(576, Matre.VIRTUAL_HEIGHT - 200, 96, Matre.texturePack.findRegion("b_blank").getRegionHeight()));

		randLevel = new Button(350, 128, 140.8f, Matre.texturePack.findRegion("b_blank").getRegionHeight());
		
		goMenu = new Button(738,0,64,32);
		
		getTnt = new Button(0,0,96,32);
	}
	
	public void render(){

		// The flag is cleared right after the call so one press requests the ad once.
		if(loadAd){
			Matre.adShow.ShowAds();
			loadAd = false;
		}
		
		Matre.assets.drawTexture(Matre.texturePack.findRegion("back_menu"), 0, 0, 0);
		
		for(int i = 0 ; i < lvls.size(); i++){
			if(lvls.get(i).isHover()){
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), lvls.get(i).getX(), lvls.get(i).getY(), 1.5f, 0);
				Matre.assets.drawText("Level " + (i+1), lvls.get(i).getX() + 2, lvls.get(i).getY() + lvls.get(i).getHeight()-3, Color.BLACK);
			}
			else{
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), lvls.get(i).getX(), lvls.get(i).getY(), 1.5f, 0);
				Matre.assets.drawText("Level " + (i+1), lvls.get(i).getX() + 2, lvls.get(i).getY() + lvls.get(i).getHeight()-3, Color.BLACK);
			}
			if(!randLevel.isHover()){
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), randLevel.getX(), randLevel.getY(), 2.2f, 0);
				Matre.assets.drawText("Random Level", randLevel.getX()+5, randLevel.getY() + randLevel.getHeight()-2, Color.BLACK);
			}
			else{
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), randLevel.getX(), randLevel.getY(), 2.2f, 0);
				Matre.assets.drawText("Random Level", randLevel.getX()+5, randLevel.getY() + randLevel.getHeight()-2, Color.BLACK);
			}
		}
		Matre.assets.drawText("TnT Count : " + Matre.TnTNum, 0, Matre.VIRTUAL_HEIGHT, Color.WHITE);

		if(goMenu.isHover())Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), goMenu.getX(), goMenu.getY(), 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), goMenu.getX(), goMenu.getY(), 0);
		Matre.assets.drawText("Menu", goMenu.getX()+10, goMenu.getY() + 30, Color.BLACK);
		
		if(getTnt.isHover())Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank_hover"), getTnt.getX(), getTnt.getY(), 1.5f, 0);
		else Matre.assets.drawTexture(Matre.texturePack.findRegion("b_blank"), getTnt.getX(), getTnt.getY(), 1.5f, 0);
		Matre.assets.drawText("Free TnT", getTnt.getX()+3, getTnt.getY() + 30, Color.BLACK);
	}
	
	public void dispose(){
		Matre.texturePack.dispose();
	}
	
	/**
	 * Only the menu button's result is returned; the other calls matter only for what they change
	 * in each button, since their results are dropped.
	 */
	public boolean touchDown(int screenX, int screenY) {
		for(int i = 0 ; i < lvls.size(); i++){
			lvls.get(i).isPressed(screenX,screenY);
		}
		randLevel.isPressed(screenX, screenY);
		boolean menuPressed = goMenu.isPressed(screenX,screenY);
		getTnt.isPressed(screenX, screenY);
		return menuPressed;
	}
	
	public boolean touchUp(int screenX, int screenY) {
		// The first touchUp after construction only sets ready and reports the event handled, so
		// it never selects anything.
		if(ready){
			for(int i = 0 ; i < lvls.size(); i++){
				lvls.get(i).isPressed(screenX,screenY);
				// The first index whose button hovers at the release point opens level i+1 and
				// returns at once.
				if(lvls.get(i).isHover()){
					mat.goToLevel(i + 1);
					i=lvls.size()+1;
					return true;
				}
			}
			// Random, menu and TnT are tested in that order and only the first hit acts; level -1
			// is what the Random Level button asks goToLevel for.
			if(randLevel.isPressed(screenX, screenY)){
				//go to level  -1
				mat.goToLevel(-1);
				return true;
			}
			else if(goMenu.isPressed(screenX,screenY)){
				mat.setRoom(1);
				return true;
			}
			else if(getTnt.isPressed(screenX, screenY)){
				// This only flags the ad; render shows it on its next call.
				loadAd = true;
				return true;
			}
			else return false;
		}
		else{
			ready = true;
			return true;
		}
	}
	
	public boolean touchDragged(int screenX, int screenY) {
		for(int i = 0 ; i < lvls.size(); i++){
			lvls.get(i).isPressed(screenX,screenY);
		}
		randLevel.isPressed(screenX, screenY);
		goMenu.isPressed(screenX,screenY);
		return false;
	}
	
	public boolean mouseMoved(int screenX, int screenY) {
		for(int i = 0 ; i < lvls.size(); i++){
			lvls.get(i).isPressed(screenX,screenY);
		}
		randLevel.isPressed(screenX, screenY);
		goMenu.isPressed(screenX,screenY);
		return false;
	}

	public void resize(){
		for(int i = 0 ; i < lvls.size(); i++){
			lvls.get(i).resize();
		}
		randLevel.resize();
		goMenu.resize();
		getTnt.resize();
	}
}
