package com.Galletix.Online.NetLevel;

import com.Galletix.Matre.Assets.ImageAnimation;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.IOException;

/**
 * One player's movement, collision, sounds and flag state on the online level. Position changes
 * are sent as message 26 only when UpdateOther is set.
 */
public class Player {

	public double xSpeed = 0; // X AND Y SPEED
	public double ySpeed = 0;

	private OnLevel level;

	public double xPrevious = 0; // PUTS BACK TO PREVIOUS POS IF COLLIDING
	public double yPrevious = 0;

	public float PlayerX = 0; // PLAYER POSITION
	public float PlayerY = 0;
	public int ROTATION = 0;

	public boolean Holding = false; // HOLDING FLAG?
	public boolean DIE = false;

	public final float OriginX; // START POS
	public final float OriginY;

	public int SPEED = 0;

	public ImageAnimation Playeranim; // PLAYERANIMATION NORMAL

	private int LEFT;
	private int RIGHT;
	private int UP;
	private int DOWN;

	public Sound walkingS; // Walking sound
	public long walkingID = -1;
	public Sound flagPicked; // Picked flag sound
	public Sound dieS; // Die Sound

	public boolean UpdateOther = false;

	public Player(OnLevel level, float x, float y) {

		// INITIALIZE
		this.level = level;
		this.PlayerX = x; // GET START POS
		this.PlayerY = y;
		this.OriginX = x; // SET START POS TO RESAPWN LATER IF DEAD
		this.OriginY = y;

		Playeranim = new ImageAnimation("spr_player", new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")), 16);
		Playeranim.timeOnFrame = 0.05f;

		// The speed preference is stored as text, so a non-numeric value makes Integer.valueOf
		// throw here.
		SPEED = Integer.valueOf(Matre.Pref.getString("Speed"));

		// On Android the key codes stay 0 and KEYS is never called, so the speeds change only from
		// elsewhere.
		if (Gdx.app.getType() != Application.ApplicationType.Android) { // IF
																		// FROM
																		// COMUTER
																		// LOAD
																		// SAVED
																		// KEYS
			LEFT = Matre.Pref.getInteger("LeftKey");
			RIGHT = Matre.Pref.getInteger("RightKey");
			UP = Matre.Pref.getInteger("UpKey");
			DOWN = Matre.Pref.getInteger("DownKey");
		}

		walkingS = Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));
		flagPicked = Gdx.audio.newSound(Gdx.files.internal("sound/FlagPicked.wav"));
		dieS = Gdx.audio.newSound(Gdx.files.internal("sound/Die.wav"));
	}

	public void render() { 
		Playeranim.render(PlayerX, PlayerY, ROTATION);//DRAC PLAYER INDIFERENT OF HOLDING OR NOT
	}

	public void update() {


		// Starts one looping walking sound when movement begins. A walkingID of -1 means no
		// instance is playing.
		if(walkingID == -1 && (xSpeed != 0 | ySpeed != 0)){
			walkingID = walkingS.play(1f);
			walkingS.setLooping(walkingID, true);
		}
		if(walkingID != -1 && xSpeed == 0 && ySpeed == 0){
			walkingS.stop(walkingID);
			walkingID = -1;
		}

		// The move happens before KEYS runs, so speeds changed by keys take effect from the next
		// frame.
		PlayerX += xSpeed; // AND MOVE THE PLAYER ACCORDING TO SPEED

		PlayerY += ySpeed;

		if (xSpeed == 0 && ySpeed == 0) { // NOT MOVING
			Playeranim.ACTIVE = false;
		} else { // MOVING
			Playeranim.ACTIVE = true;
		}

		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			KEYS();
		}



		// Without the flag, the exit blocks like a wall.
		if (!Holding) { // IF NOT HOLDING

			if (level.exit.isColliding(PlayerX, PlayerY)) { // IF PALYER COLLIDES
															// WITH THE EXIT AND
															// NOT HOLDING THE
															// FLAG PUT HIM BACK
				PlayerX = (float) xPrevious;
				PlayerY = (float) yPrevious;
			}

		}

		// Any wall hit puts the player back at the last stored position, and the loop stops at the
		// first hit.
		for (int i = 0; i < level.walls.size(); i++) { // IF THE PLAYER COLLIDE WITH ANY WALL
			if (level.walls.get(i).isColliding(PlayerX, PlayerY)) {
				PlayerX = (float) xPrevious;
				PlayerY = (float) yPrevious;
				i = level.walls.size() + 1;
			}
		}

		for (int i = 0; i < level.spikes.size(); i++) { // IF PALYER IS COLLIDING
														// WITH SPIKES

			if (level.spikes.get(i).isColliding(PlayerX, PlayerY, level)) {
				i = level.walls.size() + 1;
				// Death restores the plain sprite and walking sound. The old loop is stopped
				// before its sound is disposed.
				Playeranim.dispose();
				Playeranim = new ImageAnimation("spr_player", new TextureAtlas(Gdx.files.internal("images/PlayerPack.pack")), 16);

				if(walkingID != -1){
					walkingS.stop(walkingID);
					walkingID = -1;
				}
				walkingS.dispose();
				walkingS = Gdx.audio.newSound(Gdx.files.internal("sound/Walking.ogg"));

				PlayerX = OriginX; // MOVE THE PLAYER TO THE START POS
				PlayerY = OriginY;
				// A carried flag goes back into the level.
				if (Holding) { // IF IN THE PROCES THE PLAYER PICKED THE FLAG
					Holding = false; // SET BOOLEAN HOLDING FALSE
					level.flag.Visible = true; // SET FLAG TO BE VISIBLE AGAIN
				}
				dieS.play(0.1f);
			}
		}

		// This runs after the spike check, so after a death this frame the flag is tested against
		// the start position.
		if (level.flag.isColliding(PlayerX, PlayerY)) { // IF PLAYER IS COLLIDING
														// WITH FLAG
			Holding = true; // HOLDING THE FLAG BOOLEAN TO TRUE
			level.flag.Visible = false; // HIDE THE FLAG
			// Picking up the flag swaps the sprite and walking sound. The loop is stopped before
			// disposal and restarts next frame while moving.
			Playeranim.dispose();
			Playeranim = new ImageAnimation("spr_player_flag", new TextureAtlas(Gdx.files.internal("images/PlayerFlagPack.pack")), 16);

			if(walkingID != -1){
				walkingS.stop(walkingID);
				walkingID = -1;
			}
			walkingS.dispose();
			walkingS = Gdx.audio.newSound(Gdx.files.internal("sound/WalkingFlag.ogg"));
			flagPicked.play(0.25f);
		}

		// The position is truncated to whole units: 12.7 is stored as 12, so a later collision
		// moves back to 12, not 12.7.
		xPrevious = (int) PlayerX;
		yPrevious = (int) PlayerY; // SAVE PREVIUS POSITION

		if (UpdateOther) {
			UpdateOther = false;
			// The order (byte 26, two floats, two doubles, an int) must match the read order of
			// case 26 in Client.
			try {
				level.mat.oController.client.output.write(26);
				level.mat.oController.client.output.writeFloat(PlayerX);
				level.mat.oController.client.output.writeFloat(PlayerY);
				level.mat.oController.client.output.writeDouble(xSpeed);
				level.mat.oController.client.output.writeDouble(ySpeed);
				level.mat.oController.client.output.writeInt(ROTATION);
				level.mat.oController.client.output.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Left wins over Right and Up over Down when both are held. The vertical block runs second, so
	 * its rotation wins on diagonals. UpdateOther is set only when a speed changes, so a held key
	 * sends one message.
	 */
	private void KEYS() { // THE KEYBOARD KEYS

		if (Gdx.input.isKeyPressed(LEFT)) { // KEY 1
			if (xSpeed != -SPEED) {
				xSpeed = -SPEED;
				ROTATION = 90;
				UpdateOther = true;
			}
		} else if (Gdx.input.isKeyPressed(RIGHT)) { // KEY 2
			if (xSpeed != SPEED) {
				xSpeed = SPEED;
				ROTATION = 270;
				UpdateOther = true;
			}
		} else {
			if (xSpeed != 0) {
				xSpeed = 0;
				UpdateOther = true;
			}
		}

		if (Gdx.input.isKeyPressed(UP)) { // KEY 3
			if (ySpeed != SPEED) {
				ySpeed = SPEED;
				ROTATION = 0;
				UpdateOther = true;
			}
		} else if (Gdx.input.isKeyPressed(DOWN)) { // KEY 4
			if (ySpeed != -SPEED) {
				ySpeed = -SPEED;
				ROTATION = 180;
				UpdateOther = true;
			}
		} else {
			if (ySpeed != 0) {
				ySpeed = 0;
				UpdateOther = true;
			}
		}

	}

	public void dispose() { // DISPOSE THE WALKING, FLAG AND DIE SOUNDS
		walkingS.dispose();
		flagPicked.dispose();
		dieS.dispose();
	}
	/**
	 * Stops the loop. The next update restarts it if a speed is nonzero.
	 */
	public void stopSound(){
		if(walkingID != -1){ // STOP THE WALKING SOUND
			walkingS.stop(walkingID);
			walkingID = -1;
		}
	}
}
