/*
 * Tests the level rules by calling Level and Player methods directly instead of through touches.
 * Each test first starts a real level so the textures and scene exist, then swaps in a fresh Level
 * whose 13 x 15 map is all pavement and makes it GameActivity.level with zero points. Walls,
 * blocks, bombs, monsters, gates and lava are placed by writing tile types and list entries.
 * GameActivity and Player keep state in static fields, so resetSharedState sets those back after
 * each test.
 */
package com.pribezo.bombermanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.pribezo.bombermanandroid.level.Level;
import com.pribezo.bombermanandroid.objects.Bomb;
import com.pribezo.bombermanandroid.objects.Destroyed;
import com.pribezo.bombermanandroid.objects.Explosion;
import com.pribezo.bombermanandroid.objects.Interructor;
import com.pribezo.bombermanandroid.objects.Lava;
import com.pribezo.bombermanandroid.objects.Upgrade;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules under jobs 7 to 9 and 13 to 15: explosions, the player's blocking checks, the monsters'
 * steps, hidden upgrades, gates and lava.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN)
public class PlayRulesTest {
	private Level level;

	/** A running level 1 for the textures, with an open 13 x 15 pavement map in its place. */
	@Before
	public void openMap() {
		openMap(1);
	}

	private void openMap(final int pWorldLevel) {
		Host.play(pWorldLevel);
		// The new Level is not read from a file; addToMap with type 1 fills every cell so no tile
		// is null.
		level = new Level();
		for(int row = 0; row < 13; row++) {
			for(int col = 0; col < 15; col++) {
				level.addToMap(row, col, 1);
			}
		}
		GameActivity.level = level;
		GameActivity.POINTS = 0;
	}

	@After
	public void resetSharedState() {
		GameActivity.died = false;
		GameActivity.BOMB_LENGTH = 1;
		GameActivity.portal = false;
		Player.FLY = false;
	}

	private Bomb bomb(final int pRow, final int pCol, final int pType) {
		// The bomb sits on the cell's top-left pixel with the current time as its creation time;
		// tests call explode themselves rather than wait for the fuse.
		final Bomb bomb = new Bomb(pCol * 64, pRow * 64, GameActivity.explosion, GameActivity.objectVertex, System.currentTimeMillis(), pType);
		level.bombs.add(bomb);
		return bomb;
	}

	@Test
	public void plainBombRaysStopAtWallsAndAtTheFirstBlock() {
		// With reach 2, the ray right stops at the wall at (5, 6) with no explosion on it. The ray
		// up burns the block at (4, 5) into pavement and ends there, so (3, 5) stays a block. Left
		// and down reach 2 cells, and one block scores 100.
		GameActivity.BOMB_LENGTH = 2;
		level.map[5][6].type = 2;
		level.map[4][5].type = 3;
		level.map[3][5].type = 3;
		final Bomb bomb = bomb(5, 5, 1);
		level.explode(0, 0);
		assertTrue(Host.explosionAt(5, 5) && Host.explosionAt(5, 4) && Host.explosionAt(5, 3) && Host.explosionAt(6, 5) && Host.explosionAt(7, 5));
		assertFalse(Host.explosionAt(5, 2) || Host.explosionAt(8, 5) || Host.explosionAt(5, 6) || Host.explosionAt(5, 7));
		assertTrue(Host.explosionAt(4, 5));
		assertEquals(1, level.map[4][5].type);
		assertFalse(Host.explosionAt(3, 5));
		assertEquals(3, level.map[3][5].type);
		assertEquals(100, GameActivity.POINTS);
		assertTrue(bomb.exploded);
	}

	@Test
	public void redBombReachesThreeCellsThroughBlocks() {
		level.map[4][5].type = 3;
		level.map[3][5].type = 3;
		// A type 2 bomb reaches 3 cells per side despite BOMB_LENGTH 1 and passes through blocks:
		// both blocks turn to pavement for 200 points, while (1, 5), four cells up, is untouched.
		bomb(5, 5, 2);
		level.explode(0, 0);
		assertEquals(1, level.map[3][5].type);
		assertTrue(Host.explosionAt(2, 5) && Host.explosionAt(5, 8) && Host.explosionAt(8, 5) && Host.explosionAt(5, 2));
		assertFalse(Host.explosionAt(1, 5));
		assertEquals(200, GameActivity.POINTS);
	}

	@Test
	public void aBombInARayExplodesTooAndRaysEndAtTheGridEdge() {
		bomb(0, 0, 1);
		final Bomb hit = bomb(0, 1, 1);
		// The bomb at (0, 1) lies in the first bomb's ray, so it explodes too and reaches (0, 2)
		// and (1, 1). Rays pointing off the grid leave no explosion at negative coordinates.
		level.explode(0, 0);
		assertTrue(hit.exploded);
		assertTrue(Host.explosionAt(0, 2) && Host.explosionAt(1, 1));
		assertFalse(Host.explosionAt(0, 3));
		for(final Explosion explosion : level.explosions) {
			assertTrue(explosion.getX() >= 0 && explosion.getY() >= 0);
		}
	}

	@Test
	public void playerIsBlockedByWallsBlocksClosedPortalsAndBombs() {
		final Player player = GameActivity.playert;
		// The player's centre on cell (5, 5) looks one cell ahead on each side.
		assertTrue(player.canGoRight(352, 352, 31) && player.canGoDown(352, 352, 32) && player.canGoLeft(352, 352, 32) && player.canGoUp(352, 352, 32));
		// A wall blocks. A block blocks unless FLY is set. A portal (4) blocks until
		// GameActivity.portal is true, while lava (7) and a lever (5) can be walked on.
		level.map[5][6].type = 2;
		assertFalse(player.canGoRight(352, 352, 31));
		level.map[5][6].type = 3;
		assertFalse(player.canGoRight(352, 352, 31));
		Player.FLY = true;
		assertTrue(player.canGoRight(352, 352, 31));
		level.map[5][6].type = 4;
		assertFalse(player.canGoRight(352, 352, 31));
		GameActivity.portal = true;
		assertTrue(player.canGoRight(352, 352, 31));
		level.map[6][5].type = 7;
		level.map[4][5].type = 5;
		assertTrue(player.canGoDown(352, 352, 32) && player.canGoUp(352, 352, 32));
		// Between two rows, both must be walkable.
		level.map[6][4].type = 2;
		// y 384 is the line between rows 5 and 6, so the wall at (6, 4) blocks the step left
		// although (5, 4) is pavement.
		assertFalse(player.canGoLeft(352, 384, 32));

		// The bomb at (5, 4) blocks the way left only when bombBonusStep is 1.
		bomb(5, 4, 1);
		player.bombBonusStep = 0;
		assertTrue(player.canGoLeft(352, 352, 32));
		player.bombBonusStep = 1;
		assertFalse(player.canGoLeft(352, 352, 32));
	}

	private Monster monster(final int pRow, final int pCol) {
		final Monster monster = new Monster(pCol * 64, pRow * 64, GameActivity.troll, GameActivity.objectVertex, 1, 1, 0.5f);
		level.enemies.add(monster);
		return monster;
	}

	private static void step(final Monster pMonster) {
		// onUpdate with 0.6 s lets the move begun by move() finish, so each call advances at most
		// one cell (64 px).
		pMonster.move();
		pMonster.onUpdate(0.6f);
	}

	@Test
	public void monsterStepsOnlyToAFreePavementNeighbour() {
		// Up is a wall, left a block and right lava, and the bomb below closes the last way, so
		// the monster stays still without animation. Once the bombs are cleared it goes down to y
		// 384, and a second monster follows onto the same cell, so monsters do not block each
		// other.
		level.map[4][5].type = 2;
		level.map[5][4].type = 3;
		level.map[5][6].type = 7;
		final Monster monster = monster(5, 5);
		bomb(6, 5, 1);
		step(monster);
		assertEquals(320, monster.getX(), 0);
		assertEquals(320, monster.getY(), 0);
		assertFalse(monster.isAnimationRunning());

		level.bombs.clear();
		step(monster);
		assertEquals(384, monster.getY(), 0);
		final Monster free = monster(5, 5);
		step(free);
		assertEquals(320, free.getX(), 0);
		assertEquals(384, free.getY(), 0);
	}

	@Test
	public void monsterKeepsGoingAlongACorridor() {
		for(int col = 0; col < 15; col++) {
			level.map[4][col].type = 2;
			level.map[6][col].type = 2;
		}
		final Monster monster = monster(5, 7);
		step(monster);
		// The first step goes left or right, and its sign is kept: after step n, x is 448 + 64 * n
		// * direction, for example 704 after four steps right.
		final float direction = Math.signum(monster.getX() - 448);
		for(int steps = 2; steps <= 4; steps++) {
			step(monster);
			assertEquals(448 + 64 * steps * direction, monster.getX(), 0);
			assertEquals(320, monster.getY(), 0);
		}
	}

	@Test
	public void monsterTouchesWhatOverlapsItsInnerSquare() {
		final Monster monster = monster(2, 2);
		// For the monster at (128, 128), Collide returns 1 while the point is within 44 px: x from
		// 84 to 172, and y up to 172.
		assertEquals(1, monster.Collide(172, 128));
		assertEquals(0, monster.Collide(173, 128));
		assertEquals(1, monster.Collide(84, 128));
		assertEquals(0, monster.Collide(83, 128));
		assertEquals(1, monster.Collide(128, 172));
		assertEquals(0, monster.Collide(128, 173));
	}

	@Test
	public void upgradesHideUnderFreeBlocksOnceAndAreRemovedOneAtATime() {
		// Of the seven blocks, (12, 5) lies in row 12 and (4, 14) in column 14, leaving five that
		// can hide one upgrade each. Calling assignUpgrades twice still yields 5.
		final int[][] blocks = {{0, 4}, {3, 3}, {5, 7}, {11, 13}, {2, 9}, {12, 5}, {4, 14}};
		for(final int[] block : blocks) {
			level.map[block[0]][block[1]].type = 3;
		}
		level.upg_redbomb = 1;
		level.upg_ext = 1;
		level.upg_inc = 1;
		level.upg_bombte = 1;
		level.upg_wing = 1;
		level.assignUpgrades();
		level.assignUpgrades();
		assertEquals(5, level.upgrades.size());
		final Set<Integer> codes = new HashSet<Integer>();
		for(final Upgrade upgrade : level.upgrades) {
			assertEquals(3, level.map[upgrade.row][upgrade.col].type);
			assertTrue(upgrade.row < 12 && upgrade.col < 14);
			assertEquals(upgrade.col * 64, upgrade.getX(), 0);
			assertFalse(upgrade.visible);
			// Codes 1 to 5 each occur once, and each tile's upg equals its upgrade's type.
			codes.add(level.map[upgrade.row][upgrade.col].upg);
			assertEquals(level.map[upgrade.row][upgrade.col].upg, upgrade.type);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4, 5)), codes);

		final Upgrade taken = level.upgrades.get(2);
		// (12, 5) holds no upgrade, so removing there changes nothing; only the taken upgrade is
		// marked toRemove and has its tile's upg cleared to 0.
		level.removeUpgrade(12, 5);
		level.removeUpgrade(taken.row, taken.col);
		for(final Upgrade upgrade : level.upgrades) {
			assertEquals(upgrade == taken, upgrade.toRemove);
			assertEquals(upgrade == taken, level.map[upgrade.row][upgrade.col].upg == 0);
		}
	}

	@Test
	public void aLeverOpensItsOwnGateAndClosingItTakesTheGatesFloorAway() {
		level.map[2][2].type = 5;
		level.map[4][6].type = 6;
		level.map[8][8].type = 6;
		level.interructors.add(new Interructor(2, 2, 4, 6));
		// (8, 8) is a gate but not a lever, so nothing happens. The lever at (2, 2) opens its own
		// gate (4, 6) into pavement and adds one floor at (6 * 64, 4 * 64); the other gate stays
		// closed.
		level.addGateDestroyed(8, 8);
		assertTrue(level.destroyed.isEmpty());
		level.addGateDestroyed(2, 2);
		assertEquals(1, level.map[4][6].type);
		assertEquals(6, level.map[8][8].type);
		assertEquals(1, level.destroyed.size());
		final Destroyed floor = level.destroyed.get(0);
		assertEquals(384, floor.getX(), 0);
		assertEquals(256, floor.getY(), 0);
		// The floor is attached so its detaching can be checked. A second Destroyed for a blown
		// block shows that only the gate's floor is taken away.
		GameActivity.scene.attachChild(floor);
		final Destroyed blownBlock = new Destroyed(0, 320, GameActivity.destroyedTile, GameActivity.sharedVertex);
		level.destroyed.add(blownBlock);

		level.removeGateDestroyed(2, 2);
		assertEquals(6, level.map[4][6].type);
		assertFalse(level.destroyed.contains(floor));
		assertFalse(floor.hasParent());
		assertTrue(level.destroyed.contains(blownBlock));
	}

	@Test
	public void lavaHardensBehindThePlayerAndKillsAfterThreeSeconds() {
		// Starts level 21, a lava level, before swapping in the open map.
		openMap(21);
		level.map[5][5].type = 7;
		level.map[5][6].type = 7;
		final Player player = GameActivity.playert;
		player.setPosition(320, 320);
		// Standing on lava at (5, 5) marks it passed and adds one Lava entry.
		player.updateLava();
		assertTrue(level.map[5][5].passed);
		assertEquals(1, level.lava.size());
		// Aged 2001 ms, the cell is still lava and the player lives; after another 1000 ms (3001
		// in all) the player standing on it dies.
		level.lava.get(0).created -= 2001;
		player.updateLava();
		assertEquals(7, level.map[5][5].type);
		assertFalse(GameActivity.died);
		for(final Lava lava : level.lava) {
			lava.created -= 1000;
		}
		player.updateLava();
		assertTrue(GameActivity.died);

		// Once the player leaves for (7, 5), the aged cell hardens into a wall, while untouched
		// (5, 6) stays lava. A freshly crossed (5, 6) also stays lava after the player leaves it.
		player.setPosition(320, 448);
		player.updateLava();
		assertEquals(2, level.map[5][5].type);
		assertEquals(7, level.map[5][6].type);
		player.setPosition(384, 320);
		player.updateLava();
		player.setPosition(384, 448);
		player.updateLava();
		assertEquals(7, level.map[5][6].type);
	}
}
