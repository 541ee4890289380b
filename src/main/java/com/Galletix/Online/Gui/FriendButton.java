/*
 * Holds a clickable friend-list entry with a name, an ID, status text and its own chat log. Each
 * position and size is stored twice. The original values are in virtual coordinates and are used
 * for drawing and by getX and its siblings. The scaled values are in screen pixels and are used by
 * isPressed and getRealX and its siblings. resize and the setters keep the two sets in step.
 */
package com.Galletix.Online.Gui;

import com.Galletix.Matre.Assets.ChatMessage;
import com.Galletix.Matre.Matre;

public class FriendButton {
	public ChatMessage msg;
	private float xOriginal;
	private float x;
	private float yOriginal;
	private float y;
	private final float widthOriginal;
	private float width;
	private final float heightOriginal;
	private float height;
	public final String NAME;
	public String STATE;
	public final int ID; 
    public FriendButton(float x, float y, float wi, float he, String n,int id, String sta)
    {
    	msg = new ChatMessage();
    	this.xOriginal = x;
    	this.x = x;
    	this.yOriginal = y;
    	this.y = y;
    	this.widthOriginal = wi;
    	this.width = wi;
    	this.heightOriginal = he;
    	this.height = he;
    	resize();
    	this.NAME = n;
    	this.STATE = sta;
    	this.ID = id;
    }
    public boolean isPressed(int screenX, int screenY)
    {

    	// Flips the pointer's y so that it is measured from the bottom, like y. The bounds are
    	// strict, so a click exactly on an edge misses.
    	screenY = (int)(Matre.USHeight-screenY);
		if (screenX > x && screenX < x+width)
			if (screenY > y && screenY < y+height)
			{
				return true;
			}
			else return false;
		else return false;
    }
    public void resize()
    {
    	// Scales by screen size over virtual size; for example, if USWidth is twice VIRTUAL_WIDTH,
    	// an xOriginal of 100 becomes an x of 200.
    	x = (Matre.USWidth/Matre.VIRTUAL_WIDTH)*xOriginal;
    	y = (Matre.USHeight/Matre.VIRTUAL_HEIGHT)*yOriginal;
    	height = (Matre.USHeight/Matre.VIRTUAL_HEIGHT)*heightOriginal;
    	width = (Matre.USWidth/Matre.VIRTUAL_WIDTH)*widthOriginal;
    }
    public void render(Gui_MainMenu m)
    {
    	Matre.assets.drawTexture(m.Super.texturePack.findRegion("b_uiFriend"), xOriginal, yOriginal,0);
    	m.drawText(NAME, xOriginal+15, yOriginal+22);
    	// "In Game" is the longer label, so it starts 52 units left of the right edge instead of
    	// 20.
    	if (STATE.equals("In Game"))
    		m.drawText(STATE, xOriginal+widthOriginal-52, yOriginal+22 );
    	else
    		m.drawText(STATE, xOriginal+widthOriginal-20, yOriginal+22 );
    }
    public void drawMessage(Gui_MainMenu m)
    {
    	m.drawText(msg.msg1, 5, 64);
    	m.drawText(msg.msg2, 5, 96);
    	m.drawText(msg.msg3, 5, 128);
    	m.drawText(msg.msg4, 5, 160);
    	m.drawText(msg.msg5, 5, 192);
    	m.drawText(msg.msg6, 5, 224);
    	m.drawText(msg.msg7, 5, 256);
    	m.drawText(msg.msg8, 5, 288);
    	
    }
    public float getX()
    {
    	return xOriginal;
    }
    public float getY()
    {
    	return yOriginal;
    }
    public float getHeight()
    {
    	return heightOriginal;
    }
    public float getWidth()
    {
    	return widthOriginal;
    }
    public void setX(float x)
    {
    	// Only the position is rescaled here; width and height keep their last scaled values until
    	// resize runs.
    	xOriginal = x;
    	this.x = (Matre.USWidth/Matre.VIRTUAL_WIDTH)*xOriginal;
    }
    public void setY(float y)
    {
    	yOriginal = y;
    	this.y = (Matre.USHeight/Matre.VIRTUAL_HEIGHT)*yOriginal;
    }
    public float getRealX()
    {
    	return x;
    }
    public float getRealY()
    {
    	return y;
    }
    public float getRealHeight()
    {
    	return height;
    }
    public float getRealWidth()
    {
    	return width;
    }
}
