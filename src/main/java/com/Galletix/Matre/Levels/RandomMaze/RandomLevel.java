/*
 * Turns a 31 by 31 grid from Prim.Generate into level objects with one 32-pixel tile per cell, so
 * the 992 width and height equal 31 times 32. It then spreads ammo box positions over random floor
 * cells.
 */
package com.Galletix.Matre.Levels.RandomMaze;

import com.Galletix.Matre.Levels.Level;
import com.Galletix.Matre.Levels.LevelController;
import com.Galletix.Matre.Objects.AmmoBox;
import com.Galletix.Matre.Objects.Flag;
import com.Galletix.Matre.Objects.Spikes;
import com.Galletix.Matre.Objects.Wall;
import com.Galletix.Matre.SingleEntities.Player;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.Random;

public class RandomLevel extends Level {
    Texture text;
    public RandomLevel(LevelController l) {
        super(l);
        LevelName = "Random Maze";
        // The grid is read as maze[x][y], so the first index is the horizontal tile.
        char [][] maze = Prim.Generate(31);
        MazeWidth = 992;
        MazeHeight = 992;
        MazeStartX = -537;
        MazeStartY = -537;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(MazeStartX,MazeStartY);
        // setAsBox takes half extents, so 16 gives a 32 by 32 square, one tile.
        PolygonShape box = new PolygonShape();
        box.setAsBox(16,16);
        fDef = new FixtureDef();
        fDef.shape = box;

        for(int y = 0; y < 31; y++) {
            for(int x = 0; x < 31; x++) {
                char pix = maze[x][y];
                if(pix == '*') {
                    walls.add( new Wall(this, x*32,y*32,32,32,bodyDef.position.x,bodyDef.position.y));
                }
                else if(pix == 'S') {
                    spikes.add( new Spikes(x*32,y*32,32,32));
                }
                else if(pix == 'P') {
                    player = new Player(this,x*32,y*32);
                }
                else if(pix == 'F') {
                    flag = new Flag(this,x*32,y*32,32,32);
                }
                else if(pix == 'E') {
                    // The exit gets -1, -1 where the other walls get the world position.
                    exit = new Wall(this,x*32,y*32,32,32,-1,-1);
                }
                // bodyDef.position tracks the current cell: 32 right per column, then 32 up and
                // back to MazeStartX after each row. Cell (x, y) is therefore at (MazeStartX +
                // 32x, MazeStartY + 32y), so (2, 1) is at (-473, -505).
                bodyDef.position.add(32,0);
            }
            bodyDef.position.add(0,32);
            bodyDef.position.set(MazeStartX,bodyDef.position.y);
        }
        box.dispose();
        Random r = new Random();
        // Eight random floor cells are drawn. While tntBox is null, a cell creates it, and each
        // later cell is added to its availableSpawn list. Cells are not marked in the grid, so the
        // same one can be drawn twice.
        for(int i = 0; i < 8; ++i) {

            boolean b = false;
            while(!b) {
                int x = r.nextInt(maze.length);
                int y = r.nextInt(maze[1].length);
                if(maze[x][y] == ' ') {
                    if(tntBox == null) {
                        tntBox = new AmmoBox(x*32,y*32);
                        b = true;
                    }
                    else {
                        tntBox.availableSpawn.add(new Vector2(x * 32, y * 32));
                        b = true;
                    }
                }
            }
        }
        

    }
    @Override
    public void resize() {
        super.resize();
    }

    public void dispose() {
        super.dispose();
    }
}
