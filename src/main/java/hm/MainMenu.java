/*
 * Builds the application's menu bar: a Game menu with Restart and Quit, menus for files, board
 * templates, generation, editing and views, and a Help menu. Every plain item forwards its click
 * to the one ActionListener passed in. The two View check boxes report their state to the
 * ItemListener instead, so the caller must supply both listeners. A JMenuItem's action command
 * defaults to its label, so changing a label's text changes what the handler receives.
 */
package hm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MainMenu extends JMenuBar
{
	private static final long serialVersionUID = 1L;
	
	Scheduler scheduler;
	
	public MainMenu(Scheduler scheduler, GameView gameView, ActionListener actionListener, ItemListener itemListener)
    {
        this.scheduler = scheduler;
        
        JMenu menuGame = new JMenu("Game");
        menuGame.setMnemonic(KeyEvent.VK_G);
        menuGame.getAccessibleContext().setAccessibleDescription("Game settings.");
        add(menuGame);
        
        // Restart
        JMenuItem menuRestart = new JMenuItem("Restart");
        menuRestart.setMnemonic(KeyEvent.VK_R);
        // ActionEvent.META_MASK makes the accelerator meta+R; the mnemonic R works only while the
        // Game menu is open.
        menuRestart.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.META_MASK));
        menuRestart.addActionListener(actionListener);
        menuGame.add(menuRestart);
		
        menuGame.addSeparator();
        
		// Quit
        JMenuItem menuQuit = new JMenuItem("Quit");
        menuQuit.setMnemonic(KeyEvent.VK_Q);
        menuQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.META_MASK));
        menuQuit.addActionListener(actionListener);
        menuGame.add(menuQuit);
        
        // Designer items (null marks a separator)
        addMenu("File", new String[] { "Load", "Save", null, "Export *.ps" }, actionListener);
        // Board template labels; the letter suffixes tell apart several templates of the same
        // size, and the handler receives the label text as its command.
        addMenu("Board", new String[] { "5x5", "6x6", "7x7", "8x8a", "8x8b", "8x8c", "8x8d", "9x9a", "9x9b", "9x9c", 
                                        "10x10a", "10x10b", "11x11", "12x12" }, actionListener);
        // The same templates with a "Make " prefix, plus Automate after a separator.
        addMenu("Make", new String[] { "Make 5x5", "Make 6x6", "Make 7x7", "Make 8x8a", "Make 8x8b", "Make 8x8c", "Make 8x8d",
                                       "Make 9x9a", "Make 9x9b", "Make 9x9c", "Make 10x10a", "Make 10x10b", "Make 11x11",
                                       "Make 12x12", null, "Automate" }, actionListener);
        addMenu("Edit", new String[] { "Random Quadrant", "Random Half", null, "Reflect (x2)", "Reflect (x4)", "Rotate (x2)",
                                       "Rotate (x4)", "Translate (x2)", "Translate (x4)", null, "Fill", "Clear All",
                                       "Clear Hours", "Refresh", null, "Random Hints", "Hint Combinations" }, actionListener);
        // The trailing null leaves a separator at the end, so the two check boxes added below sit
        // in their own group; addMenu returns the menu so they can be appended.
        JMenu menuView = addMenu("View", new String[] { "Measure", "Solve", "Symmetry", null, "Play", "Edit Walls", "Edit Hints", null }, 
                                 actionListener);
        
        // Check boxes fire an ItemEvent carrying the selected state on each toggle, rather than an
        // ActionEvent.
        JCheckBoxMenuItem menuCheck = new JCheckBoxMenuItem("Show Solution");
        menuCheck.addItemListener(itemListener);
        menuView.add(menuCheck);
        
        menuCheck = new JCheckBoxMenuItem("Show Walls");
        menuCheck.addItemListener(itemListener);
        menuView.add(menuCheck);
        
        // Help items
        JMenu menuHelp = new JMenu("Help");
        menuHelp.setMnemonic(KeyEvent.VK_N);
        menuHelp.getAccessibleContext().setAccessibleDescription("Help items.");
        add(menuHelp);
        
        // The two-argument constructor sets the mnemonic directly; these accelerators also use
        // meta, with R, S and A.
        JMenuItem menuItem = new JMenuItem("Rules", KeyEvent.VK_R);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.META_MASK));
        menuItem.addActionListener(actionListener);
        menuHelp.add(menuItem);
        
        menuItem = new JMenuItem("Survey", KeyEvent.VK_S);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.META_MASK));
        menuItem.addActionListener(actionListener);
        menuHelp.add(menuItem);
        
        menuHelp.addSeparator();
        
        menuItem = new JMenuItem("About", KeyEvent.VK_A);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.META_MASK));
        menuItem.addActionListener(actionListener);
        menuHelp.add(menuItem);
    }
	
    // Adds a menu of items; the handlers compare the labels by reference, so each must be a literal
    JMenu addMenu(String name, String[] labels, ActionListener actionListener)
    {
        // The menu joins the bar before its items are built, so menus appear in the order addMenu
        // is called, after Game and before Help.
        JMenu menu = new JMenu(name);
        add(menu);
        
        for (String label : labels)
        {
            // A null entry adds a separator and no item.
            if (label == null)
            {
                menu.addSeparator();
                continue;
            }
            JMenuItem menuItem = new JMenuItem(label);
            menuItem.addActionListener(actionListener);
            menu.add(menuItem);
        }
        return menu;
    }

    // Change to Light
    class LightAction extends AbstractAction
    {
        private static final long serialVersionUID = 1L;
        
        public LightAction(String text)
        {
            super(text);
        }
        
        @Override
        public void actionPerformed(ActionEvent evt)
        {
            // The cast assumes the action is attached to a JMenuItem; any other source throws
            // ClassCastException. Only the item's text is logged.
            JMenuItem source = (JMenuItem) evt.getSource();
            System.out.println("Light action: " + source.getText());
        }
    }
    
    // Change to Dark
    class DarkAction extends AbstractAction
    {
        private static final long serialVersionUID = 1L;
        
        public DarkAction(String text)
        {
            super(text);
        }
        
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Same as LightAction apart from the log prefix.
            JMenuItem source = (JMenuItem) e.getSource();
            System.out.println("Dark action: " + source.getText());
        }
    }
}
