/*
 * Receives every libGDX input event once the constructor registers it, and forwards each event to
 * whichever screen object the Matre flags select. A non-null ChallR is checked first, then the
 * tutorial window for touches, and then OnlineGui chooses between the online screen and the
 * offline windows. touchDown records the x where a touch starts. touchUp compares the release
 * against that x and switches OnlineGui on a swipe that the screen did not consume.
 */
package com.Galletix.Matre.Assets;

import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

/**
 * Routes input to the active window: 1 menu, 2 info, 3 level select, 4 level control, 5 options,
 * 6 online level once its map is read, 10 tutorial. A non-null ChallR takes every touch before
 * any window. Every handler returns false.
 */
public class InputHandler implements InputProcessor {
	private Matre matre;
	private float lastX = 0;

	public InputHandler(Matre m) {
		matre = m;
		// Replaces any processor installed before, so the newest InputHandler receives all input.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key events reach only the online screen or the options window; other windows ignore
		// keys.
		if (matre.OnlineGui && Matre.OnlineOn)
			matre.oScreenGui.keyDown(keycode);
		if (!matre.OnlineGui && matre.WindowActive == 5)
			matre.option.keyDown(keycode);

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		if (matre.OnlineGui && Matre.OnlineOn)
			matre.oScreenGui.keyTyped(character);
		if (!matre.OnlineGui && matre.WindowActive == 5)
			matre.option.keyTyped(character);

		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		if (matre.ChallR != null) {
			matre.ChallR.mouseUpdate(screenX, screenY);
		} else {

			if (matre.WindowActive == 10) {
				matre.MainTut.touchDown(screenX, screenY);
			} else {
				if (!matre.OnlineGui && matre.WindowActive == 1)
					matre.menu.touchDown(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 2)
					matre.info.touchDown(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 3)
					matre.lvlSelect.touchDown(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 4)
					matre.lvlControl.mousePressed(screenX, screenY);
				// Window 6 ignores touches until the online level has read its map.
				if (!matre.OnlineGui && matre.WindowActive == 6 && matre.oLevel.hasReadMap)
					matre.oLevel.mousePressed(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 5)
					matre.option.touchDown(screenX, screenY);

				// With a tutorial present lastX is 0, so a release past x 100 counts as a
				// rightward swipe.
				lastX = screenX;
				if (matre.MainTut != null)
					lastX = 0;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (matre.ChallR != null) {
			matre.ChallR.mouseRelease(screenX, screenY);
		} else {
			// b records whether the window consumed the release; the info window and the online
			// level leave it false.
			boolean b = false;
			if (matre.WindowActive == 10) {
				// The tutorial owns window 10, so no swipe check runs there.
				matre.MainTut.touchUp(screenX, screenY);
			} else {

				if (!matre.OnlineGui && matre.WindowActive == 1)
					b = matre.menu.touchUp(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 2)
					matre.info.touchUp(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 3)
					b = matre.lvlSelect.touchUp(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 4)
					b = matre.lvlControl.mouseReleased(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 6 && matre.oLevel.hasReadMap)
					matre.oLevel.mouseReleased(screenX, screenY);
				if (!matre.OnlineGui && matre.WindowActive == 5)
					b = matre.option.touchUp(screenX, screenY);
				// The online screen gets releases, drags and moves, but no touchDown call.
				if (matre.OnlineGui && Matre.OnlineOn)
					b = matre.oScreenGui.touchUp(screenX, screenY);
				// a horizontal swipe of more than 100px switches between the online and offline screens
				if (!b) {
					// For a lastX of 300, a release at 450 shows the offline screens and a release
					// at 150 shows the online screen.
					if (screenX > lastX + 100 && Matre.OnlineOn)
						matre.OnlineGui = false;
					else if (!b && screenX + 100 < lastX && Matre.OnlineOn)
						matre.OnlineGui = true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (matre.ChallR != null) {
			matre.ChallR.mouseUpdate(screenX, screenY);
		} else {
			if (!matre.OnlineGui && matre.WindowActive == 1)
				matre.menu.touchDragged(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 2)
				matre.info.touchDragged(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 3)
				matre.lvlSelect.touchDragged(screenX, screenY);
			// Drags on the level control go to mouseMoved, so the arrow hover follows the finger.
			if (!matre.OnlineGui && matre.WindowActive == 4)
				matre.lvlControl.mouseMoved(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 6 && matre.oLevel.hasReadMap)
				matre.oLevel.mouseMoved(screenX, screenY);
			if (matre.OnlineGui && Matre.OnlineOn)
				matre.oScreenGui.mouseMoved(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 5)
				matre.option.mouseMoved(screenX, screenY);

		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Routes like touchDragged; with WindowActive 10 no window handler matches here.
		if (matre.ChallR != null) {
			matre.ChallR.mouseUpdate(screenX, screenY);
		} else {
			if (!matre.OnlineGui && matre.WindowActive == 1)
				matre.menu.mouseMoved(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 2)
				matre.info.mouseMoved(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 3)
				matre.lvlSelect.mouseMoved(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 4)
				matre.lvlControl.mouseMoved(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 6 && matre.oLevel.hasReadMap)
				matre.oLevel.mouseMoved(screenX, screenY);
			if (matre.OnlineGui && Matre.OnlineOn)
				matre.oScreenGui.mouseMoved(screenX, screenY);
			if (!matre.OnlineGui && matre.WindowActive == 5)
				matre.option.mouseMoved(screenX, screenY);

		}
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
