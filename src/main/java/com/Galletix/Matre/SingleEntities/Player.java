/*
 * Moves a maze player from keyboard input on desktop, checks it against the level's exit, walls,
 * spikes and flag, and draws its rotated animation. Each update applies the current speeds first
 * and reads keys afterwards, then undoes the move if it hit a wall, or the exit while the flag is
 * not held. Touching spikes marks death, counts it and saves preferences. Touching the flag swaps
 * in the flag-carrying sprite and walking sound until diedReset restores the start state. Sounds
 * are loaded only when level.SOUND is set, and every sound call is guarded by that flag.
 */
package com.Galletix.Matre.SingleEntities;

import com.Galletix.Matre.Assets.ImageAnimation;
import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Matre;
import com.Galletix.Matre.Objects.TNT;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Player
{

	/**
	 * xPrevious and yPrevious hold the last accepted position, which is restored when a move is
	 * blocked.
	 */
	public double xSpeed=0,ySpeed=0,xPrevious=0,yPrevious=0;
	public float PlayerX=0.0f,PlayerY=0.0f;
	public int ROTATION=0;
	public boolean Holding=false,DIE=false;
	/**
	 * Spawn point, restored by diedReset.
	 */
	public final float OriginX,OriginY;
	public int SPEED=0;
	/**
	 * Id of the looping walking sound instance, or -1 when none is playing.
	 */
	public long walkingID = -1;
	private Level level;
	
	
	// Image and Animation
	public ImageAnimation Playeranim;

	
	//Key bindings
	public int	LEFT,
				RIGHT,
				UP,
				DOWN,
				pTnt;


	
	//All the Sound for the Player
	public Sound 	walkingS,
					flagPicked,
					dieS;
	
	//////////////////////////////////////
	
	public Player(Level l,float x,float y)
	{

		level=l;
		PlayerX=x;PlayerY=y;
		OriginX=x;OriginY=y;
		Playeranim=new ImageAnimation("spr_player",new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")),16);
		Playeranim.timeOnFrame=0.05f;
		// The speed preference is stored as text and parsed here, so a non-numeric value throws
		// NumberFormatException.
		SPEED=Integer.valueOf(Matre.Pref.getString("Speed"));



		// key bindings are only used on desktop
		if(Gdx.app.getType()!=Application.ApplicationType.Android)
		{
			LEFT	=Matre.Pref.getInteger("LeftKey");
			RIGHT	=Matre.Pref.getInteger("RightKey");
			UP	=Matre.Pref.getInteger("UpKey");
			DOWN	=Matre.Pref.getInteger("DownKey");
			pTnt	=Matre.Pref.getInteger("PTntKey");
		}
		
		if(level.SOUND)
		{
			walkingS	=Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));
			flagPicked	=Gdx.audio.newSound(Gdx.files.internal("sound/FlagPicked.wav"));
			dieS=Gdx.audio.newSound(Gdx.files.internal("sound/Die.wav"));
		}
		
	}
	///////////////////////////////////////////////////////
	///////////////////////////////////////////////////////
	public void render()
	{
	   Playeranim.render(PlayerX,PlayerY,ROTATION);
	}
	////////////////////////////////////////////////
	public void update()
	{
		if(level.SOUND)
		{
			//CONTROL SOUND FOR EACH MOVE
			if((walkingID==-1)&(xSpeed!=0|ySpeed!=0))
			{
				walkingID=walkingS.play(1f);				
				walkingS.setLooping(walkingID,true);
			}			
			if(walkingID!=-1&xSpeed==0&ySpeed==0)
			{
				walkingS.stop(walkingID);
				walkingID=-1;
			}
		}

	    // These speeds were set by KEYS on the previous frame, since input is read only after the
	    // move.
	    PlayerX+=xSpeed;
	    PlayerY+=ySpeed;
	    
	    if(xSpeed==0.0&ySpeed==0.0)
	    	Playeranim.ACTIVE=false;
	    else Playeranim.ACTIVE=true;
	    
	    if(Gdx.app.getType()!=Application.ApplicationType.Android)
	 	    KEYS();
 
	    // The exit blocks the player like a wall until the flag is held.
	    if(!Holding&&level.exit.isColliding(PlayerX,PlayerY))
	    {
	    	PlayerX=(float) (xPrevious);
	    	PlayerY=(float) (yPrevious);
	    }

	    for(int i=0;i<level.walls.size();i++)
	    {
	    	if(level.walls.get(i).isColliding(PlayerX,PlayerY))
	    	{
	    		PlayerX=(float) (xPrevious);
	    		PlayerY=(float) (yPrevious);
	    		// Pushing i past the size ends the loop at the first wall hit.
	    		i=level.walls.size()+1;
	    	}
	    }
		
	    for(int i=0;i<level.spikes.size();i++)
	    {
	    	if(level.spikes.get(i).isColliding(PlayerX, PlayerY,level))
	    	{
	    		DIE=true;
	    		i=level.spikes.size()+1;
	    		Playeranim.ACTIVE=false;
	    		ySpeed=0;
	    		xSpeed=0;

	    		
	    		if(level.SOUND)
	    		{
		    		stopSound();
		    		walkingS.dispose();
		    		// Reloads the plain walking sound because a flag pickup may have swapped in
		    		// the flag version.
		    		walkingS	=Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));
		    		dieS.play(0.1f);
	    		}
	    		
	    		level.numDeath++;
	    		level.savePref();
	    	}
	    }

	    if(level.flag.isColliding(PlayerX,PlayerY))
	    {
	    	Holding=true;
	    	level.flag.Visible=false;
	    	
			Playeranim.dispose();
			Playeranim=new ImageAnimation("spr_player_flag",new TextureAtlas(Gdx.files.internal("images/PlayerFlagPack.pack")),16);

			if(level.SOUND)
			{
	    		if(walkingID!=-1)
	    		{
					walkingS.stop(walkingID);
					walkingID=-1;
	    		}	
				walkingS.dispose();
				walkingS	=Gdx.audio.newSound(Gdx.files.internal("sound/WalkingFlag.ogg"));			
				flagPicked.play(0.25f);
			}
	    }
	    
	    // Stored truncated to whole units, so a blocked move at 40.7 returns the player to 40.
	    xPrevious=(int)(PlayerX);
	    yPrevious=(int)(PlayerY);
	}
	//////////////////////////////////////////////////////////////
	
	public void diedReset()
	{	
		PlayerX=OriginX;
		PlayerY=OriginY;

    	Holding=false;
    	level.flag.Visible=true;

    	Playeranim.dispose();
    	Playeranim=new ImageAnimation("spr_player",new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")),16);

	}
	////////////////////////////////////////////////////////////////
	private void KEYS()
	{
		// Left wins over right and up over down, and a vertical key overrides the horizontal
		// rotation, so LEFT plus UP moves diagonally with ROTATION 0.
		if(Gdx.input.isKeyPressed(LEFT)){xSpeed=-SPEED;ROTATION=90;}
		else if(Gdx.input.isKeyPressed(RIGHT)){xSpeed=SPEED;ROTATION=270;}
		else xSpeed=0;
		
		if(Gdx.input.isKeyPressed(UP)){ySpeed=SPEED;ROTATION=0;}
		else if(Gdx.input.isKeyPressed(DOWN)){ySpeed=-SPEED;ROTATION=180;}
		else ySpeed=0;
		
		// Placing needs a nonzero shared count and no TNT already in the level, so only one can
		// exist at a time.
		if(Gdx.input.isKeyPressed(pTnt)&&Matre.TnTNum!=0&&level.TnT==null)
		{
			Matre.TnTNum--;
			// Rounds the position to the 32-unit grid: x 70 gives 70/32 = 2.1875, which rounds to
			// 2, so xx is 64; the TNT then goes just ahead of the side the player faces.
			int xx=Math.round((PlayerX/32.0f)),yy=Math.round((PlayerY/32.0f));
			xx*=32;yy*=32;
			
			if(ROTATION==0)	 	level.TnT=new TNT(PlayerX+10,yy+20,90);
			if(ROTATION==90)	level.TnT=new TNT(xx-10,PlayerY,0);
			if(ROTATION==180)	level.TnT=new TNT(PlayerX+10,yy-20,90);
			if(ROTATION==270)	level.TnT=new TNT(xx+30,PlayerY,0);
		}
	}
	///////////////////////////////////////
	public void dispose()
	{
		if(level.SOUND)
		{
			walkingS.dispose();
			flagPicked.dispose();
			dieS.dispose();
		}
	}
	
	public void stopSound()
	{
		// Stops the looping walking instance and clears the id so that update can start a fresh
		// one.
		if((level.SOUND)&(walkingID!=-1))
		{
    		walkingS.stop(walkingID);
    		walkingID=-1;
		}
	}
}
