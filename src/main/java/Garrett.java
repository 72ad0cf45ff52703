/*
 * A tower that, once per 1100 ms cooldown and only when a target exists, fires a ring of eight
 * purple projectiles with 6 damage each in all directions.
 */
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Garrett extends Tower {
	public Garrett(int xPos, int yPos, int size, int ID) {
		super(xPos, yPos, size, ID);

		setRange(150);
		setCooldown(1100);
		setDamage(6);
		setShotSpeed(750);
	}

	public Projectile[] fireProjectile(ArrayList<EnemyRunnable> e) {
		if (System.currentTimeMillis() - getCooldownBegin() > getCooldown()) {
			double ang = getTargetAngle(e);

			// 360 signals no target; returning before the cooldown reset lets the tower fire as
			// soon as an enemy appears.
			if (ang == 360)
				return null;

			setCooldownBegin(System.currentTimeMillis());

			Projectile[] p = new Projectile[8];
			// Steps by 45 degrees, from 0 to 315, spreading the shots evenly around the circle.
			for (int a = 0; a < 8; a++)
				p[a] = new Projectile(getXCenter(), getYCenter(), getShotSpeed(), a * 45, getDamage(), getRange(),
						new Color(200, 0, 200));
			return p;
		}

		return null;
	}

	public ImageIcon getImage() {
		return new ImageIcon(Tester.class.getResource("/res/Garrett.png"));
	}

	public Color getColor() {
		return new Color(255, 0, 255);
	}
}
