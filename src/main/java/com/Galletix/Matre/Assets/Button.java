/*
 * Keeps a rectangle in virtual units plus a copy scaled to the real screen, and tests touch points
 * against the scaled copy, recording hover as a side effect. The plain getters return virtual
 * values and the getReal ones return scaled values.
 */
package com.Galletix.Matre.Assets;

import com.Galletix.Matre.Matre;

public class Button{
	private float xOriginal;
	private float x;
	private float yOriginal;
	private float y;
	private final float heightOriginal;
	private float height;
	private final float widthOriginal;
	private float width;
	private boolean Hover = false;
	public Button(float X,float Y,float W,float H){
		xOriginal = X;
		x = X;
		yOriginal= Y;
		y = Y;
		heightOriginal = H;
		height = H;
		widthOriginal = W;
		width = W;
		resize();
	}
	public boolean isPressed(int posX,int posY){
		boolean ac = true;
		// Touch y counts from the top and the rectangle's y from the bottom, so y is flipped; the
		// bounds are strict, so points on an edge miss.
		posY = (int)(Matre.USHeight-posY);
		
			if(posX > x && posX < x + width){
				if(posY > y && posY < y + height){
					Hover = true;
				}else {
					Hover = false;
					ac = false;
				}
			}else{
				Hover = false;
				ac = false;
			}
		return ac;
	}
	public void resize(){
		Hover = false;
		// With USWidth 1600 and VIRTUAL_WIDTH 800, an xOriginal of 100 becomes an x of 200.
		x = (Matre.USWidth/Matre.VIRTUAL_WIDTH)*(xOriginal);
		y = (Matre.USHeight/Matre.VIRTUAL_HEIGHT)*(yOriginal);
		height = (Matre.USHeight/Matre.VIRTUAL_HEIGHT)*(heightOriginal);
		width = (Matre.USWidth/Matre.VIRTUAL_WIDTH)*(widthOriginal);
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
	public void setX(float X){
		xOriginal = X;
		// Only x is rescaled; the width keeps its last scaled value.
		x = (Matre.USWidth/Matre.VIRTUAL_WIDTH)*(xOriginal);
	}
	public void setY(float Y){
		yOriginal = Y;
		y = (Matre.USHeight/Matre.VIRTUAL_HEIGHT)*(yOriginal);
	}
	public float getRealX(){
		return x;
	}
	public float getRealY(){
		return y;
	}
	public float getRealHeight(){
		return (height);
	}
	public float getRealWidth(){
		return (width);
	}
    public void forceOff() {
    	Hover = false;
    }
	public boolean isHover() {
		return Hover;
	}
	
}
