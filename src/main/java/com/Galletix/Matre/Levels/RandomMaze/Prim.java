/*
 * Builds a square character grid for a maze level, with '*' for wall, ' ' for floor, 'P' for the
 * player, 'F' for the flag, 'E' for the exit and 'S' for spikes. Generate stores the size in the
 * static width, height and maze fields, which generateMaze and recursion read, so those two need
 * Generate to set the fields first. generateMaze fills the grid with walls and carves floor by a
 * randomized depth-first walk, and Generate then places the flag, the player with its exit, and
 * the spikes on random floor cells.
 */
package com.Galletix.Matre.Levels.RandomMaze;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Prim {
    static char[][] maze;
    static int width;
    static int height;
    /**
     * Generate keeps drawing random cells until this many spikes are placed.
     */
    public static int nSpikes = 15;

   public static char[][] Generate(int h) {
        Random rand = new Random();
        width = h;
        height = width;
        maze = new char[h][h];
        maze = generateMaze(rand);

        // Draws random cells until one is floor, then marks it as the flag.
        boolean done = false;
        while(!done) {
            int x = rand.nextInt(h);
            int y = rand.nextInt(h);
            if(maze[x][y] == ' ') {
                maze[x][y] = 'F';
                done = true;
            }
        }
        done = false;
       int x = 0;
       int y = 0;
       int xx = 0;
       int yy = 0;
        // Picks one of four sides: sideEdge fixes the first index at 1 or width-2, otherwise the
        // second index at 1 or height-2. The player goes on that inner cell and the exit on the
        // border cell beside it, so x = 1, y = 7 gives 'P' at [1][7] and 'E' at [0][7]. Retries
        // until the inner cell is floor.
        while(!done) {
           boolean sideEdge = rand.nextBoolean();
           boolean nearEdge = rand.nextBoolean();
            if(sideEdge) {
                if(nearEdge) {
                    x = 1;
                    y = rand.nextInt(h);
                    xx = 0;
                    yy = y;
                }
                if (!nearEdge) {
                    x = width-2;
                    y = rand.nextInt(h);
                    xx = width-1;
                    yy = y;
                }
            }
            else if(!sideEdge) {
                if(nearEdge) {
                    y = 1;
                    x = rand.nextInt(h-1);
                    yy = 0;
                    xx = x;
                }
                if (!nearEdge) {
                    y = height-2;
                    x = rand.nextInt(h-1);
                    yy = height-1;
                    xx = x;
                }
            }
            if(maze[x][y] == ' ') {
                maze[x][y] = 'P';
                done = true;
                maze[xx][yy] = 'E';
            }
        }
        // Floor cells lie between indices 1 and h-2, so the four neighbour reads stay inside the
        // array. A cell is refused if any orthogonal neighbour is already a spike.
        int i = 0;
        while (i < nSpikes) {
            x = rand.nextInt(h);
            y = rand.nextInt(h);
            if(maze[x][y] == ' ') {
                if(maze[x-1][y] != 'S' && maze[x+1][y] != 'S' && maze[x][y-1] != 'S' && maze[x][y+1] != 'S') {
                    maze[x][y] = 'S';
                    i++;
                }
            }
        }
        return maze;
    }

    /**
     * Starts from odd row and column so the walk stays on odd cells, with the even cells between
     * them as walls.
     */
    public static char[][] generateMaze(Random rand){
        for(int i = 0; i < height; i++){
            for(int j = 0; j < width; j++){
                maze[i][j] = '*';
            }
        }
        int r = rand.nextInt(height);
        while (r % 2 == 0) {
            r = rand.nextInt(height);
        }
        int c = rand.nextInt(width);
        while (c % 2 == 0) {
            c = rand.nextInt(width);
        }
        maze[r][c] ='P';
        recursion( r, c);
        return maze;
    }

    /**
     * Returns the codes 1 to 4 in shuffled order: 1 is row minus 2, 2 is column plus 2, 3 is row
     * plus 2, 4 is column minus 2.
     */
    public static Integer[] generateRandomDirections() {
        ArrayList<Integer> randoms = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            randoms.add(i+1);
        }
        Collections.shuffle(randoms);
        return randoms.toArray(new Integer[4]);
    }

    /**
     * For each direction, if the cell two steps away is not yet floor, it clears that cell and the
     * one between, then recurses from there before trying the next direction. The bounds checks
     * keep carving within 1 to size-2, so the outer ring stays wall.
     */
    public static void recursion(int r, int c){
        Integer[] randDirs = generateRandomDirections();
        for(int i =0; i<randDirs.length ;i++){
            switch (randDirs[i]) {
                case 1 :
                    if(r-2 <= 0)
                        continue;
                    if(maze[r-2][c] != ' '){
                        maze[r-2][c] =' ';
                        maze[r-1][c] =' ';
                        recursion(r-2, c);
                    }
                    break;
                case 2 :
                    if(c+2 >= width-1)
                        continue;
                    if(maze[r][c+2] != ' '){
                        maze[r][c+2] =' ';
                        maze[r][c+1] =' ';
                        recursion( r,c+2);
                    }
                    break;
                case 3 :
                    if(r+2 >= height-1)
                        continue;
                    if(maze[r+2][c] != ' '){
                        maze[r+2][c] =' ';
                        maze[r+1][c] =' ';
                        recursion(r+2, c);
                    }
                    break;
                case 4 :
                    if(c-2 <= 0)
                        continue;
                    if(maze[r][c-2] != ' '){
                        maze[r][c-2] =' ';
                        maze[r][c-1] =' ';
                        recursion(r,c-2);
                    }
                    break;
            }
        }
    }

}
