/*
 * A long-range tower that, every 2200 ms, fires one fast orange projectile at the target angle,
 * carrying 20 damage and the FIRE effect for 5000 ms.
 */
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Nikos extends Tower {
	public Nikos(int xPos, int yPos, int size, int ID) {
		super(xPos, yPos, size, ID);

		setRange(500);
		setCooldown(2200);
		setDamage(20);
		setShotSpeed(1500);
	}

	public Projectile[] fireProjectile(ArrayList<EnemyRunnable> e) {
		if (System.currentTimeMillis() - getCooldownBegin() > getCooldown()) {
			double ang = getTargetAngle(e);

			// With no target, the cooldown is left untouched, so the tower tries again on the next
			// call.
			if (ang == 360)
				return null;

			setCooldownBegin(System.currentTimeMillis());
			System.out.println();
			return new Projectile[] { new Projectile(getXCenter(), getYCenter(), getShotSpeed(), ang, Projectile.FIRE,
					5000L, getDamage(), Color.orange) };
		}

		return null;
	}

	public ImageIcon getImage() {
		return null;
	}

	public Color getColor() {
		return new Color(0, 200, 0);
	}
}
