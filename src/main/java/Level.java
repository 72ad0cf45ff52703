import java.awt.Color;
import java.awt.Graphics;

/**
 * Each non-blank cell holds the direction an enemy leaves it by. Every row must be as long as row
 * 0, which sets the column count.
 */
public class Level {
	/* characters representing the map (like a grid of arrows, orientation there
	 * should be the orientation in the map)
	 */
	private char[][] map;
	
	/* integers representing expected path of the average enemy */
	private int[][] path;
	
	/* width and height of the board in pixels */
	private int w;
	private int h;
	
	/* start position row and column, and end position row and column */
	private int startR;
	private int startC;
	private int endR;
	private int endC;
	
	/* the level of this map object */
	private int level;
	
	/* store the width and height of every space in the grid in memory */
	private int spaceWidth;
	private int spaceHeight;
	
	public static final int numberOfRounds = 4;
	
	public Level(int level, char[][] map, int startR, int startC, int endR, int endC, int width, int height) {
		this.map = map;
		
		w = width;
		h = height;
		
		this.startR = startR;
		this.startC = startC;
		this.endR = endR;
		this.endC = endC;
		
		this.level = level;
		
		// This is integer division, so 960 pixels over 4 columns gives 240 and 540 over 3 rows
		// gives 180.
		spaceWidth = w / map[0].length;
		spaceHeight = h / map.length;
		
		/* path numbers follows an enemy's 'standard' path (just in order) */
		path = new int[map.length][map[0].length];
		
		// This walks the arrows from start to end, numbering cells 1, 2, 3, and cells off the path
		// keep 0. The arrows must reach the end cell, or the walk never ends or leaves the array.
		int i = startR;
		int j = startC;
		int c = 1;
		
		do {
			path[i][j] = c;
			
			/* just like movement of enemy */
			if (map[i][j] == 'u')
				i--;
			else if (map[i][j] == 'd')
				i++;
			else if (map[i][j] == 'l')
				j--;
			else if (map[i][j] == 'r')
				j++;
			
			c++;
		} while (i != endR || j != endC);
		
		// The end cell gets one past the next number. On level 1 the path runs 1 to 5 and the end
		// gets 7, so no cell holds 6.
		path[endR][endC] = c + 1;
	}
	
	/* map[row][col] direction */
	public char getDirection(int row, int col) {
		if (inMap(row, col)) {
			return map[row][col];
		} else
			return ' ';
	}
	
	/* map[f(x,y)][g(x,y)] direction */
	public char getDirectionCoord(int x, int y) {
		/* if outside of map range, return error character */
		if (!inMap(y * map.length / h, x * map[0].length / w))
			return ' ';
		
		/* get last direction (relative from current position) */
		char c = getLastDirectionCoord(x, y);
		// The probe sits half a cell back against the entering direction, so the previous arrow
		// holds until the enemy reaches the middle of the new cell and turns there. Integer
		// division truncates toward zero, so a probe up to one cell before row or column 0 still
		// reads cell 0.
		if (c == 'd') {
			/* looks like it moves a little bit more down than up, not sure why */
			return getDirection((y - spaceHeight / 2) * map.length / h, x * map[0].length / w);
		} else if (c == 'u') {
			return getDirection((y + spaceHeight / 2) * map.length / h, x * map[0].length / w);
		} else if (c == 'r') {
			/* horizontal probes go back half a cell width */
			return getDirection(y * map.length / h, (x - spaceWidth / 2) * map[0].length / w);
		} else if (c == 'l') {
			return getDirection(y * map.length / h, (x + spaceWidth / 2) * map[0].length / w);
		} else {
			return getDirection(y * map.length / h, x * map[0].length / w);
		}
	}
	
	/* gets the direction of the last position */
	private char getLastDirectionCoord(int x, int y) {
		/* the row and col from the x and y values */
		int row = y * map.length / h;
		int col = x * map[0].length / w;
		
		// This scans the whole grid on each call for the cell numbered p - 1. For the start cell
		// it matches the first 0 in scan order, and a blank match gives this cell's own arrow. The
		// end cell and off-path cells find no match and fall through to the fail-safe.
		int p = path[row][col];
		
		for (int i = 0; i < path.length; i++)
			for (int j = 0; j < path[0].length; j++)
				if (path[i][j] == p - 1)
					return map[i][j] == ' ' ? map[row][col] : map[i][j];
		
		/* fail-safe */
		return getDirection(row, col);
	}
	
	/* get start x (to start drawing the enemy there) */
	public int getXStart() {
		char d = map[startR][startC];
		// Horizontal starts begin at the left edge of the column and the middle of the row, and
		// other starts at the middle of the column and the top of the row. On level 1 at 960x540
		// this gives (0, 90).
		if (d != 'r' && d != 'l')
			return (int) ((startC + 0.5) * w / map[0].length);
		else
			return startC * w / map[0].length;
	}
	
	/* get start y (to start drawing the enemy there) */
	public int getYStart() {
		char d = map[startR][startC];
		if (d != 'r' && d != 'l')
			return startR * h / map.length;
		else
			return (int) ((startR + 0.5) * h / map.length);
	}
	
	/* get the height of every grid space in the envisioned grid */
	public int getSpaceHeight() {
		return spaceHeight;
	}
	
	/* get the width of every grid space in the envisioned grid */
	public int getSpaceWidth() {
		return spaceWidth;
	}
	
	/* get the map itself */
	public char[][] getMap() {
		return map;
	}
	
	/* the levels, as grids of directions */
	public static Level getLevel(int level, int width, int height) {
		// Levels 1 to 5 exist, and any other number gives null. After the grid come start row,
		// start column, end row and end column.
		switch (level) {
			case 1:
				return new Level(level, new char[][]{
						{'r', 'r', 'd', ' '}, 
						{' ', ' ', 'd', ' '}, 
						{' ', ' ', 'r', 'r'}
					}, 0, 0, 2, 3, width, height);
		
			case 2:
				return new Level(level, new char[][]{
						{'r', 'r', 'd', ' ', 'r', 'r', 'd'}, 
						{' ', ' ', 'd', ' ', 'u', ' ', 'd'}, 
						{' ', ' ', 'r', 'r', 'u', ' ', 'd'},
						{' ', 'd', 'l', 'l', 'l', 'l', 'l'},
						{' ', 'r', 'r', 'r', 'r', 'r', 'r'}
					}, 0, 0, 4, 6, width, height);
			
			case 3:
				return new Level(level, new char[][]{
						{' ', 'd', ' ', ' ', ' ', 'r', 'r', 'd', ' '},
						{' ', 'd', ' ', 'r', 'd', 'u', ' ', 'd', ' '},
						{' ', 'r', 'd', 'u', 'r', 'u', ' ', 'd', ' '},
						{' ', 'd', 'l', 'u', ' ', ' ', 'd', 'l', ' '},
						{' ', 'r', 'r', 'u', ' ', ' ', 'r', 'r', 'r'},
						{' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '},
					}, 0, 1, 4, 8, width, height);
			
			case 4:
				return new Level(level, new char[][]{ 
						{' ', 'r', 'r', 'd', ' ', ' ', 'r', 'd', ' '}, 
						{' ', 'u', ' ', 'd', ' ', 'r', 'u', 'd', ' '}, 
						{' ', 'u', 'l', 'd', ' ', 'u', ' ', 'd', 'r'},
						{' ', ' ', 'u', 'r', 'r', 'u', ' ', 'd', 'u'},
						{'r', 'd', 'u', ' ', ' ', ' ', ' ', 'r', 'u'},
						{' ', 'r', 'u', ' ', ' ', ' ', ' ', ' ', ' '}
					}, 4, 0, 2, 8, width, height);
			
			// This is level 4's grid with an extra blank row, so every cell is shorter.
			case 5:
				return new Level(level, new char[][] {
						{' ', 'r', 'r', 'd', ' ', ' ', 'r', 'd', ' '}, 
						{' ', 'u', ' ', 'd', ' ', 'r', 'u', 'd', ' '}, 
						{' ', 'u', 'l', 'd', ' ', 'u', ' ', 'd', 'r'},
						{' ', ' ', 'u', 'r', 'r', 'u', ' ', 'd', 'u'},
						{'r', 'd', 'u', ' ', ' ', ' ', ' ', 'r', 'u'},
						{' ', 'r', 'u', ' ', ' ', ' ', ' ', ' ', ' '},
						{' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '}
					}, 4, 0, 2, 8, width, height);
		}
		
		return null;
	}
	
	/* returns the string of enemies representing a rounds enemies */
	public String getEnemies() {
		// This always returns round 1's string, whatever this Level's number is.
		return getEnemies(1);
	}
	
	/**
	 * Rounds 1 to numberOfRounds exist, and any other number gives null.
	 */
	public static String getEnemies(int round) {
		switch (round) {
			case 1:
				return "aaaa   a    ";
				
			case 2:
				return "a a a  a a   a a a  a a a a    ";
				
			case 3:
				return "aaaa  aa a  aaa a aaaa aa    ";
				
			case 4:
				return "maaa mm aa m ama aaa aa  mmmmm    ";
		}
		
		return null;
	}
	
	/* draw the grid */
	public void draw(Graphics g) {
		g.setColor(new Color(200, 200, 200));
		g.fillRect(0, 0, w, h);
		
		g.setColor(Color.black);
		for (int i = 0; i < map.length; i++)
			for (int j = 0; j < map[0].length; j++) {
				char c = map[i][j];
				
				// Blank cells are filled black. An arrow cell gets a 5-pixel wall on each side
				// except its exit side, sides whose neighbour points into it, and sides on the
				// grid edge.
				if (c == ' ')
					g.fillRect(w * j / map[0].length, h * i / map.length, spaceWidth + 1, spaceHeight);
				if (c == 'u') {
					if (inMap(i + 1, j) && map[i + 1][j] != 'u')
						g.fillRect(w * (j) / map[0].length, h * (i + 1) / map.length - 5, spaceWidth + 5, 5);
					if (inMap(i, j - 1) && map[i][j - 1] != 'r')
						g.fillRect(w * j / map[0].length, h * i / map.length, 5, spaceHeight);
					if (inMap(i, j + 1) && map[i][j + 1] != 'l')
						g.fillRect(w * (j + 1) / map[0].length, h * i / map.length, 5, spaceHeight);
				}
				if (c == 'd') {
					if (inMap(i - 1, j) && map[i - 1][j] != 'd')
						g.fillRect(w * j / map[0].length, h * i / map.length - 5, spaceWidth + 1, 5);
					if (inMap(i, j - 1) && map[i][j - 1] != 'r')
						g.fillRect(w * j / map[0].length, h * i / map.length, 5, spaceHeight);
					if (inMap(i, j + 1) && map[i][j + 1] != 'l')
						g.fillRect(w * (j + 1) / map[0].length, h * i / map.length, 5, spaceHeight);
				}
				if (c == 'l') {
					if (inMap(i + 1, j) && map[i + 1][j] != 'u')
						g.fillRect(w * (j) / map[0].length, h * (i + 1) / map.length - 5, spaceWidth + 1, 5);
					if (inMap(i - 1, j) && map[i - 1][j] != 'd')
						g.fillRect(w * (j) / map[0].length, h * (i) / map.length - 5, spaceWidth + 1, 5);
					if (inMap(i, j + 1) && map[i][j + 1] != 'l')
						g.fillRect(w * (j + 1) / map[0].length, h * i / map.length, 5, spaceHeight);
				}
				if (c == 'r') {
					if (inMap(i + 1, j) && map[i + 1][j] != 'u')
						g.fillRect(w * (j) / map[0].length, h * (i + 1) / map.length - 5, spaceWidth + 5, 5);
					if (inMap(i - 1, j) && map[i - 1][j] != 'd')
						g.fillRect(w * (j) / map[0].length, h * (i) / map.length - 5, spaceWidth + 1, 5);
					if (inMap(i, j - 1) && map[i][j - 1] != 'r')
						g.fillRect(w * j / map[0].length, h * i / map.length, 5, spaceHeight);
				}
			}
	}
	
	/* returns if map[row][col] is inside the grid */
	private boolean inMap(int row, int col) {
		if (row >= 0 && row < map.length && col >= 0 && col < map[0].length)
			return true;
		
		return false;
	}
	
	public int rows() {
		return map.length;
	}
	
	public int cols() {
		return map[0].length;
	}
}
