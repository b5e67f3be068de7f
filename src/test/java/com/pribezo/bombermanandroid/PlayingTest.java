/*
 * Plays level 1 through the real touch path. Joystick and bomb-button presses go as MotionEvents
 * to the game's surface view, and the engine runs by idling the main Looper. Walking, bombs and
 * blasts, monster movement and kills, lives, game over and retry are checked against the map and
 * the HUD texts. Bomb and explosion timers follow wall-clock time, so tests either wait in real
 * time or move a created time back past its limit.
 */
package com.pribezo.bombermanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.pribezo.bombermanandroid.objects.Bomb;
import com.pribezo.bombermanandroid.objects.Explosion;

import java.util.List;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 7 to 10 on level 1, played through the joystick, the bomb button and the menus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN)
public class PlayingTest {
	/**
	 * JUnit builds a new instance for each test, so each test opens its own game on level 1.
	 */
	private final GameActivity game = Host.play(1);

	private List<String> hud() {
		return Host.texts(game.getEngine().getCamera().getHUD());
	}

	@Test
	public void joystickWalksThePlayerUntilABlockStopsIt() {
		// (375, 572) is the joystick pushed right: Host.hold's centre of 225 plus 150.
		Host.touch(game, MotionEvent.ACTION_DOWN, 375, 572);
		Host.run(150);
		final float walking = GameActivity.playert.getX();
		// After 150 ms the player is part way into the first cell and animating.
		assertTrue(walking > 0 && walking < 64);
		assertTrue(GameActivity.playert.isAnimationRunning());
		Host.run(1500);
		Host.touch(game, MotionEvent.ACTION_UP, 375, 572);
		Host.run(200);
		// After 1650 ms the player has stopped at x 192 (column 3) against the block at (0, 4);
		// once released it stops animating and does not drift.
		assertEquals(192, GameActivity.playert.getX(), 0);
		assertEquals(0, GameActivity.playert.getY(), 0);
		assertFalse(GameActivity.playert.isAnimationRunning());
		Host.run(500);
		assertEquals(192, GameActivity.playert.getX(), 0);

		// Down from there does not move; the player then walks back to column 0 and down to row 2
		// (y 128).
		Host.hold(game, 0, 1, 500);
		assertEquals(0, GameActivity.playert.getY(), 0);
		Host.hold(game, -1, 0, 2000);
		assertEquals(0, GameActivity.playert.getX(), 0);
		Host.hold(game, 0, 1, 2000);
		assertEquals(128, GameActivity.playert.getY(), 0);
	}

	@Test
	public void bombExplodesTwoSecondsLaterAndBlowsUpTheBlockInReach() throws Exception {
		Host.hold(game, 1, 0, 1500);
		// Two presses on one cell leave a single bomb, at x 192.
		Host.pressBomb(game);
		Host.pressBomb(game);
		assertEquals(1, GameActivity.level.bombs.size());
		final Bomb bomb = GameActivity.level.bombs.get(0);
		assertEquals(192, bomb.getX(), 0);
		Host.run(20);
		assertTrue(Host.find(GameActivity.scene, Bomb.class).contains(bomb));
		Host.hold(game, -1, 0, 2000);
		// Until the fuse ends, the block at (0, 4) still stands.
		assertEquals(3, GameActivity.level.map[0][4].type);

		// Once the bomb is gone, at least 2000 ms have passed. The blast reached (0, 2) to (0, 4)
		// and turned the block into pavement for 100 points; lives stay at 3 because the player at
		// column 0 is out of reach.
		Host.runRealTimeUntil(() -> GameActivity.level.bombs.isEmpty());
		assertTrue(System.currentTimeMillis() - bomb.created >= 2000);
		assertFalse(Host.find(GameActivity.scene, Bomb.class).contains(bomb));
		assertEquals(1, GameActivity.level.map[0][4].type);
		assertTrue(Host.explosionAt(0, 2) && Host.explosionAt(0, 3) && Host.explosionAt(0, 4));
		assertFalse(Host.explosionAt(1, 3) || Host.explosionAt(0, 5));
		Host.run(20);
		assertTrue(hud().contains("SCORE 100"));
		assertEquals(3, GameActivity.LIFE);
		// After another 500 ms of real time, the explosions are gone from the level list and from
		// the scene.
		Host.runRealTime(500);
		assertTrue(GameActivity.level.explosions.isEmpty());
		assertTrue(Host.find(GameActivity.scene, Explosion.class).isEmpty());
	}

	@Test
	public void bombsAreLimitedToMaxBombsAndToPavement() throws Exception {
		// Four rounds of press-then-step leave the player at column 3 but place only three bombs,
		// the last at x 128.
		for(int cell = 0; cell < 4; cell++) {
			Host.pressBomb(game);
			Host.hold(game, 1, 0, 200);
		}
		assertEquals(192, GameActivity.playert.getX(), 0);
		assertEquals(3, GameActivity.level.bombs.size());
		assertEquals(128, GameActivity.level.bombs.get(2).getX(), 0);

		GameActivity.level.bombs.clear();
		// The lever placed under the player at (0, 3) is not pavement, so no bomb is placed there.
		GameActivity.level.map[0][3].type = 5;
		Host.pressBomb(game);
		assertTrue(GameActivity.level.bombs.isEmpty());
	}

	@Test
	public void monstersWalkOnPavementAndAnExplosionKillsThemForThreeHundred() throws Exception {
		final Monster monster = GameActivity.level.enemies.get(0);
		final float startX = monster.getX();
		final float startY = monster.getY();
		// Sampled every 100 ms for 4 s, both cells the monster overlaps (its pixel position over
		// 64, rounded down and up) stay pavement.
		for(int step = 0; step < 40; step++) {
			Host.run(100);
			final int col = (int) monster.getX() / 64;
			final int row = (int) monster.getY() / 64;
			assertEquals(1, GameActivity.level.map[row][col].type);
			assertEquals(1, GameActivity.level.map[(int) Math.ceil(monster.getY() / 64)][(int) Math.ceil(monster.getX() / 64)].type);
		}
		assertTrue(monster.getX() != startX || monster.getY() != startY);

		Host.hold(game, 1, 0, 1500);
		Host.pressBomb(game);
		Host.hold(game, -1, 0, 2000);
		// Moving created back 2001 ms makes the bomb explode on a following frame, without real
		// waiting.
		GameActivity.level.bombs.get(0).created -= 2001;
		Host.run(20);
		// Put on (0, 4) inside the blast, the monster dies and shows "300"; with the block's 100
		// points the HUD reads 400.
		monster.setPosition(256, 0);
		Host.run(20);
		assertFalse(GameActivity.level.enemies.contains(monster));
		assertFalse(Host.find(GameActivity.scene, Monster.class).contains(monster));
		assertTrue(Host.texts(GameActivity.scene).contains("300"));
		Host.run(50);
		assertTrue(hud().contains("SCORE 400"));
	}

	@Test
	public void deathsCostLivesAndGameOverRetriesTheLevel() throws Exception {
		Host.pressBomb(game);
		// The bomb goes off on the player's own cell, costing a life (3 to 2) and putting the
		// player back at x 0.
		GameActivity.level.bombs.get(0).created -= 2001;
		Host.run(100);
		assertEquals(2, GameActivity.LIFE);
		assertTrue(hud().contains("2"));
		assertEquals(0, GameActivity.playert.getX(), 0);
		for(final Explosion explosion : GameActivity.level.explosions) {
			// Aging explosions past 500 ms clears them before the monster contacts.
			explosion.created -= 501;
		}
		Host.run(20);

		final Monster monster = GameActivity.level.enemies.get(1);
		// For each life, the first touch falls in the shield and changes nothing. Moving spawnTime
		// back 3001 ms ends the shield, so the next touch costs a life, and at 0 lives the
		// game-over MenuScene appears.
		for(int life = 2; life >= 0; life--) {
			monster.setPosition(GameActivity.playert.getX(), GameActivity.playert.getY());
			Host.run(50);
			assertEquals("shield", life, GameActivity.LIFE);
			game.spawnTime -= 3001;
			monster.setPosition(GameActivity.playert.getX(), GameActivity.playert.getY());
			Host.run(50);
			assertEquals("game over", life == 0, GameActivity.scene.getChildScene() instanceof MenuScene);
		}
		assertEquals(0, GameActivity.LIFE);
		assertTrue(Host.texts(GameActivity.scene.getChildScene()).contains("RETRY"));

		// (640, 396) is RETRY, which restores 3 lives, a timer of 120 and 0 points.
		Host.tap(game, 640, 396);
		Host.run(100);
		assertEquals(3, GameActivity.LIFE);
		assertEquals(120, GameActivity.TIMER);
		assertEquals(0, GameActivity.POINTS);
		assertTrue(hud().contains("SCORE 0") && hud().contains("3"));
		assertFalse(GameActivity.scene.getChildScene() instanceof MenuScene);

		// 121 s of Looper time runs the 120 s timer out, which brings back the menu with RETRY.
		Host.run(121000);
		assertNotNull(GameActivity.scene.getChildScene());
		assertTrue(Host.texts(GameActivity.scene.getChildScene()).contains("RETRY"));
	}
}
