import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * This class is essentially a Mage tower, so the name has no meaning. Heavy damage but slow firing; Yellow.
 */
public class Sahil extends Tower
{
	public Sahil(int xPos, int yPos, int size, int ID)
	{
		super(xPos, yPos, size, ID);
		setRange(300);
		// 800 ms between shots; shots travel at 500 px/s.
		setCooldown(800);
		setDamage(8);
		setShotSpeed(500);
	}

	public Projectile[] fireProjectile(ArrayList<EnemyRunnable> e)
	{
		// cooldownBegin starts at 0, so the first check passes straight away.
		if (System.currentTimeMillis() - getCooldownBegin() > getCooldown())
		{
			// Returns angle, or 360 when there is no target
			double ang = getTargetAngle(e);
			// 360 cannot be a real result, because atan2 returns -180 to 180 degrees.
			if (ang == 360.0)
				return null;
			// The cooldown restarts only when a shot is actually fired.
			setCooldownBegin(System.currentTimeMillis());
			// This is the six-argument constructor, so damage comes before angle and range is
			// unlimited.
			return new Projectile[] { new Projectile(this.getXCenter(), this.getYCenter(), getShotSpeed(), getDamage(), ang, new Color(255, 255, 0)) };
		}
		return null;
	}

	public ImageIcon getImage()
	{
		return new ImageIcon(Tester.class.getResource("/res/Sahil.png"));
	}

	public Color getColor()
	{
		return new Color(255, 255, 0);
	}
}
