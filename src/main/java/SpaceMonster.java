import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * A medium-sized, very fast enemy; Dark blue
 */
public class SpaceMonster extends EnemyRunnable
{
	public SpaceMonster(Level m)
	{
		super(m, 20);
		setSize(45);
		setSpeed(250);
	}
	
	public SpaceMonster(Level level, double speed)
	{
		// Starts from the defaults set above, then replaces only the speed of 250.
		this(level);
		setSpeed(speed);
	}
	
	/*
	 * Overrides of the superclass methods.
	 */
	public Color getColor()
	{
		return new Color(0, 0, 220);
	}
	
	public ImageIcon getImage()
	{
		return null;
	}
	
	public String getName()
	{
		return "Space Monster";
	}
}
