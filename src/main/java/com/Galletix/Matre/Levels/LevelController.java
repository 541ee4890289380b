/*
 * Holds the single active Level and passes rendering, resizing, disposal and mouse input on to it.
 * The constructor loads the shared texture pack into Matre.texturePack, builds the requested level
 * through loadLevel, stores its number in LevelOn and then resizes it. nextLevel disposes the
 * finished level and builds the next one from LevelOn, so levels 1 to 10 run in order and are
 * followed by randomly generated ones.
 */
package com.Galletix.Matre.Levels;

import com.Galletix.Matre.Levels.LevetList.Level01;
import com.Galletix.Matre.Levels.LevetList.Level02;
import com.Galletix.Matre.Levels.LevetList.Level03;
import com.Galletix.Matre.Levels.LevetList.Level04;
import com.Galletix.Matre.Levels.LevetList.Level05;
import com.Galletix.Matre.Levels.LevetList.Level06;
import com.Galletix.Matre.Levels.LevetList.Level07;
import com.Galletix.Matre.Levels.LevetList.Level08;
import com.Galletix.Matre.Levels.LevetList.Level09;
import com.Galletix.Matre.Levels.LevetList.Level10;
import com.Galletix.Matre.Levels.RandomMaze.RandomLevel;
import com.Galletix.Matre.Matre;

public class LevelController {

    /**
     * The current level; every forwarding method dereferences it, so loadLevel must have set it
     * before they run.
     */
    public Level level;
    /**
     * Holds 1 to 10 for the numbered levels and -1 for a random one.
     */
    public int LevelOn = 0;
    public Matre mat;

    public LevelController(Matre game, int levelNumber) {
        mat = game;

        // The texture pack is loaded once here and kept across level changes, because nextLevel
        // disposes only the level.
        Matre.texturePack = Matre.assets.loadTexturePack();

        loadLevel(levelNumber);
        LevelOn = levelNumber;

        // Runs after loadLevel so that the new level exists to receive the resize.
        resize();
    }

    public void render() {
        level.render();
    }

    public void resize() {
        level.resize();
    }

    public void dispose() {
        level.dispose();
        Matre.texturePack.dispose(); // Dispose of the texture pack

    }

    public void mouseMoved(int x, int y) {
        level.mouseMoved(x, y);
    }

    /**
     * Returns false no matter what the level does with the press.
     */
    public boolean mousePressed(int x, int y) {
        level.mousePressed(x, y);
        return false;
    }

    public boolean mouseReleased(int x, int y) {
        level.mouseReleased(x, y);
        return false;
    }

    public void nextLevel() {

        level.dispose(); // Call dispose in the level that just ended
        level = null; // Drop the reference to the finished level

        // If its not randomly generated
        if (LevelOn > 0) {
            // Only numbered levels advance, and the last one leads to a random level; -1 stays
            // -1, so a fresh random level is built.
            LevelOn = LevelOn < 10 ? LevelOn + 1 : -1;
        }

        loadLevel(LevelOn);
    }

    /**
     * Numbers 1 to 10 pick the matching fixed level and -1 builds a new RandomLevel; any other
     * number assigns nothing, so level keeps its previous value.
     */
    public void loadLevel(int levelNumber) {
        if (levelNumber == 1) { // Level One
            level = new Level01(this);
        } else if (levelNumber == 2) {
            level = new Level02(this);
        } else if (levelNumber == 3) {
            level = new Level03(this);
        } else if (levelNumber == 4) {
            level = new Level04(this);
        } else if (levelNumber == 5) {
            level = new Level05(this);
        } else if (levelNumber == 6) {
            level = new Level06(this);
        } else if (levelNumber == 7) {
            level = new Level07(this);
        } else if (levelNumber == 8) {
            level = new Level08(this);
        } else if (levelNumber == 9) {
            level = new Level09(this);
        } else if (levelNumber == 10) {
            level = new Level10(this);
        }

        if (levelNumber == -1) {
            level = new RandomLevel(this);
        }
    }

}
