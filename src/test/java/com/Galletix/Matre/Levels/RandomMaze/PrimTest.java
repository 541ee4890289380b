/*
 * Generates twenty 31-square mazes with Prim and checks each: a border of walls broken only by the
 * exit, one exit, one start and one flag, Prim.nSpikes spikes with no two side by side, the exit
 * next to the start, and a path from the start to the flag. The path is found by a breadth-first
 * search over every cell that is not '*'.
 */
package com.Galletix.Matre.Levels.RandomMaze;

import static org.junit.Assert.*;

import java.util.ArrayDeque;

import org.junit.Test;

public class PrimTest {

	@Test
	public void theMazeIsWalledWithTheExitBesideTheStartAndTheFlagReachable() {
		for (int run = 0; run < 20; run++) {
			char[][] m = Prim.Generate(31);
			int exits = 0, starts = 0, flags = 0, spikes = 0, px = 0, py = 0;
			for (int x = 0; x < 31; x++)
				for (int y = 0; y < 31; y++) {
					char c = m[x][y];
					boolean border = x == 0 || y == 0 || x == 30 || y == 30;
					// On the border, only a wall or the exit.
					assertTrue(!border || c == '*' || c == 'E');
					exits += c == 'E' ? 1 : 0;
					flags += c == 'F' ? 1 : 0;
					if (c == 'S') {
						spikes++;
						// x + 1 and y + 1 stay inside the array, since a spike on the border has
						// already failed the assert above.
						assertFalse(m[x + 1][y] == 'S' || m[x][y + 1] == 'S');
					}
					if (c == 'P') {
						starts++;
						px = x;
						py = y;
					}
				}
			assertEquals(1, exits);
			assertEquals(1, starts);
			assertEquals(1, flags);
			assertEquals(Prim.nSpikes, spikes);
			// The exit is one step up, down, left or right of the start.
			assertTrue(m[px - 1][py] == 'E' || m[px + 1][py] == 'E' || m[px][py - 1] == 'E' || m[px][py + 1] == 'E');
			boolean[][] seen = new boolean[31][31];
			ArrayDeque<int[]> todo = new ArrayDeque<>();
			todo.add(new int[] { px, py });
			boolean flagFound = false;
			while (!todo.isEmpty()) {
				int[] p = todo.poll();
				// Bounds, repeats and walls are checked when a cell is taken out, so neighbours
				// can be queued unchecked; spikes and the exit do not block.
				if (p[0] < 0 || p[1] < 0 || p[0] > 30 || p[1] > 30 || seen[p[0]][p[1]] || m[p[0]][p[1]] == '*')
					continue;
				seen[p[0]][p[1]] = true;
				flagFound |= m[p[0]][p[1]] == 'F';
				todo.add(new int[] { p[0] + 1, p[1] });
				todo.add(new int[] { p[0] - 1, p[1] });
				todo.add(new int[] { p[0], p[1] + 1 });
				todo.add(new int[] { p[0], p[1] - 1 });
			}
			assertTrue(flagFound);
		}
	}
}
