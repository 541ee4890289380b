/*
 * Models a 32-unit maze wall whose render draws WallText and whose collision test is a plain box
 * check. Its Box2D static body exists only while the player is within 150 units on both axes.
 * update creates or destroys that body, tracks it in isLight, and queues the wall for an active
 * TNT. dispose, called from TNT.render, frees any body and drops the wall from level.walls.
 */
package com.Galletix.Matre.Objects;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Wall {
	
	private boolean isLight = false;
	/**
	 * x and y place the texture and collision box, and xx and yy are the body centre. A wall with
	 * xx == -1 gets no body and is never queued for TNT.
	 */
	private float x, y,xx,yy, width, height;
	private Level level;
	Body body;
	
	public Wall(Level level, float x, float y, float wi, float he, float xx, float yy)
	{
		this.x = x;
		this.y = y;
		this.xx = xx;
		this.yy = yy;
		this.width = wi;
		this.height = he;
		this.level = level;
		this.isLight = false;
	}
	
	
	public void update() {
			if(xx != -1) {
			// At exactly 150 units neither branch matches, so the body is left as it is.
			if(level.player.PlayerX - this.x > 150f && this.isLight || level.player.PlayerX - this.x < -150f && this.isLight || level.player.PlayerY - this.y > 150f && this.isLight || level.player.PlayerY - this.y < -150f && this.isLight) {
				level.world.destroyBody( body );
				this.isLight = false;
			} else if(level.player.PlayerX - this.x < 150f && level.player.PlayerX - this.x > -150f && level.player.PlayerY - this.y < 150f && level.player.PlayerY - this.y > -150f && !this.isLight){
				// Construct A Body Shape
				BodyDef bodyDef = new BodyDef();
				bodyDef.type = BodyDef.BodyType.StaticBody;
				bodyDef.position.set(xx, yy);
		
		        // Construct The Physics Shape
		        PolygonShape box = new PolygonShape();
		        // Half extents of 16 give a 32 by 32 box centred on (xx, yy).
		        box.setAsBox(16f, 16f);
		
		        // Construct The Fixture Defining The Physics Body's Properties
		        FixtureDef fDef = new FixtureDef();
		        fDef.shape = box;
		        
				// Construct A Body Then Apply Our Shape And Properties
				this.body = level.world.createBody(bodyDef);
				this.body.createFixture(fDef);
				// The user data is the size of the walls list at the moment the body is built.
				this.body.setUserData(level.walls.size());
				// Dispose Of The Shape
				box.dispose();
				this.isLight = true;
			}
			
		// Walls near an active TNT get queued for destruction
		if(level.TnT != null && !level.TnT.destroy.contains(this)){
	if(this.x != 0 && this.x != level.MazeWidth - 32 && this.y != 0 && this.y != level.MazeHeight - 32)
			{
				// These locals shadow the xx and yy fields and hold the offset from the TNT, which
				// must be within 64 on both axes.
				float xx = this.x - level.TnT.x;
				float yy = this.y - level.TnT.y;
				if(xx >= -64 && xx <= 64 && yy >= -64 && yy <= 64)
				{
					level.TnT.destroy.add(this);
				}
			}
		}
		
	}
	}
	
	public void render()
	{

		Matre.assets.drawTexture(Level.WallText, x, y, 0);
	}
	
	public boolean isColliding(float xx, float yy)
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
		return colliding;
	}
	
	public void dispose(){
			// destroyBody runs only when a body currently exists, so a far-away wall can be
			// removed without touching the world.
			if(isLight)level.world.destroyBody(this.body);
			isLight = false;
		level.walls.remove(this);
	}
	
}
