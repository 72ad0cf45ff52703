import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Panel class is the main code of the game. It sends the enemies and manages their movements, as well as controlling the spawning and placement of the towers.
 */
public class Panel extends JPanel implements MouseListener, MouseMotionListener
{
	
	//The current level
	private Level level;
	
	//The level and round numbers
	private int mapNum = 5, roundNum = 1;
	
	//The index of the next enemy to send in the round's enemy list
	private int enemyIndex = 0;
	
	//THe number of enemies sent in this round and killed
	private int enemiesSent = 0, enemiesKilled = 0;
	
	//The current tower being placed. If it's not being placed, "currentTower" will be 0
	private int currentTower = 0;
	
	//The current mode. Mode will be 0 if nothing is happening and 1 if a tower is being placed.
	private int mode = 0;
	
	//When drawing, where the circle indicator around the mouse should be drawn
	private int previewX, previewY;
	
	//These JPanels display and manage upgrading towers
	private JPanel upgrade;
	private JLabel upgradeText;
	
	//The tower being upgraded
	private Tower upgradeTower;
	
	//Whether or not the tower being placed can be placed
	private boolean placeable = false;
	
	//The X-Y dimensions of the map
	private int x, y;
	
	//The list of current projectiles
	private ArrayList<Projectile> projectiles = new ArrayList<Projectile>();
	
	//The list of current enemies and towers
	private ArrayList<EnemyRunnable> enemies = new ArrayList<EnemyRunnable>();
	private ArrayList<Tower> towers = new ArrayList<Tower>();
	
	//Whether or not the program has been started
	private boolean started = false;
	
	//The time between enemies being sent
	private final long timeBetweenEnemies = 300;
	
	//The time when the last enemy was sent
	private long lastSentTime;
	
	//Whether the whole level has finished
	private boolean finished;
	
	/**
	 * Constructs a Panel object - the main thing that runs the game. 
	 * @param screenX The width of the panel
	 * @param screenY The height of the panel
	 */
	public Panel(int screenX, int screenY)
	{
		//Set the x and y dimensions
		x = screenX;
		y = screenY;
		
		//Get the current level
		level  = Level.getLevel(mapNum, x, y);
		
		//Set the last sent time to now
		lastSentTime = System.currentTimeMillis();
		
		//The level isn't finished yet
		finished = false;
		
		//Upgrade shop
		upgradeText = new JLabel("Tower");
		upgradeText.setBounds(75, 5, 80, 15);
		
		upgrade = new JPanel();
		// Absolute bounds are used because this panel and the main panel both use a null layout.
		upgrade.setBounds(390, 450, 200, 60);
		upgrade.setLayout(null);
		upgrade.add(upgradeText);
		
		//Fire rate upgrade button
		JButton fireRate = new JButton("Fire rate");
		fireRate.setBounds(0, 25, 100, 35);
		// Keeps keyboard focus from moving onto the button when it is clicked.
		fireRate.setFocusable(false);
		upgrade.add(fireRate);
		
		//Damage upgrade button
		JButton damage = new JButton("Damage");
		damage.setBounds(100, 25, 100, 35);
		damage.setFocusable(false);
		upgrade.add(damage);
		
		//When the fire rate upgrade button is clicked
		fireRate.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				// Cuts the cooldown by a third using integer division, e.g. 800 becomes 534. Below
				// 3 the step is 0, so the cooldown stops shrinking. upgradeTower is only set when
				// a tower is clicked, and that click is also what makes this panel visible.
				upgradeTower.setCooldown(upgradeTower.getCooldown() - upgradeTower.getCooldown() / 3);
			}

			public void mouseEntered(MouseEvent arg0)
			{
				
			}

			public void mouseExited(MouseEvent arg0)
			{
				
			}
		});
		
		//When the damage upgrade button is clicked
		damage.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				// Each click adds one damage point, e.g. 8 becomes 9.
				upgradeTower.setDamage(upgradeTower.getDamage() + 1);
			}
			
			public void mouseEntered(MouseEvent arg0)
			{
				
			}

			public void mouseExited(MouseEvent arg0)
			{
				
			}
		});
		
		//Upgrades start out not visible because no tower has been selected
		upgrade.setVisible(false);
		
		//Add the mouse listeners
		addMouseListener(this);
		addMouseMotionListener(this);
		
		//There is no layout - absolute positioning
		setLayout(null);
		
		//Add the upgrade JPanel
		add(upgrade);
	}

	/**
	 * This method sends enemies from the base, up to a certain number, 1 enemy every "n" seconds defined by "timeBetweenEnemies", which is a milliseconds constant.
	 */
	public void sendEnemy()
	{
		//If the level has ended, don't send enemies
		if(finished)
			return;
		// The round string holds one character per enemy. A new enemy is sent only once 300 ms
		// have passed since the last send.
		if(enemyIndex < Level.getEnemies(roundNum).length() && System.currentTimeMillis() - lastSentTime >= timeBetweenEnemies)
		{
			//Increase the enemies sent in this round
			enemiesSent++;
			//Find what enemy to send
			switch(Level.getEnemies(roundNum).charAt(enemyIndex))
			{
				case 'a': //Asteroid
					// The enemy is added to the list before its thread starts, so the get(size -
					// 1) below returns this enemy.
					enemies.add(new Asteroid(Level.getLevel(mapNum, x, y)));
					//Instantiate a new thread with the enemy, and start the thread
					new Thread(enemies.get(enemies.size() - 1)).start();
					break;
				case 'm': //SpaceMonster
					enemies.add(new SpaceMonster(Level.getLevel(mapNum, x, y)));
					//Instantiate a new thread with the enemy, and start the thread
					new Thread(enemies.get(enemies.size() - 1)).start();
					break;
				// An unknown code still uses up an index and a send interval, but it is not
				// counted in enemiesSent.
				default:
					//Invalid code in the level information
					enemiesSent--;
					break;
			}
			//Increment the enemy index
			enemyIndex++;
			//Reset "lastSentTime"
			lastSentTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * This method sets the current tower to what type is needed. The current tower determines what type of tower will be instantiated when mousePressed is called.
	 * @param t
	 */
	public void setCurrentTower(int t)
	{
		currentTower = t;
	}
	
	/**
	 * This method sets the current mode.
	 * @param m
	 */
	public void setMode(int m)
	{
		mode = m;
	}
	
	/**
	 * This deletes the given enemy and projectile, removing it from the list so it will also be removed from memory.
	 * @param e
	 * @param p
	 */
	public void killEnemy(int e, int p)
	{
		//Remove the enemy and the projectile
		enemies.remove(e);
		// Both removals are by index, so each index must be valid at the time of the call.
		projectiles.remove(p);
	}
	
	/**
	 * This returns a list of all the enemies
	 * @return
	 */
	public ArrayList<EnemyRunnable> getEnemies()
	{
		// This is the live list, so changes made by a caller affect the game directly.
		return enemies;
	}
	
	/**
	 * This returns a list of all the projectiles
	 * @return
	 */
	public ArrayList<Projectile> getProjectiles()
	{
		return projectiles;
	}
	
	/**
	 * This draws the contents of the panel - towers, enemies, upgrades, tower placement indicators
	 */
	public void paintComponent(Graphics g)
	{
		//If the level is finished, don't draw anything
		if(finished)
			return;
		//Super default code
		super.paintComponent(g);
		//Draw the level
		level.draw(g);
		//Draw the home base icon (coordinates are hard-coded)
		g.drawImage(new ImageIcon(getClass().getResource("/res/basebase.png")).getImage(), 0, 0, g.getColor(), null);
		//Check for the end of the round and run the next level
		if(enemies.size() == 0 && enemyIndex == Level.getEnemies(roundNum).length())
			runNextRound();
		//Mode one (placing a tower) has a special indicator showing where the tower can be placed, what range the tower has, and whether or not the tower can be placed in the indicated spot
		if(mode == 1)
		{
			//Decide colors based on selected tower and if it can be placed
			if(currentTower == 1)
			{
				if(placeable)
					g.setColor(Color.yellow);
				else
					g.setColor(Color.red);
				// The 50 px circle has its top-left at the preview point, so it is centred on the
				// mouse.
				g.drawOval(previewX, previewY, 50, 50);
				//Range indicator around the tower
				g.drawOval(previewX + 25 - 300, previewY + 25 - 300, 600, 600);
			}
			else if(currentTower == 2)
			{
				if(placeable)
					g.setColor(Color.magenta);
				else
					g.setColor(Color.red);
				g.drawOval(previewX, previewY, 50, 50);
				// The range ring is centred on the tower centre (previewX + 25) with radius 150,
				// so its top-left is 125 px up and left of the preview point.
				g.drawOval(previewX + 25 - 150, previewY + 25 - 150, 300, 300);
			}
			else if(currentTower == 3)
			{
				if(placeable)
					g.setColor(Color.cyan);
				else
					g.setColor(Color.red);
				g.drawOval(previewX, previewY, 50, 50);
				// Same layout as above with radius 125: a 250 px ring whose top-left is 100 px up
				// and left of the preview point.
				g.drawOval(previewX + 25 - 125, previewY + 25 - 125, 250, 250);

			}
			else if(currentTower == 4)
			{
				if(placeable)
					g.setColor(new Color(0, 200, 0));
				else
					g.setColor(Color.red);
				g.drawOval(previewX, previewY, 50, 50);
				g.drawOval(previewX + 25 - 500, previewY + 25 - 500, 1000, 1000);
			}
		}
		
		//This loop draws the enemies, and removes the ones with dead threads
		for(int i = 0; i < enemies.size(); i++)
		{
			//Gets the current enemy
			EnemyRunnable e = enemies.get(i);
			//The loop searches through all current projectiles to determine if they hit the current enemy.
			for(int j = 0; j < projectiles.size(); j++)
			{
				Projectile p = projectiles.get(j);
				// Enemy position is compared with the projectile centre; a hit means the two
				// circles overlap.
				double distance = Math.hypot(e.getX() - p.getXCenter(), e.getY() - p.getYCenter());
				if(distance < p.getRadius() + e.getRadius()) //If two circles' centers are less than the sum of their radii apart, they are overlapping
				{
					e.depleteHealth(p.getDamage());
					if(p.getEffect() != Projectile.NONE)
						e.addEffect(p.getEffect(), p.getEffectTime());
					if(!e.isRunning())
						enemiesKilled++;
					// A projectile is used up by the first enemy it hits.
					projectiles.remove(j--);
				}
			}
			//If the thread stopped running, then the enemy is dead and has to be removed
			if(!e.isRunning())
				enemies.remove(i--);
			else
			{
				// The colour is reset before each enemy draws, so every enemy starts from red.
				g.setColor(Color.red);
				e.draw(g);
			}
		}
		
		//This loop updates the towers, letting them draw themselves and fire
		for(int i = 0; i < towers.size(); i++)
		{
			//Set the default color
			g.setColor(Color.GREEN);
			// The tower is drawn before it fires. It receives the enemy list after this frame's
			// dead enemies were removed.
			towers.get(i).draw(g);
			Projectile[] p = towers.get(i).fireProjectile(enemies);
			// null means no shot this frame, either because of the cooldown or because there is no
			// target.
			if(p == null)
				continue;
			for(int j = 0; j < p.length; j++)
				if(p[j] != null)
					projectiles.add(p[j]);
		}
		
		//This loops adds and updates the projectiles
		for(int i = 0; i < projectiles.size(); i++)
		{
			Projectile p = projectiles.get(i);
			//Set the default color
			g.setColor(p.getColor());
			// Projectiles with Double.MAX_VALUE range are never removed here.
			if(p.distanceTraveled() > p.getRange())
				projectiles.remove(i--);
			else
				p.draw(g);
		}
	}
	
	/**
	 * Runs the next round; after the last round the level is finished
	 */
	public void runNextRound()
	{
		// roundNum is advanced before the check, so finishing round 4 makes it 5 and ends the
		// level. After that, sendEnemy and paintComponent return early.
		roundNum++;
		enemiesSent = 0;
		enemyIndex = 0;
		enemiesKilled = 0;
		System.out.println("Round " + roundNum);
		if(roundNum > Level.numberOfRounds)
			finished = true;
	}
	
	/**
	 * Gets the current round
	 * @return
	 */
	public int getRound()
	{
		return roundNum;
	}
	
	/**
	 * This returns if the level is finished.
	 * @return
	 */
	public boolean isFinished()
	{
		return finished;
	}
	
	/**
	 * This places the tower when the mouse is clicked - the tower being placed depends on the "currentTower" variable. If the current tower is 0, nothing will be placed.
	 * It also checks for upgrades if clicks happen on a tower and the current mode is 0.
	 */
	public void mousePressed(MouseEvent e)
	{
		//If a tower is being placed and it can be placed in the selected area:
		if(mode == 1 && placeable)
		{
			// The tower's top-left is the click minus 25, so the 50 px tower is centred on the
			// click, matching the preview. ID is its index in towers when it is created.
			if(currentTower == 1)
				towers.add(new Sahil(e.getX() - 25, e.getY() - 25, 50, towers.size()));
			else if(currentTower == 2)
				towers.add(new Garrett(e.getX() - 25, e.getY() - 25, 50, towers.size()));
			else if(currentTower == 3)
			{
				towers.add(new Brendan(e.getX() - 25, e.getY() - 25, 50, towers.size()));
			}
			else if(currentTower == 4)
				towers.add(new Nikos(e.getX() - 25, e.getY() - 25, 50, towers.size()));
			// Because mode is now 0, the check below runs on this same click. The new tower's
			// centre is the click point, so that tower ends up selected.
			mode = 0;
		}
		if(mode == 0)
		{
			//Checks for an upgrade
			for(Tower t : towers)
			{
				// A click counts as on a tower if it is within size - 20 of the tower's centre,
				// e.g. 30 px for a 50 px tower.
				if(Math.hypot(e.getX() - (t.getX() + t.getSize() / 2), e.getY() - (t.getY() + t.getSize() / 2)) <= t.getSize() - 20)
				{
					
					//The upgrade's tower is the tower that was clicked on
					upgradeTower = t;
					// Class.toString gives "class Sahil". substring(5) removes the word "class"
					// and keeps the space before the name.
					String text = t.getClass() + "";
					//Sets the displayed text. The leading "class " is removed; otherwise, the text is the class name.
					upgradeText.setText(text.substring(5, text.length()));
					upgrade.setVisible(true);
					t.setSelected(true);
					//The rest of the towers must be deselected - clicking on a tower does not change the mode, so this method must detect if a tower had previously been selected.
					for(Tower to : towers)
					{
						if(to != t)
							to.setSelected(false);
					}
					//No more upgrade/selection checks need to happen
					return;
				}
				else
				{
					// A tower that misses the click hides the panel. If a later tower is hit, the
					// panel is shown again and the method returns.
					upgrade.setVisible(false);
					t.setSelected(false);
				}
			}
		}
	}
	
	@Override
	public void mouseClicked(MouseEvent arg0)
	{
	}
	
	@Override
	public void mouseEntered(MouseEvent arg0)
	{
	}

	@Override
	public void mouseExited(MouseEvent arg0)
	{
	}

	@Override
	public void mouseReleased(MouseEvent arg0)
	{
	}

	@Override
	public void mouseDragged(MouseEvent arg0)
	{
	}
	
	/**
	 * This gets the position of the mouse and draws the tower preview if the current mode is 1 (aka there is a tower currently being placed)
	 */
	public void mouseMoved(MouseEvent e)
	{
		// The map is indexed [row][column] and ' ' marks an empty tile. For example, with 50 px
		// tiles, y = 130 gives row 2.
		if(mode == 1)
		{
			//The tile under the mouse in level.getMap() must be empty.
			if(level.getMap()[e.getY() / level.getSpaceHeight()][e.getX() / level.getSpaceWidth()] != ' ')
				placeable = false;
			//If there are any towers in the area that is occupied, the tower can't be placed there. The tower check only occurs if it can be placed.
			else
				//If there are no towers, the tower can be placed
				if(towers.size() > 0)
				{
					//Check to see if the specified point is within the circular tower bounds. If it is, it cannot be placed.
					for(Tower t : towers)
					{
						// placeable is reset on every pass and the loop breaks on the first
						// overlap, so it ends true only when no tower is within size - 20 of the
						// mouse.
						placeable = true;
						if(Math.hypot(e.getX() - (t.getX() + t.getSize() / 2), e.getY() - (t.getY() + t.getSize() / 2)) <= t.getSize() - 20)
						{
							placeable = false;
							break;
						}
					}
				}
				else
					placeable = true;
			//The default position is (mouse x - 25, mouse y - 25) because the icons are drawn starting at (x, y) for the top left corner.
			previewX = e.getX() - 25;
			previewY = e.getY() - 25;
		}
	}
}
