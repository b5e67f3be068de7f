/*
 * Tests winning a level and the pause menu by driving GameActivity through Host taps, joystick
 * holds and timed runs, then reading the static game state it exposes (scene, level, POINTS,
 * TIMER, LIFE) and the scores saved in Database. Each test starts a level with Host.play or an
 * ActivityController and first lets the engine run for a while. The helpers chain in a fixed
 * order: killAllMonsters opens the portal, walkIntoPortal then ends the level, and win does both
 * on a fresh level. The win and pause menus are found as the child scene of GameActivity.scene,
 * which menu() reads.
 */
package com.pribezo.bombermanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;


import java.util.List;

import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 11 and 12: winning a level and what it saves, and the pause menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN)
public class WinAndPauseTest {
	/**
	 * Opened on the Robolectric application; the tests compare db.getLevel(level, 3) with POINTS
	 * and use Exists on a level number to see whether that level has a row.
	 */
	private final Database db = new Database(RuntimeEnvironment.getApplication());

	/**
	 * Texts of whatever child scene lies over the game scene: the pause or win menu when one is
	 * shown, the joystick otherwise.
	 */
	private static List<String> menu() {
		return Host.texts(GameActivity.scene.getChildScene());
	}

	/**
	 * The pause test expects this list to be empty while the pause menu is up.
	 */
	private static List<String> hud(final GameActivity pGame) {
		return Host.texts(pGame.getEngine().getCamera().getHUD());
	}

	/** A bomb at the start blows up; every monster is put into its blast; then the last one is gone. */
	private static void killAllMonsters(final GameActivity pGame) throws InterruptedException {
		// The assertion on bombs.get(0) just after relies on this tap leaving a bomb where the
		// player stands.
		Host.tap(pGame, 1160, 600);
		// Moving created back by 2001 ms makes the bomb look more than two seconds old, so it goes
		// off on the next updates without waiting.
		GameActivity.level.bombs.get(0).created -= 2001;
		// A short run lets the explosion start before the monsters are moved into it.
		Host.run(20);
		for(final Monster monster : GameActivity.level.enemies) {
			// Pixel (64, 0) is row 0, col 1, one cell from the start corner, so a blast of length
			// 1 from there reaches every monster.
			monster.setPosition(64, 0);
		}
		// Gives the blast updates in which to kill the monsters and open the portal.
		Host.run(50);
	}

	/** Puts the player beside the portal and walks it in with the joystick. */
	private static void walkIntoPortal(final GameActivity pGame) {
		// Offsets as {row, col}: above, below, left and right of the portal.
		final int[][] sides = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
		// Cells are 64 px, so for example portalY 320 gives row 5.
		final int row = pGame.portalY / 64;
		final int col = pGame.portalX / 64;
		for(final int[] side : sides) {
			final int fromRow = row + side[0];
			final int fromCol = col + side[1];
			// The grid is 13 rows by 15 columns; only a type 1 neighbour is used, the value the
			// tests expect of open floor. If no side is open the method does nothing and the
			// caller's later asserts fail.
			if(fromRow >= 0 && fromRow < 13 && fromCol >= 0 && fromCol < 15 && GameActivity.level.map[fromRow][fromCol].type == 1) {
				GameActivity.playert.setPosition(fromCol * 64, fromRow * 64);
				// Hold takes (x, y), so the negated {row, col} offset points from the neighbour
				// into the portal; for the cell above, {-1, 0} becomes hold(0, 1), downward.
				Host.hold(pGame, -side[1], -side[0], 400);
				return;
			}
		}
	}

	/**
	 * Returns the game with the win menu showing.
	 */
	private static GameActivity win(final int pLevel) throws InterruptedException {
		final GameActivity game = Host.play(pLevel);
		Host.run(100);
		killAllMonsters(game);
		walkIntoPortal(game);
		return game;
	}

	/**
	 * Matches by exact pixel position; null if no animated sprite stands on the portal cell.
	 */
	private static AnimatedSprite portalSprite(final GameActivity pGame) {
		for(final AnimatedSprite sprite : Host.find(GameActivity.scene, AnimatedSprite.class)) {
			if(sprite.getX() == pGame.portalX && sprite.getY() == pGame.portalY) {
				return sprite;
			}
		}
		return null;
	}

	@Test
	public void theLastMonsterOpensThePortalAndWalkingInWinsTheLevel() throws Exception {
		final GameActivity game = Host.play(1);
		Host.run(100);
		// The sprite at the portal before any kill, kept to tell the closed portal from the one
		// that replaces it.
		final AnimatedSprite closed = portalSprite(game);
		assertNotNull(closed);
		killAllMonsters(game);
		assertTrue(GameActivity.level.enemies.isEmpty());
		assertTrue(GameActivity.portal);
		// The closed portal's sprite must be detached, and a different sprite must stand in its
		// place.
		assertFalse(Host.find(GameActivity.scene, AnimatedSprite.class).contains(closed));
		assertTrue(portalSprite(game) != null && portalSprite(game) != closed);
		final int points = GameActivity.POINTS;
		// The score after the three level 1 monsters (see restartAndLevelsFromThePauseMenu) die,
		// before any bonus.
		assertEquals(900, points);

		walkIntoPortal(game);
		assertTrue(GameActivity.scene.getChildScene() instanceof MenuScene);
		// With 110 s left and 3 lives the bonus would be 1100 + 150 = 1250.
		final int bonus = GameActivity.TIMER * 10 + GameActivity.LIFE * 50;
		assertEquals(points + bonus, GameActivity.POINTS);
		assertTrue(menu().contains("Points: " + GameActivity.POINTS));
		assertTrue(menu().contains("Lives: " + GameActivity.LIFE));
		assertTrue(menu().contains("Time left: " + GameActivity.TIMER));
		assertTrue(menu().contains("NEXT") && menu().contains("MENU"));
		final int time = GameActivity.TIMER;
		// The timer must not count down while the win menu is shown.
		Host.run(2000);
		assertEquals(time, GameActivity.TIMER);

		assertEquals(GameActivity.POINTS, db.getLevel(1, 3));
		// Winning level 1 creates a row for level 2, which unlocks it.
		assertTrue(db.Exists("2"));
		// Pages of the level list start at lev 1, 11, 21, 31 (see the last test), so ten levels to
		// a page.
		final LastSelect list = Host.start(LastSelect.class, new Intent(RuntimeEnvironment.getApplication(), LastSelect.class).putExtra("lev", 1));
		int locks = 0;
		for(final Sprite sprite : Host.find(Host.scene(list), Sprite.class)) {
			locks += sprite.getWidth() == 64 ? 1 : 0;
		}
		// With levels 1 and 2 open, eight of the page's ten entries are drawn as 64 px wide lock
		// sprites.
		assertEquals(8, locks);
		assertTrue(Host.texts(Host.scene(list)).contains("" + db.getLevel(1, 3)));
	}

	@Test
	public void theSavedBestScoreOnlyRises() throws Exception {
		// A best score no win can reach, so the save must keep it.
		db.addLevel(1, 99999);
		win(1);
		assertTrue(GameActivity.POINTS < 99999);
		assertEquals(99999, db.getLevel(1, 3));
		// Level 2 gets a saved score of 1, which any win beats.
		db.updateLevel(2, 1);
		win(2);
		assertTrue(GameActivity.POINTS > 1);
		assertEquals(GameActivity.POINTS, db.getLevel(2, 3));
		// Rows for levels 1 and 2, plus level 3 unlocked by the second win.
		assertEquals(3, db.getLevelsCount());
	}

	@Test
	public void winMenuPlaysTheNextLevelOrOpensTheWorlds() throws Exception {
		final GameActivity game = win(1);
		// The NEXT entry of the win menu.
		Host.tap(game, 640, 216);
		Host.run(100);
		assertEquals(2, GameActivity.LEVEL);
		// Level 2 must start fresh: full 120 s, score reset, joystick back over the scene.
		assertTrue(hud(game).toString(), hud(game).contains("LEVEL 2") && hud(game).contains("120") && hud(game).contains("SCORE 0"));
		assertTrue(GameActivity.scene.getChildScene() instanceof DigitalOnScreenControl);
		assertEquals(4, GameActivity.level.enemies.size());

		// Level 40 has no next level, so NEXT closes the activity instead.
		final GameActivity last = win(40);
		Host.tap(last, 640, 216);
		assertTrue(last.isFinishing());

		final GameActivity other = win(5);
		// The MENU entry of the win menu, which must lead to LevelSelect.
		Host.tap(other, 640, 326);
		assertTrue(other.isFinishing());
		Host.startNext(other, LevelSelect.class);
	}

	@Test
	public void pauseButtonStopsTimeAndMonstersUntilResume() throws Exception {
		final GameActivity game = Host.play(1);
		// Just over one second, so the timer has ticked once before the pause.
		Host.run(1100);
		// The pause button in the HUD's top left.
		Host.tap(game, 132, 57);
		Host.run(50);
		assertTrue(menu().contains("RESUME") && menu().contains("RESTART") && menu().contains("LEVELS"));
		// The HUD is emptied while paused.
		assertTrue(hud(game).isEmpty());
		final int time = GameActivity.TIMER;
		final float monsterX = GameActivity.level.enemies.get(0).getX();
		final float monsterY = GameActivity.level.enemies.get(0).getY();
		Host.run(3000);
		assertEquals(time, GameActivity.TIMER);
		assertEquals(monsterX, GameActivity.level.enemies.get(0).getX(), 0);
		assertEquals(monsterY, GameActivity.level.enemies.get(0).getY(), 0);

		// The RESUME entry of the pause menu.
		Host.tap(game, 640, 316);
		Host.run(1100);
		// 1100 ms after resuming, exactly one more second has been counted.
		assertEquals(time - 1, GameActivity.TIMER);
		assertTrue(hud(game).contains("LEVEL 1"));
		// A touch held on the joystick must move the player again after resume.
		Host.touch(game, MotionEvent.ACTION_DOWN, 375, 572);
		Host.run(300);
		assertTrue(GameActivity.playert.getX() > 0);
	}

	@Test
	public void bombsThatFellDueDuringThePauseAllExplodeOnResume() throws Exception {
		final GameActivity game = Host.play(1);
		Host.run(100);
		Host.tap(game, 1160, 600);
		// Walks off the first bomb so a second one can be laid on another cell.
		Host.hold(game, 1, 0, 400);
		Host.pressBomb(game);
		assertEquals(2, GameActivity.level.bombs.size());
		Host.tap(game, 132, 57);
		Host.run(100);
		// Both bombs fall due while the game is paused.
		Host.fuseBombs();
		Host.tap(game, 640, 316);
		Host.run(100);
		// On resume every due bomb goes off in the first updates, not one per pause.
		assertTrue(GameActivity.level.bombs.isEmpty());
		assertEquals(1, GameActivity.level.map[1][2].type);
	}

	@Test
	public void backKeyMenuKeyAndLeavingTheAppPause() {
		final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("levelID", 1)).setup();
		final GameActivity game = controller.get();
		Host.run(100);
		// The first back key opens the pause menu; the second closes it without finishing the
		// activity.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu().contains("RESUME"));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.run(100);
		assertTrue(GameActivity.scene.getChildScene() instanceof DigitalOnScreenControl);
		assertFalse(game.isFinishing());
		// The menu key opens the same pause menu.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(menu().contains("RESUME"));
		Host.tap(game, 640, 316);
		Host.run(100);

		// Leaving the app pauses the game and stops the engine.
		controller.pause();
		assertTrue(menu().contains("RESUME"));
		assertFalse(game.getEngine().isRunning());
		// Coming back keeps the pause menu: the timer stays frozen for 2 s until RESUME is tapped.
		controller.resume();
		final int time = GameActivity.TIMER;
		Host.run(2000);
		assertEquals(time, GameActivity.TIMER);
		assertTrue(menu().contains("RESUME"));
	}

	@Test
	public void theWinMenuStaysOnTheBackKeyAndWhenTheAppIsLeft() throws Exception {
		final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("levelID", 1)).setup();
		final GameActivity game = controller.get();
		Host.run(100);
		killAllMonsters(game);
		walkIntoPortal(game);
		final int points = GameActivity.POINTS;
		// Back, then leaving and returning, must neither close the win menu nor score the win a
		// second time.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.run(100);
		controller.pause().resume();
		Host.run(100);
		assertTrue(menu().contains("NEXT"));
		assertEquals(points, GameActivity.POINTS);
		assertEquals(points, db.getLevel(1, 3));
		assertFalse(game.isFinishing());
	}

	@Test
	public void restartAndLevelsFromThePauseMenu() throws Exception {
		final GameActivity game = Host.play(1);
		Host.run(2100);
		// A bomb is laid so that the restart can be seen to clear it.
		Host.tap(game, 1160, 600);
		Host.tap(game, 132, 57);
		// The RESTART entry of the pause menu.
		Host.tap(game, 640, 446);
		Host.run(100);
		// The level restarts with a full timer, no bombs and its three monsters.
		assertEquals(120, GameActivity.TIMER);
		assertTrue(GameActivity.level.bombs.isEmpty());
		assertEquals(3, GameActivity.level.enemies.size());
		assertTrue(GameActivity.scene.getChildScene() instanceof DigitalOnScreenControl);

		// {level played, first level of the list page LEVELS must open}: each level returns to its
		// page of ten.
		final int[][] worlds = {{1, 1}, {15, 11}, {27, 21}, {40, 31}};
		for(final int[] world : worlds) {
			final GameActivity playing = Host.play(world[0]);
			Host.tap(playing, 132, 57);
			// The LEVELS entry of the pause menu.
			Host.tap(playing, 640, 576);
			assertTrue(playing.isFinishing());
			assertEquals(world[1], Host.startNext(playing, LastSelect.class).getIntent().getIntExtra("lev", 0));
		}
	}
}
