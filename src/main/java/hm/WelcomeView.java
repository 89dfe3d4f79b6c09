/*
 * Paints a fixed survey welcome screen: a bold title, several centred lines of instructions and a
 * red "Click to continue" prompt. Each line is measured in the current font to centre it
 * horizontally, and lines are stacked downward from a point above the panel's vertical centre. Its
 * mouse listener methods all do nothing.
 */
package hm;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class WelcomeView extends JPanel implements MouseListener, MouseMotionListener
{
	private static final long serialVersionUID = -6472805177183504264L;

	/**
	 * Sets the frame title through the static MainFrame method.
	 */
	public void setMainFrame(MainFrame frame)
	{
		MainFrame.setMainFrameTitle();
	}
	
	@Override
	public void paint(Graphics g)
	{
		// Antialiasing and quality rendering are set on each paint, before any text is drawn.
		Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		
        g2d.setFont(new Font("system", Font.BOLD, 24));
        String text = "Hour Maze Puzzle Design Survey";
        Rectangle2D bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		// x is recomputed for every line, because each string has its own width.
		int x = (int)((getWidth() - bounds.getWidth())/2.0);
		// The title's baseline sits 160 pixels above the vertical centre; e.g. a 600-pixel panel
		// with 30-pixel-high text gives y = (600-30)/2 - 160 = 125.
		int y = (int)((getHeight() - bounds.getHeight())/2.0) - 160;
		g2d.drawString(text, x, y);
		
		// Lines advance 50 pixels for a new paragraph, while continuation lines below use 20;
		// continuing the example, the later lines land at 175, 225, 275, 295, 345, 365 and 415.
		int shift = 50;
		g2d.setFont(new Font("system", Font.PLAIN, 15));
		
		text = "Welcome!";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		y += shift;
		g2d.drawString(text, x, y);
		
		text = "You will be shown a number of puzzles.";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		y += shift;
		g2d.drawString(text, x, y);
		
		text = "Please solve each one then answer the questions shown.";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		y += shift;
		g2d.drawString(text, x, y);
		
		text = "Answers will automatically be emailed to me anonymously.";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		y += 20;
		g2d.drawString(text, x, y);
		
		text = "Feel free to quit at any time, but please solve as many";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		y += shift;
		g2d.drawString(text, x, y);
		
		text = "as you can and run the survey as often as you want.";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		y += 20;
		g2d.drawString(text, x, y);
		
		text = "Alex Morgan, Example University";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		y += shift;
		g2d.drawString(text, x, y);

		g2d.setFont(new Font("system", Font.BOLD, 16));
		text = "Click to continue";
        bounds = g2d.getFontMetrics().getStringBounds(text, g2d);
		x = (int)((getWidth() - bounds.getWidth())/2.0);
		// The prompt sits 60 pixels below the last line, at 475 in the example, and is the only
		// text drawn in red.
		y += 60;
		g2d.setPaint(new Color(225,0,0));	
		g2d.drawString(text, x, y);
	}

	@Override
	public void mouseDragged(MouseEvent e) {}
	@Override
	public void mouseMoved(MouseEvent e) {}
	@Override
	public void mouseClicked(MouseEvent e) {}
	@Override
	public void mouseEntered(MouseEvent e) {}
	@Override
	public void mouseExited(MouseEvent e) {}
	@Override
	public void mousePressed(MouseEvent e) {}
	@Override
	public void mouseReleased(MouseEvent e) {}
	

}
