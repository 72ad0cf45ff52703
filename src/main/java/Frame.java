/*
 * Builds a fixed 960 by 540 window centered on the screen, holding a Panel of the same size. It
 * then runs the game loop inside the constructor: until the panel reports it is finished, the loop
 * asks it to send an enemy, sleeps 25 ms and repaints. The constructor therefore does not return
 * until the game ends. Key releases choose the panel's current tower and mode.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

public class Frame extends JFrame implements KeyListener {
	private Panel panel;

	private Dimension dim;

	public Frame() throws InterruptedException {
		setTitle("AOOTD");

		panel = new Panel(960, 540);
		dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLayout(new BorderLayout());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		setSize(960, 540);
		// Subtracts half the window size from half the screen size, so a 1920 by 1080 screen puts
		// the corner at 480, 270.
		setLocation(dim.width / 2 - getSize().width / 2, dim.height / 2 - getSize().height / 2);
		add(panel);

		setResizable(false);
		setVisible(true);
		// Key events reach this listener only while the frame has focus.
		addKeyListener(this);
		while (!panel.isFinished()) {
			panel.sendEnemy();
			Thread.sleep(25);
			panel.repaint();
		}
	}

	public void keyReleased(KeyEvent e) {
		// Key 0 selects tower 0 with mode 0, and keys 1 to 4 select that tower with mode 1. Other
		// keys are ignored.
		switch (e.getKeyCode()) {
		case KeyEvent.VK_0:
			panel.setCurrentTower(0);
			panel.setMode(0);
			break;
		case KeyEvent.VK_1:
			panel.setCurrentTower(1);
			panel.setMode(1);
			break;
		case KeyEvent.VK_2:
			panel.setCurrentTower(2);
			panel.setMode(1);
			break;
		case KeyEvent.VK_3:
			panel.setCurrentTower(3);
			panel.setMode(1);
			break;
		case KeyEvent.VK_4:
			panel.setCurrentTower(4);
			panel.setMode(1);
			break;
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}
}
