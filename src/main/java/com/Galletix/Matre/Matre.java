/*
 * Runs the game loop as a libGDX ApplicationListener. create loads or resets the saved
 * preferences, sets up the camera, assets, menu and input, and resends any pending point spend.
 * render and resize then go to whichever screen WindowActive selects, unless a ChallengeR is set,
 * in which case it takes over both. setRoom and goToLevel switch screens by building the new
 * screen object and dropping the old one. Static fields hold the TNT count, the preferences and
 * the result flags of the ad callbacks, all shared with ShowAds.
 */
package com.Galletix.Matre;

import com.Galletix.Matre.Assets.Assets;
import com.Galletix.Matre.Assets.InputHandler;
import com.Galletix.Matre.Assets.ShowAd;
import com.Galletix.Matre.Levels.LevelController;
import com.Galletix.Matre.Menu.Info;
import com.Galletix.Matre.Menu.LevelSelect;
import com.Galletix.Matre.Menu.Menu;
import com.Galletix.Matre.Menu.Option;
import com.Galletix.Matre.Tutorial.MainTutorial;
import com.Galletix.Online.ChallengeR;
import com.Galletix.Online.Gui.OnlineScreenGui;
import com.Galletix.Online.NetLevel.OnLevel;
import com.Galletix.Online.OnlineController;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Matre implements ApplicationListener {
	public OnlineScreenGui oScreenGui;
	public static ShowAd adShow = null;
	public static boolean isWaitingAdd=false;
	public static boolean AddanswerArrived=false;
	public static boolean Addsucceded=false;
	public static int TnTNum;
	/**
	 * Fixed 800x480 virtual size used by the cameras. USWidth and USHeight hold the real screen
	 * size, taken in create and resize.
	 */
	public static float VIRTUAL_WIDTH=800;
	public static float VIRTUAL_HEIGHT=480;
	public static float USHeight=VIRTUAL_HEIGHT;
	public static float USWidth=VIRTUAL_WIDTH;
	public static Preferences Pref;
	public static TextureAtlas texturePack;
	public OrthographicCamera camera;
	public static boolean firstTime=false;
	public static boolean OnlineOn = true;
	/**
	 * Screen codes: 1 menu, 2 info, 3 level select, 4 level, 5 options, 6 online level, 10
	 * tutorial.
	 */
	public int WindowActive = 1;
	public boolean OnlineGui = false, OnlineUpdate=false;
	public Menu menu;
	public Option option;
	public Info info;
	public LevelSelect lvlSelect;
	public MainTutorial MainTut;
	public LevelController lvlControl;
	public OnLevel oLevel;
	public OnlineController oController;
	public ChallengeR ChallR;
	public static Assets assets;
	

	public Matre(){

	}
	

	@Override	public void create() { 
        USWidth = Gdx.graphics.getWidth();
        USHeight = Gdx.graphics.getHeight();
		Pref = Gdx.app.getPreferences("UnknowPenumbra");		
		boolean firstTimeT=Pref.getBoolean("HasAlreadyPlayed");
		// Reset the preferences on the first run or when the stored version differs
		if(!firstTimeT | Pref.getFloat("Version")!=1.3f){
			firstTime=true;
			Pref.putBoolean("HasAlreadyPlayed", true);
			Pref.putFloat("Version",1.3f);
			Pref.putString("Speed", "8");
			Pref.putBoolean("Sound", true);
			Pref.putBoolean("OnlineOn", true);
			if(Gdx.app.getType()==Application.ApplicationType.Android){
				Pref.putFloat("ArDownX", 48);Pref.putFloat("ArDownY", 0);
				Pref.putFloat("ArUpX", 48);Pref.putFloat("ArUpY", 96);
				Pref.putFloat("ArLeftX", 0);Pref.putFloat("ArLeftY", 48);
				Pref.putFloat("ArRightX", 96);Pref.putFloat("ArRightY", 48);
				Pref.putFloat("PTntX", 300);Pref.putFloat("PTntY", 24);
			}
			else{
				Pref.putInteger("LeftKey", Keys.A);Pref.putInteger("RightKey", Keys.D);
				Pref.putInteger("DownKey", Keys.S);Pref.putInteger("UpKey", Keys.W);
				Pref.putInteger("PTntKey", Keys.R);
			}
			Pref.putFloat("GridX",200);Pref.putFloat("GridY",24);
			Pref.putInteger("NumTNT", 10);
			Pref.putInteger("TnTSub", 0);
			Pref.flush();
		}
		OnlineOn=Pref.getBoolean("OnlineOn");
		TnTNum=Pref.getInteger("NumTNT");
		// A nonzero TnTSub means TNT used in an earlier session was never confirmed as spent. The
		// spend is sent again here, and render clears the counter once a successful answer
		// arrives. This needs adShow to have been set by the host before create runs.
		if(Pref.getInteger("TnTSub")!=0){
			isWaitingAdd=true;
			adShow.SubstarctTnt(Pref.getInteger("TnTSub"));
		}
		
		camera = new OrthographicCamera(VIRTUAL_WIDTH,VIRTUAL_HEIGHT);
		camera.position.set(50, 50, 0);
		assets = new Assets();
		assets.spriteBatch.setProjectionMatrix(camera.combined);
		assets.loadFonts();
		menu=new Menu(this);
		if(OnlineOn)
			oScreenGui=new OnlineScreenGui(this);
		new InputHandler(this);
    }

	@Override	public void dispose() { 
		texturePack.dispose();
		// The level controller is only disposed when window 4 is the active screen.
		if(WindowActive==4){
			lvlControl.dispose();
		}
     }

	 @Override	public void	pause() { }

	 @Override	public void	render() {
		 // Centers the 800x480 view at 400,240 so that its bottom-left corner sits at the origin.
		 camera.position.set(400,240, 0);
		 camera.update();
	     assets.spriteBatch.setProjectionMatrix(camera.combined);
	     // This only resets the stored counter in memory. It reaches disk on the next flush, such
	     // as the one in saveTntPref.
	     if(isWaitingAdd)
	    	 if(AddanswerArrived)
	    		 if(Addsucceded)
	    			 Pref.putInteger("TnTSub", 0);
			Gdx.gl.glClearColor(0, 0, 0, 1); 
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// Both branches below end the batch themselves, so each frame opens and closes it
			// once.
			assets.spriteBatch.begin();
	//		*************Elementi Grafici**************//
			if(ChallR!=null){
				ChallR.render();
				if(OnlineOn)
					oScreenGui.KeepAlive();
				assets.spriteBatch.end();
			}
			else{
				// While OnlineGui is true, none of these screens is drawn, and only the online GUI
				// renders, and only when online is on.
				if ((!OnlineGui) && (WindowActive == 1)){
					menu.render();
				} 
				else if ((!OnlineGui) && (WindowActive == 2)) {
					info.render();
				} 
				else if ((!OnlineGui) && (WindowActive == 3)) {
					lvlSelect.render();
				} 
				else if ((!OnlineGui) && (WindowActive == 4)) {
					lvlControl.render();
				} 
				else if ((!OnlineGui) && (WindowActive == 5)) {
					option.render();
				} 
				else if ((!OnlineGui) && (WindowActive == 6)) {
					oLevel.render();
				}
				else if ((!OnlineGui) && (WindowActive == 10)) {
					MainTut.render();
				}
				if(OnlineOn)
					oScreenGui.render();
				if(OnlineOn)
					oScreenGui.KeepAlive();
				assets.spriteBatch.end();
			}
		}

	 @Override	public void	resize(int	width, int height) {
			// The camera is rebuilt at the same virtual size whatever the new window size, so only
			// USWidth and USHeight record the real dimensions.
			camera=new OrthographicCamera(VIRTUAL_WIDTH,VIRTUAL_HEIGHT);
			camera.position.set(400,240, 0);
			camera.update();
			assets.spriteBatch.setProjectionMatrix(camera.combined);
			USHeight=height;
			USWidth=width;
			if(ChallR!=null){
				ChallR.resize();
			}
			else{
				if ((!OnlineGui) && (WindowActive == 1)) {
					menu.resize();
				}
				else if ((!OnlineGui) && (WindowActive == 2)) {
					info.resize();
					menu.resize();
				} 
				else if ((!OnlineGui) && (WindowActive == 3)) {
					lvlSelect.resize();
				} 
				else if ((!OnlineGui) && (WindowActive == 4)) {
					lvlControl.resize();
				} 
				else if ((!OnlineGui) && (WindowActive == 6)) {
					oLevel.resize();
				} else if ((!OnlineGui) && (WindowActive == 5)) {
					option.resize();
					// The settings lie over the menu or over a running level.
					if(menu!=null) menu.resize();
					else lvlControl.resize();
				}else if(OnlineGui){
	
				}
			}
			if(OnlineOn)
				oScreenGui.resize();
		}
	
	
	 @Override	public void	resume() { }
	  
	/**
	 * For codes 1, 3 and 5 this first builds the target screen. For codes 1, 3 and 4 it then drops
	 * the screen being left before switching. Any other screen must be built by the caller.
	 * Example: setRoom(3) from the menu builds a LevelSelect, sets menu to null and sets
	 * WindowActive to 3.
	 */
	public void setRoom(int i){
		if(i==1){
			menu=new Menu(this);
		}
		else if(i==3){
			lvlSelect=new LevelSelect(this);
		}
		else if(i==5){
			option=new Option(this);
		}
		if(WindowActive==1){
			menu=null;
		}
		else if(WindowActive==3){
			lvlSelect=null;
		}
		else if(WindowActive==4){
			lvlControl=null;
		}
		WindowActive=i;
	}
	
	/**
	 * Drops the level select and starts level i in a new LevelController, shown as window 4.
	 */
	public void goToLevel(int i){
		lvlSelect=null;
		WindowActive=4;
		lvlControl=new LevelController(this,i);
	}
	
	public void turnOnline(boolean b){
		// Does nothing when the state is unchanged. Otherwise it builds a new online GUI or
		// disposes the current one.
		if(OnlineOn!=b){
		if(b){
			oScreenGui=new OnlineScreenGui(this);
			OnlineOn=b;
		}
		else{
			oScreenGui.dispose();
			oScreenGui=null;
			OnlineOn=b;
		} }
	}
	
	public static void saveTntPref(){
		// TnTSub adds up the TNT used since the last save, which is the stored count minus the
		// current one. Example: NumTNT 10, TnTNum 7 and TnTSub 0 give TnTSub 3 and NumTNT 7. If
		// the current count is above the stored one, TnTSub goes down instead.
		Pref.putInteger("TnTSub",Pref.getInteger("TnTSub")+(Pref.getInteger("NumTNT")-TnTNum));
		Pref.putInteger("NumTNT", TnTNum);
		Pref.flush();
	}
	
}
