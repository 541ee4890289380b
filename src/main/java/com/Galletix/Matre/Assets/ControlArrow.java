/*
 * Provides the on-screen arrow pad and TNT button for the player, turning touches into player
 * speed and facing. On a release over the TNT button it places a TNT. The five 64x64 buttons take
 * their virtual positions from Matre.Pref. mouseMoved and mousePressed update their hover state,
 * which render reads to tint hovered buttons gray. Each action has one overload for Level and one
 * for OnLevel; the OnLevel ones also set UpdateOther and never place TNT. resize must run after
 * the screen size changes so that hit tests match the scaled rectangles.
 */
package com.Galletix.Matre.Assets;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Matre;
import com.Galletix.Matre.Objects.TNT;
import com.Galletix.Matre.SingleEntities.Player;
import com.Galletix.Online.NetLevel.OnLevel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class ControlArrow {
	private Button left;
	private Button right;
	private Button down;
	private Button up;
	private Button pTNT;
	public ControlArrow (){
		left = new Button(Matre.Pref.getFloat("ArLeftX"),Matre.Pref.getFloat("ArLeftY"),64,64);
		right = new Button(Matre.Pref.getFloat("ArRightX"),Matre.Pref.getFloat("ArRightY"),64,64);
		down = new Button(Matre.Pref.getFloat("ArDownX"),Matre.Pref.getFloat("ArDownY"),64,64);
		up = new Button(Matre.Pref.getFloat("ArUpX"),Matre.Pref.getFloat("ArUpY"),64,64);
		pTNT = new Button(Matre.Pref.getFloat("PTntX"),Matre.Pref.getFloat("PTntY"),64,64);
		resize();
	}
	/**
	 * Buttons are drawn at the player position offset by -400 and -192, plus their virtual
	 * coordinates and 8px. Every y subtracts left's height, which is 64 like all five buttons. The
	 * arrows are turned 90 for left, 0 for up, 270 for right and 180 for down.
	 */
	public void render(Player p){
		if(!left.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+left.getX()+8, p.PlayerY-192+left.getY()-left.getHeight()+8,90);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+left.getX()+8, p.PlayerY-192+left.getY()-left.getHeight()+8,90,Color.GRAY);
		if(!up.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+up.getX()+8, p.PlayerY-192+up.getY()-left.getHeight()+8,0);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+up.getX()+8, p.PlayerY-192+up.getY()-left.getHeight()+8,0,Color.GRAY);
		if(!right.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+right.getX()+8, p.PlayerY-192+right.getY()-left.getHeight()+8,270);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+right.getX()+8, p.PlayerY-192+right.getY()-left.getHeight()+8,270,Color.GRAY);
		if(!down.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+down.getX()+8, p.PlayerY-192+down.getY()-left.getHeight()+8,180);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+down.getX()+8, p.PlayerY-192+down.getY()-left.getHeight()+8,180,Color.GRAY);
		if(!pTNT.isHover()){
			Matre.assets.drawTexture(Matre.texturePack.findRegion("s_tntIcon"), p.PlayerX-400+pTNT.getX()+8, p.PlayerY-192+pTNT.getY()-left.getHeight()+8,0);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_tntIcon"), p.PlayerX-400+pTNT.getX()+8, p.PlayerY-192+pTNT.getY()-left.getHeight()+8,0,Color.GRAY);
		
	}
	/**
	 * isPressed is called only for its hover side effect; the results are dropped.
	 */
	public void mouseMoved(int x,int y){
		left.isPressed(x, y);
		right.isPressed(x, y);
		up.isPressed(x, y);
		down.isPressed(x, y);
		pTNT.isPressed(x, y);
	}
	/**
	 * Each axis is reset to 0 when neither of its buttons holds the touch, and ROTATION is set by
	 * the last matched button, so vertical wins over horizontal. A touch on up gives xSpeed 0,
	 * ySpeed SPEED and ROTATION 0.
	 */
	public void mousePressed(int x,int y,Level l){
		boolean b = false;
		if(left.isPressed(x, y))
		{
			l.player.xSpeed = -l.player.SPEED;
			l.player.ROTATION = 90;
			b = true;
		}
		if(right.isPressed(x, y))
		{
			l.player.xSpeed = l.player.SPEED;
			l.player.ROTATION = 270;
			b = true;
		}
		if(!b){
			l.player.xSpeed = 0; 
		}
		b = false;
		if(up.isPressed(x, y))
		{
			l.player.ySpeed = l.player.SPEED;
			l.player.ROTATION = 0;
			b = true;
		}
		if(down.isPressed(x, y))
		{
			l.player.ySpeed = -l.player.SPEED;
			l.player.ROTATION = 180;
			b = true;
		}
		if(!b){
			l.player.ySpeed = 0;
		}
		// Only updates the TNT button's hover; placing happens on release.
		pTNT.isPressed(x, y);
	}
	/**
	 * Every path sets UpdateOther, so it is always true after this call.
	 */
	public void mousePressed(int x,int y,OnLevel l){
		boolean b = false;
		if(left.isPressed(x, y))
		{
			l.player.xSpeed = -l.player.SPEED;
			l.player.ROTATION = 90;
			b = true;
			l.player.UpdateOther = true;
		}
		if(right.isPressed(x, y))
		{
			l.player.xSpeed = l.player.SPEED;
			l.player.ROTATION = 270;
			b = true;
			l.player.UpdateOther = true;
		}
		if(!b){
			l.player.xSpeed = 0;
			l.player.UpdateOther = true;
		}
		b = false;
		if(up.isPressed(x, y))
		{
			l.player.ySpeed = l.player.SPEED;
			l.player.ROTATION = 0;
			b = true;
			l.player.UpdateOther = true;
		}
		if(down.isPressed(x, y))
		{
			l.player.ySpeed = -l.player.SPEED;
			l.player.ROTATION = 180;
			b = true;
			l.player.UpdateOther = true;
		}
		if(!b){
			l.player.ySpeed = 0;
			l.player.UpdateOther = true;
		}
		pTNT.isPressed(x, y);
	}
	/**
	 * Motion stops on any release. The TNT button is checked against the pointer's current
	 * position, and one TNT is placed only when the counter is non-zero and the level holds none.
	 */
	public void mouseReleased(Level l){
		l.player.xSpeed = 0;
		l.player.ySpeed = 0;
		left.forceOff();
		right.forceOff();
		up.forceOff();
		down.forceOff();
		if(pTNT.isPressed(Gdx.input.getX(),Gdx.input.getY()))
		if(Matre.TnTNum != 0 && l.TnT == null){
			
			Matre.TnTNum--;
			
			// snap the player position to the 32px grid
			int xx = Math.round(l.player.PlayerX/32);
			int yy = Math.round(l.player.PlayerY/32);
			// For a PlayerX of 70, xx becomes 2 and then 64.
			xx = 32*xx;
			yy = 32*yy;
			// The TNT goes beside the player on the side it faces. Up and down keep the player's x
			// plus 10, with the snapped y plus or minus 20 and rotation 90. Left and right keep
			// its y, with the snapped x minus 10 or plus 30 and rotation 0.
			if(l.player.ROTATION == 0) l.TnT = new TNT(l.player.PlayerX+10,yy+20,90);
			if(l.player.ROTATION == 90) l.TnT = new TNT(xx-10,l.player.PlayerY,0);
			if(l.player.ROTATION == 180) l.TnT = new TNT(l.player.PlayerX+10,yy-20,90);
			if(l.player.ROTATION == 270) l.TnT = new TNT(xx+30,l.player.PlayerY,0);
		}
	}
	/**
	 * Unlike the Level version, this clears all five hovers, sets UpdateOther and places no TNT.
	 */
	public void mouseReleased(OnLevel l){
		l.player.xSpeed = 0;
		l.player.UpdateOther = true;
		l.player.ySpeed = 0;
		left.forceOff();
		right.forceOff();
		up.forceOff();
		down.forceOff();
		pTNT.forceOff();
	}
	//________________-OnLEVEL METHODS______________-
	public void render(com.Galletix.Online.NetLevel.Player p){
		if(!left.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+left.getX()+8, p.PlayerY-192+left.getY()-left.getHeight()+8,90);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+left.getX()+8, p.PlayerY-192+left.getY()-left.getHeight()+8,90,Color.GRAY);
		if(!up.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+up.getX()+8, p.PlayerY-192+up.getY()-left.getHeight()+8,0);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+up.getX()+8, p.PlayerY-192+up.getY()-left.getHeight()+8,0,Color.GRAY);
		if(!right.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+right.getX()+8, p.PlayerY-192+right.getY()-left.getHeight()+8,270);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+right.getX()+8, p.PlayerY-192+right.getY()-left.getHeight()+8,270,Color.GRAY);
		if(!down.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+down.getX()+8, p.PlayerY-192+down.getY()-left.getHeight()+8,180);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"), p.PlayerX-400+down.getX()+8, p.PlayerY-192+down.getY()-left.getHeight()+8,180,Color.GRAY);
		if(!pTNT.isHover()){
			Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_tntIcon"), p.PlayerX-400+pTNT.getX()+8, p.PlayerY-192+pTNT.getY()-left.getHeight()+8,180);
		}else Matre.assets.drawTexture(Matre.texturePack.findRegion("s_tntIcon"), p.PlayerX-400+pTNT.getX()+8, p.PlayerY-192+pTNT.getY()-left.getHeight()+8,180,Color.GRAY);
		
	}
	//=========================================================================
	public void resize(){
		left.resize();
		right.resize();
		down.resize();
		up.resize();
		pTNT.resize();
	}
}
