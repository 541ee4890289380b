/*
 * Runs one dynamite blast as a timeline driven by render each frame. The fuse animation plays
 * until the timer passes 1.4, and the explosion particles play after that. Queued walls and spikes
 * are destroyed after 1.6, and after 2 the effect is freed and the level's TnT slot is cleared.
 * Wall.update and Spikes.render fill destroy and destroyS while the blast exists.
 */
package com.Galletix.Matre.Objects;

import com.Galletix.Matre.Assets.ImageAnimation;
import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class TNT {

	public ArrayList<Wall> destroy = new ArrayList<Wall>();
	public ArrayList<Spikes> destroyS = new ArrayList<Spikes>();
	int rot = 0;
	boolean started = false;
	boolean exploded = false;
	public float time = 0;
	boolean counted = false;
	public float x, y;
	public ImageAnimation anim;
	public ParticleEffect particleEffect;
	
	public TNT(float x, float y, int rot)
	{
		this.x = x;
		this.y = y;
		this.rot = rot;
		this.anim = new ImageAnimation("Dynamite", new TextureAtlas(Gdx.files.internal("images/DynamitePack.atlas")), 7);
		this.anim.timeOnFrame = 0.2f;

        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("particles/Explosion.p"), Gdx.files.internal("particles"));
	}
	
	public void render(Level l)
	{
		// Resetting counted lets exactly one time() call per render advance the clock. While time
		// is at most 1.4, the time(1.4f) call advances it. Once time is past 1.4, that call
		// returns true without touching counted, and time(2) does the advancing instead.
		counted = false;
		if(this.anim != null)
		this.anim.render(x,y,rot);
		if(time(1.4f) && !exploded)
		{
			exploded = true;
			this.anim.dispose();
			this.anim = null;
		}
		if(time > 1.4f)
		{
			if(!started)
			{
				particleEffect.start();
				started = true;
			}
			particleEffect.setPosition(x, y);
			particleEffect.draw(Matre.assets.spriteBatch, Gdx.graphics.getDeltaTime());
		}
		if(time > 1.6f)
		{
			for(Wall w : destroy)
			{
				w.dispose();
			}
			// Clearing the lists keeps later frames before 2 from disposing the same objects
			// again.
			destroy.clear();
			for(Spikes w : destroyS)
			{
				w.dispose(l);
			}
			destroyS.clear();
		}
		if(time(2))
		{
			particleEffect.dispose();
			l.TnT = null;
		}
	}
	
	public boolean time(float t)
	{
		boolean expired = false;
		if(time > t)
		{
			expired = true;
		}else if(!counted){
			// Advance the timer only once per rendered frame
			time = time + Gdx.graphics.getDeltaTime();
			counted = true;
		}
		return expired;
	}
	
}
