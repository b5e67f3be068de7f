/*
 * Drives the menu screens with taps in camera units and checks which activity each one asks to
 * start, with which extras, and when it finishes itself. The splash hands over to the main menu
 * after about two seconds. The main menu opens world select and help, and a third button finishes
 * it. The level list locks levels that have no saved row and starts GameActivity with the chosen
 * level's number.
 */
package com.pribezo.bombermanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 1 to 5: the splash, the main menu, help, world select and the level list, as tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN)
public class MenuScreensTest {
	private static Intent intent(final Class<?> pActivity) {
		return new Intent(RuntimeEnvironment.getApplication(), pActivity);
	}

	private static LastSelect levelList(final int pFirstLevel) {
		return Host.start(LastSelect.class, intent(LastSelect.class).putExtra("lev", pFirstLevel));
	}

	@Test
	public void splashOpensTheMainMenuAfterTwoSeconds() {
		final SplashScreen splash = Host.start(SplashScreen.class, intent(SplashScreen.class));
		// At 1900 ms nothing has started; at 2100 ms the splash is finishing and has asked for
		// AndMain, whose scene holds 9 sprites.
		Host.run(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Host.run(200);
		assertTrue(splash.isFinishing());
		assertEquals(9, Host.sprites(Host.scene(Host.startNext(splash, AndMain.class))));
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		final AndMain menu = Host.start(AndMain.class, intent(AndMain.class));
		Host.run(1000);
		// startNext consumes the pending intent, so each later tap is checked against a fresh one.
		Host.tap(menu, 640, 407);
		Host.startNext(menu, LevelSelect.class);
		Host.tap(menu, 1166, 594);
		Host.startNext(menu, Help.class);
		assertFalse(menu.isFinishing());
		Host.tap(menu, 114, 594);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void helpShowsTheUpgradesAndMenuClosesIt() {
		final Help help = Host.start(Help.class, intent(Help.class));
		final List<String> texts = Host.texts(Host.scene(help));
		assertTrue(texts.contains("Extends  the  explosion  range"));
		assertTrue(texts.contains("You will receive 10 points for each second saved"));
		assertEquals(6, Host.sprites(Host.scene(help)));
		Host.tap(help, 261, 646);
		assertTrue(help.isFinishing());
	}

	@Test
	public void eachWorldCardOpensItsLevelList() {
		final LevelSelect worlds = Host.start(LevelSelect.class, intent(LevelSelect.class));
		final int[] firstLevels = {1, 11, 21, 31};
		for(int card = 0; card < 4; card++) {
			// The cards sit 291 units apart from x 206 (206, 497, 788, 1079), and each passes its
			// world's first level as "lev".
			Host.tap(worlds, 206 + 291 * card, 250);
			assertEquals(firstLevels[card], shadowOf(worlds).getNextStartedActivity().getIntExtra("lev", 0));
		}
		assertTrue(Host.texts(Host.scene(worlds)).contains("31 - 40"));
		Host.tap(worlds, 261, 646);
		assertTrue(worlds.isFinishing());
	}

	@Test
	public void levelListLocksUnsavedLevelsAndStartsUnlockedOnes() {
		final Database db = new Database(RuntimeEnvironment.getApplication());
		// Levels 1 to 3 are saved, and only level 2 has a score (500).
		db.addLevel(1, 0);
		db.addLevel(2, 500);
		db.addLevel(3, 0);
		final LastSelect list = levelList(1);
		int locks = 0;
		int stars = 0;
		for(final Sprite sprite : Host.find(Host.scene(list), Sprite.class)) {
			// Sprites are told apart by width: 64 is a lock and 50 is a star. With 3 of 10 levels
			// saved, there are 7 locks and a single star.
			locks += sprite.getWidth() == 64 ? 1 : 0;
			stars += sprite.getWidth() == 50 ? 1 : 0;
		}
		assertEquals(7, locks);
		assertEquals(1, stars);
		assertTrue(Host.texts(Host.scene(list)).contains("500"));

		// Column 3 (x 874) is the locked level 4, so nothing starts. Column 2 (x 640) is level 3,
		// which starts GameActivity with levelID 3 and finishes the list.
		Host.tap(list, 172 + 234 * 3, 142);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertFalse(list.isFinishing());
		Host.tap(list, 172 + 234 * 2, 142);
		assertTrue(list.isFinishing());
		final Intent game = shadowOf(list).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(3, game.getIntExtra("levelID", 0));
	}

	@Test
	public void levelListShowsTheWorldsNumbersAndBackClosesIt() {
		final LastSelect list = levelList(31);
		final List<String> texts = Host.texts(Host.scene(list));
		assertTrue(texts.contains("31") && texts.contains("40") && texts.contains("BACK"));
		// World 31 has no saved rows, so even its first tile is locked.
		Host.tap(list, 172, 142);
		assertNull(shadowOf(list).getNextStartedActivity());
		Host.tap(list, 255, 646);
		assertTrue(list.isFinishing());
	}
}
