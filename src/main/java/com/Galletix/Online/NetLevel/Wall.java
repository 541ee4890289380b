/*
 * Holds a wall rectangle used in two ways. Player tests its position against it with a corner
 * check. update keeps a static Box2D body in the level's world only while the player is near. An
 * xx of -1 marks a wall that never gets a body.
 */
package com.Galletix.Online.NetLevel;

import com.Galletix.Matre.Matre;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Wall {

	private float x;
	private float y;
	private float xx;
	private float yy;
	private float width;
	private float height;

	/**
	 * True while body is in the world, so a body is destroyed only after it was created.
	 */
	private boolean isLight = false;
	
	private OnLevel level;
	Body body;

	public Wall(OnLevel level, float x, float y, float wi, float he, float xx, float yy) { // INITIALIZE
		this.x = x;
		this.y = y;
		this.xx = xx;
		this.yy = yy;
		this.width = wi;
		this.height = he;
		this.level = level;
		isLight = false;

	}

	public void update(){ // CREATE PHISYCS
		if(xx != -1){
			// Both tests use strict bounds, so at exactly 150 away on an axis neither branch runs
			// and the body stays as it was.
			if((level.player.PlayerX - x) > 150 && isLight ||(level.player.PlayerX - x) < -150  && isLight || (level.player.PlayerY - y) > 150 && isLight || (level.player.PlayerY - y) < -150 && isLight){
				level.world.destroyBody(body);
				isLight = false;
			}else if((level.player.PlayerX - x) < 150 && (level.player.PlayerX - x) > -150 && (level.player.PlayerY - y) < 150 && (level.player.PlayerY - y) > -150 && !isLight){
				BodyDef bodyDef = new BodyDef();
				bodyDef.type = BodyDef.BodyType.StaticBody;
				bodyDef.position.set(xx, yy);

				PolygonShape box = new PolygonShape();
				// Half-extents of 16 give a 32 by 32 box centred on (xx, yy).
				box.setAsBox(16, 16);

				FixtureDef fDef = new FixtureDef();
				fDef.shape = box;

				body = level.world.createBody(bodyDef);
				body.createFixture(fDef);
				box.dispose();
				body.setUserData(level.walls.size());
				isLight = true;

			}
		}
	}
	
	public void render() { // DRAW THE WALL
		Matre.assets.drawTexture(Matre.texturePack.findRegion("s_wall"), x, y,
						0);
	}

	/**
	 * These parameters shadow the xx and yy fields; the points are inset 1 and 31 as in Spikes.
	 */
	public boolean isColliding(float xx, float yy) { // CORNER CHECK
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
		return colliding;
	}
}
