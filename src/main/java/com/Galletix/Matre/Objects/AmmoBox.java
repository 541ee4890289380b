/*
 * Keeps a 32-unit pickup square that draws the s_tnt region. When the player touches it, the
 * square hops to the next point in availableSpawn and wraps back to the first. Callers must fill
 * availableSpawn before any collision check.
 */
package com.Galletix.Matre.Objects;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class AmmoBox {

	/**
	 * spawnOn is the index into availableSpawn of the current position; it is stored as a float
	 * and cast to int for each lookup.
	 */
	public float x,y,spawnOn;	
	public ArrayList<Vector2> availableSpawn = new ArrayList<Vector2>();
	
	public AmmoBox(float x, float y)
	{
		this.x = x;
		this.y = y;
		this.spawnOn = 0;
	}
	
	public void render(){
		Matre.assets.drawTexture(Matre.texturePack.findRegion("s_tnt"), x, y, 0);
	}
	
	public boolean isColliding(Level l)
	{
		boolean colliding = false;
		// Tests four probe points, each inset one unit from a corner of the player's 32-unit
		// square, against this box with inclusive edges.
		if(l.player.PlayerX + 1 >= x && l.player.PlayerX + 1 <= x + 32 && l.player.PlayerY + 1 >= y && l.player.PlayerY + 1 <= y + 32)
		{
			colliding = true;
		}else if(l.player.PlayerX + 31 >= x && l.player.PlayerX + 31 <= x + 32 && l.player.PlayerY + 1 >= y && l.player.PlayerY + 1 <= y + 32)
		{
			colliding = true;
		}else if(l.player.PlayerX + 1 >= x && l.player.PlayerX + 1 <= x + 32 && l.player.PlayerY + 31 >= y && l.player.PlayerY + 31 <= y + 32)
		{
			colliding = true;
		}else if(l.player.PlayerX + 31 >= x && l.player.PlayerX + 31 <= x + 32 && l.player.PlayerY +31 >= y && l.player.PlayerY + 31 <= y + 32)
		{
			colliding = true;
		}
		if(colliding)
		{
			// With three spawn points, spawnOn runs 0, 1, 2, then 0. An empty list makes this
			// compare against -1, so get(1) throws.
			if(spawnOn == availableSpawn.size() - 1)
			{
				spawnOn = 0;
				x = availableSpawn.get((int)spawnOn).x;
				y = availableSpawn.get((int)spawnOn).y;
			}else{
				spawnOn = spawnOn + 1;
				x = availableSpawn.get((int)spawnOn).x;
				y = availableSpawn.get((int)spawnOn).y;
			}
			System.out.println("New Position : " + x + "   " + y);
		}
		return colliding;
	}
}
