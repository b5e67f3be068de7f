/*
 * Checks the saved-levels table through a Robolectric application context. Rows added with
 * addLevel are found by Exists and read back by getLevel, and updateLevel rewrites every row of a
 * level. Each test first sees an empty table.
 */
package com.pribezo.bombermanandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the saved levels table. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final Database db = new Database(RuntimeEnvironment.getApplication());

	@Test
	public void addedLevelsExistWithTheirScore() {
		assertEquals(0, db.getLevelsCount());
		db.addLevel(4, 700);
		assertTrue(db.Exists("4"));
		assertFalse(db.Exists("5"));
		assertEquals(700, db.getLevel(4, 3));
		assertEquals(1, db.getLevel(4, 2));
		assertEquals(4, db.getLevel(4, 1));
	}

	@Test
	public void updateChangesEveryRowOfTheLevelAndCountsRows() {
		assertEquals(0, db.updateLevel(9, 100));
		db.addLevel(9, 0);
		db.addLevel(9, 50);
		db.addLevel(10, 0);
		assertEquals(3, db.getLevelsCount());
		// Two rows share level 9, so updateLevel returns 2 and leaves level 10's score at 0; on
		// the empty table it returned 0.
		assertEquals(2, db.updateLevel(9, 900));
		assertEquals(900, db.getLevel(9, 3));
		assertEquals(0, db.getLevel(10, 3));
	}
}
