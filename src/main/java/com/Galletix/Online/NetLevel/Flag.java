/*
 * A flag pickup that draws an animation at a fixed spot and reports whether a 32 px player box
 * touches it. Once Visible is false, the flag is neither drawn nor able to collide.
 */
package com.Galletix.Online.NetLevel;

import com.Galletix.Matre.Assets.ImageAnimation;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Flag {
	private float x, y, width, height;
	public ImageAnimation anim;
	public boolean Visible = true;
	
	public Flag(OnLevel l, float x, float y, float wi, float he){
		this.x = x;
		this.y = y;
		this.width = wi;
		this.height = he;
		// Each Flag loads its own atlas for the animation.
		anim = new ImageAnimation("spr_flag", new TextureAtlas(Gdx.files.internal("images/FlagPack.pack")), 10);
	}
	
	public void render(){
		if(Visible)
			anim.render(x, y, 0);
	}
	
	/**
	 * Tests four sample points inset 1 px into a 32×32 box at (xx, yy), with inclusive edges.
	 * Example: for a flag at x 32..64, xx = 0 gives right samples at 31 and misses, while xx = 1
	 * gives 32 and hits.
	 */
	public boolean isColliding(float xx, float yy){
		boolean b = false;
		if(xx + 1 >= x && xx + 1 <= x + width && yy + 1 >= y && yy + 1<= y + height ){
			b = true;
		}else if(xx + 31 >= x && xx + 31 <= x + width && yy + 1 >= y && yy + 1<= y + height){
			b = true;
		}else if(xx + 1 >= x && xx + 1 <= x + width && yy + 31 >= y && yy + 31<= y + height){
			b = true;
		}else if(xx + 31 >= x && xx + 31 <= x + width && yy + 31 >= y && yy + 31<= y + height){
			b = true;
		}
		if(b && Visible){
			return true;
		}
		return false;
	}
}
