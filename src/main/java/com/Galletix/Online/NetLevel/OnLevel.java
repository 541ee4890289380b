/*
 * Runs a two-player online maze round on a 31×31 grid of 32 px cells. On the server side,
 * createMap generates a maze and sends it to the peer as a string. rMap then makes the next render
 * call build the Box2D world, lights and entities through initiate and readMap. Each later frame
 * moves the camera to the player, draws the scene under box2dLight shadows, drives the spike cycle
 * and returns a player who leaves the grid to the start cell.
 */
package com.Galletix.Online.NetLevel;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Assets.ControlArrow;
import com.Galletix.Matre.Assets.ImageAnimation;
import com.Galletix.Matre.Levels.RandomMaze.Prim;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.io.IOException;
import java.util.ArrayList;

public class OnLevel {
	public static boolean IsServer = false;
	
	public ArrayList<Wall> walls = new ArrayList<Wall>();
	public ArrayList<Spikes> spikes = new ArrayList<Spikes>();
	public char[][] maze;
	public Flag flag;
	public Player player;
	public OtherPlayer oPlayer;
	public Wall exit;
	public World world;
	public Matre mat;
	/**
	 * MazeStart is the physics-world offset of cell (0,0); sprites use grid pixel coordinates from
	 * 0 up to MazeWidth.
	 */
	public float MazeWidth = 0, MazeHeight = 0, MazeStartX = 0, MazeStartY = 0;
	public boolean hasReadMap = false;
	protected RayHandler rayHandler;
	protected PointLight light;
	protected ControlArrow arrows;
	protected Button GridButton;
	public FixtureDef fDef = new FixtureDef();
	public boolean rMap = false;
	public boolean Spiking = false;
	/**
	 * Seconds elapsed in the current spike phase.
	 */
	private float Fps = 0;
	
	/**
	 * The screen stays as it was until there is a map: createMap, or Client when a map arrives,
	 * shows window 6, so a refused challenge leaves the game where it was.
	 */
	public OnLevel(Matre m){
		mat = m;
	}
	
	public void initiate(){
		Matre.texturePack = Matre.assets.loadTexturePack();
		world = new World(new Vector2(0, 0), true);
		rayHandler = new RayHandler(world);
		rayHandler.setShadows(true);
		light = new PointLight(rayHandler, 500, new Color(1f, 1f, 1f, 1f), 200f, 1, 1);
		if(Gdx.app.getType() == Application.ApplicationType.Android)arrows = new ControlArrow();
		GridButton = new Button(Matre.Pref.getFloat("GridX"), Matre.Pref.getFloat("GridY"), 66, 66);
		// On the server, initiate overwrites maze with a freshly generated one and sends it, so
		// readMap reads that one.
		if(IsServer)createMap();
	}
	
	public void createMap(){
		String lvl = "";
		maze = Prim.Generate(31);
		// Concatenates with the first index outermost, so the string holds maze[0][0..], then
		// maze[0][1]'s row neighbour maze[1][0..], and so on. The inner bound comes from maze[1],
		// which assumes every row has that same length.
		for(int x = 0; x < maze.length; x++){
			for(int y = 0; y < maze[1].length; y++){
				lvl += maze[x][y];
			}
		}
		try {
			// Message layout: opcode byte 25 followed by the maze as one writeUTF string.
			mat.oController.client.output.write(25);
			mat.oController.client.output.writeUTF(lvl);
			mat.oController.client.output.flush();
		}catch(IOException ex){
			ex.printStackTrace();
		}
		rMap = true;
		mat.WindowActive = 6;
		mat.OnlineGui = false;
	}
	
	/**
	 * Walks all 31×31 cells, so maze must be at least that size. '*' adds a wall, 'S' spikes, 'P'
	 * both avatars at the same start cell, 'F' the flag and 'E' the exit. If a letter repeats, the
	 * last cell wins for the single-object fields.
	 */
	public void readMap(){
		hasReadMap = true;
		MazeWidth = 31 * 32;
		MazeHeight = 31 * 32;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		MazeStartX = bodyDef.position.x = -537;
		MazeStartY = bodyDef.position.y = -537;
		PolygonShape box = new PolygonShape();
		box.setAsBox(16, 16);
		fDef = new FixtureDef();
		fDef.shape = box;
		for(int y = 0; y < 31; y++){
			for(int x = 0; x < 31; x++){
				char pix = maze[x][y];
				if(pix == '*'){
					// Each wall also gets its physics position, which for cell (x,y) is (-537 +
					// 32x, -537 + 32y); for example, cell (2,3) gives (-473, -441).
					walls.add(new Wall(this,x *32, y *32, 32, 32, bodyDef.position.x, bodyDef.position.y));
				}else if(pix == 'S'){
					spikes.add(new Spikes(x * 32, y * 32, 32, 32));
				}else if(pix == 'P'){
					player = new Player(this,x * 32, y * 32);
					oPlayer = new OtherPlayer(this, x * 32, y * 32);
				}else if(pix == 'F'){
					flag = new Flag(this, x * 32, y * 32, 32, 32);
				}else if(pix == 'E'){
					// The exit receives -1,-1 in place of a physics position.
					exit = new Wall(this, x * 32, y * 32, 32, 32, -1, -1);
				}
				bodyDef.position.add(32, 0);
			}
			// After each row the y position moves up 32 and x is reset to -537, matching the 32
			// per cell added inside the row.
			bodyDef.position.add(0, 32);
			bodyDef.position.set(-537, bodyDef.position.y);
		}
		box.dispose();
	}
	
	public void dispose(){
		oPlayer.Playeranim.dispose();
		world.dispose();
		rayHandler.dispose();
		walls.clear();
		spikes.clear();
		player.Playeranim.dispose();
		flag.anim.dispose();
		player.dispose();
	}

	
	public void render(){
		// Setup runs on the first frame after rMap is set, and rMap is cleared only after readMap.
		// That clear also overrides the true that createMap sets during initiate.
		if(rMap){
			initiate();
			readMap();
			rMap = false;
		}
		if(hasReadMap){
			player.update();
			mat.camera.position.set(player.PlayerX, player.PlayerY, 0);
			mat.camera.update();
			
			// The batch projection is taken while the camera sits at the player's grid position;
			// the camera is then moved into physics coordinates, 16 px back to a cell's centre,
			// for the light matrix.
			Matre.assets.spriteBatch.setProjectionMatrix(mat.camera.combined);
			mat.camera.position.set(MazeStartX + player.PlayerX - 16, MazeStartY + player.PlayerY - 16, 0);
			mat.camera.update();
			light.setPosition(MazeStartX + player.PlayerX, MazeStartY + player.PlayerY);
			rayHandler.setCombinedMatrix(mat.camera.combined);
			// The 500 px backdrop is centred on the player by offsetting it 250 px each way.
			Matre.assets.drawTexture(Matre.texturePack.findRegion("backPack"), player.PlayerX - (500 / 2f), player.PlayerY - (500 / 2f), 0);
			updateSpiking();
			oPlayer.render();
			renderStatics();
			
			
			// Ending and restarting the batch flushes the sprites before the light pass, and
			// flushes again afterwards. The player and controls drawn next therefore sit above the
			// shadows.
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();
			rayHandler.updateAndRender();
			Matre.assets.spriteBatch.end();
			Matre.assets.spriteBatch.begin();
			player.render();
			if(Gdx.app.getType() == Application.ApplicationType.Android)arrows.render(player);
			if(!GridButton.isHover()){
				// The button's stored position is taken as relative to a view centred on the
				// player, shifted by 400 and 240.
				Matre.assets.drawTexture(Matre.texturePack.findRegion("s_buttonGrid"), (player.PlayerX - 400) + GridButton.getX(), (player.PlayerY - 240) + GridButton.getY(),2, 2, 0);
			}else{
				Matre.assets.drawTexture(Matre.texturePack.findRegion("s_buttonGrid_hover"), (player.PlayerX - 400) + GridButton.getX(), (player.PlayerY - 240) + GridButton.getY(), 2, 2, 0);
			}
			
			// `|` binds tighter than `&&`, so this reads as "outside the grid and holding the
			// flag". That case resets the flag sprite and walking sound, frees the flag and plays
			// the death sound.
			if(player.PlayerX < 0 | player.PlayerX > MazeWidth | player.PlayerY > MazeHeight | player.PlayerY < 0 && player.Holding){
				player.stopSound();
				player.Playeranim.dispose();
				player.Playeranim = new ImageAnimation("spr_player", new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")), 16);
				if(player.walkingID != -1){player.walkingS.stop(player.walkingID); player.walkingID = -1;}
				player.walkingS.dispose();
				player.walkingS = Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));
				player.PlayerX = player.OriginX;
				player.PlayerY = player.OriginY;
				player.Holding = false;
				flag.Visible = true;
				player.dieS.play(0.1f);
			}else if(player.PlayerX < 0 | player.PlayerX > MazeWidth | player.PlayerY > MazeHeight | player.PlayerY < 0 && !player.Holding){
				player.PlayerX = player.OriginX;
				player.PlayerY = player.OriginY;
			}
		}
	}
	
	public void mouseMoved(int x, int y){
		if(Gdx.app.getType() == Application.ApplicationType.Android)arrows.mouseMoved(x, y);
		GridButton.isPressed(x, y);
	}
	
	public void mousePressed(int x, int y){
		if(Gdx.app.getType() == Application.ApplicationType.Android)arrows.mousePressed(x, y, this);
		GridButton.isPressed(x, y);
	}
	
	public void mouseReleased(int x, int y){
		if(Gdx.app.getType() == Application.ApplicationType.Android)arrows.mouseReleased(this);
		if(GridButton.isPressed(x, y)){
			GridButton.forceOff();
			// Snaps to the nearest 32 px multiple. For example, 79 / 32 = 2.47 rounds to 64, and
			// 80 / 32 = 2.5 rounds up to 96. UpdateOther flags the jump for the other side.
			int xx = Math.round(player.PlayerX / 32f);
			int yy = Math.round(player.PlayerY / 32f);
			player.PlayerX = xx * 32;
			player.PlayerY = yy * 32;
			player.UpdateOther = true;
			player.xSpeed = 0;
			player.ySpeed = 0;
		}
	}
	
	public void renderStatics(){
		for (int i = 0; i < walls.size(); i++)
			walls.get(i).update();
		if (!spikes.isEmpty()){
			for (int i = 0; i < spikes.size(); i++)
				spikes.get(i).render(this);
		}
		flag.render();
		// The exit is drawn only while the player is not holding the flag.
		if(!player.Holding)exit.render();
	}
	/**
	 * Spikes stay off for just over 1 s, then on for just over 2 s. Fps restarts at 0 on each
	 * switch, so both branches can never fire in the same call.
	 */
	public void updateSpiking(){
		Fps += Gdx.graphics.getDeltaTime();
		if(Spiking && Fps > 2){
			Fps = 0;
			Spiking = false;
		}
		if(!Spiking && Fps > 1){
			Fps = 0;
			Spiking = true;
		}
	}
	
	public void resize(){
		GridButton.resize();
	}
	
}
