import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * Specification for all towers
 */
public abstract class Tower
{

	private double fireRate;
	private double shotSpeed;
	private double range;
	private double x;
	private double y;
	private double damage;
	// The diameter of the tower
	private double size;
	// 'c': closest 'f': enemy that has moved the farthest 'l': enemy that has moved the least
	private char focus;
	// Time needed between shots in milliseconds
	private long cooldown;

	private long cooldownBegin;

	private boolean selected;
	
	protected int ID;

	public Tower()
	{
		// Towers start by targeting the enemy that has moved farthest.
		this.setFocus('f');
		this.setCooldownBegin(0);
	}

	public Tower(int xVal, int yVal, int s, int id)
	{
		this();
		setX(xVal);
		setY(yVal);
		setSize(s);
		setID(id);
	}

	public void setSelected(boolean cond)
	{
		selected = cond;
	}
	
	public void setID(int i)
	{
		ID = i;
	}
	public void setFireRate(double r)
	{
		fireRate = r;
	}

	public void setShotSpeed(double s)
	{
		shotSpeed = s;
	}

	public void setRange(double r)
	{
		range = r;
	}

	public void setDamage(double d)
	{
		damage = d;
	}

	public void setX(double xVal)
	{
		x = xVal;
	}

	public void setY(double yVal)
	{
		y = yVal;
	}

	public void setFocus(char f)
	{
		focus = f;
	}

	public void setCooldown(long t)
	{
		cooldown = t;
	}

	public void setCooldownBegin(long t)
	{
		cooldownBegin = t;
	}

	public void setSize(double s)
	{
		size = s;
	}

	public double getSize()
	{
		return size;
	}

	public double getFireRate()
	{
		return fireRate;
	}

	public double getShotSpeed()
	{
		return shotSpeed;
	}

	public double getDamage()
	{
		return damage;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getXCenter()
	{
		return x + (size / 2.0);
	}

	public double getYCenter()
	{
		return y + (size / 2.0);
	}

	public double getRange()
	{
		return range;
	}

	public char getFocus()
	{
		return focus;
	}

	public long getCooldown()
	{
		return cooldown;
	}

	public long getCooldownBegin()
	{
		return cooldownBegin;
	}

	public int getID()
	{
		return ID;
	}

	// Returns the angle in degrees toward the chosen target, or 360 when there is no target
	public double getTargetAngle(ArrayList<EnemyRunnable> e)
	{
		// Starting one beyond range makes the loop run whenever the list is non-empty.
		double d = getRange() + 1;
		double closest = d;
		int target = 0;

		// Finds the first enemy whose distance from the tower centre is within range.
		while (d > getRange() && target < e.size())
		{
			int midX = (int) (x + size / 2);
			int midY = (int) (y + size / 2);
			d = Math.sqrt(Math.pow(midX - e.get(target).getX(), 2) + Math.pow(midY - e.get(target).getY(), 2));
			target++;
		}
		// An empty list or no enemy in range gives the 360 "no target" value.
		if (d > getRange())
			return 360;
		// The loop advanced target one past the enemy it found.
		target--;
		closest = d;

		double xDist = getX() - e.get(target).getX();
		double yDist = getY() - e.get(target).getY();

		if (focus == 'c')
		{
			for (int i = target; i < e.size(); i++)
			{
				EnemyRunnable enemy = e.get(i);
				d = Math.sqrt(Math.pow(getXCenter() - enemy.getX(), 2) + Math.pow(getYCenter() - enemy.getY(), 2));
				if (d < closest)
				{
					closest = d;
					target = i;
					xDist = getX() - e.get(target).getX();
					yDist = getY() - e.get(target).getY();
				}
			}
		}
		else if (focus == 'f')
		{
			for (int i = target; i < e.size(); i++)
			{
				// A strictly greater test means ties keep the earlier enemy, and enemies out of range
				// are passed over.
				if (e.get(i).getDistanceMoved() > e.get(target).getDistanceMoved() && Math.hypot(getXCenter() - e.get(i).getX(), getYCenter() - e.get(i).getY()) <= getRange())
				{
					target = i;
					xDist = getX() - e.get(target).getX();
					yDist = getY() - e.get(target).getY();
				}
			}
		}
		else if (focus == 'l')
		{
			for (int i = target; i < e.size(); i++)
			{
				if (e.get(i).getDistanceMoved() < e.get(target).getDistanceMoved() && Math.hypot(getXCenter() - e.get(i).getX(), getYCenter() - e.get(i).getY()) <= getRange())
				{
					target = i;
					xDist = getX() - e.get(target).getX();
					yDist = getY() - e.get(target).getY();
				}
			}
		}
		else
			return 360;
		// Negating both distances gives the direction from the tower's (x, y) toward the target, and
		// half the size moves that start to the centre, where shots start; from -180 to 180 degrees.
		return Math.toDegrees(Math.atan2(-1 * yDist - size / 2, -1 * xDist - size / 2));
	}

	public abstract Projectile[] fireProjectile(ArrayList<EnemyRunnable> arr);

	public abstract ImageIcon getImage();
	public abstract Color getColor();

	public void draw(Graphics g)
	{
		Color c = g.getColor();
		g.setColor(getColor());
		if(selected)
		{
			g.setColor(new Color(100, 100, 100, 70));
			// Fills a circle of radius range around the tower centre, e.g. a 600 px circle for a
			// range of 300.
			g.fillOval((int) (this.x + size / 2 - this.range), (int) (this.y + size / 2 - this.range), (int) this.range * 2, (int) this.range * 2);
		}
		if (getImage() != null)
			g.drawImage(getImage().getImage(), (int) this.x, (int) this.y, new Color(0, 0, 0, 0), null);
		else
		{
			g.setColor(getColor());
			g.fillOval((int) this.x, (int) this.y, (int) size, (int) size);
		}
		// Restores the caller's colour so the colours Panel sets are not changed by drawing a
		// tower.
		g.setColor(c);
	}
}
