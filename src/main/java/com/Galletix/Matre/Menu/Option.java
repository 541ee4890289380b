/*
 * Runs the options screen: it draws the settings, handles pointer and key input, and saves the
 * results to Matre.Pref. The constructor loads the current values into fields, edits change only
 * those fields, and nothing is written back until Save or Default is released. It has two pages
 * chosen by isUISetUp: the settings page (speed field, sound and online toggles, key bindings off
 * Android) and a layout page where the grid button, and on Android the arrow controls, can be
 * dragged. touchDown picks a key-binding button that keyDown then rebinds. Exit, Save (from the
 * settings page) and Default dispose the atlas and clear mat.option, so render must not run on
 * this instance after that.
 */
package com.Galletix.Matre.Menu;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Assets.TextField;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Option {
	
	private Matre mat;
	private TextureAtlas tPack;
	
	private Button 		Save,RDefault,Cancel,UISetUp,GridButton;
	private Button 		LEFT,RIGHT,UP,DOWN,pTntOpt;
	private TextField 	speedSet;
	private Button 		soundOpt,onlineOpt;
	private ControlArrow arrows;
	
	/**
	 * Key codes in libGDX Input.Keys form, shown with Input.Keys.toString and saved as integers.
	 */
	private int 		iLEFT,iRIGHT,iUP,iDOWN,iTntOpt;
	
	/**
	 * False shows the settings page, true shows the layout page; render, touchDown, touchUp,
	 * mouseMoved and the key handlers all branch on it.
	 */
	private boolean isUISetUp = false;
	/**
	 * The key-binding button that is waiting for a key, or null when none is selected; keyDown
	 * writes the pressed key into the matching int field.
	 */
	private Button 	buttonOn = null;
	/**
	 * Set when a touch lands on GridButton on the layout page and cleared by any touch-up on that
	 * page; while it is true, render makes the grid button follow the pointer.
	 */
	boolean isPressed = false;
	
	private boolean soundOn;
	private boolean onlineOn;
	
	public Option(Matre m)
	{
		mat = m;
		// The atlas belongs to this screen and is disposed on every path that closes it.
		tPack = mat.assets.loadMenuPack();
		
		Save 		= new Button(736, 0, 64, 32);
		RDefault 	= new Button(600, 0, 83.2f, 32);
		Cancel 		= new Button(0, 0, 64, 32);
		
		speedSet 	 = new TextField(600, 400, 150, 32, Matre.Pref.getString("Speed"),2);
		// The grid button starts at its saved position, so layout edits carry over between visits.
		GridButton 	= new Button(Matre.Pref.getFloat("GridX"), Matre.Pref.getFloat("GridY"), 66,66);
		UISetUp = new Button(600, 340, 112, 32);
		soundOpt= new Button(600, 280, 150, 32);
		onlineOpt = new Button(600, 220, 160, 32);
		soundOn = Matre.Pref.getBoolean("Sound");
		// Online defaults to true when the key has never been saved; the other reads take the
		// Preferences defaults.
		onlineOn = Matre.Pref.getBoolean("OnlineOn",true);
		
		LEFT 		= new Button(150, 400, 64, 32);
		iLEFT 		= Matre.Pref.getInteger("LeftKey");
		RIGHT 		= new Button(150, 350, 64, 32);
		iRIGHT 		= Matre.Pref.getInteger("RightKey");
		UP 			= new Button(150, 300, 64, 32);
		iUP 		= Matre.Pref.getInteger("UpKey");
		DOWN 		= new Button(150, 250, 64, 32);
		iDOWN		= Matre.Pref.getInteger("DownKey");
		pTntOpt		= new Button(150, 200, 64, 32);
		iTntOpt 	= Matre.Pref.getInteger("PTntKey");		
	}
	
	public void render()
	{	
		// The background goes first so the buttons draw over it.
		Matre.assets.drawTexture(tPack.findRegion("back_menu"), 0, 0, 0);
		
		if (Save.isHover())
			Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), Save.getX(), Save.getY(), 0);
		else
			Matre.assets.drawTexture(tPack.findRegion("b_blank"), Save.getX(), Save.getY(), 0);
		Matre.assets.drawText("Save", Save.getX() + 5, Save.getY() + 25, Color.BLACK);
		
		if (Cancel.isHover())
			Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), Cancel.getX(), Cancel.getY(), 0);
		else
			Matre.assets.drawTexture(tPack.findRegion("b_blank"), Cancel.getX(), Cancel.getY(), 0);
		Matre.assets.drawText("Exit", Cancel.getX() + 7, Cancel.getY() + 30, Color.BLACK);
				
		if (RDefault.isHover())
			Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), RDefault.getX(), RDefault.getY(), 1.3f, 0);
		else
			Matre.assets.drawTexture(tPack.findRegion("b_blank"), RDefault.getX(), RDefault.getY(), 1.3f, 0);
		Matre.assets.drawText("Default", RDefault.getX() + 2, RDefault.getY() + 25, Color.BLACK);
		
		if (!isUISetUp)
		{
		if (!speedSet.isHover())
			Matre.assets.drawTexture(tPack.findRegion("b_textbox"), speedSet.getX(), speedSet.getY(), 0);
		else
			Matre.assets.drawTexture(tPack.findRegion("b_textbox_hover"), speedSet.getX(), speedSet.getY(), 0);
		Matre.assets.drawText(speedSet.getText(), speedSet.getX() + 5, speedSet.getY() + speedSet.getHeight() - 3, Color.BLACK);
		// The text field is updated once per frame, but only while the settings page is showing.
		speedSet.update();
		Matre.assets.drawText("Set Speed : ", speedSet.getX() - 130, speedSet.getY() + speedSet.getHeight() - 3, Color.WHITE);
		
		if (UISetUp.isHover())
			Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), UISetUp.getX(), UISetUp.getY(), 1.75f, 0);
		else
			Matre.assets.drawTexture(tPack.findRegion("b_blank"), UISetUp.getX(), UISetUp.getY(), 1.75f, 0);
		Matre.assets.drawText("UI Set up", UISetUp.getX() + 5, UISetUp.getY() + 30, Color.BLACK);
		
		if (soundOpt.isHover())
			Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), soundOpt.getX(), soundOpt.getY(), 2.35f, 0);
		else
			Matre.assets.drawTexture(tPack.findRegion("b_blank"), soundOpt.getX(), soundOpt.getY(), 2.35f, 0);
		Matre.assets.drawText("Sound : " + soundOn, soundOpt.getX() + 5, soundOpt.getY() + 30, Color.BLACK);
		
		if (onlineOpt.isHover())
			Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), onlineOpt.getX(), onlineOpt.getY(), 2.5f, 0);
		else
			Matre.assets.drawTexture(tPack.findRegion("b_blank"), onlineOpt.getX(), onlineOpt.getY(), 2.5f, 0);
		Matre.assets.drawText("Online : " + onlineOn, onlineOpt.getX() + 2, onlineOpt.getY() + 30, Color.BLACK);
		
		// Key rows appear only off Android, which matches touchDown, touchUp and keyDown, where
		// bindings are edited and saved on the same condition.
		if (Gdx.app.getType() != ApplicationType.Android)
		{
			if (!LEFT.isHover())
				Matre.assets.drawTexture(tPack.findRegion("b_blank"), LEFT.getX(), LEFT.getY(), 0);
			else
				Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), LEFT.getX(), LEFT.getY(), 0);
			Matre.assets.drawText(Input.Keys.toString(iLEFT), LEFT.getX() + 5, LEFT.getY() + 30, Color.BLACK);
			Matre.assets.drawText("Left Key:", LEFT.getX() - 110, LEFT.getY() + 30, Color.WHITE);
			
			if (!RIGHT.isHover())
				Matre.assets.drawTexture(tPack.findRegion("b_blank"), RIGHT.getX(), RIGHT.getY(), 0);
			else
				Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), RIGHT.getX(), RIGHT.getY(), 0);
			Matre.assets.drawText(Input.Keys.toString(iRIGHT), RIGHT.getX() + 5, RIGHT.getY() + 30, Color.BLACK);
			Matre.assets.drawText("Right Key :", RIGHT.getX() - 130, RIGHT.getY() + 30, Color.WHITE);
			
			if (!UP.isHover())
				Matre.assets.drawTexture(tPack.findRegion("b_blank"), UP.getX(), UP.getY(), 0);
			else
				Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), UP.getX(), UP.getY(), 0);
			Matre.assets.drawText(Input.Keys.toString(iUP), UP.getX() + 5, UP.getY() + 30, Color.BLACK);
			Matre.assets.drawText("Up Key :", UP.getX() - 100, UP.getY() + 30, Color.WHITE);
			
			if (!DOWN.isHover())
				Matre.assets.drawTexture(tPack.findRegion("b_blank"), DOWN.getX(), DOWN.getY(), 0);
			else
				Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), DOWN.getX(), DOWN.getY(), 0);
			Matre.assets.drawText(Input.Keys.toString(iDOWN), DOWN.getX() + 5, DOWN.getY() + 30, Color.BLACK);
			Matre.assets.drawText("Down Key :", DOWN.getX() - 123, DOWN.getY() + 30, Color.WHITE);
			
			if (!pTntOpt.isHover())
				Matre.assets.drawTexture(tPack.findRegion("b_blank"), pTntOpt.getX(), pTntOpt.getY(), 0);
			else
				Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"), pTntOpt.getX(), pTntOpt.getY(), 0);
			Matre.assets.drawText(Input.Keys.toString(iTntOpt), pTntOpt.getX() + 5, pTntOpt.getY() + 30, Color.BLACK);
			Matre.assets.drawText("TNT Key :", pTntOpt.getX() - 112, pTntOpt.getY() + 30, Color.WHITE);
		}
		}
		else
		{
			// arrows exists only on Android while the layout page is open, so this guard keeps
			// render from touching a null field.
			if (Gdx.app.getType() == ApplicationType.Android)
				arrows.render();
			if (!GridButton.isHover())
				Matre.assets.drawTexture(tPack.findRegion("s_buttonGrid"), GridButton.getX(), GridButton.getY(), 2, 2, 0);
			else
			{
				Matre.assets.drawTexture(tPack.findRegion("s_buttonGrid_hover"), GridButton.getX(), GridButton.getY(), 2, 2, 0);
				// Drag the grid button so that it stays centred under the pointer
				if (isPressed)
				{
					GridButton.setX(readX() - 32);
					// Screen Y grows downward and virtual Y upward, so the value is flipped; a
					// pointer at the top (readY 0) puts the button's bottom at VIRTUAL_HEIGHT −
					// 32.
					GridButton.setY(Matre.VIRTUAL_HEIGHT - readY() - 32);
				}
			}
			
		}
	}
	
	public void resize()
	{			
		Cancel.resize();
		Save.resize();
		speedSet.resize();
		UISetUp.resize();
		// arrows is null outside the Android layout page.
		if (arrows != null)
			arrows.resize();
		GridButton.resize();
		LEFT.resize();
		pTntOpt.resize();
		DOWN.resize();
		RIGHT.resize();
		UP.resize();
		RDefault.resize();
		soundOpt.resize();
		onlineOpt.resize();
	}

	
	public boolean touchDown(int screenX, int screenY)
	{
			
		// The results here are discarded; touchUp repeats the same checks and acts on them.
		Save.isPressed(screenX, screenY);
		RDefault.isPressed(screenX, screenY);
		soundOpt.isPressed(screenX, screenY);
		onlineOpt.isPressed(screenX, screenY);
		Cancel.isPressed(screenX, screenY);
		
		
		if (!isUISetUp)
		{
			speedSet.isHovering(screenX, screenY);
			UISetUp.isPressed(screenX, screenY);
			if (Gdx.app.getType() != ApplicationType.Android)
			{
				// A press on a key button selects it, and a press that misses it clears it only if
				// it was the one selected. For example, with LEFT selected, a press on UP selects
				// UP, and a press that hits none of the five leaves buttonOn null.
				if (LEFT.isPressed(screenX, screenY))
					buttonOn = LEFT;
				else if (buttonOn == LEFT)
					buttonOn = null;
				if (RIGHT.isPressed(screenX, screenY))
					buttonOn = RIGHT;
				else if (buttonOn == RIGHT)
					buttonOn = null;
				if (DOWN.isPressed(screenX, screenY))
					buttonOn = DOWN;
				else if (buttonOn == DOWN)
					buttonOn = null;
				if (UP.isPressed(screenX, screenY))
					buttonOn = UP;
				else if (buttonOn == UP)
					buttonOn = null;
				if (pTntOpt.isPressed(screenX, screenY))
					buttonOn = pTntOpt;
				else if (buttonOn == pTntOpt)
					buttonOn = null;
			}
		}
		else
		{
			if (Gdx.app.getType() == ApplicationType.Android)
				arrows.mousePressed(screenX, screenY);
			if (GridButton.isPressed(screenX, screenY))
				isPressed = true;
		}
		
		// Always returns false, so touch-down is never reported as consumed.
		return false;
	}
	
	public boolean touchUp(int screenX, int screenY)
	{
		// Becomes true when the release hit a control that this screen acts on.
		boolean b = false;

		if (Cancel.isPressed(screenX, screenY))
		{
			b = true;
			// The main menu returns to window 1, while a running level returns to window 4 and
			// reloads its preferences so the new values take effect. The two checks are
			// independent, so when both are set the level branch runs last.
			if (mat.menu != null)
			{
				mat.WindowActive = 1;
				tPack.dispose();
				mat.option = null;
			}
			if (mat.lvlControl != null)
			{
				mat.WindowActive = 4;
				tPack.dispose();
				mat.option = null;
				mat.lvlControl.level.reloadPref();
			}
		}
		if (Save.isPressed(screenX, screenY))
		{
			b = true;
			// The online state is applied at once as well as stored.
			mat.turnOnline(onlineOn);
			Matre.Pref.putString("Speed", speedSet.getText());
			Matre.Pref.putBoolean("Sound", soundOn);
			Matre.Pref.putBoolean("OnlineOn", onlineOn);
			if (Gdx.app.getType() != ApplicationType.Android)
			{
				Matre.Pref.putInteger("LeftKey", iLEFT);
				Matre.Pref.putInteger("RightKey", iRIGHT);
				Matre.Pref.putInteger("DownKey", iDOWN);
				Matre.Pref.putInteger("UpKey", iUP);
				Matre.Pref.putInteger("PTntKey", iTntOpt);		
			}
			// On the layout page, Save stores only the grid position, returns to the settings page
			// and keeps the screen open. From the settings page it flushes and closes.
			if (isUISetUp)
			{
				if (Gdx.app.getType() == ApplicationType.Android)
				{
					arrows.dispose();
				}
				Matre.Pref.putFloat("GridX", GridButton.getX());
				Matre.Pref.putFloat("GridY", GridButton.getY());
				Matre.Pref.flush();
				isUISetUp = false;
				UISetUp.forceOff();
				arrows = null;
			}
			else
			{
				Matre.Pref.flush();
				if (mat.menu != null)
				{
					mat.WindowActive = 1;
					tPack.dispose();
					mat.option = null;
				}
				if (mat.lvlControl != null)
				{
					mat.WindowActive = 4;
					tPack.dispose();	
					mat.option = null;
					mat.lvlControl.level.reloadPref();
				}
			}
		}
		// Writes defaults straight to preferences and closes the screen, which a running level then
		// reloads; the fields of this instance are left unchanged.
		if (RDefault.isPressed(screenX, screenY))
		{
			//////////////////  DEFAULT  //////////////////
			Matre.Pref.putBoolean("HasAlreadyPlayed", true);
			Matre.Pref.putString("Speed", "8");
			mat.turnOnline(true);
			if (Gdx.app.getType() == ApplicationType.Android)
			{
				// Default positions for the Android on-screen arrows and the TNT control, kept as
				// separate keys from the grid position set below.
				Matre.Pref.putFloat("ArDownX", 48);
				Matre.Pref.putFloat("ArDownY", 0);
				Matre.Pref.putFloat("ArUpX", 48);
				Matre.Pref.putFloat("ArUpY", 96);
				Matre.Pref.putFloat("ArLeftX", 0);
				Matre.Pref.putFloat("ArLeftY", 48);
				Matre.Pref.putFloat("ArRightX", 96);
				Matre.Pref.putFloat("ArRightY", 48);
				Matre.Pref.putFloat("PTntX", 300);
				Matre.Pref.putFloat("PTntY", 24);
			}
			else 
			{
				Matre.Pref.putInteger("LeftKey", Input.Keys.A);
				Matre.Pref.putInteger("RightKey", Input.Keys.D);
				Matre.Pref.putInteger("DownKey", Input.Keys.S);
				Matre.Pref.putInteger("UpKey", Input.Keys.W);
				Matre.Pref.putInteger("PTntKey", Input.Keys.R);
			}
			Matre.Pref.putFloat("GridX", 200);
			Matre.Pref.putFloat("GridY", 24);
			Matre.Pref.flush();
			if (mat.menu != null)
			{
				mat.WindowActive = 1;
				tPack.dispose();
				mat.option = null;
			}
			if (mat.lvlControl != null)
			{
				mat.WindowActive = 4;
				tPack.dispose();
				mat.option = null;
				mat.lvlControl.level.reloadPref();
			}
		}
		
		// The toggles only flip fields; the new value is kept only if Save is released later.
		if (soundOpt.isPressed(screenX, screenY))
		{
			soundOn = !soundOn;
			b = true;
		}
		
		if (onlineOpt.isPressed(screenX, screenY))
		{
			onlineOn = !onlineOn;
			b = true;
		}
		
		if (!isUISetUp)
		{
			// Only the release enters layout mode; on Android it also creates the arrows, which
			// render, touchDown, mouseMoved and touchUp then use without null checks on that
			// platform.
			if (UISetUp.isPressed(screenX, screenY))
			{
				isUISetUp = true;
				if (Gdx.app.getType() == ApplicationType.Android)
					arrows = new ControlArrow();
			}
			if (speedSet.isPressed(screenX, screenY))
				b = true;
		}
		else
		{
			if (Gdx.app.getType() == ApplicationType.Android)
			{
				if (arrows.mouseReleased(screenX, screenY))
					b = true;
			}
			// Releasing over the grid button counts as handled; the drag itself has already moved
			// it in render.
			if (GridButton.isPressed(screenX, screenY))
				b = true;
			// Any release on the layout page ends the drag, even one away from the grid button, so
			// it can't stay stuck to the pointer.
			isPressed = false;
		}
		return b;
	}
	
	/**
	 * Runs the same hover checks as touchDown so the buttons light up without a press, limited to
	 * the controls on the current page. Unlike touchDown, the key-binding buttons are checked here
	 * on every platform.
	 */
	public boolean mouseMoved(int screenX, int screenY)
	 {
			
			Save.isPressed(screenX, screenY);
			RDefault.isPressed(screenX, screenY);
			if (!isUISetUp)
			{
				speedSet.isHovering(screenX, screenY);
				UISetUp.isPressed(screenX, screenY);
				LEFT.isPressed(screenX, screenY);
				RIGHT.isPressed(screenX, screenY);
				DOWN.isPressed(screenX, screenY);
				UP.isPressed(screenX, screenY);
				pTntOpt.isPressed(screenX, screenY);
			}
			else 
			{
				if (Gdx.app.getType() == ApplicationType.Android)
					arrows.mouseMoved(screenX, screenY);
				GridButton.isPressed(screenX, screenY);
			}
			
			soundOpt.isPressed(screenX, screenY);
			onlineOpt.isPressed(screenX, screenY);
			Cancel.isPressed(screenX, screenY);
			
			return false;
	 }
	
	public void keyTyped(char character)
	{
		// Typing is ignored on the layout page so hidden fields don't change.
		if (!isUISetUp)
			speedSet.keyType(character);
	}
	public void keyDown(int i)
	{
		if (!isUISetUp)
		{
			// Each key both goes to the speed field and rebinds any selected key button. The
			// selection stays after a key, so later keys keep overwriting the same binding until
			// another press clears it.
			speedSet.keyDown(i);
			if (buttonOn != null)
			{
				if (buttonOn == LEFT)
					iLEFT = i;
				if (buttonOn == RIGHT)
					iRIGHT = i;
				if (buttonOn == UP)
					iUP = i;
				if (buttonOn == DOWN)
					iDOWN = i;
				if (buttonOn == pTntOpt)
					iTntOpt = i;
			}
		}
	}
	
	// Pointer X scaled from screen size to virtual width
	public float readX()
	{
		// The pointer is mapped by its share of the real width: at half of USWidth, ratio is 0.5
		// and the result is half of VIRTUAL_WIDTH.
		float ratio = Gdx.input.getX()/Matre.USWidth;
		return Matre.VIRTUAL_WIDTH*ratio;
	}
	
	// Pointer Y scaled from screen size to virtual height
	public float readY()
	{
		// This gives a top-down virtual Y; render flips it to bottom-up before placing the grid
		// button.
		float ratio = Gdx.input.getY()/Matre.USHeight;
		return Matre.VIRTUAL_HEIGHT*ratio;
	}
}
