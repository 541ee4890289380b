package com.Galletix.Matre;

import com.Galletix.Matre.Assets.ShowAd;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: an 800 x 480 window running the game.
 */
public class DesktopLauncher {
	public static void main(String[] args){
		// There is no ad network on desktop, so this ShowAd shows no ad and spends nothing.
		Matre.adShow = new ShowAd(){
			public void ShowAds() { }
			public void SubstarctTnt(int time) { }
		};
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Unknown Penumbra");
		cfg.setWindowedMode(800, 480);
		// The game moves everything by a fixed step each frame, as on Android's 60 frames a second.
		cfg.setForegroundFPS(60);
		new Lwjgl3Application(new Matre(), cfg);
	}
}
