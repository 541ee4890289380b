/*
 * Mirrors the remote player's avatar in the shared level. Other code sets its speeds and its
 * Holding and Die flags. Each render applies them: it swaps to the flag-carrying sprite and hides
 * the level's flag, steps the position, and on Die returns to the start and gives the flag back.
 */
package com.Galletix.Online.NetLevel;

import com.Galletix.Matre.Assets.ImageAnimation;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class OtherPlayer {// Avatar of the other player in an online level
	public double xSpeed = 0, ySpeed = 0;
	public ImageAnimation Playeranim;
	public final float OriginX, OriginY;
	public double PlayerX, PlayerY;
	public int ROTATION = 0;
	public boolean Holding = false;
	public boolean Die = false;
	private OnLevel level;
	
	public OtherPlayer(OnLevel l,float x, float y){
		level = l;
		PlayerX = x;
		PlayerY = y;
		OriginX = x;
		OriginY = y;
		Playeranim = new ImageAnimation("spr_player", new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")), 16);
		Playeranim.timeOnFrame = 0.05f;
	}
	
	public void render(){
		if(Holding && Playeranim.getName() != "spr_player_flag"){
			Playeranim.dispose();
			Playeranim = new ImageAnimation("spr_player_flag", new TextureAtlas(Gdx.files.internal("images/PlayerFlagPack.pack")), 16);
			level.flag.Visible = false;
		}
		// Position advances by one speed step per rendered frame, with no time scaling.
		PlayerX += xSpeed; PlayerY += ySpeed;
		// Die is not cleared here, so while it stays set the avatar is pinned to its origin every
		// frame.
		if(Die){
			PlayerX = OriginX;
			PlayerY = OriginY;
			if(Holding){level.flag.Visible = true; Holding = false; Playeranim.dispose(); Playeranim = new ImageAnimation("spr_player", new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")), 16);}
		}
		Playeranim.render((float)PlayerX, (float)PlayerY, ROTATION);
	}
	
}
