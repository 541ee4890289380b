/*
 * Draws a floor hazard whose closed or open texture follows level.Spiking. It hurts the player
 * only while Spiking is true, and it enlists itself for removal when a TNT is active nearby.
 */
package com.Galletix.Matre.Objects;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Matre;

public class Spikes {

	private float x, y, width, height;
	
	public Spikes(float x, float y, float wi, float he)
	{
		this.x = x;
		this.y = y;
		this.width = wi;
		this.height = he;
	}
	
	public void render(Level level)
	{
		if(!level.Spiking)Matre.assets.drawTexture(Level.SpikeText, x, y, 0);
		else if(level.Spiking)Matre.assets.drawTexture(Level.SpikeOpen, x, y, 0);
		
		if(level.TnT != null && !level.TnT.destroyS.contains(this)){
			// Spikes on the outer ring, at 0 or at maze size minus 32 on either axis, are never
			// queued. Example: a spike at (96, 64) and a TnT at (64, 64) give offsets 32 and 0,
			// both within 64, so the spike is queued once.
			if(x != 0 && x != level.MazeWidth - 32 && y != 0 && y != level.MazeHeight - 32)
			{
				float xx = x - level.TnT.x;
				float yy = y - level.TnT.y;
				if(xx >= -64 && xx <= 64 && yy >= -64 && yy <= 64)
				{
					level.TnT.destroyS.add(this);
				}
			}
		}
	}
	
	public boolean isColliding(float xx, float yy, Level l)
	{
		boolean colliding = false;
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
		if(l.Spiking)
		return colliding;
		else
		return false;
	}
	
	public void dispose(Level l)
	{
		// Called from the destroyS loop in TNT.render; it removes the spike from l.spikes only.
		l.spikes.remove(this);
	}
	
}
