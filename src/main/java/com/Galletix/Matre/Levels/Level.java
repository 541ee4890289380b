/*
 * Runs one maze level. loadBinary turns a level image into walls, spikes, the player, the flag,
 * the exit and TNT spawn cells. render is then called each frame and picks normal play, the pause
 * overlay or the end screen from PAUSE and player.DIE, and the three mouse handlers use the same
 * two flags to decide which buttons respond. Death counts and best time and deaths are read from
 * and written to Matre.Pref under keys suffixed with LevelFile. A Box2D world and RayHandler draw
 * a point light that follows the player, and the list of flues grows over time and ends the run
 * after sustained contact.
 */
package com.Galletix.Matre.Levels;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Assets.ControlArrow;
import com.Galletix.Matre.Assets.ImageAnimation;
import com.Galletix.Matre.Matre;
import com.Galletix.Matre.Menu.Option;
import com.Galletix.Matre.Objects.AmmoBox;
import com.Galletix.Matre.Objects.Flag;
import com.Galletix.Matre.Objects.Flue;
import com.Galletix.Matre.Objects.Spikes;
import com.Galletix.Matre.Objects.TNT;
import com.Galletix.Matre.Objects.Wall;
import com.Galletix.Matre.SingleEntities.Player;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Random;

public class Level {
	// File informations
	protected String LevelFile = "";
	/**
	 * LevelName is only drawn under the overlay buttons; LevelFile, declared above, suffixes the
	 * preference keys and names the image that loadBinary reads.
	 */
	protected String LevelName = "";
	/**
	 * These counters are floats in memory but go through integer preferences, so any fraction is
	 * dropped on save; a highScoreT of 0 means no best time is stored yet.
	 */
	public float numDeath;
	public float highScoreT;
	public float highScoreD;
	public ArrayList<Wall> walls = new ArrayList<Wall>();
	public ArrayList<Spikes> spikes = new ArrayList<Spikes>();

	
	/**
	 * Maze size is 32 world units per image pixel; MazeStartX/Y shift maze-local positions such as
	 * the player's into the coordinates of the Box2D world and the light.
	 */
	public float MazeWidth = 0f;
	public float MazeHeight = 0f;
	public float MazeStartX = 0f;
	public float MazeStartY = 0f;

	/**
	 * These static regions are shared by every Level and are reassigned from the texture pack each
	 * time one is constructed.
	 */
	public static TextureAtlas.AtlasRegion  SpikeOpen;
	public static TextureAtlas.AtlasRegion  SpikeText;
	public static TextureAtlas.AtlasRegion  WallText;


	/**
	 * Mirrors the Sound preference; reloadPref leaves the player's sound objects null when this is
	 * false, which is why the play and reload calls here check it first.
	 */
	public boolean SOUND = true;
	// buttons
	protected Button pauseButton = new Button(Matre.VIRTUAL_WIDTH - 64f, Matre.VIRTUAL_HEIGHT - 32f, 64f, 32f);
	protected Button nextButton = new Button(350, 150, 118.2f, 32f);

	/**
	 * This shared fixture template gets its shape, a 32x32 box, in loadBinary.
	 */
	public FixtureDef fDef = new FixtureDef();

	/**
	 * PAUSE and player.DIE together choose the branch taken by render and by the mouse handlers;
	 * PAUSE wins when both are set.
	 */
	public boolean PAUSE = false;
	public boolean Spiking = false;

	/**
	 * Holds the seconds spent in the current spike phase, not a frame rate.
	 */
	private float Fps = 0f;
	// Flue
	ArrayList<Flue> Flues = new ArrayList<Flue>();
	/**
	 * FlueTime counts unbroken seconds of flue contact; NextFlueTime counts seconds toward adding
	 * another flue.
	 */
	public float FlueTime = 0f, NextFlueTime = 0f;
	public TNT TnT;
	public LevelController lvlControl;

	public World world;

	/**
	 * The exit comes from a cyan pixel and is built with -1,-1 as its world offset instead of a
	 * cell position; renderStatics draws it only while the flag is not held.
	 */
	public Wall exit;
	public Flag flag;
	public Player player;
	/**
	 * Created at the first random spawn cell; the remaining seven cells go into its availableSpawn
	 * list.
	 */
	public AmmoBox tntBox;
	
	/**
	 * Seconds of active play, advanced only in updateSpiking, so the count stops while paused or
	 * on the end screen.
	 */
	public float time;
	
	// Light
	protected RayHandler rayHandler;
	protected PointLight light;
	
	// KeyPad
	protected ControlArrow arrows;
	protected Button GridButton;
	
	// Pause button
	Button resumeButton;
	Button toLvlListButton;
	Button settingButton;

	/**
	 * Sets up a zero-gravity world, a shadowing RayHandler, one starting flue and a white point
	 * light of 500 rays and distance 200. The maze itself is not loaded here, so loadBinary must
	 * run before render. Arrows exist only on Android, and every use of them below sits behind the
	 * same platform check.
	 */
	public Level(LevelController l) {
		lvlControl = l;
		world = new World(new Vector2(0,0), true);
		SOUND = Matre.Pref.getBoolean("Sound");
		time = 0;
		Flues.add(new Flue());
		rayHandler = new RayHandler(world);
		rayHandler.setShadows(true);
		
		SpikeText = Matre.texturePack.findRegion("s_spikes");
		SpikeOpen = Matre.texturePack.findRegion("s_spikes_open");
		WallText = Matre.texturePack.findRegion("s_wall");
		
		light = new PointLight(rayHandler, 500 , new Color(1f, 1f, 1f, 1f), 200, 1, 1);
		
		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			arrows = new ControlArrow();
		}
		// Position comes from the GridX and GridY preferences; reloadPref rebuilds the button from
		// the same keys.
		GridButton = new Button(Matre.Pref.getFloat("GridX"), Matre.Pref.getFloat("GridY"), 66f, 66f);
		
		// The 100-unit spacing of these three buttons matches the player-relative offsets -150,
		// -50 and +50 used when renderPause and renderDie draw them.
		resumeButton = new Button(Matre.VIRTUAL_WIDTH/2 -50 - 100, Matre.VIRTUAL_HEIGHT/2 - 40, 70f, 32f);
		toLvlListButton = new Button(Matre.VIRTUAL_WIDTH/2 -50, Matre.VIRTUAL_HEIGHT/2 - 40, 64f, 32f);
		settingButton = new Button(Matre.VIRTUAL_WIDTH/2 -50 + 100, Matre.VIRTUAL_HEIGHT/2 - 40, 64f * 1.45f, 32f);
	}
	
	public void resize(){
		resumeButton.resize();
		toLvlListButton.resize();
		pauseButton.resize(); 
		GridButton.resize();
		settingButton.resize();
	}

	protected void loadBinary() {
		numDeath = Matre.Pref.getInteger("Death"+LevelFile);
		highScoreD = Matre.Pref.getInteger("HighScoreD"+LevelFile);
		highScoreT = Matre.Pref.getInteger("HighScoreT"+LevelFile);
		// Image size sets the maze size. A 20x15 image gives MazeWidth 640 and MazeHeight 480,
		// then MazeStartX = -(640/2) + 41 = -279 and MazeStartY = -(480/2) + 31 = -209, using
		// integer division.
		Pixmap pixmap = new Pixmap(Gdx.files.internal("levelImages/" + LevelFile + ".png"));
		MazeWidth = (pixmap.getWidth() * 32);
		MazeHeight = (pixmap.getHeight() * 32);
		MazeStartX = -(pixmap.getWidth() * 32 /2) + 41;
		MazeStartY = -(pixmap.getHeight() * 32 /2) + 31;

		// bDef.position walks the grid in world coordinates in step with x and y, starting at the
		// maze origin, so each wall receives the world position of its own cell.
		BodyDef bDef = new BodyDef();
		bDef.type = BodyDef.BodyType.StaticBody;
		bDef.position.set(-(pixmap.getWidth() * 32 /2) + 41, -(pixmap.getHeight() * 32 /2) + 31);

		PolygonShape box = new PolygonShape();
		// setAsBox takes half extents, so this is a 32x32 box, one cell; the shape is disposed
		// only after the grid loop has run.
		box.setAsBox(16, 16);
		fDef.shape = box;

		int rgba = 0;
		for (int y = 0; y < pixmap.getHeight(); y++) {
			for (int x = 0; x < pixmap.getWidth(); x++) {
				// Each pixel's RGBA8888 value selects the object for that cell; object positions
				// are maze-local, x*32 and y*32.
				rgba = pixmap.getPixel(x, y);

				if (rgba == Color.rgba8888(Color.BLACK)) {
					walls.add(new Wall(this,
							x * 32, y * 32, 32, 32, bDef.position.x, bDef.position.y));

				} else if(rgba == 0xFF00FFFF) {
					spikes.add(new Spikes(x * 32 ,  y * 32 , 32, 32));

				}else if(rgba == Color.rgba8888(Color.BLUE)){
					// A later blue pixel replaces an earlier player, so the last one scanned wins;
					// the same holds for the red flag and the cyan exit.
					player = new Player(this, x*32  , y*32 );

				}else if(rgba == Color.rgba8888(Color.RED)) {
					flag = new Flag(this, x * 32 , y * 32, 32, 32 );
					
				}else if(rgba == Color.rgba8888(Color.CYAN)) {
					exit = new Wall(this, x * 32, y * 32, 32, 32, -1 ,-1);
					
				}else if(rgba != Color.rgba8888(1f, 1f, 1f, 1f)){
					System.out.println("Unknown : " + rgba + "  " + x + "  " + y);
				}

				// Step one cell right; after each row, step down 32 and return x to the maze's
				// left edge.
				bDef.position.add(32, 0);
			}
			bDef.position.add(0, 32);
			bDef.position.set(-(pixmap.getWidth() * 32 /2) + 41, bDef.position.y);
		}
		// Spawn TnT
		Random RANDOM = new Random();
		for(int i = 0;i < 8; i++) {
			boolean spawned = false;
			while(!spawned) {
				int x = RANDOM.nextInt(pixmap.getWidth());
				int y = RANDOM.nextInt(pixmap.getHeight());
				if(pixmap.getPixel(x, y) == 0xFFFFFFFF) {
					if(tntBox == null) {
						tntBox = new AmmoBox(x * 32, y * 32);
						spawned = true;
					}else {
						tntBox.availableSpawn.add(new Vector2(x * 32, y * 32));
						spawned = true;
					}
				}
			}
		}
		box.dispose();
		pixmap.dispose();

	}
	

	/**
	 * Saves the counters before releasing the world, the lights, and the player's and flag's
	 * animations.
	 */
	public void dispose() {
		savePref();
		world.dispose();
		rayHandler.dispose();
		walls.clear();
		spikes.clear();
		player.Playeranim.dispose();
		flag.anim.dispose();
		player.dispose();
	}
	public void savePref() {
		// Skips the write while LevelFile still equals its initial value. Floats are cast to int,
		// and the global TNT count is saved alongside the per-level keys.
		if(!LevelFile.equals("")) {
			Matre.Pref.putInteger("Death"+LevelFile, (int) numDeath);
			Matre.Pref.putInteger("HighScoreD"+LevelFile, (int) highScoreD);
			Matre.Pref.putInteger("HighScoreT"+LevelFile, (int) highScoreT);
			Matre.Pref.putInteger("NumTNT", Matre.TnTNum);
			Matre.Pref.flush();
		}
	}
	/**
	 * Expects the sprite batch to be begun by the caller, since the play branch ends and restarts
	 * it.
	 */
	public void render() {
		if(PAUSE){
			renderPause();
		}else if(player.DIE){
			renderDie();
		}else{
			player.update();
			// The batch projection is taken from a player-centred camera; the camera is then moved
			// by MazeStart and -16 so that the light layer, which lives in world coordinates,
			// lines up on the same screen.
			lvlControl.mat.camera.position.set(player.PlayerX, player.PlayerY, 0);
			lvlControl.mat.camera.update();
			Matre.assets.spriteBatch.setProjectionMatrix(lvlControl.mat.camera.combined);
			// Player light
			lvlControl.mat.camera.position.set(MazeStartX + player.PlayerX - 16 , MazeStartY + player.PlayerY - 16, 0);
			lvlControl.mat.camera.update();
			light.setPosition(MazeStartX + player.PlayerX, MazeStartY + player.PlayerY);
			rayHandler.setCombinedMatrix(lvlControl.mat.camera.combined);
			// update background
			Matre.assets.drawTexture(Matre.texturePack.findRegion("backPack"), player.PlayerX - 250 , player.PlayerY - 250, 0);

			// updateSpiking also advances the level timer, so time runs only in this branch.
			updateSpiking();
			renderStatics();
			// Ending and restarting the batch flushes the maze before the light pass and again
			// after it, so the player and HUD are drawn over the lighting.
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();
			rayHandler.updateAndRender();
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();
			player.render();
			if(TnT != null) {
				TnT.render(this);
			}
			if(Gdx.app.getType() == Application.ApplicationType.Android) {
				arrows.render(player);
			}
			// HUD items are placed relative to the player because the camera is centred on the
			// player.
			if(!GridButton.isHover()) {
				Matre.assets.drawTexture(Matre.texturePack.findRegion("s_buttonGrid"), player.PlayerX -400 + GridButton.getX(), player.PlayerY -240+GridButton.getY(), 2f, 2f, 0);
			}else {
				Matre.assets.drawTexture(Matre.texturePack.findRegion("s_buttonGrid_hover"), player.PlayerX -400 + GridButton.getX(), player.PlayerY -240+GridButton.getY(), 2f, 2f, 0);
			}
			// Leaving the maze bounds while holding the flag completes the level: DIE is set, so
			// the next frames show the end screen with Next Level. With MazeWidth 640, PlayerX 650
			// is out. The bitwise | evaluates all four tests but gives the same result as ||.
			if ((player.PlayerX < 0 | player.PlayerX > MazeWidth | player.PlayerY < 0 | player.PlayerY > MazeHeight) && player.Holding ){
				player.DIE = true;
				// Highscore
				if(time < highScoreT | highScoreT == 0) {
					highScoreT = time;
					highScoreD = numDeath;
					savePref();
				}
				// change ani
				player.stopSound();
				// The animation and walking sound are recreated from their files so the next
				// attempt starts fresh.
				player.Playeranim.dispose();
				player.Playeranim = new ImageAnimation("spr_player", new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")),16);
				if(SOUND) {
					if(player.walkingID != -1) {
						player.walkingS.stop(player.walkingID);
						player.walkingID = -1;
					}
					player.walkingS.dispose();
					player.walkingS = Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));
				}
				// reset values
				player.PlayerX = player.OriginX;
				player.PlayerY = player.OriginY;
				player.Holding = false;
				flag.Visible = true;
				if(SOUND) player.dieS.play(0.1f);
			}else if((player.PlayerX < 0 | player.PlayerX > MazeWidth | player.PlayerY < 0 | player.PlayerY > MazeHeight) && !player.Holding) {
				player.PlayerX = player.OriginX;
				player.PlayerY = player.OriginY;
			}
			// Each frame in which the box reports a collision adds one to the global TNT count.
			if(tntBox.isColliding(this)) {
				Matre.TnTNum++;
			}
			if(pauseButton.isHover()){
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), pauseButton.getX()/2  + player.PlayerX - pauseButton.getWidth()/2 , pauseButton.getY()/2  + player.PlayerY- pauseButton.getHeight()/2, 0);
			}else{
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), pauseButton.getX() /2 + player.PlayerX - pauseButton.getWidth()/2, pauseButton.getY()/2 + player.PlayerY- pauseButton.getHeight()/2, 0);
			}
			Matre.assets.drawText("Pause",  pauseButton.getX() /2+ player.PlayerX - pauseButton.getWidth()/2 + 2, pauseButton.getY()/2 + player.PlayerY - pauseButton.getHeight()/2 + 32, Color.BLACK);
			Matre.assets.drawText("Number of TNT : " + Matre.TnTNum,player.PlayerX-400 ,player.PlayerY+200,Color.WHITE);
		}
	}
	/**
	 * Uses the same camera and light setup as render, but the player is not updated, the timer and
	 * spike phase stay still, and the light is drawn with render() instead of updateAndRender().
	 * renderStatics still runs, so flues keep updating. Rounding time makes the shown value round
	 * to nearest: 12.7 shows 13.
	 */
	public void renderDie(){
		lvlControl.mat.camera.position.set(player.PlayerX, player.PlayerY, 0);
		lvlControl.mat.camera.update();
		time = Math.round(time);
		Matre.assets.spriteBatch.setProjectionMatrix(lvlControl.mat.camera.combined);

		// Player light
		lvlControl.mat.camera.position.set(MazeStartX + player.PlayerX - 16 , MazeStartY + player.PlayerY - 16, 0);
		lvlControl.mat.camera.update();
		light.setPosition(MazeStartX + player.PlayerX, MazeStartY + player.PlayerY);
		rayHandler.setCombinedMatrix(lvlControl.mat.camera.combined);
		// update background
		Matre.assets.drawTexture(Matre.texturePack.findRegion("backPack"), player.PlayerX - 250 , player.PlayerY - 250, 0);


			renderStatics();
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();
			rayHandler.render();
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();

			player.render();
			// Restores a white tint so the buttons and text are drawn untinted.
			Matre.assets.spriteBatch.setColor(1f, 1f, 1f, 1f);
			if(resumeButton.isHover())
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), player.PlayerX - 150, player.PlayerY - 40, 1.09f, 0);
			else
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), player.PlayerX - 150, player.PlayerY - 40, 1.09f, 0);

			Matre.assets.drawText("Retry", player.PlayerX -150, player.PlayerY - 8, Color.BLACK);

			if(toLvlListButton.isHover())
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), player.PlayerX - 50, player.PlayerY - 40, 1f, 0);
			else
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), player.PlayerX - 50, player.PlayerY - 40, 1f, 0);
			Matre.assets.drawText("Menu", player.PlayerX - 45, player.PlayerY - 10, Color.BLACK);

			if(settingButton.isHover())
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), player.PlayerX + 50, player.PlayerY - 40, 1.45f, 0);
			else
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), player.PlayerX + 50, player.PlayerY - 40, 1.45f, 0);
			Matre.assets.drawText("Setting", player.PlayerX + 55, player.PlayerY - 10, Color.BLACK);

			// Next Level appears only on this screen, and mouseReleased acts on it only while
			// player.DIE is set.
			if(nextButton.isHover())
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), player.PlayerX - 50, player.PlayerY - 90, 1.85f, 0);
			else
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), player.PlayerX - 50, player.PlayerY - 90, 1.85f, 0);
			Matre.assets.drawText("Next Level", player.PlayerX - 47, player.PlayerY - 58, Color.BLACK);
			Matre.assets.drawText("Total Death : " + (int) numDeath,player.PlayerX - 100 ,player.PlayerY + 60,Color.WHITE);
			Matre.assets.drawText("Highscore Time : " + (int) highScoreT,player.PlayerX - 100 ,player.PlayerY + 100,Color.WHITE);
			Matre.assets.drawText("Highscore Death : " + (int) highScoreD,player.PlayerX - 100 ,player.PlayerY + 150,Color.WHITE);
			Matre.assets.drawText("Time : " + (int) time,player.PlayerX - 100 ,player.PlayerY + 200,Color.WHITE);
			Matre.assets.drawText(LevelName,player.PlayerX-50 , player.PlayerY - 115,Color.WHITE);
	}
	/**
	 * Clears the animation's ACTIVE flag and skips both player.update and updateSpiking, so
	 * neither the player nor the level timer advances while paused. renderStatics still runs, so
	 * flues keep moving.
	 */
	public void renderPause(){
		player.Playeranim.ACTIVE = false;
		lvlControl.mat.camera.position.set(player.PlayerX, player.PlayerY, 0);
		lvlControl.mat.camera.update();
		Matre.assets.spriteBatch.setProjectionMatrix(lvlControl.mat.camera.combined);

		// Player light
		lvlControl.mat.camera.position.set(MazeStartX + player.PlayerX - 16 , MazeStartY + player.PlayerY - 16, 0);
		lvlControl.mat.camera.update();
		light.setPosition(MazeStartX + player.PlayerX, MazeStartY + player.PlayerY);
		rayHandler.setCombinedMatrix(lvlControl.mat.camera.combined);
		// update background
		Matre.assets.drawTexture(Matre.texturePack.findRegion("backPack"), player.PlayerX - 250 , player.PlayerY - 250, 0);

			renderStatics();
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();
			rayHandler.render();
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();

			player.render();
			Matre.assets.spriteBatch.setColor(1f, 1f, 1f, 1f);
			if(resumeButton.isHover())
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), player.PlayerX - 150, player.PlayerY - 40, 1.09f, 0);
			else
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), player.PlayerX - 150, player.PlayerY - 40, 1.09f, 0);

			Matre.assets.drawText("Resume", player.PlayerX -150, player.PlayerY - 8, Color.BLACK);

			if(toLvlListButton.isHover())
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), player.PlayerX - 50, player.PlayerY - 40, 1f, 0);
			else
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), player.PlayerX - 50, player.PlayerY - 40, 1f, 0);
			Matre.assets.drawText("Menu", player.PlayerX - 45, player.PlayerY - 10, Color.BLACK);

			if(settingButton.isHover())
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button_hover"), player.PlayerX + 50, player.PlayerY - 40, 1.45f, 0);
			else
				Matre.assets.drawTexture(Matre.texturePack.findRegion("b_button"), player.PlayerX + 50, player.PlayerY - 40, 1.45f, 0);
			Matre.assets.drawText("Setting", player.PlayerX + 55, player.PlayerY - 10, Color.BLACK);

			Matre.assets.drawText(LevelName,player.PlayerX-50 , player.PlayerY - 50,Color.WHITE);
	}
	/**
	 * Draws the level content shared by all three render paths. Because updateFlue runs from here,
	 * flue movement, contact deaths and new flues happen in every state, not only during play.
	 */
	public void renderStatics() {
		// Render walls
		for(int i = 0; i < walls.size(); i++) {
			walls.get(i).update();
		}
		if(!spikes.isEmpty()){
			for(int i = 0;i < spikes.size(); i++){
				spikes.get(i).render(this);
			}
		}
		flag.render();
		if(!player.Holding){
			exit.render();
		}
		updateFlue();
		tntBox.render();
	}
	/**
	 * The results of isPressed are ignored here and in mousePressed; only mouseReleased acts on
	 * them. nextButton is tested in every state.
	 */
	public void mouseMoved(int x, int y){
		nextButton.isPressed(x, y);
		if(PAUSE){
			resumeButton.isPressed(x, y);
			toLvlListButton.isPressed(x, y);
			settingButton.isPressed(x, y); 
		}else if(player.DIE){
			resumeButton.isPressed(x, y);
			toLvlListButton.isPressed(x, y);
			settingButton.isPressed(x, y); 
		}else{
			if(Gdx.app.getType() == Application.ApplicationType.Android) {
				arrows.mouseMoved(x, y);
			}
			pauseButton.isPressed(x, y);
			GridButton.isPressed(x, y);
		}
	}
	public void mousePressed(int x, int y) {
		nextButton.isPressed(x, y);
		if(PAUSE){
			resumeButton.isPressed(x, y);
			toLvlListButton.isPressed(x, y);
			settingButton.isPressed(x, y);
		}else if(player.DIE){
			resumeButton.isPressed(x, y);
			toLvlListButton.isPressed(x, y);
			settingButton.isPressed(x, y); 
		}else{
			if(Gdx.app.getType() == Application.ApplicationType.Android) {
				arrows.mousePressed(x, y ,this);
			}
			pauseButton.isPressed(x, y); 
			GridButton.isPressed(x, y);
		}
	}
	/**
	 * In the pause branch Resume and Menu exclude each other; on the end screen each button is
	 * tested on its own.
	 */
	public void mouseReleased(int x, int y) {
		if(PAUSE){
			if(resumeButton.isPressed(x, y)){
				PAUSE = false;
			}
			else if(toLvlListButton.isPressed(x, y)){
				lvlControl.dispose();
				lvlControl.mat.setRoom(1);
			}
			if(settingButton.isPressed(x, y)){
				lvlControl.mat.option = new Option(lvlControl.mat);
				lvlControl.mat.WindowActive = 5;
			}
		}else if(player.DIE){
			// Retry clears DIE and the timer and lets the player reset itself; numDeath and the
			// best scores carry over.
			if(resumeButton.isPressed(x, y)){
				player.DIE = false;
				time = 0;
				player.diedReset();
			}
			if(toLvlListButton.isPressed(x, y)){
				lvlControl.dispose();
				lvlControl.mat.setRoom(1);
			}
			if(nextButton.isPressed(x, y))
				lvlControl.nextLevel();
			if(settingButton.isPressed(x, y)){
				lvlControl.mat.option = new Option(lvlControl.mat);
				lvlControl.mat.WindowActive = 5;
			}
		}else{
			if(Gdx.app.getType() == Application.ApplicationType.Android) {
				arrows.mouseReleased(this);
			}
			if(pauseButton.isPressed(x, y)){
				PAUSE = true;
				pauseButton.forceOff();
			}
			// Snaps the player to the nearest 32-unit grid point and stops it. PlayerX 83 gives
			// round(2.59) = 3, so 96; PlayerX 79 gives round(2.47) = 2, so 64.
			if(GridButton.isPressed(x, y)){
				GridButton.forceOff();
				int xx = Math.round(player.PlayerX / 32);
				int yy = Math.round(player.PlayerY / 32);
				player.PlayerX = xx * 32;
				player.PlayerY = yy * 32;
				player.xSpeed = 0;
				player.ySpeed = 0;
			}
		}
	}
	/**
	 * Spikes alternate off for just over 1 second and on for just over 2. When the first test
	 * turns spiking off it zeroes Fps, so the second test cannot flip it straight back in the same
	 * call.
	 */
	public void updateSpiking() {
		Fps += Gdx.graphics.getDeltaTime();
		time += Gdx.graphics.getDeltaTime();
		if(Spiking && Fps > 2) {
			Fps = 0;
			Spiking = false;
		}if(!Spiking && Fps > 1) {
			Fps = 0;
			Spiking = true;
		}
	}
	/**
	 * Each flue updates and is tested against the player. Contact must be unbroken, because a
	 * frame with no colliding flue zeroes FlueTime. FlueTime(3) is called once per colliding flue,
	 * so two overlapping flues fill it twice as fast. Past 3 seconds the player is stopped, DIE is
	 * set, and a death is counted and saved. A new flue is added about every 10 seconds, with no
	 * upper limit.
	 */
	public void updateFlue() {
		boolean collided = false;
		for(Flue f:Flues){
			f.updateFlue(this);
			if(f.isColliding(this)) {
				collided = true;
				if(FlueTime(3)) {
					player.DIE = true;
					player.Playeranim.ACTIVE = false;
					player.ySpeed = 0;
					player.xSpeed = 0;
					if(SOUND) {
						player.stopSound();
						player.walkingS.dispose();
						player.walkingS = Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));
					}
					if(SOUND)player.dieS.play(0.1f);
					numDeath++;
					savePref();
				}
			}
		}
		if(!collided) {
			FlueTime = 0;
		}
		if(NextFlueTime(10)) {
			Flues.add(new Flue());
			NextFlueTime = 0;
		}
	}
	/**
	 * Accumulates frame time only when called, then returns true and restarts from zero once the
	 * total exceeds t seconds; at 60 fps with one flue touching, that is roughly 180 frames for t
	 * = 3.
	 */
	public boolean FlueTime(int t) {
		FlueTime += Gdx.graphics.getDeltaTime();
		if(FlueTime > t) {
			FlueTime = 0;
			return true;
		}
		return false;
	}
	/**
	 * Works the same way for the spawn timer, but it is called every updateFlue frame, so with t =
	 * 10 a flue is added after just over 10 seconds.
	 */
	public boolean NextFlueTime(int t) {
		NextFlueTime += Gdx.graphics.getDeltaTime();
		if(NextFlueTime > t) {
			NextFlueTime = 0;
			return true;
		}
		return false;
	}
	public void reloadPref() {
		GridButton = new Button(Matre.Pref.getFloat("GridX"), Matre.Pref.getFloat("GridY"), 66f, 66f);
		// The sounds loaded under the old setting are released before it changes.
		player.dispose();
		SOUND = Matre.Pref.getBoolean("Sound");
		// Speed is stored as a string and parsed with Integer.valueOf, which throws
		// NumberFormatException if it is not a whole number.
		player.SPEED = Integer.valueOf(Matre.Pref.getString("Speed"));
		// Desktop keys are read from preferences; on Android the on-screen arrows are rebuilt
		// instead.
		if(Gdx.app.getType() != Application.ApplicationType.Android) {
			player.LEFT = Matre.Pref.getInteger("LeftKey");
			player.RIGHT = Matre.Pref.getInteger("RightKey");
			player.UP = Matre.Pref.getInteger("UpKey");
			player.DOWN = Matre.Pref.getInteger("DownKey");
		}else{
			arrows =new ControlArrow();
		}
		if(SOUND) {
			player.walkingS = Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));
			player.flagPicked = Gdx.audio.newSound(Gdx.files.internal("sound/FlagPicked.wav"));
			player.dieS = Gdx.audio.newSound(Gdx.files.internal("sound/Die.wav"));
		}else {
			player.walkingS = null;
			player.flagPicked = null;
			player.dieS = null;
		}
	}
}
