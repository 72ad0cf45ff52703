/*
 * A tower that fires no projectiles; instead, once per 750 ms cooldown, it stuns every enemy
 * within 125 of its center for 250 ms by adding the ICE effect, which stops enemy movement.
 */
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Brendan extends Tower {
	public Brendan(int xPos, int yPos, int size, int ID) {
		super(xPos, yPos, size, ID);
		
		setRange(125);
		setCooldown(750);
		setDamage(0);
		setShotSpeed(0);
	}
	
	public Projectile[] fireProjectile(ArrayList<EnemyRunnable> e) {
		// The cooldown restarts even when no enemy is in range, so the stun pulse repeats on a
		// fixed schedule.
		if (System.currentTimeMillis() - getCooldownBegin() > getCooldown()) {
			for (int i = 0; i < e.size(); i++)
				if (Math.hypot(getXCenter() - e.get(i).getX(), getYCenter() - e.get(i).getY()) < getRange()) {
					/* effect 1 stuns the enemy */
					e.get(i).addEffect(Projectile.ICE, 250);
				}
			setCooldownBegin(System.currentTimeMillis());
		}
		// Returns null because the effect is applied directly to enemies.
		return null;
	}
	
	public ImageIcon getImage() {
		return new ImageIcon(Tester.class.getResource("/res/Brendan.png"));
	}
	
	public Color getColor() {
		return new Color(0, 255, 255);
	}
}
