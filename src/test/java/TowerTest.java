import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Firing and targeting of the towers, each at (0, 0) and 50 px wide
 */
public class TowerTest {
	private final Level level = Level.getLevel(5, 960, 540);

	private EnemyRunnable enemy(double speed, double x, double y) {
		EnemyRunnable e = new Asteroid(level, speed);
		e.setX(x);
		e.setY(y);
		return e;
	}

	private ArrayList<EnemyRunnable> list(EnemyRunnable... e) {
		return new ArrayList<EnemyRunnable>(List.of(e));
	}

	@Test
	void sahilFiresOneAimedShotThenWaitsForItsCooldown() throws InterruptedException {
		Tower t = new Sahil(0, 0, 50, 0);
		ArrayList<EnemyRunnable> e = list(enemy(200, 200, 25));
		Projectile[] p = t.fireProjectile(e);
		assertEquals(1, p.length);
		assertNull(t.fireProjectile(e));
		assertEquals(8, p[0].getDamage());
		Thread.sleep(20);
		assertTrue(p[0].getX() > 25);
		assertEquals(25, p[0].getY(), 1e-9);
	}

	@Test
	void garrettFiresEightShotsOnlyWithATargetInRange() {
		Tower t = new Garrett(0, 0, 50, 0);
		assertNull(t.fireProjectile(list(enemy(200, 300, 0))));
		Projectile[] p = t.fireProjectile(list(enemy(200, 100, 0)));
		assertEquals(8, p.length);
		assertEquals(150, p[7].getRange());
	}

	@Test
	void brendanStunsTheEnemiesInRangeAndFiresNothing() {
		EnemyRunnable near = enemy(200, 100, 25), far = enemy(200, 200, 25);
		assertNull(new Brendan(0, 0, 50, 0).fireProjectile(list(near, far)));
		// Red (200, 0, 0) with the stun tint (0, 200, 200)
		assertEquals(new Color(100, 100, 100), near.color());
		assertEquals(far.getColor(), far.color());
	}

	@Test
	void theTargetAngleFollowsTheFocus() throws InterruptedException {
		Tower t = new Sahil(0, 0, 50, 0);
		// Seen from the centre (25, 25), the first in range is at 45 degrees; the nearest at 135, the
		// fastest at -45, the slowest at -135, and a faster and a slower one are out of range
		ArrayList<EnemyRunnable> e = list(enemy(200, 175, 175), enemy(200, -35, 85), enemy(300, 125, -75),
				enemy(100, -125, -125), enemy(900, 400, 400), enemy(10, -400, 25));
		Thread.sleep(50);
		t.setFocus('c');
		assertEquals(135, t.getTargetAngle(e), 1e-9);
		t.setFocus('f');
		assertEquals(-45, t.getTargetAngle(e), 1e-9);
		t.setFocus('l');
		assertEquals(-135, t.getTargetAngle(e), 1e-9);
		assertEquals(360, t.getTargetAngle(list(enemy(200, 400, 400))));
	}
}
