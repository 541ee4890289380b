/*
 * Holds a rectangular goal marker drawn with a looping animation from the FlagPack atlas, and it
 * reports player contact only while Visible is true.
 */
package com.Galletix.Matre.Objects;

import com.Galletix.Matre.Assets.ImageAnimation;
import com.Galletix.Matre.Levels.Level;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Flag {

	public boolean Visible;
	private float x, y, width, height;
	public ImageAnimation anim;
	
	public Flag(Level l, float x, float y, float wi, float he)
	{
		Visible = true;
		this.x = x;
		this.y = y;
		this.width = wi;
		this.height = he;
		this.anim = new ImageAnimation("spr_flag", new TextureAtlas(Gdx.files.internal("images/FlagPack.pack")), 10);
	}
	
	public void render()
	{
		if(Visible)
		anim.render(x, y, 0);
	}
	
	public boolean isColliding(float xx, float yy)
	{
		boolean colliding = false;
		// Tests four probe points, each inset one unit from a corner of a 32-unit square at (xx,
		// yy), against the flag rectangle with inclusive edges.
		if(xx + 1 >= x && xx + 1 <= x + width && yy + 1 >= y && yy + 1 <= y + height)
		{
			colliding = true;
		}else if(xx + 31 >= x && xx + 31 <= x + width && yy + 1 >= y && yy + 1 <= y + height)
		{
			colliding = true;
		}else if(xx + 1 >= x && xx + 1 <= x + width && yy + 31 >= y && yy + 31 <= y + height)
		{
			colliding = true;
		}else if(xx + 31 >= x && xx + 31 <= x + width && yy + 31 >= y && yy + 31 <= y + height)
		{
			colliding = true;
		}
		// A hidden flag still computes the overlap but reports no contact.
		if(Visible)
		return colliding;
		else
		return false;
	}
	
}
