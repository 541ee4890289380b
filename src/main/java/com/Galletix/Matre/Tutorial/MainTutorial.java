/*
 * Runs a timed tutorial slideshow that the user can also skip by tapping. Each render call draws
 * the screenshot and captions for the current step, then advances the step when a timer or a tap
 * says so. The step is a float: 1, 1.1 and 1.2 are three captions over the menu picture, and 2, 3
 * and 4 are the login, settings and play screens. The time helper keeps one shared count of frame
 * delta. Finishing step 4 returns control by setting the owner's WindowActive to 1, disposing the
 * atlas and clearing the owner's MainTut reference.
 */
package com.Galletix.Matre.Tutorial;

import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MainTutorial
{

	/**
	 * StateAt is the current step, and time is the seconds counted toward that step's timeout.
	 */
	public float StateAt=1,time=0;
	/**
	 * Left margin for caption text.
	 */
	public final int X=100;
	public Matre mat;
	public TextureAtlas tt;
	
	
	
	public MainTutorial(Matre m)
	{
		mat=m;
		try{
			// If loading fails, the exception is printed and tt stays null.
			tt=new TextureAtlas(Gdx.files.internal("images/TutorialPack.atlas"));
		}catch(Exception e){System.out.println(e);}
	}
	
	public void render()
	{
		if(StateAt<2)
		{
			Matre.assets.drawTexture(tt.findRegion("menuScreen"),0,0,0);
			
			if(StateAt==1)
			{
				// Captions start at y 190 and move down 20 per line.
				int y=190;
				Matre.assets.drawText("This is the game menu, it let",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("you access different parts of the application.",X,y,Color.WHITE);
			
				// The menu caption steps rise by 0.1 after each timeout, from 1 to 1.1 and then to
				// 1.2.
				if(time(5))
					StateAt+=0.1f;
			}
			
			if(StateAt==1.1f)
			{
				int y=190;
				Matre.assets.drawText(" The Play button let you choose from the",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("different level available, the Info buttons give you more",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("information about us and our application ,",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("the Setting button, let you change keybidings on desktop ,",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("arrows movement location on android, on both platforms ",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("it let you change the speed of the player and the ",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("grid snap button. Finally, the Exit button",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("does what it is named to do.",X,y,Color.WHITE);y-=20;
			
				if(time(30))
					StateAt+=0.1f;
			}
			
			if(StateAt==1.2f)
			{
				int y=190;
				Matre.assets.drawText("There is a feature without a button, ",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("the Online Multiplayer segment, where you can ",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("login in your account and play with friend or chat with them.",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("To access this segment, drag your finger from right to left",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("if you want to leave, just drag your finger from left to right",X,y,Color.WHITE);y-=20;
				Matre.assets.drawText("and it will bring you back to where you where.",X,y,Color.WHITE);y-=20;
			
				// The last menu caption jumps straight to the login screen step.
				if(time(20))
					StateAt=2f;
			}
		}
		else if(StateAt==2)
		{
			Matre.assets.drawTexture(tt.findRegion("loginScreen"),0,0,0);

			int y=150;
			Matre.assets.drawText("This is what the Online Login screen looks like.",X,y,Color.WHITE);y-=20;
			Matre.assets.drawText("When you log in, you will be able to chat,",X,y,Color.WHITE);y-=20;
			Matre.assets.drawText("invite and remove friends or challenge them to games.",X,y,Color.WHITE);y-=20;
		
			if(time(20))
				StateAt=3f;
			
		}	
		else if(StateAt==3)
		{
			Matre.assets.drawTexture(tt.findRegion("settingScreen"),0,0,0);

			int y=150;
			Matre.assets.drawText("In here, you can change and customize things",X,y,Color.WHITE);y-=20;
			Matre.assets.drawText("such as keybidings for desktop, arrow ",X,y,Color.WHITE);y-=20;
			Matre.assets.drawText("control positioning for android",X,y,Color.WHITE);y-=20;
			Matre.assets.drawText("and for both platform, the snap to grid ",X,y,Color.WHITE);y-=20;
			Matre.assets.drawText("button positioning and the player's speed.",X,y,Color.WHITE);y-=20;
		
			if(time(20))
				StateAt=4f;
		}	
		else if(StateAt==4)
		{
			Matre.assets.drawTexture(tt.findRegion("playScreen"),0,0,0);
			
			// Play screen captions start at the top-left corner instead of at margin X.
			int y=482,x=0;
			Matre.assets.drawText("This is the first level, the grid button snaps ",x,y,Color.WHITE);y-=20;
			Matre.assets.drawText("you to the grid to easily enter tight spaces.",x,y,Color.WHITE);y-=20;
			Matre.assets.drawText("The player has a light on himself, ",x,y,Color.WHITE);y-=20;
			Matre.assets.drawText("it grants him light so he can see",x,y,Color.WHITE);y-=20;
			Matre.assets.drawText("The score takes into account the number ",x,y,Color.WHITE);y-=20;
			Matre.assets.drawText("of deaths and the time spent in maze.",x,y,Color.WHITE);y-=20;
			
			Matre.assets.drawText("The Pause button pauses the game and ",x,y,Color.WHITE);y-=20;
			Matre.assets.drawText("you can leave the level from here.",x,y,Color.WHITE);y-=20;
			Matre.assets.drawText("This is the end of the tour, Have Fun!",x,y,Color.WHITE);y-=20;
		
			// Ending sets WindowActive to 1, releases the atlas and clears mat.MainTut.
			if(time(30))
			{
				mat.WindowActive=1;
				tt.dispose();
				mat.MainTut=null;
			}
		}

		
		// a tap skips to the next tutorial step
		if(Gdx.input.justTouched())
		{
			// Taps follow the same order as the timers: 1.2 goes to 2, earlier menu steps add 0.1,
			// step 4 ends, and steps 2 and 3 add 1, so a tap at 2 shows step 3.
			if(StateAt==1.2f)
				StateAt=2f;
			else
			if(StateAt<2)
				StateAt+=0.1f;
			else
			if(StateAt==4)
			{
				mat.WindowActive=1;
				tt.dispose();
				mat.MainTut=null;
			}
			else
				StateAt+=1f;
		}
		
	}
		
	
	///////////
	
	public boolean time(int t)
	{
		// Adds the frame's delta on every call, so it counts real seconds only when called once
		// per frame. After more than t seconds it resets to zero and returns true; for example, t
		// 5 fires on the first frame past 5 seconds. A tap skip does not reset the count, so time
		// already counted carries into the next step.
		time+=Gdx.graphics.getDeltaTime();
		if(time>t)
		{
			time=0f;
			return true;
		}
		else return false;
		
	}
	
	
	
	public void touchDown(int x,int y)
	{
	}
	
	public void touchUp(int x,int y)
	{

	}
	
}
