import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The jobs through Panel as Frame joins it: rounds, placing, upgrading and hits. Level 5 at 960x540
 * has 106x77 px tiles, so (50, 100) is a blank tile and (160, 38) a path tile.
 */
public class PanelTest {
	private final Panel panel = new Panel(960, 540);
	private final Level level = Level.getLevel(5, 960, 540);
	private final BufferedImage image = new BufferedImage(960, 540, BufferedImage.TYPE_INT_RGB);
	private final Graphics g = image.getGraphics();

	// The mouse moves to (x, y) and presses there
	private void click(int x, int y) {
		panel.mouseMoved(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		panel.mousePressed(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
	}

	// What Frame does for keys 1 to 4, then a click
	private void place(int tower, int x, int y) {
		panel.setCurrentTower(tower);
		panel.setMode(1);
		click(x, y);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Tower> towers() throws ReflectiveOperationException {
		Field f = Panel.class.getDeclaredField("towers");
		f.setAccessible(true);
		return (ArrayList<Tower>) f.get(panel);
	}

	// An enemy standing at (x, y) as if its thread were running
	private EnemyRunnable standing(EnemyRunnable e, double x, double y) {
		e.setX(x);
		e.setY(y);
		e.running = true;
		panel.getEnemies().add(e);
		return e;
	}

	@Test
	void roundsSendTheirEnemiesOnePer300msUntilTheLevelIsFinished() throws InterruptedException {
		panel.sendEnemy();
		assertTrue(panel.getEnemies().isEmpty());
		Thread.sleep(310);
		panel.sendEnemy();
		panel.sendEnemy();
		assertEquals(1, panel.getEnemies().size());
		assertInstanceOf(Asteroid.class, panel.getEnemies().get(0));
		// Frame's loop, with every enemy stopped, clears round 1
		for (int i = 0; i < 400 && panel.getRound() == 1; i++) {
			panel.sendEnemy();
			panel.getEnemies().forEach(EnemyRunnable::stop);
			panel.paintComponent(g);
			Thread.sleep(25);
		}
		assertEquals(2, panel.getRound());
		panel.runNextRound();
		panel.runNextRound();
		Thread.sleep(310);
		panel.sendEnemy();
		assertInstanceOf(SpaceMonster.class, panel.getEnemies().get(panel.getEnemies().size() - 1));
		assertFalse(panel.isFinished());
		panel.runNextRound();
		assertTrue(panel.isFinished());
	}

	@Test
	void aTowerIsPlacedOnlyOnABlankTileFreeOfTowers() throws ReflectiveOperationException {
		place(1, 50, 100);
		place(2, 160, 38);
		place(3, 60, 110);
		assertEquals(1, towers().size());
		assertInstanceOf(Sahil.class, towers().get(0));
		panel.paintComponent(g);
		assertEquals(Color.yellow.getRGB(), image.getRGB(50, 100));
	}

	@Test
	void aClickedTowerShowsItsUpgradesAndTheButtonsUpgradeIt() throws ReflectiveOperationException {
		place(1, 50, 100);
		JPanel upgrade = (JPanel) panel.getComponent(0);
		click(500, 500);
		assertFalse(upgrade.isVisible());
		click(50, 100);
		assertTrue(upgrade.isVisible());
		assertEquals(" Sahil", ((JLabel) upgrade.getComponent(0)).getText());
		Tower t = towers().get(0);
		for (int b = 1; b <= 2; b++) {
			JButton button = (JButton) upgrade.getComponent(b);
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		}
		assertEquals(534, t.getCooldown());
		assertEquals(9, t.getDamage());
	}

	@Test
	void aShotDamagesTheEnemyItHitsAndKillsItAtNoHealth() throws InterruptedException {
		EnemyRunnable a = standing(new Asteroid(level), 500, 300);
		// Speed 0, damage 5, centred 25 px right of the enemy, so the two circles overlap
		panel.getProjectiles().add(new Projectile(525, 300, 0, 5, 0, Color.white));
		panel.paintComponent(g);
		assertEquals(7, a.getHealth());
		assertTrue(panel.getProjectiles().isEmpty());
		panel.getProjectiles().add(new Projectile(500, 300, 0, 7, 0, Color.white));
		panel.paintComponent(g);
		assertFalse(a.isRunning());
		assertTrue(panel.getEnemies().isEmpty());
		// A shot past its range of 10 is removed
		panel.getProjectiles().add(new Projectile(100, 300, 1000, 0, 5, 10, Color.white));
		Thread.sleep(50);
		panel.paintComponent(g);
		assertTrue(panel.getProjectiles().isEmpty());
	}

	@Test
	void nikosIsPlacedDrawnAndItsShotLeavesTheEnemyBurning() throws ReflectiveOperationException {
		place(4, 50, 100);
		assertInstanceOf(Nikos.class, towers().get(0));
		EnemyRunnable m = standing(new SpaceMonster(level), 50, 100);
		// Big enough that the new shot is already on it
		m.setSize(200);
		panel.paintComponent(g);
		assertEquals(new Color(0, 200, 0).getRGB(), image.getRGB(30, 100));
		assertEquals(1, panel.getProjectiles().size());
		panel.paintComponent(g);
		assertTrue(panel.getProjectiles().isEmpty());
		// Blue (0, 0, 220) with the burning tint (200, 50, 0)
		assertEquals(new Color(100, 25, 110), m.color());
	}
}
