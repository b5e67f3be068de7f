/*
 * Opens level 1 by tapping its tile in the level list. It checks that the game's map matches
 * assets/tmx/level1.tmx cell for cell, that the monsters are in the scene, and that the HUD shows
 * level, score, lives and timer. After 3 s the timer has ticked and the level is saved with score
 * 0. A second test loads each of the 40 levels through Host.play and checks the map rules,
 * finishing with a breadth-first search that proves the portal and every monster can be reached
 * from the start.
 */
package com.pribezo.bombermanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pribezo.bombermanandroid.level.Level;
import com.pribezo.bombermanandroid.level.Tile;
import com.pribezo.bombermanandroid.objects.Interructor;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: the game screen opens on a level; and every level's map keeps the rules it is read by. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN)
public class LevelMapsTest {
	/** The cell types of assets/tmx/level<N>.tmx, in file order. */
	private static int[] mapFile(final int pLevel) throws Exception {
		// Try-with-resources closes the asset stream even when parsing throws.
		try(InputStream in = RuntimeEnvironment.getApplication().getAssets().open("tmx/level" + pLevel + ".tmx")) {
			// The "\\A" delimiter makes next() return the whole stream as one token.
			final String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			// The regex keeps only the text inside the csv data tag; splitting on commas with any
			// surrounding whitespace also swallows the line breaks between rows.
			final String[] cells = xml.replaceAll("(?s).*<data encoding=\"csv\">(.*)</data>.*", "$1").trim().split("\\s*,\\s*");
			final int[] types = new int[cells.length];
			for(int i = 0; i < cells.length; i++) {
				types[i] = Integer.parseInt(cells[i]);
			}
			return types;
		}
	}

	@Test
	public void levelOneOpensFromTheLevelList() throws Exception {
		final LastSelect list = Host.start(LastSelect.class, new Intent(RuntimeEnvironment.getApplication(), LastSelect.class).putExtra("lev", 1));
		// In camera units, (172, 142) is the first tile of a list that starts at level 1.
		Host.tap(list, 172, 142);
		final GameActivity game = Host.startNext(list, GameActivity.class);
		Host.run(100);

		final int[] file = mapFile(1);
		// The map has 13 rows of 15 columns, so cell i is row i / 15, column i % 15; for example,
		// cell 16 is row 1, column 1.
		assertEquals(13 * 15, file.length);
		for(int cell = 0; cell < file.length; cell++) {
			assertEquals(file[cell], GameActivity.level.map[cell / 15][cell % 15].type);
		}
		assertEquals(3, GameActivity.level.enemies.size());
		for(final Monster monster : GameActivity.level.enemies) {
			assertTrue(Host.find(GameActivity.scene, Monster.class).contains(monster));
		}
		final List<String> hud = Host.texts(game.getEngine().getCamera().getHUD());
		// "3" is the lives and "120" the timer; passing hud.toString() as the message prints every
		// HUD text on failure.
		assertTrue(hud.toString(), hud.contains("LEVEL 1") && hud.contains("SCORE 0") && hud.contains("3") && hud.contains("120"));
		assertTrue(Host.texts(GameActivity.scene).contains("LEVEL 1"));

		// After 3000 ms of Looper time the timer reads 117 and the "LEVEL 1" banner is gone from
		// the scene.
		Host.run(3000);
		assertTrue(Host.texts(game.getEngine().getCamera().getHUD()).contains("117"));
		assertFalse(Host.texts(GameActivity.scene).contains("LEVEL 1"));
		final Database db = new Database(game);
		assertTrue(db.Exists("1"));
		assertEquals(0, db.getLevel(1, 3));
	}

	/** levels.md: every level loads through createLevel and its map agrees with ConfigureLevel. */
	@Test
	public void everyLevelMapKeepsTheRules() {
		// Host.play pauses and stops the previous game screen before it starts the next level.
		for(int lev = 1; lev <= 40; lev++) {
			Host.play(lev);
			final Level level = GameActivity.level;
			final Tile[][] map = level.map;
			final String at = "level " + lev;
			int portals = 0, blocks = 0, lava = 0, levers = 0, gates = 0, portal = 0;
			for(int cell = 0; cell < 13 * 15; cell++) {
				final Tile tile = map[cell / 15][cell % 15];
				assertNotNull(at, tile);
				assertTrue(at, tile.type >= 1 && tile.type <= 7);
				// Only one portal is allowed, so the last portal cell seen is that portal.
				portal = tile.type == 4 ? cell : portal;
				portals += tile.type == 4 ? 1 : 0;
				// Blocks in row 12 or column 14 are not counted, as upgrades are only placed on
				// rows below 12 and columns below 14; the rest must outnumber the level's
				// upgrades.
				blocks += tile.type == 3 && cell / 15 < 12 && cell % 15 < 14 ? 1 : 0;
				lava += tile.type == 7 ? 1 : 0;
				levers += tile.type == 5 ? 1 : 0;
				gates += tile.type == 6 ? 1 : 0;
			}
			assertEquals(at, 1, portals);
			assertTrue(at, blocks > level.upgrades.size());
			// Lava (type 7) must appear in exactly levels 21 to 30.
			assertEquals(at, lev > 20 && lev <= 30, lava > 0);
			assertEquals(at, level.interructors.size(), levers);
			assertEquals(at, level.interructors.size(), gates);
			for(final Interructor lever : level.interructors) {
				assertEquals(at, 5, map[lever.sRow][lever.sCol].type);
				assertEquals(at, 6, map[lever.destRow][lever.destCol].type);
			}
			// The start cell (0, 0) and its right and lower neighbours must be pavement.
			assertTrue(at, map[0][0].type == 1 && map[0][1].type == 1 && map[1][0].type == 1);

			final boolean[] reached = reachable(map);
			assertTrue(at, reached[portal]);
			for(final Monster monster : level.enemies) {
				final int row = (int) monster.getY() / 64;
				final int col = (int) monster.getX() / 64;
				assertEquals(at, 1, map[row][col].type);
				// isPavement returns false off the grid, so an edge monster needs a pavement
				// neighbour inside it.
				assertTrue(at + " monster " + row + "," + col, isPavement(map, row - 1, col) || isPavement(map, row + 1, col) || isPavement(map, row, col - 1) || isPavement(map, row, col + 1));
				assertTrue(at, reached[row * 15 + col]);
			}
		}
	}

	private static boolean isPavement(final Tile[][] pMap, final int pRow, final int pCol) {
		return pRow >= 0 && pRow < 13 && pCol >= 0 && pCol < 15 && pMap[pRow][pCol].type == 1;
	}

	/** The cells the player reaches from the start once blocks are blown up and gates opened. */
	private static boolean[] reachable(final Tile[][] pMap) {
		// Breadth-first search from cell 0 treats every type except 2 as passable, because blocks
		// can be blown up and gates opened; a cell is marked when it is queued, so each cell is
		// queued once.
		final boolean[] reached = new boolean[13 * 15];
		final ArrayDeque<Integer> todo = new ArrayDeque<Integer>();
		todo.add(0);
		reached[0] = true;
		while(!todo.isEmpty()) {
			final int cell = todo.poll();
			final int[][] steps = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
			for(final int[] step : steps) {
				final int row = cell / 15 + step[0];
				final int col = cell % 15 + step[1];
				if(row >= 0 && row < 13 && col >= 0 && col < 15 && pMap[row][col].type != 2 && !reached[row * 15 + col]) {
					reached[row * 15 + col] = true;
					todo.add(row * 15 + col);
				}
			}
		}
		return reached;
	}
}
