import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * run() is the enemy's loop: every 50 ms it moves one step along the level's arrows and expires
 * effects, until running becomes false.
 */
public abstract class EnemyRunnable implements Runnable {
	/* max health and health of the enemy */
	private double maxHealth;
	private double health;

	/* enemy stats */
	private double speed;

	/* enemy location on the board */
	private double x;
	private double y;

	/* visual size */
	private double size;

	/*
	 * time created (in milliseconds since creation of epoch, to remain constant
	 * forever)
	 */
	private long creationTime;

	/* effects (1 = stunned, 3 = burning) */
	private ArrayList<Integer> effects;
	/**
	 * effects, effectTimes and effectStartTimes are parallel lists, where index i in all three
	 * describes one effect, so every add and remove must touch all three.
	 */
	private ArrayList<Long> effectTimes;
	private ArrayList<Long> effectStartTimes;

	/* level enemy is on */
	private Level map;

	/* milleseconds to sleep for between iterations */
	private final int sleepTime = 50;

	/*
	 * the boolean "running" is a flag for whether or not the enemy is still
	 * alive or alive-ish
	 */
	boolean running;

	/**
	 * Used alone, this constructor leaves maxHealth at 0.
	 */
	public EnemyRunnable(Level m) {
		map = m;
		effects = new ArrayList<Integer>();
		effectTimes = new ArrayList<Long>();
		effectStartTimes = new ArrayList<Long>();
		creationTime = System.currentTimeMillis();
		health = 0;
	}

	public EnemyRunnable(Level m, double health) {
		this(m);
		this.health = health;
		maxHealth = health;
	}

	/* moves down the level, damages or stuns, etc. */
	public void run() {
		/* set the starting position of the enemy */
		x = map.getXStart();
		y = map.getYStart();

		// A start coordinate below 1 is shifted by one pixel, so a start on the top or left edge
		// begins at 1.
		if (x < 1)
			x += 1;
		if (y < 1)
			y += 1;

		running = true;

		/*
		 * get the direction the enemy moves based on the current location, then
		 * move via that direction
		 */
		while (running) {
			/* stunned enemies do not move */
			if (!effects.contains(Projectile.ICE)) {
				char d = map.getDirectionCoord((int) x, (int) y);

				if (d == 'u') {
					// Each tick moves speed * 50 / 1000 pixels, so a speed of 200 gives 10 pixels.
					y -= speed * sleepTime / 1000;
				} else if (d == 'd') {
					y += speed * sleepTime / 1000;
				} else if (d == 'l') {
					x -= speed * sleepTime / 1000;
				} else if (d == 'r') {
					x += speed * sleepTime / 1000;
				} else {
					/* end condition; running = false kills the thread */
					running = false;
					// The end cell still holds an arrow, so this branch runs once the enemy walks
					// off the grid and getDirectionCoord returns ' '.
					System.out.println("Enemy got through");
				}
			}
			/* burning currently deals no damage */
			if (effects.contains(Projectile.FIRE)) {
				health -= 0;
			}

			// remove(i) with an int index removes by position, not by value, and i-- revisits the
			// slot the next effect shifted into. Towers add effects from the painting thread, so
			// both sides hold this enemy's lock.
			synchronized (this) {
				for (int i = 0; i < effects.size(); i++)
					if (System.currentTimeMillis() - effectStartTimes.get(i) > effectTimes.get(i)) {
						effects.remove(i);
						effectTimes.remove(i);
						effectStartTimes.remove(i);
						i--;
					}
			}

			/* stop working for sleepTime amount of milliseconds, to look good */
			try {
				// An interrupt is only printed, and the loop goes on until running is false.
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void addEffect(int effect, long timeMillis) {
		effects.add(effect);
		effectTimes.add(timeMillis);
		effectStartTimes.add(System.currentTimeMillis());
	}

	public void setX(double xVal) {
		x = xVal;
	}

	public void setY(double yVal) {
		y = yVal;
	}

	public void setSize(double s) {
		size = s;
	}

	public void setSpeed(double s) {
		speed = s;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getSize() {
		return size;
	}

	public double getRadius() {
		return size / 2;
	}

	public double getSpeed() {
		return speed;
	}

	/* gives the distance this enemy has moved down the path */
	public double getDistanceMoved() {
		// This is estimated from the time since construction, not from position, so stuns and any
		// time before run() starts still count.
		return speed * (System.currentTimeMillis() - creationTime) / 1000;
	}

	/* is the enemy currently alive */
	public boolean isRunning() {
		return running;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public double getHealth() {
		return health;
	}

	public void depleteHealth(double damage) {
		health -= damage;
		// Health may go below zero, and the enemy stops at zero or less.
		if (health <= 0)
			stop();
	}

	/* subclass method */
	public abstract ImageIcon getImage();

	/* subclass method */
	public abstract Color getColor();

	/**
	 * The stun tint wins over the burn tint. Each channel is averaged, so red (200, 0, 0) when
	 * stunned becomes (100, 100, 100).
	 */
	public Color color() {
		Color c = getColor();
		Color effect;

		/* tint for stunned */
		effect = new Color(0, 200, 200);
		if (effects.contains(Projectile.ICE))
			return new Color((c.getRed() + effect.getRed()) / 2, (c.getGreen() + effect.getGreen()) / 2,
					(c.getBlue() + effect.getBlue()) / 2);

		/* tint for burning */
		effect = new Color(200, 50, 0);
		if (effects.contains(Projectile.FIRE))
			return new Color((c.getRed() + effect.getRed()) / 2, (c.getGreen() + effect.getGreen()) / 2,
					(c.getBlue() + effect.getBlue()) / 2);

		return c;
	}

	/* draw this enemy to the board */
	public void draw(Graphics g) {
		// The caller's colour is saved here and restored at the end.
		Color c = g.getColor();
		g.setColor(color());

		if (getImage() != null)
			g.drawImage(getImage().getImage(), (int) (getX() - getSize() / 2), (int) (getY() - getSize() / 2),
					g.getColor(), null);
		else
			g.fillOval((int) (getX() - getSize() / 2), (int) (getY() - getSize() / 2), (int) getSize(), (int) getSize());

		/* draw health bar */
		g.setColor(Color.red);
		// The red strip is the enemy's full width, 10 pixels above it, with green on top in
		// proportion to health. At 6 of 12 health and size 35, 17 pixels are green.
		g.fillRect((int) (getX() - getRadius()), (int) (getY() - getRadius() - 10), (int) getSize(), 5);
		g.setColor(Color.green);
		g.fillRect((int) (getX() - getRadius()), (int) (getY() - getRadius() - 10),
				(int) (getSize() * getHealth() / getMaxHealth()), 5);

		g.setColor(c);
	}

	public abstract String getName();

	/* stop this enemy from working */
	public void stop() {
		running = false;
	}

	public String toString() {
		return getName() + " (health = " + health + "/" + maxHealth + ") at x = " + getX() + ", y = " + getY();
	}
}
