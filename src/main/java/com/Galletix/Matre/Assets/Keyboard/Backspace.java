/*
 * A backspace button for the on-screen keyboard that keeps its box twice: in virtual units for
 * drawing, and scaled to the current screen for hit tests. resize rebuilds the scaled box from the
 * virtual one and must run again whenever the screen size changes. isPressed updates the hover
 * flag that render reads to pick a texture, and getString drops the last character of a string.
 */
package com.Galletix.Matre.Assets.Keyboard;

import com.Galletix.Matre.Matre;

public class Backspace {

	private boolean Hover = false;

	private float xOriginal;
	private float x;

	private float yOriginal;
	private float y;

	private final float widthOriginal;
	private float width;

	private final float heightOriginal;
	private float height;

	public Backspace(float x,float y,float wi, float he) {
		this.xOriginal=x;
		this.x=x;

		this.yOriginal=y;
		this.y=y;

		this.widthOriginal=wi;
		this.width=wi;

		this.heightOriginal=he;
		this.height=he;

		resize();
	}

	public boolean isPressed(int screenX, int screenY) {

		boolean z;
        z=true;
		// screen y grows downwards, key bounds grow upwards
		screenY = (int) (Matre.USHeight - screenY);

		// Bounds are exclusive, so a touch exactly on an edge misses; a miss also clears the hover
		// flag.
		if (screenX > x && screenX < ( x+ width) && screenY > y && screenY < ( y+ height)){   
			Hover=true;
		} else {
			Hover=false;
			z=false;
		}
		return z;
	}

	public void resize(){
		Hover=false;

		// Each axis scales by screen size over virtual size, so a screen twice the virtual width
		// doubles both x and width.
		x=Matre.USWidth/Matre.VIRTUAL_WIDTH*xOriginal;
		y=Matre.USHeight/Matre.VIRTUAL_HEIGHT*yOriginal;

		height=Matre.USHeight/Matre.VIRTUAL_HEIGHT*heightOriginal;
		width=Matre.USWidth/Matre.VIRTUAL_WIDTH*widthOriginal;
	}

	public void render(KeyBoard k) {
		if(!Hover){
			// Drawing uses the virtual coordinates, not the scaled ones used for hit tests.
			Matre.assets.drawTexture(k.pack.findRegion("b_key"), xOriginal, yOriginal, 0.0f);
		}else if(Hover){
			Matre.assets.drawTexture(k.pack.findRegion("b_key_hover"), xOriginal, yOriginal, 0.0f);
		}
		Matre.assets.drawTexture(k.pack.findRegion("b_delete"), xOriginal, yOriginal, 0.0f);

	}

	public float getX(){
		return xOriginal;
	}

	public float getY(){
		return yOriginal;
	}

	public float getHeight(){
		return heightOriginal;
	}

	public float getWidth(){
		return widthOriginal;
	}

	public void setX(float x){
		xOriginal=x;
		this.x=Matre.USWidth/Matre.VIRTUAL_WIDTH*xOriginal;
	}

	public void setY(float y){
		yOriginal=y;
		this.y=Matre.USHeight/Matre.VIRTUAL_HEIGHT*yOriginal;
	}

	public float getRealX(){
		return x;
	}

	public float getRealY(){
		return y;
	}

	public float getRealHeight(){
		return height;
	}

	public float getRealWidth(){
		return width;
	}

	public void forceOff(){
		Hover = false;
	}
	
	public boolean isHover(){
		return Hover;
	}

	// returns s without its last character
	public String getString(String s){
		String ss = "";

		// For an empty string the bound is -1, so the loop never runs and an empty string is
		// returned.
		for(int i=0;i<s.length()-1;i++){
			ss=ss+s.charAt(i);
		}

		return ss;
	}
}
