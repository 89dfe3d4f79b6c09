package hm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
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
        
        // Help items
        JMenu menuHelp = new JMenu("Help");
        menuHelp.setMnemonic(KeyEvent.VK_N);
        menuHelp.getAccessibleContext().setAccessibleDescription("Help items.");
        add(menuHelp);
        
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
            JMenuItem source = (JMenuItem) e.getSource();
            System.out.println("Dark action: " + source.getText());
        }
    }
}
