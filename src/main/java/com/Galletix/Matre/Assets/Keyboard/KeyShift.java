/*
 * The shift key of the on-screen keyboard, which toggles uppercase output for the letter keys.
 * Like the other keys, it holds a virtual box for drawing and a screen-scaled box for hit tests.
 * isPressed updates the hover flag that render uses to pick a background, and resize rescales the
 * box after the screen changes.
 */
package com.Galletix.Matre.Assets.Keyboard;

import com.Galletix.Matre.Matre;

public class KeyShift {

	private boolean Hover = false;

	private float xOriginal;
	private float x;

	private float yOriginal;
	private float y;

	private final float widthOriginal;
	private float width;

	private final float heightOriginal;
	private float height;

	public KeyShift(float x,float y,float wi, float he) {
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

		// A miss returns false and clears hover.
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

		x=Matre.USWidth/Matre.VIRTUAL_WIDTH*xOriginal;
		y=Matre.USHeight/Matre.VIRTUAL_HEIGHT*yOriginal;

		height=Matre.USHeight/Matre.VIRTUAL_HEIGHT*heightOriginal;
		width=Matre.USWidth/Matre.VIRTUAL_WIDTH*widthOriginal;
	}

	public void render(KeyBoard k) {
		if(!Hover){
			Matre.assets.drawTexture(k.pack.findRegion("b_key"), xOriginal, yOriginal, 0.0f);
		}else if(Hover){
			Matre.assets.drawTexture(k.pack.findRegion("b_key_hover"), xOriginal, yOriginal, 0.0f);
		}
		
		// The shift icon is drawn over the background in either hover state.
		Matre.assets.drawTexture(k.pack.findRegion("b_shift"), xOriginal, yOriginal, 0.0f);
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

	public void action(KeyBoard k){
		// The flag stays on until the next press; nothing here resets it after a letter is typed.
		k.Shift = !k.Shift;
	}
}
