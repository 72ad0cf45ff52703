/*
 * A basic enemy with 12 health and size 35 that moves at 200 by default, or at a speed given to
 * the second constructor.
 */
import java.awt.Color;

import javax.swing.ImageIcon;

public class Asteroid extends EnemyRunnable {
	public Asteroid(Level l) {
		super(l, 12);
		
		setSize(35);
		setSpeed(200);
	}
	
	public Asteroid(Level l, double speed) {
		this(l);
		setSpeed(speed);
	}
	
	public ImageIcon getImage() {
		return null;
	}
	
	public Color getColor() {
		return new Color(200, 0, 0);
	}
	
	public String getName() {
		return "Asteroid";
	}
}
