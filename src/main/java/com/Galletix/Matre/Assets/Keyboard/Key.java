/*
 * One letter key of the on-screen keyboard, holding a letter, an optional digit, and a box kept
 * both in virtual units and scaled to the screen. The owning KeyBoard passes itself to render and
 * getString. Its Letters and Shift flags choose between lowercase, uppercase and the digit.
 * isPressed sets the hover flag that render later reads, and resize must run again after the
 * screen size changes so hit tests follow the screen.
 */
package com.Galletix.Matre.Assets.Keyboard;

import com.Galletix.Matre.Matre;
import com.badlogic.gdx.graphics.Color;

public class Key {

	private boolean Hover = false;
	private final String key;
	private final String num;

	private float xOriginal;
	private float x;

	private float yOriginal;
	private float y;

	private final float widthOriginal;
	private float width;

	private final float heightOriginal;
	private float height;

	public Key(float x,float y,float wi, float he, char k, char n) {

		this.xOriginal=x;
		this.x=x;

		this.yOriginal=y;
		this.y=y;

		this.widthOriginal=wi;
		this.width=wi;

		this.heightOriginal=he;
		this.height=he;

		this.key=String.valueOf(k);
		// '[' marks a key without a number
		if(n!='['){
			this.num=String.valueOf(n);
		}else{
			this.num="";
		}
		resize();
	}

	public boolean isPressed(int screenX, int screenY) {

		boolean z;
        z=true;
		// screen y grows downwards, key bounds grow upwards
		screenY = (int) (Matre.USHeight - screenY);

		// Bounds are exclusive; a miss clears hover, so the plain texture is drawn next frame.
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

		// The scaled box serves only hit tests; render keeps drawing at the virtual coordinates.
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
		if(k.Letters){
			if(k.Shift){
				// Text sits at a fixed offset inside the key, one unit further left when
				// uppercase.
				Matre.assets.drawText(key.toUpperCase(), xOriginal+14, yOriginal+35, Color.BLACK);
			}else{
				Matre.assets.drawText(key, xOriginal+15, yOriginal+35, Color.BLACK);
			}
			
		}else{
			// Keys built without a digit draw an empty string here.
			Matre.assets.drawText(num, xOriginal+15, yOriginal+35, Color.BLACK);
		}
		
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

	public String getString(KeyBoard k){
		// Letter mode gives the letter, uppercased while Shift is on; number mode gives the digit,
		// which is empty for keys built with '['.
		return k.Letters ? k.Shift ?  key.toUpperCase() : key : num;
	}

}
