/*
 * Loads the fixed layout "Level04" and shows the level's goal and a tip above and to the left of
 * the player for about the first 15 seconds. This text is drawn after the level's own rendering.
 */
package com.Galletix.Matre.Levels.LevetList;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Levels.LevelController;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class Level04 extends Level {

    public float infoTime = 0;

    public Level04(LevelController levelController) {

        super(levelController);

        LevelFile = "Level04";
        loadBinary();
        LevelName = "Level 04";
    }

    public void render() {

        if (time(15)) {

            super.render();
            return;

        } else {// Give the user some info about the current level :3

            super.render();
            Matre.assets.drawText("Goal : Find flag and bring it back to where you started.", player.PlayerX - 400, player.PlayerY + 240, Color.WHITE);
            Matre.assets.drawText("Tip : Don't stay too long in the purple cloud, it is deadly!", player.PlayerX - 400, player.PlayerY + 220, Color.WHITE);

        }

    }

    public void resize() {
        super.resize();
    }
    
    public void dispose(){
        super.dispose();
    }
    
    /**
     * Adds each frame's delta time to infoTime until the total passes limit, then stops adding. At
     * a steady 60 frames per second, each delta is about 0.0167 s, so the text stays for roughly
     * 900 frames.
     */
    public boolean time(int limit){
    
        if(infoTime > limit)
            return true;
        
        infoTime += Gdx.graphics.getDeltaTime();
        return false;
    }
}
