/*
 * Tests that an Asteroid walks level 1 to its exit and stops, and that out-of-range level or round
 * numbers give null.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class EnemyTest {
	@Test
	void anEnemyWalksTheArrowsToTheEndAndStops() {
		// Level 1 at 960x540 ends in row 2 (y 360 to 540) going right
		EnemyRunnable a = new Asteroid(Level.getLevel(1, 960, 540), 2000);
		// Calling run directly finishes the whole walk on the test thread before the assertions.
		a.run();
		assertFalse(a.isRunning());
		assertTrue(a.getX() > 960);
		assertTrue(a.getY() > 360 && a.getY() < 540);
	}

	@Test
	void levelsAndRoundsOutsideTheirRangesAreNull() {
		assertNull(Level.getLevel(0, 960, 540));
		assertNull(Level.getLevel(6, 960, 540));
		assertNull(Level.getEnemies(0));
		assertNull(Level.getEnemies(5));
	}
}
