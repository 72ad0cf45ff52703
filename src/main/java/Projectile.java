import java.awt.Color;
import java.awt.Graphics;

/**
 * Projectile class for towers to use. Uses the time elapsed between the current time and the start time of the projectile to draw it with a new position.
 */
public class Projectile
{
	//The starting X and Y positions of the projectile. They do not change.
	private double x, y;
	//The velocity of the projectile.
	private double vX, vY;
	//The damage on an enemy
	private double damage;
	//The diameter of the projectile. This does not change during its travel.
	private double size;
	//The range of the projectile - how far it can travel before despawning.
	private double range;
	//The numerical code for the projectile's effect, if it has one.
	private int effect;
	//Constants for the effect
	public static final int NONE = 0, ICE = 1, SLOW = 2, FIRE = 3;
	//The default color of the projectile. The color does not change during its travel.
	public static final Color DEFAULT_COLOR = Color.ORANGE;
	//The actual color of the projectile.
	private Color color;
	//The time the effect lasts.
	private Long effectTime;
	//The time the projectile was created.
	private long time;
	
	/**
	 * This constructor creates an instance with what the base projectile has: no effect. The time is set to the current system time at the instantiation, and no effect time is set.
	 * @param xPos The x position the projectile starts from.
	 * @param yPos The y position the projectile starts from.
	 * @param speed The speed of the projectile.
	 * @param angle The motion angle of the projectile.
	 * @param damage The damage the projectile applies to an enemy.
	 * @param range How far the projectile can travel before despawning
	 * @param c The color of the projectile
	 */
	public Projectile(double xPos, double yPos, double speed, double angle, double damage, double range, Color c)
	{
		//Delegate constructor > code repetition
		this(xPos, yPos, speed, angle, NONE, 20, damage, c);
		// The delegated constructor leaves range at 0. Without this line, Panel would drop the
		// projectile as soon as it moved.
		this.range = range;
	}
	
	/**
	 * This constructor has another order of the first parameters: damage goes before the angle. The range is unlimited.
	 * @param xPos The x position the projectile starts from.
	 * @param yPos The y position the projectile starts from.
	 * @param speed The speed of the projectile.
	 * @param damage The damage the projectile applies to an enemy.
	 * @param angle The motion angle of the projectile.
	 * @param c The color of the projectile 
	 */
	public Projectile(double xPos, double yPos, double speed, double damage, double angle, Color c)
	{
		//Delegate constructor > code repetition
		this(xPos, yPos, speed, angle, NONE, 20, damage, c);
		// effectTime stays null here, and the effect is always NONE.
		range = Double.MAX_VALUE;
	}

	/**
	 * This constructor sets the effect to anything but NONE, with a duration depending on "time".
	 * @param xPos The x position the projectile starts from.
	 * @param yPos The y position the projectile starts from.
	 * @param speed The speed of the projectile.
	 * @param angle The motion angle of the projectile.
	 * @param eff The effect the projectile applies to an enemy.
	 * @param time The time the effect lasts.
	 * @param damage The damage the projectile applies to an enemy.
	 * @param c The color of the projectile
	 */
	public Projectile(double xPos, double yPos, double speed, double angle, int eff, long time, double damage, Color c)
	{
		//Delegate constructor > code repetition. "Range" and "effectTime" are set accordingly
		this(xPos, yPos, speed, angle, eff, 20, damage, c);
		// The literal 20 is an int, so the call matches the constructor with int size rather than
		// this one; every projectile is 20 px wide. This is the only constructor that sets
		// effectTime.
		range = Double.MAX_VALUE;
		effectTime = time;
	}
	
	/**
	 * This constructor initializes the instance variables individually. The other constructors call this with standard values for other variables.
	 * @param xPos The x position the projectile starts from.
	 * @param yPos The y position the projectile starts from.
	 * @param spd The speed of the projectile.
	 * @param ang The motion angle of the projectile.
	 * @param eff The effect the projectile applies to an enemy.
	 * @param s The size of the projectile
	 * @param d The damage the projectile applies to an enemy.
	 * @param c The color of the projectile
	 */
	public Projectile(double xPos, double yPos, double spd, double ang, int eff, int s, double d, Color c)
	{
		x = xPos;
		y = yPos;
		// The angle is in degrees with 0 along +x. Screen y grows downward, so 90 moves down.
		// Speed is in pixels per second, e.g. speed 500 at angle 0 gives vX = 500.
		vX = spd * Math.cos(Math.toRadians(ang));
		vY = spd * Math.sin(Math.toRadians(ang));
		effect = eff;
		// Position is computed from the time elapsed since this moment, not updated step by step.
		time = System.currentTimeMillis();
		size = s;
		damage = d;
		color = c;
	}
	
	/**
	 * Returns the current x coordinate of the projectile. The ("System.currentTimeMillis()" - time) calculates the difference between the current time and the stored start time in milliseconds. Dividing by 1000 converts it to seconds. The x velocity times the time elapsed is added onto the starting x coordinate, resulting in the position calculation.
	 * @return The x position of the projectile
	 */
	public double getX()
	{
		// Example: vX 500 with 200 ms elapsed gives x + 100.
		return x + vX * (System.currentTimeMillis() - time) / 1000.0;
	}
	
	/**
	 * Returns the current y coordinate of the projectile. The ("System.currentTimeMillis()" - time) calculates the difference between the current time and the stored start time in milliseconds. Dividing by 1000 converts it to seconds. The y velocity times the time elapsed is added onto the starting y coordinate, resulting in the position calculation.
	 * @return The y position of the projectile
	 */
	public double getY()
	{
		return y + vY * (System.currentTimeMillis() - time) / 1000.0;
	}
	public int getEffect()
	{
		return effect;
	}
	public double getDamage()
	{
		return damage;
	}
	
	public double getRadius()
	{
		return size / 2.0;
	}
	public double getXCenter()
	{
		return getX();
	}
	public double getYCenter()
	{
		return getY();
	}
	
	/**
	 * This draws the projectile centered at (getX(), getY()) with size "size".
	 * @param g The graphics object to draw on.
	 */
	public void draw(Graphics g)
	{
		g.fillOval((int)(getX() - size / 2.0), (int)(getY() - size / 2.0), (int)(size), (int)(size));
	}
	
	/**
	 * This returns how far the projectiles have traveled since they were instantiated. It is the distance between the current position and the starting position.
	 * @return The distance traveled
	 */
	public double distanceTraveled()
	{
		// This equals speed times elapsed seconds, e.g. 500 px/s for 0.6 s is 300.
		return Math.hypot(getX() - x, getY() - y);
	}
	
	/**
	 * This returns how far a projectile can travel. Once the distance traveled (distanceTraveled()) is greater than this value, the projectile will despawn.
	 * @return The range of the projectile
	 */
	public double getRange()
	{
		return range;
	}
	
	/**
	 * This returns the color of the projectile.
	 * @return The color of the projectile
	 */
	public Color getColor()
	{
		return color;
	}
	
	/**
	 * This returns the time the projectile's effect lasts.
	 * @return The time the projectile's effect lasts
	 */
	public Long getEffectTime()
	{
		// This is null unless the effect-time constructor was used. Read it only when getEffect()
		// is not NONE, because unboxing null throws.
		return effectTime;
	}
}
