/*
 * Tests upgrades, chained bombs, remote and red bombs, levers and gates, lava and teleporting
 * monsters by editing GameActivity.level directly and driving the player with Host holds and taps.
 * The helpers run first: play or playAlone starts the level, hide places an upgrade as the level
 * would, and explodeBombs makes every laid bomb go off. GameActivity.BOMB_LENGTH and Player.FLY
 * are static and outlive a test, so resetSharedState restores them after each one.
 */
package com.pribezo.bombermanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.pribezo.bombermanandroid.level.Tile;
import com.pribezo.bombermanandroid.objects.Destroyed;
import com.pribezo.bombermanandroid.objects.Lever;
import com.pribezo.bombermanandroid.objects.Upgrade;

import java.lang.reflect.Field;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 8 (a square of chained bombs), 9 (teleporting monsters) and 13 to 15: upgrades, levers and gates, lava. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN)
public class WorldFeaturesTest {
	/**
	 * Set by play and read by the tests and helpers.
	 */
	private GameActivity game;

	private GameActivity play(final int pLevel) {
		game = Host.play(pLevel);
		Host.run(100);
		return game;
	}

	/**
	 * Plays pLevel with its monsters gone, so that none walks into the player while it tries things,
	 * and with no hidden upgrades but those the test hides.
	 */
	private GameActivity playAlone(final int pLevel) {
		play(pLevel);
		// The map's upg codes are cleared with the list, so no cell still claims an upgrade that
		// is gone.
		GameActivity.level.enemies.clear();
		for(final Upgrade upgrade : GameActivity.level.upgrades) {
			GameActivity.level.map[upgrade.row][upgrade.col].upg = 0;
		}
		GameActivity.level.upgrades.clear();
		return game;
	}

	@After
	public void resetSharedState() {
		// Static values keep a picked-up upgrade into the next test unless they are reset here.
		GameActivity.BOMB_LENGTH = 1;
		Player.FLY = false;
	}

	/** Hides an upgrade under cell (pRow, pCol) of the map, as Level.assignUpgrades does. */
	private static Upgrade hide(final int pRow, final int pCol, final int pCode, final TiledTextureRegion pRegion) {
		// Pixel position is (col * 64, row * 64), so cell (0, 4) sits at x 256, y 0.
		final Upgrade upgrade = new Upgrade(pCol * 64, pRow * 64, pRegion, GameActivity.objectVertex, pRow, pCol, pCode, true);
		GameActivity.level.upgrades.add(upgrade);
		GameActivity.level.map[pRow][pCol].upg = pCode;
		// Shown only if the cell is already open floor; under a block it stays hidden until the
		// block is blown up.
		upgrade.visible = GameActivity.level.map[pRow][pCol].type == 1;
		return upgrade;
	}

	private static void explodeBombs() {
		// Marks every laid bomb as due, then runs 50 ms so they go off.
		Host.fuseBombs();
		Host.run(50);
	}

	@Test
	public void anUpgradeUnderABlockShowsWhenBlownUpAndIsTakenByWalkingOverIt() throws Exception {
		playAlone(1);
		// Code 3 lengthens the blast by one cell, from 1 to 2.
		final Upgrade upgrade = hide(0, 4, 3, GameActivity.extUpgrade);
		Host.hold(game, 1, 0, 1500);
		Host.run(500);
		// Still hidden under its block after the player has walked right.
		assertFalse(Host.find(GameActivity.scene, Upgrade.class).contains(upgrade));
		Host.pressBomb(game);
		// Walks back left to get out of the blast.
		Host.hold(game, -1, 0, 2000);
		explodeBombs();
		assertTrue(upgrade.visible);
		assertTrue(Host.find(GameActivity.scene, Upgrade.class).contains(upgrade));
		Host.runRealTime(600);

		Host.hold(game, 1, 0, 1500);
		// Walking over the shown upgrade takes it: the blast grows, and the upgrade leaves the
		// map, the list and the scene.
		assertEquals(2, GameActivity.BOMB_LENGTH);
		assertEquals(0, GameActivity.level.map[0][4].upg);
		assertFalse(GameActivity.level.upgrades.contains(upgrade));
		assertFalse(Host.find(GameActivity.scene, Upgrade.class).contains(upgrade));
	}

	@Test
	public void moreBombsAndWings() throws Exception {
		playAlone(1);
		// Code 1 raises max_bombs and code 5 gives wings; both lie on the first two cells of the
		// path.
		hide(0, 1, 1, GameActivity.incUpgrade);
		hide(0, 2, 5, GameActivity.wingUpgrade);
		Host.hold(game, 1, 0, 1500);
		assertEquals(4, GameActivity.playert.max_bombs);
		assertTrue(Player.FLY);
		// With wings the player passes cell 4 (x 256), through cells it could not cross on foot.
		assertTrue(GameActivity.playert.getX() > 256);
		for(int cell = 0; cell < 5; cell++) {
			Host.pressBomb(game);
			Host.hold(game, -1, 0, 200);
		}
		// Five presses on five cells leave only four bombs, the max_bombs cap.
		assertEquals(4, GameActivity.level.bombs.size());
	}

	@Test
	public void fourBombsInASquareExplodeOnceEach() throws Exception {
		playAlone(13);
		hide(8, 1, 1, GameActivity.incUpgrade);
		// Pixel (0, 512) is row 8, col 0, one cell left of the hidden upgrade.
		GameActivity.playert.setPosition(0, 512);
		Host.hold(game, 1, 0, 300);
		assertEquals(4, GameActivity.playert.max_bombs);
		// A 2 by 2 square of {row, col} cells; each bomb lies in the blast of two others.
		final int[][] square = {{8, 2}, {8, 3}, {9, 3}, {9, 2}};
		for(final int[] cell : square) {
			GameActivity.playert.setPosition(cell[1] * 64, cell[0] * 64);
			Host.pressBomb(game);
		}
		assertEquals(4, GameActivity.level.bombs.size());
		// Row 8, col 5, one cell beyond the reach of the bomb at col 3.
		GameActivity.playert.setPosition(5 * 64, 8 * 64);
		explodeBombs();
		assertTrue(GameActivity.level.bombs.isEmpty());
		// The blast of length 1 reaches one cell past the square on each side: left of (8, 2),
		// right of (8, 3), above (8, 2), below (9, 3).
		assertTrue(Host.explosionAt(8, 1) && Host.explosionAt(8, 4) && Host.explosionAt(7, 2) && Host.explosionAt(10, 3));
		// No points and no life lost, and the engine still runs: each bomb went off once and the
		// chain ended.
		assertEquals(0, GameActivity.POINTS);
		assertEquals(3, GameActivity.LIFE);
		Host.run(100);
		assertTrue(game.getEngine().isRunning());
	}

	@Test
	public void redBombReachesThreeCellsThroughBlocksForTwentySeconds() throws Exception {
		playAlone(1);
		// Code 2 switches the player to bomb type 2.
		hide(0, 1, 2, GameActivity.redBombUpgrade);
		Host.hold(game, 1, 0, 1500);
		assertEquals(2, GameActivity.playert.CURRENT_BOMB);
		Host.pressBomb(game);
		assertEquals(2, GameActivity.level.bombs.get(0).type);
		Host.hold(game, -1, 0, 2000);
		Host.hold(game, 0, 1, 2000);
		explodeBombs();
		// Cells (0, 4) and (0, 5) end as open floor after one blast.
		assertEquals(1, GameActivity.level.map[0][4].type);
		assertEquals(1, GameActivity.level.map[0][5].type);
		assertEquals(3, GameActivity.LIFE);

		// The 20 s of the red bomb run out; the next update returns the player to bomb type 1.
		GameActivity.playert.redEndTime -= 20001;
		Host.run(50);
		assertEquals(1, GameActivity.playert.CURRENT_BOMB);
	}

	@Test
	public void remoteBombsWaitForTheRemoteButtonForTwentySeconds() throws Exception {
		playAlone(1);
		// HUD sprite count before the upgrade, so the remote button can be seen to come and go.
		final int sprites = Host.sprites(game.getEngine().getCamera().getHUD());
		// Code 4 switches the player to bomb type 3, detonated by a HUD button.
		hide(0, 1, 4, GameActivity.bombteUpgrade);
		Host.hold(game, 1, 0, 1500);
		assertEquals(3, GameActivity.playert.CURRENT_BOMB);
		assertEquals(sprites + 1, Host.sprites(game.getEngine().getCamera().getHUD()));
		Host.pressBomb(game);
		Host.hold(game, -1, 0, 2000);
		Host.hold(game, 0, 1, 2000);
		explodeBombs();
		// Making it due does not set a type 3 bomb off; it still lies there and the cell is
		// unchanged.
		assertEquals(3, GameActivity.level.bombs.get(0).type);
		assertEquals(3, GameActivity.level.map[0][4].type);

		// The remote button that this upgrade added to the HUD.
		Host.tap(game, 1160, 400);
		Host.run(50);
		assertTrue(GameActivity.level.bombs.isEmpty());
		assertEquals(1, GameActivity.level.map[0][4].type);

		// The remote upgrade uses the same redEndTime timer; once it runs out the button leaves
		// the HUD.
		GameActivity.playert.redEndTime -= 20001;
		Host.run(50);
		assertEquals(1, GameActivity.playert.CURRENT_BOMB);
		assertEquals(sprites, Host.sprites(game.getEngine().getCamera().getHUD()));
	}

	@Test
	public void aLeverOpensItsGateAndAfterTwoSecondsClosesIt() throws Exception {
		playAlone(7);
		// The gate cell; type 6 is closed and type 1 open in the asserts below.
		final Tile gate = GameActivity.level.map[3][7];
		Host.hold(game, 1, 0, 1500);
		// Stepping onto the lever opens the gate and puts one Destroyed and one Lever entity into
		// the scene.
		Host.hold(game, 0, 1, 300);
		assertEquals(1, gate.type);
		assertEquals(1, Host.find(GameActivity.scene, Destroyed.class).size());
		assertEquals(1, Host.find(GameActivity.scene, Lever.class).size());
		Host.hold(game, 0, -1, 300);
		// Stepping off and back on within two seconds leaves the gate open.
		Host.hold(game, 0, 1, 300);
		assertEquals(1, gate.type);

		Host.hold(game, 0, -1, 300);
		Host.runRealTime(2100);
		Host.hold(game, 0, 1, 300);
		// Two seconds after the lever was last pressed, the gate closes and both entities leave
		// the scene.
		assertEquals(6, gate.type);
		assertTrue(Host.find(GameActivity.scene, Destroyed.class).isEmpty());
		assertTrue(Host.find(GameActivity.scene, Lever.class).isEmpty());
	}

	@Test
	public void crossedLavaHardensAndStandingOnItKills() throws Exception {
		playAlone(21);
		// Pixel (256, 320) is row 5, col 4; holding down crosses rows 6 and 7.
		GameActivity.playert.setPosition(256, 320);
		Host.hold(game, 0, 1, 700);
		assertEquals(7, GameActivity.level.map[6][4].type);
		// Just crossed, the cells are still type 7, the same as the untouched cell (6, 5).
		assertEquals(7, GameActivity.level.map[7][4].type);
		Host.runRealTime(2100);
		// About two seconds later the crossed cells have turned to type 2, while (6, 5), never
		// crossed, stays type 7.
		assertEquals(2, GameActivity.level.map[6][4].type);
		assertEquals(2, GameActivity.level.map[7][4].type);
		assertEquals(7, GameActivity.level.map[6][5].type);

		// Row 6, col 6: the player is left standing on a type 7 cell.
		GameActivity.playert.setPosition(384, 384);
		final long stepped = System.currentTimeMillis();
		Host.runRealTimeUntil(() -> GameActivity.LIFE < 3);
		// Standing there costs one life, and only after at least three seconds.
		assertTrue(System.currentTimeMillis() - stepped >= 3000);
		assertEquals(2, GameActivity.LIFE);
	}

	@Test
	public void teleportingMonstersJumpToFreeCellsAwayFromThePlayer() throws Exception {
		play(12);
		// Read and rewound by reflection to make a jump due without waiting.
		final Field lastTeleport = Monster.class.getDeclaredField("lastTrasp");
		lastTeleport.setAccessible(true);
		for(int jump = 0; jump < 5; jump++) {
			// Only the first two monsters of level 12 are checked.
			for(final Monster monster : GameActivity.level.enemies.subList(0, 2)) {
				final float x = monster.getX();
				final float y = monster.getY();
				// Each monster stands on whole cells, x below 896 and y below 768, so never in the
				// last column or row.
				assertTrue(x % 64 == 0 && y % 64 == 0 && x < 14 * 64 && y < 12 * 64);
				assertEquals(1, GameActivity.level.map[(int) y / 64][(int) x / 64].type);
				// More than one cell from the player in x or in y.
				assertTrue(Math.abs(x - GameActivity.playert.getX()) > 64 || Math.abs(y - GameActivity.playert.getY()) > 64);
				Host.run(3000);
				// Three seconds pass without a jump.
				assertTrue(x == monster.getX() && y == monster.getY());
				// Rewinding by 11 s makes the next jump due.
				lastTeleport.setLong(monster, lastTeleport.getLong(monster) - 11000);
				Host.run(20);
				// The jump resets lastTrasp to the present.
				assertTrue(lastTeleport.getLong(monster) > System.currentTimeMillis() - 1000);
			}
		}
	}
}
