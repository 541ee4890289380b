/*
 * Moves a drifting hazard in a random walk, one unit per axis per call, and checks it against the
 * player. Both the movement and the check are skipped while the player is dead or the level is
 * paused. updateFlue draws before it moves, so each frame shows the previous position.
 */
package com.Galletix.Matre.Objects;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Matre;

import java.util.Random;

public class Flue {

	public int FlueX = 0;
	public int FlueY = 0;
	public int FlueRot = 0;

	Random r = new Random();
	
	public void updateFlue (Level l){
		Matre.assets.drawTexture(Matre.texturePack.findRegion("s_flue"),FlueX,FlueY, FlueRot);
		
		if(!(l.player.DIE | l.PAUSE)) {
		// On each axis a step is +1 half the time, -1 a quarter of the time (the second coin) and
		// zero otherwise, so the walk drifts toward the MazeWidth + 32 and MazeHeight + 32 limits.
		if(r.nextBoolean())
		{
			if (FlueX < l.MazeWidth + 32 ) FlueX ++;
		}else if(r.nextBoolean())
		{
			if (FlueX > -32 )FlueX -- ;
		}
		if(r.nextBoolean())
		{
			if (FlueY < l.MazeHeight + 32) FlueY ++;
		}else if(r.nextBoolean())
		{
			if (FlueY > -32) FlueY --;
		}
		}
	}
	
	
	public boolean isColliding(Level l)
	{
		boolean colliding = false;
		if(!(l.player.DIE | l.PAUSE)) {
		// Uses strict bounds over a 200 by 150 area and probes the player's corners at offsets 0
		// and 32.
		if(l.player.PlayerX > FlueX && l.player.PlayerX < FlueX + 200 && l.player.PlayerY > FlueY && l.player.PlayerY< FlueY + 150)
		{
			colliding = true;
		}else if(l.player.PlayerX + 32 > FlueX && l.player.PlayerX + 32 < FlueX + 200 && l.player.PlayerY > FlueY && l.player.PlayerY< FlueY + 150)
		{
			colliding = true;
		}else if(l.player.PlayerX > FlueX && l.player.PlayerX < FlueX + 200 && l.player.PlayerY + 32 > FlueY && l.player.PlayerY + 32 < FlueY + 150)
		{
			colliding = true;
		}else if(l.player.PlayerX + 32 > FlueX && l.player.PlayerX + 32 < FlueX + 200 && l.player.PlayerY + 32 > FlueY && l.player.PlayerY + 32 < FlueY + 150)
		{
			colliding = true;
		}

		}
		return colliding;
	}
}
