/*
 * Draws a spike patch closed or open from the level's Spiking flag, and reports a hit only while
 * Spiking is set. Player checks it each update and, on a hit, sends the player back to the start.
 * resize rescales the patch to the screen.
 */
package com.Galletix.Online.NetLevel;

import com.Galletix.Matre.Matre;

public class Spikes {

	private float x; // POSITION
	private float y;
	private float width;
	private float height;

	public Spikes(float x, float y, float wi, float he) { // INITIALIZE ALL
		this.x = x; 
		this.y = y;
		this.width = wi;
		this.height = he;
	}

	public void render(OnLevel l) { // CLOSED OR OPEN SPIKES
		if (!l.Spiking) {
			Matre.assets.drawTexture(Matre.texturePack.findRegion("s_spikes"),
					x, y, 0);
		} else if(l.Spiking) {
			Matre.assets.drawTexture(Matre.texturePack.findRegion("s_spikes_open"),
					x, y, 0);
		}
	}

	/**
	 * Tests four points, inset 1 and 31 from the position, with inclusive edges: with x 100 and
	 * width 32, a position of 70 puts the right points at 101, which is a hit if a y also fits.
	 */
	public boolean isColliding(float xx, float yy, OnLevel l) { // CORNER CHECK,
																// ONLY WHILE SPIKING
		boolean colliding = false;
		if ( xx + 1 >= x && xx + 1 <= x + width && yy + 1 >= y
				&& yy + 1 <= y + height )
			colliding = true; // UP LEFT
		if ( xx + 31 >= x && xx + 31 <= x + width && yy + 1 >= y
				&& yy + 1 <= y + height )
			colliding = true; // UP RIGHT
		if ( xx + 1 >= x && xx + 1 <= x + width && yy + 31 >= y
				&& yy + 31 <= y + height )
			colliding = true; // DOWN LEFT
		if ( xx + 31 >= x && xx + 31 <= x + width && yy + 31 >= y
				&& yy + 31 <= y + height )
			colliding = true; // DOWN RIGHT
		if (l.Spiking && colliding) {
			return true;
		}
		return false;

	}

	/**
	 * Multiplies the stored values, so each call scales them again.
	 */
	public void resize() {
		x = Matre.USWidth / Matre.VIRTUAL_WIDTH * x;
		y = Matre.USHeight / Matre.VIRTUAL_HEIGHT * y;
		height = Matre.USHeight / Matre.VIRTUAL_HEIGHT * height;
		width = Matre.USWidth / Matre.VIRTUAL_WIDTH * width;
	}
}
