/*
 * Runs a puzzle survey in one shared Swing frame. The user passes a welcome page, an age check, a
 * "done this before" check and, for newcomers, a rules page, then loops: load a survey puzzle,
 * solve it, answer two questions, send the answers on a background thread, load the next puzzle.
 * Each page is shown by removing the previous page's components from the frame and adding its own,
 * so the show methods rely on being called in that order. Menu and toggle items route back to
 * actionPerformed and itemStateChanged, which pick a branch by item text and delegate to
 * Scheduler, Game and GameView. Static state such as firstTime and puzzleIndex is shared between
 * the page methods and the button listener.
 */
package hm;

import game.Game;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The app's main frame.
 */
public class MainFrame implements ActionListener, ItemListener {

    //-------------------------------------------------------------------------

    private static JFrame                frame;
    /**
     * The view and scheduler are static so the static page methods can reach them; both are
     * created in createContent and stay null until then.
     */
    private static GameView              gameView;
    private static Scheduler             scheduler;

    /**
     * Shown at the bottom of the frame only while a puzzle is being played; showQuestionPage
     * removes it again.
     */
    private static StatusBar             statusBar;
    /**
     * Survey puzzle currently loaded; showGameView picks it, MailThread reports it with the
     * answers, and the window title shows the game's own index.
     */
    private static int puzzleIndex = 12;

    /**
     * Every page component is built once and reused, so each round of the loop re-adds the same
     * objects rather than new ones.
     */
    private static JLabel                labelWelcome = new JLabel();
    private static JButton               buttonContinueWelcome;
    private static JButton               buttonContinueInstructions;
    
    /**
     * Holds the age question and, once it is answered yes, the "done before" question beneath it.
     */
    private static JPanel                startPanel = new JPanel();
    private static JLabel                label18 = new JLabel();
    private static JButton               buttonYes18;
    private static JButton               buttonNo18;
    private static JLabel                labelDone = new JLabel();
    private static JButton               buttonYesDone;
    private static JButton               buttonNoDone;

    private static JLabel                labelInstructions = new JLabel();
    
    /**
     * Holds the "Congratulations" heading, question 1 with Human/Computer, and question 2 with
     * Yes/No, which stays hidden until question 1 is answered.
     */
    private static JPanel                questionPanel = new JPanel();
    private static JLabel                labelQHeading = new JLabel();
    private static JLabel                labelQA = new JLabel();
    private static JButton               buttonHuman;
    private static JButton               buttonComputer;
    private static JLabel                labelQB1 = new JLabel();
    private static JLabel                labelQB2 = new JLabel();
    private static JButton               buttonGood;
    private static JButton               buttonBad;
    
    /**
     * True for a participant who said they had not done the survey before; it picks puzzle 12 and
     * the first wording of question 2, and becomes false after the first answers are sent.
     */
    private static boolean               firstTime = true;
    
    /**
     * Codes sent as the first answer: 0 for human, 1 for computer.
     */
    private static int                   HUMAN = 0;
    private static int                   COMPUTER = 1;
    
    /**
     * Codes sent as the second answer; INVALID (-1) is the value before any answer is given.
     */
    private static int                   INTERESTING = 1;
    private static int                   UNINTERESTING = 0;
    private static int                   INVALID = -1;
    //-------------------------------------------------------------------------

    private int   answerA = INVALID;
    /**
     * Per-instance answers for the current level; the inner ButtonListener writes them on the
     * event thread, and a new MailThread copies them when Yes or No is pressed.
     */
    private int   answerB = INVALID;
    
    //-------------------------------------------------------------------------

    /**
     * Main function to run the application. No args.
     */
    public static void main(String[] args)
    {
        // Builds the frame and shows the welcome page; everything after that is driven by button
        // and menu events.
        createGUI();
    }    
           
    /**
     * Returns the scheduler.
     */
    public Scheduler scheduler()
    {        
        // Null until createContent has run.
        return scheduler;
    }
        
    /**
     * Returns the game view.
     */
    public GameView gameView()
    {        
        return gameView;
    }
    
    /**
     * Creates the menu bar for this frame.
     */
    public JMenuBar createMenuBar()
    {
        // Create a new menu bar.
        JMenuBar menuBar = new MainMenu(scheduler, gameView, this, this);
        // MainMenu receives this object twice, once as the action listener for plain items and
        // once as the item listener for toggles, so all menu events arrive at actionPerformed or
        // itemStateChanged here.
        return menuBar;
    }
    
    /**
     * Sets up the GUI components we need.
     */
    Container createContent()
    {         
        //---------------------------------------------------------------------
        // Executive
               
        statusBar = new StatusBar();
             
        // The scheduler and the game view each get a back-reference to this frame, which lets them
        // call methods such as puzzleSolved and setStatusText.
        scheduler = new Scheduler();
        scheduler.setMainFrame(this);
        
        //---------------------------------------------------------------------
        // Game View
        
        gameView = new GameView();    
        gameView.setMainFrame(this);
        
        //---------------------------------------------------------------------
        // Buttons and Labels
        
        buttonContinueWelcome = new JButton("Continue");        
        // Every button gets its own ButtonListener; the action command set next is the key the
        // listener dispatches on, so a renamed command must also be renamed in actionPerformed of
        // ButtonListener (the "No" age button, for example, uses "Not 18").
        buttonContinueWelcome.addActionListener(new ButtonListener());
        buttonContinueWelcome.setActionCommand("Continue Welcome");
        
        buttonContinueInstructions = new JButton("Continue");        
        buttonContinueInstructions.addActionListener(new ButtonListener());
        buttonContinueInstructions.setActionCommand("Continue Instructions");
        
        buttonYes18 = new JButton("Yes");        
        buttonYes18.addActionListener(new ButtonListener());
        buttonYes18.setActionCommand("Yes 18");

        buttonNo18 = new JButton("No");        
        buttonNo18.addActionListener(new ButtonListener());
        buttonNo18.setActionCommand("Not 18");

        buttonYesDone = new JButton("Yes");        
        buttonYesDone.addActionListener(new ButtonListener());
        buttonYesDone.setActionCommand("Yes Done");

        buttonNoDone = new JButton("No");        
        buttonNoDone.addActionListener(new ButtonListener());
        buttonNoDone.setActionCommand("Not Done");

        buttonHuman = new JButton("Human");        
        buttonHuman.addActionListener(new ButtonListener());
        buttonHuman.setActionCommand("Human");

        buttonComputer = new JButton("Computer");        
        buttonComputer.addActionListener(new ButtonListener());
        buttonComputer.setActionCommand("Computer");

        buttonGood = new JButton("Yes");        
        buttonGood.addActionListener(new ButtonListener());
        buttonGood.setActionCommand("Good");

        buttonBad = new JButton("No");        
        buttonBad.addActionListener(new ButtonListener());
        buttonBad.setActionCommand("Bad");
        
        // Content.
        String strContent = "<html>";
        
        // Welcome
        
        strContent = strContent + "&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp ";
        // JLabel renders text that starts with "<html>" as HTML; the runs of non-breaking spaces
        // push each line toward the middle, since the label centres only the block as a whole.
        strContent += "<b>Hour Maze Puzzle Design Survey</b><br><br><br>";
        strContent = strContent + "&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp ";
        strContent = strContent + "&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp ";
        strContent += "Welcome.<br><br>";
        
        strContent += "&nbsp &nbsp &nbsp &nbsp You will be shown a number of puzzle levels, each<br>";
        strContent += "&nbsp of which may be designed by either human or computer.<br><br>";
        
        strContent += "Please solve each level then answer the questions shown.<br>";
        strContent += "Answers will automatically be emailed to me anonymously.<br><br>";
        
        strContent += "&nbsp &nbsp ";
        strContent += "Feel free to quit at any time, but please solve as many<br>";
        strContent += "&nbsp &nbsp &nbsp ";
        strContent += "as you can and run the survey as often as you want.<br><br>";
                
        strContent += "&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp ";
        strContent += "Thanks for participating!<br><br>";
                        
        strContent = strContent + "&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp ";
        strContent = strContent + "&nbsp &nbsp &nbsp &nbsp ";
        strContent += "Alex Sample<br>";
        strContent = strContent + "&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp ";
        strContent += "Example University";
        
        strContent += "</html>";
    
        // Shown by showWelcomePage in the frame's centre region.
        labelWelcome.setText(strContent);           
        
        // Instructions
        
        strContent = "<html>";
        
        // The instruction text is used twice: on the instructions page and as the body of the
        // Rules dialog.
        strContent += "Hour Maze is a pure deduction puzzle - no guesswork required.<br><br><br>";
        
        strContent += "<b>Rules</b><br><br>";
    
        strContent += "The aim is to fill the maze with hour values (1..12) such that:<br><br>";
    
        strContent += "&nbsp 1) All 12 hours are shown in each of four colours.<br>";    
        strContent += "&nbsp 2) Each colour set forms a single connected group of 12.<br>";        
        strContent += "&nbsp 3) Adjacent hours are also adjacent on a clock face,<br>";        
        strContent += "&nbsp &nbsp &nbsp &nbsp e.g. a 6 can only be adjacent to a 5 or a 7.<br><br>";
               
        strContent += "One hour of each colour is shown (circled) to start you off.<br><br><br>";
        
        strContent += "<b>Controls</b><br><br>";
    
        strContent += "Tap hours to select them. Taps cells to colour them (tap again to clear).<br><br>";
  
        strContent += "Drag hours to set adajacent values. These will be +1 or -1 the value<br>";
        strContent += "dragged, depending on whether the time arrow is pointing up or down.<br><br>";
    
        strContent += "Tap the time arrow (upper right) to reverse its direction.<br>";
        
        labelInstructions.setText(strContent);
        
        // Age check
        
        strContent = "<html>";
        
        // The blank lines above and below pad the age question toward the middle of the start
        // panel.
        strContent += "<br><br><br><br><br><br><br>";
        strContent += "Are you at least 17 years of age? &nbsp &nbsp ";
        strContent += "<br><br><br><br><br><br><br><br>";
        
        strContent += "</html>";
    
        // The age label comes first in startPanel; the "done before" label and its buttons are
        // added after it but kept hidden.
        label18.setText(strContent);
        
        // Done
        
        strContent = "<html>";
         
        // Shown under the age question only after Yes is pressed.
        strContent += "";
        strContent += "Have you done this survey before? &nbsp ";
        strContent += "<br>";
        
        strContent += "</html>";
    
        labelDone.setText(strContent);
        
        // Questions
        
        strContent = "<html>";
        
        // Heading of the question page, shown after each solved level.
        strContent += "<br><br><br><br><br>";
        
        strContent += "&nbsp &nbsp &nbsp &nbsp <b>Congratulations! Level solved.</b><br><br><br><br>";
        strContent += "&nbsp &nbsp Please answer the following questions<br>";
        strContent += "&nbsp &nbsp with respect to that particular level.<br><br><br>";
        strContent += "If unsure, just go with your first impression.<br>";
        
        strContent += "</html>";
    
        labelQHeading.setText(strContent);
        
        strContent = "<html>";
        
        // Question 1 is always shown together with its Human/Computer buttons.
        strContent += "<br><br>";
        strContent += "1. Do you think that level was<br>";
        strContent += "designed by human or automatically<br>";
        strContent += "generated by computer?";
        strContent += "<br><br><br>";
        
        strContent += "</html>";
    
        labelQA.setText(strContent);
        
        strContent = "<html>";
        
        // Wording of question 2 for a first-time participant, who has no earlier levels to compare
        // against.
        strContent += "2. Was the level interesting? &nbsp <br>";
                
        strContent += "</html>";

        labelQB1.setText(strContent);

        strContent = "<html>";

        // Wording of question 2 once the participant has solved earlier levels in this or an
        // earlier run.
        strContent += "2. Was the level as interesting as the &nbsp &nbsp <br>";
        strContent += "others you've done during this survey? &nbsp &nbsp <br>";
                
        strContent += "</html>";

        // Only one of labelQB1 and labelQB2 sits in the question panel at a time; showQuestionPage
        // chooses by firstTime.
        labelQB2.setText(strContent);
        
        // The game view is returned as the frame's content; later pages replace it in the centre
        // region until showGameView adds it back.
        return gameView;
    }
    
    /**
     * First page: BorderLayout shows only the component last added to a region, so the welcome
     * label takes the centre over the game view added in createGUI.
     */
    private static void showWelcomePage()
    {
        labelWelcome.setHorizontalAlignment(SwingConstants.CENTER);             
        frame.add(labelWelcome, BorderLayout.CENTER);
        labelWelcome.setVisible(true);
        
        // The Continue button triggers showStartPage.
        frame.add(buttonContinueWelcome, BorderLayout.SOUTH);
                
        // Adding components to a visible frame needs a fresh layout and paint to show them.
        frame.setVisible(true);
        frame.repaint();
    }
    
    /**
     * Second page; the welcome components must be removed first or they would stay in the frame
     * next to the start panel.
     */
    private static void showStartPage()
    {
        frame.remove(buttonContinueWelcome);
        frame.remove(labelWelcome);
        
        // startPanel keeps JPanel's default flow layout, so its components appear in the order
        // added: age label, Yes, No, then the "done before" label and its buttons.
        startPanel.add(label18, BorderLayout.NORTH);        
        startPanel.add(buttonYes18, BorderLayout.SOUTH);
        startPanel.add(buttonNo18, BorderLayout.SOUTH); 

        startPanel.add(labelDone, BorderLayout.NORTH);
        startPanel.add(buttonYesDone, BorderLayout.SOUTH);
        startPanel.add(buttonNoDone, BorderLayout.SOUTH);        
        // These three stay hidden until the age Yes button makes them visible.
        labelDone.setVisible(false);
        buttonYesDone.setVisible(false);
        buttonNoDone.setVisible(false);
        
        frame.add(startPanel, BorderLayout.CENTER);
        
        frame.setVisible(true);
        frame.repaint();
    }
    
    /**
     * Shown only to participants who answered that they had not done the survey before.
     */
    private static void showInstructionPage()
    {
        frame.remove(startPanel);
        // The panel is also hidden, not just removed, so it stays out of sight if it were added
        // back.
        startPanel.setVisible(false);

        labelWelcome.setVisible(false);
        
        labelInstructions.setHorizontalAlignment(SwingConstants.CENTER);             
        frame.add(labelInstructions, BorderLayout.CENTER);
        labelInstructions.setVisible(true);
        
        // Its Continue button leads to showGameView.
        frame.add(buttonContinueInstructions, BorderLayout.SOUTH);
        
        frame.setVisible(true);
        frame.repaint();
    }
    
    /**
     * Starts a round: removes whatever page came before (start panel for a returning participant,
     * rules page for a newcomer, question panel after a round) and puts the game view and status
     * bar in place; removing a component that is not in the frame does nothing.
     */
    private static void showGameView()
    {        
        frame.remove(startPanel);
        frame.remove(questionPanel);
        frame.remove(labelInstructions);
        frame.remove(buttonContinueInstructions);
        
        // Without a constraint BorderLayout places the view in the centre region.
        frame.add(gameView);

        statusBar.setText("Tap a cell or drag a number.");
        // The status bar takes the south region that the Continue button used on earlier pages.
        frame.getContentPane().add(statusBar, BorderLayout.SOUTH);

        frame.setVisible(true);
        frame.repaint();
        
        // Get a survey level
        if (firstTime)
            puzzleIndex = 12;
        else
            puzzleIndex = Definitions.rng.nextInt(Definitions.NUM_SURVEY_PUZZLES);
        
        // The index chosen just above is 12 for a first-timer, otherwise uniform in
        // 0..NUM_SURVEY_PUZZLES-1; a missing survey file is only printed and the game keeps its
        // current board.
        try 
        {
            FileIO.loadSurvey(scheduler.game(), puzzleIndex);
        } 
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
        }
        
        // Graphics are prepared after loading so the view matches the new board's size and content
        // before the title is updated.
        gameView.prepareGraphics();
        setMainFrameTitle();        
    }
    
    /**
     * Replaces the game view and status bar with the question panel; question 2 and its buttons
     * start hidden and are revealed by the Human or Computer button.
     */
    private static void showQuestionPage()
    {
        frame.remove(gameView);
        frame.remove(statusBar);
        
        // Adding a component that is already in the panel moves it rather than duplicating it, so
        // re-adding the same labels every round keeps one copy of each.
        questionPanel.add(labelQHeading, BorderLayout.NORTH);
        questionPanel.add(labelQA, BorderLayout.SOUTH);        
        questionPanel.add (buttonHuman, BorderLayout.SOUTH);
        questionPanel.add (buttonComputer, BorderLayout.SOUTH);       
        labelQHeading.setVisible(true);
        labelQA.setVisible(true);
        buttonHuman.setVisible(true);
        buttonComputer.setVisible(true);
        
        // A first-time round shows the first wording; later rounds drop that label, if present,
        // and show the comparative wording.
        if (firstTime)
        {
            questionPanel.add(labelQB1, BorderLayout.CENTER);
            labelQB1.setVisible(false);
        }
        else
        {
            // Needed because labelQB1 stays in the panel from an earlier first-time round until it
            // is removed.
            questionPanel.remove(labelQB1);
            questionPanel.add(labelQB2, BorderLayout.CENTER);
            labelQB2.setVisible(false);
        }
        
        // The Yes/No buttons for question 2 go after its label and stay hidden until question 1 is
        // answered.
        questionPanel.add(buttonGood, BorderLayout.SOUTH);
        questionPanel.add(buttonBad, BorderLayout.SOUTH);        
        buttonGood.setVisible(false);
        buttonBad.setVisible(false);
                
        // The question panel was hidden earlier by nothing else, but is set visible so a reused
        // panel always shows.
        frame.add(questionPanel, BorderLayout.CENTER);
        questionPanel.setVisible(true);
        
        frame.setVisible(true);
        frame.repaint();
    }    
        
    /**
     * Creates the GUI.
     */
    private static void createGUI()
    {
        // Must be set before the frame is created to give it Swing-drawn decorations.
        JFrame.setDefaultLookAndFeelDecorated(true);
        
        frame = new JFrame("Hour Maze");
        // A later setDefaultCloseOperation call below replaces this setting, so closing the window
        // disposes the frame.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        // The only MainFrame instance; its answer fields and its role as menu listener come from
        // this object.
        MainFrame app = new MainFrame();

        // Set the frame default bounds.
        int width = 480;
        // Fixed starting size of 480 by 540 pixels.
        int height = 540;

        frame.setSize(width, height);
        // A null reference component centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                         
        // createContent must run before showWelcomePage, because it builds the labels, buttons,
        // scheduler and view that the pages use.
        Container contentPane = app.createContent();
        
        frame.add(contentPane);
        showWelcomePage();

        // Create a new menu bar for this frame.
        JMenuBar menuBar = app.createMenuBar();               
        // The menu is created after createContent, since MainMenu is given the scheduler and view
        // built there.
        frame.setJMenuBar(menuBar);
        
        // The scheduler exists at this point, so the title shows the game's puzzle index.
        setMainFrameTitle();
        
        frame.setVisible(true);
    }

    /**
     * Sets the Frame's title to a string describing the current game state.
     */
    public static void setMainFrameTitle()
    {
        // Used only when no scheduler exists yet.
        String text = "Hour Maze - 1.0";

        if (scheduler != null)
        {
            Game hm = scheduler.game();
                                                
            // A puzzle index of -1 is shown as "?"; index 7, for example, gives the title "Hour
            // Maze #7".
            String indexText = hm.puzzleIndex() == -1 ? "?" : String.format("%d", hm.puzzleIndex());             
            text = String.format("Hour Maze #%s", indexText);
        }
      
        frame.setTitle(text);
    }
           
    /**
     * Moves from play to the question page; the status text is set before the status bar is
     * removed from the frame.
     */
    public void puzzleSolved() {
    	setStatusText("Solved!");
    	showQuestionPage();
    }
    /**
     * Sends one set of answers off the event thread so the page change is not held up; the values
     * are copied in when it is built, so later answers do not change them.
     */
    public class MailThread implements Runnable {
        private int resultIndex = -1;
        private int resultA = -1;
        private int resultB = -1;

        MailThread(int index, int a, int b) {
        	resultIndex = index;
        	resultA = a;
        	resultB = b;
        }

        /**
         * Any failure to send is only printed; the survey carries on regardless.
         */
        public void run() {
            try {
                SendMail.mailResults(resultIndex, resultA, resultB);
            } catch (Exception ex) {
                
                ex.printStackTrace();
            }

        }
    }
    
    /**
     * Dispatches every page button by its action command, compared without regard to case; as an
     * inner class it writes the enclosing frame's answerA and answerB.
     */
    class ButtonListener implements ActionListener 
    {
      public void actionPerformed(ActionEvent e) 
      {
        // Every listener instance is attached only to a JButton, so the cast holds.
        JButton button = (JButton)e.getSource();
        // Prints each press to standard output.
        System.out.printf
          ("%s pressed, action command \"%s\".\n", button.getText(), button.getActionCommand());
    
        if (button.getActionCommand().equalsIgnoreCase("Continue Welcome")) 
        {
            MainFrame.showStartPage();
        }
        else if (button.getActionCommand().equalsIgnoreCase("Continue Instructions")) 
        {
            MainFrame.showGameView();
        }
        else if (button.getActionCommand().equalsIgnoreCase("Yes 18")) 
        {
            System.out.printf("At least 18.\n");
            // Reveals the "done before" question below the age question.
            labelDone.setVisible(true);
            buttonYesDone.setVisible(true);
            buttonNoDone.setVisible(true);           
        }
        else if (button.getActionCommand().equalsIgnoreCase("Not 18")) 
        {
            System.out.printf("Not 18.\n");
            // The dialog is modal, so the program exits only after the user dismisses it.
            showSorryDialog();
            System.exit(0);           
        }
        else if (button.getActionCommand().equalsIgnoreCase("Yes Done")) 
        {
            // A returning participant skips the rules page and gets a random survey puzzle.
            firstTime = false;
            showGameView();
        }
        else if (button.getActionCommand().equalsIgnoreCase("Not Done")) 
        {
            // A newcomer sees the rules page first and then puzzle 12.
            firstTime = true;
            showInstructionPage();
        }
        else if (button.getActionCommand().equalsIgnoreCase("Human")) 
        {
        	// Stores the first answer and reveals question 2 in the wording showQuestionPage added
        	// for this round.
        	answerA = HUMAN;
            if (firstTime)
                labelQB1.setVisible(true);
            else
                labelQB2.setVisible(true);
            
            buttonGood.setVisible(true);
            buttonBad.setVisible(true);
        }
        else if (button.getActionCommand().equalsIgnoreCase("Computer")) 
        {
        	// Same as the Human branch but records the computer code.
        	answerA = COMPUTER;
            if (firstTime)
                labelQB1.setVisible(true);
            else
                labelQB2.setVisible(true);
            buttonGood.setVisible(true);
            buttonBad.setVisible(true);
        }
        else if (button.getActionCommand().equalsIgnoreCase("Good")) 
        {
        	// Completes the answers and starts a new round; for example, after a newcomer's first
        	// level puzzle 12 is reported, firstTime becomes false and the next round loads a
        	// random puzzle and uses the comparative wording.
        	answerB = INTERESTING;

            Runnable mail = new MailThread(puzzleIndex, answerA, answerB);
            Thread mailThread = new Thread(mail);
            mailThread.start();
            firstTime = false;
            showGameView();
        }
        else if (button.getActionCommand().equalsIgnoreCase("Bad")) 
        {
        	// Same as the Yes branch but records the uninteresting code.
        	answerB = UNINTERESTING;

            Runnable mail = new MailThread(puzzleIndex, answerA, answerB);
            Thread mailThread = new Thread(mail);
            mailThread.start();
            firstTime = false;
            showGameView();
        }
    }
  }
    
    /**
     * Sets the status text on the frame's status bar.
     */
    public void setStatusText(String text)
    {
        // Used by puzzleSolved and by the Measure, Solve and Symmetry menu items.
        statusBar.setText(text);
    }
    
    /**
     * Called when a menu item is chosen on the menu bar.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Every action event here comes from a menu item, so the cast holds.
        JMenuItem source = (JMenuItem)(e.getSource());
    
        // The game is fetched once up front for the branches that measure, solve or reset it.
        Game game = scheduler.game();
        
        // Branches match the item's text, so each label must be the same string the menu was built
        // with.
        if (source.getText() == "Load") 
        {
        	if (loadFile())
        		setMainFrameTitle();
        } 
        else if (source.getText() == "Save") 
        {
        	saveFile();
        } 
        else if (source.getText() == "Export *.ps") 
        {
            // Exports the current board; nothing on screen changes, so there is no repaint.
            scheduler.game().exportPostScript();
        } 
        else if (source.getText() == "Restart") 
        {
             // Resetting keeps the board layout, so a repaint is enough.
             game.reset();
             gameView.repaint();
        }         
        else if (source.getText() == "5x5") 
        {
            // Template indices run 0 to 13 in menu order, from 5x5 to 12x12; each board-changing
            // branch calls prepareGraphics before repaint so the view is rebuilt for the new
            // board.
            scheduler.loadTemplate(0);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "6x6") 
        {
            scheduler.loadTemplate(1);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "7x7") 
        {
            scheduler.loadTemplate(2);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "8x8a") 
        {
            scheduler.loadTemplate(3);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "8x8b") 
        {
            scheduler.loadTemplate(4);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "8x8c") 
        {
            scheduler.loadTemplate(5);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "8x8d") 
        {
            scheduler.loadTemplate(6);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "9x9a") 
        {
            scheduler.loadTemplate(7);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "9x9b") 
        {
            scheduler.loadTemplate(8);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "9x9c") 
        {
            scheduler.loadTemplate(9);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "10x10a") 
        {
            scheduler.loadTemplate(10);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "10x10b") 
        {
            scheduler.loadTemplate(11);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "11x11") 
        {
            scheduler.loadTemplate(12);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "12x12") 
        {
            scheduler.loadTemplate(13);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 5x5") 
        {
            // Generation uses the same 0 to 13 size indices as the templates.
            scheduler.generate(0);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 6x6") 
        {
            scheduler.generate(1);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 7x7") 
        {
            scheduler.generate(2);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 8x8a") 
        {
            scheduler.generate(3);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 8x8b") 
        {
            scheduler.generate(4);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 8x8c") 
        {
            scheduler.generate(5);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 8x8d") 
        {
            scheduler.generate(6);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 9x9a") 
        {
            scheduler.generate(7);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 9x9b") 
        {
            scheduler.generate(8);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 9x9c") 
        {
            scheduler.generate(9);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 10x10a") 
        {
            scheduler.generate(10);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 10x10b") 
        {
            scheduler.generate(11);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 11x11") 
        {
            scheduler.generate(12);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Make 12x12") 
        {
            scheduler.generate(13);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Random Hints") 
        {
            // Hint changes also rebuild the view's graphics before repainting.
            scheduler.randomHintSet();
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Hint Combinations") 
        {
            scheduler.hintCombinations();
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Measure") 
        {
            // measure must run before the difficulty, depth and symmetry getters are read; %.3g
            // keeps three significant digits, so 0.123456 prints as 0.123.
            game.measure();
            String text = String.format("diff=%.3g, depth=%.3g, walls=%.3g, hints=%.3g.", 
                                         game.difficulty(), game.depth(), game.wallSymmetry(), game.hintSymmetry());
            
            System.out.printf("%s\n", text);      
            setStatusText(text);
        }
        else if (source.getText() == "Solve") 
        {
            // The status text reports difficulty and depth only if solve left the game solved.
            game.solve();            
            String text = "Could not solve.";
            
            if (game.solved())
                 text = String.format("Solved: diff=%.3g, depth=%.3g.", game.difficulty(), game.depth());
            
            setStatusText(text);
        }
        else if (source.getText() == "Symmetry") 
        {
            // Reuses measure but reports only the two symmetry values.
            game.measure();
            String text = String.format("walls=%.3g, hints=%.3g.", game.wallSymmetry(), game.hintSymmetry());            
            System.out.printf("%s\n", text);      
            setStatusText(text);
        }
        else if (source.getText() == "Play Out") 
        {
            // Both playout items make the same call and repaint.
            scheduler.updateStatus();
            gameView.repaint();
        }
        else if (source.getText() == "Time Playouts") 
        {
            scheduler.updateStatus();
            gameView.repaint();
        }        
        else if (source.getText() == "Refresh") 
        {
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Clear All") 
        {
            // Clears the board; the graphics are rebuilt since the layout may change.
            scheduler.game().clear(true);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Clear Hours") 
        {
            scheduler.game().clearHours();
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Random Quadrant") 
        {
            // Random walls are laid in a quadrant or a half of the board, as Definitions names it.
            scheduler.randomWalls(Definitions.QUADRANT);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Random Half") 
        {
            scheduler.randomWalls(Definitions.HALF);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Reflect (x2)") 
        {
            // Each symmetry item copies the walls with one of the Definitions symmetry modes.
            scheduler.copyWalls(Definitions.SYMMETRY_REFLECT_x2);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Reflect (x4)") 
        {
            scheduler.copyWalls(Definitions.SYMMETRY_REFLECT_x4);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Rotate (x2)") 
        {
            scheduler.copyWalls(Definitions.SYMMETRY_ROTATE_x2);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Rotate (x4)") 
        {
            scheduler.copyWalls(Definitions.SYMMETRY_ROTATE_x4);
            gameView.prepareGraphics();
            gameView.repaint();
        }
        else if (source.getText() == "Translate (x2)") 
        {
            scheduler.copyWalls(Definitions.SYMMETRY_TRANSLATE_x2);
            gameView.prepareGraphics();
            gameView.repaint();
        } 
        else if (source.getText() == "Translate (x4)") 
        {
            scheduler.copyWalls(Definitions.SYMMETRY_TRANSLATE_x4);
            gameView.prepareGraphics();
            gameView.repaint();
        }         
        else if (source.getText() == "Automate") 
        {
            // This branch leaves any repaint to the scheduler.
            scheduler.automate();       
        }                 
        else if (source.getText() == "Fill") 
        {
            // Fill changes the board, so the view is rebuilt and repainted.
            scheduler.fill();       
            gameView.prepareGraphics();
            gameView.repaint();
        }                 
        else if (source.getText() == "Play") 
        {                       
            // Mode changes affect only how the board is drawn and edited, so a repaint is enough.
            scheduler.setMode(Definitions.MODE_PLAY);
            gameView.repaint();
        }        
        else if (source.getText() == "Edit Walls") 
        {            
            scheduler.setMode(Definitions.MODE_WALLS);
            gameView.repaint();
        }        
        else if (source.getText() == "Edit Hints") 
        {            
            scheduler.setMode(Definitions.MODE_HINTS);
            gameView.repaint();
        }        
        else if (source.getText() == "Survey") 
        {
            // The remaining items open dialogs or quit.
            showAboutSurveyDialog();
        }        
        else if (source.getText() == "About") 
        {
            showAboutDialog();
        }        
        else if (source.getText() == "Rules") 
        {
            showRulesDialog();
        }        
        else if (source.getText() == "Quit") 
        {
            System.exit(0);
        }
    }
    
    /**
     * Called when a toggle menu item on the menu bar changes state.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Called for toggle items; each toggle flips the view's current flag rather than reading
        // the item's selected state, so flag and checkbox stay in step only while every change
        // comes through here.
        JMenuItem source = (JMenuItem)(e.getSource());

        if (source.getText() == "Show Solution") 
        {                       
            gameView.setShowSolution(!gameView.showSolution());
            gameView.repaint();
        }      
        else if (source.getText() == "Show Walls") 
        {                       
            gameView.setShowWalls(!gameView.showWalls());
            gameView.repaint();
        }      
    }
    //-------------------------------------------------------------------------   

    /**
     * Displays the basic rules pop-up dialog.
     */
    public void showRulesDialog()
    {
        // Reuses the rules page text; JOptionPane renders the HTML just as the label did.
        JOptionPane.showMessageDialog
        (frame, labelInstructions.getText(), "Rules", JOptionPane.PLAIN_MESSAGE);
    }
        
    /**
     * Displays information about the survey.
     */
    public void showAboutSurveyDialog()
    {
        // Plain text, so line breaks come from the \n characters.
        JOptionPane.showMessageDialog
            (frame, 
                "\nYou will be shown a number of puzzles, each of which may be" +
                "\ndesigned by either human or computer." +                
                "\n\nWhen you complete each puzzle you will be asked some questions." +
                "\n\nPlease complete as many puzzles as you can and run the survey" +
                "\nas many times as you want. All answers will be appreciated!" +  
                "\n\nYour answers will be emailed to me automatically as you" +
                "\ncomplete them, anonymously and in strict confidence." +
                "\n\nThis survey is being conducted as part of the EPSRC project" +
                "\n\"UCT for Games and Beyond\": http://www.project.example/project/index.html" +
                "\n\n",
                "Survey", JOptionPane.PLAIN_MESSAGE
            );
    }
    
    /**
     * Displays the about dialog.
     */
    public void showAboutDialog()
    {
        // Credits dialog with plain text lines.
        JOptionPane.showMessageDialog
        (frame, 
            "\nHour Maze Survey #1\n" +
            "\nHour Maze concept by Pat Doe and Sam Roe.\n" +
            "Hour Maze rules by Doe, Roe and Sample.\n" + 
            "\nApp by Alex Sample (c) 2011.\n",
            "About", JOptionPane.PLAIN_MESSAGE
        );
    }
    
    /**
     * Displays a sorry message for under-aged.
     */
    public void showSorryDialog()
    {
        // Shown before the program exits for a participant under age.
        JOptionPane.showMessageDialog
            (frame, "You must be at least 17 to do this survey.",                
            "Sorry", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Loads a puzzle from file.
     */
    boolean loadFile()
    {
        // Pop up the usual "file open" dialog box and ask the user to choose a file.
        File currentDir = new File(".");
        // Returns false when loading fails or throws; if the dialog is cancelled the method still
        // returns true.
        String baseFolder = "";

        try 
        {
            baseFolder = currentDir.getCanonicalPath();
        } 
        catch (java.io.IOException ioEx) 
        {
            ioEx.printStackTrace();
        }

        // The chooser opens in the working folder and lists only .txt files.
        JFileChooser dlg = new JFileChooser(baseFolder);
        ExampleFileFilter filter = new ExampleFileFilter();
        
        filter.addExtension("txt");
        filter.setDescription("Hour Maze Sets");
        dlg.setFileFilter(filter);

        if (dlg.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) 
        {
            String fileName = dlg.getSelectedFile().getPath();

            // A name without the extension gets it appended, so "maze" becomes "maze.txt".
            if (!fileName.endsWith(".txt")) 
                fileName = fileName + ".txt"; // Assume that the user forgot to add the extension.

            try
            {
                try 
                {            
                   // FileIO.load returning false ends the method with false, before any measuring.
                   Game hm = scheduler.game(); 
                   
                   // Hard-wired to load puzzle 101.
                   if (!FileIO.load(hm, fileName, 101))
                       return false;
                   // The loaded puzzle is measured and its figures printed together with
                   // puzzleIndex.
                   hm.measure();
                   String text = String.format("%d. diff=%.3g, depth=%.3g, walls=%.3g, hints=%.3g.", 
                                            puzzleIndex, hm.difficulty(), hm.depth(), hm.wallSymmetry(), hm.hintSymmetry());                   
                   System.out.printf("%s\n", text); 
                   
                   // Adds 4 to puzzleIndex after each load, so loads log 12, 16, 20 and so on when
                   // starting from 12.
                   puzzleIndex += 4;
                }
                catch (FileNotFoundException fileEx) 
                {
                    fileEx.printStackTrace();
                    return false;
                }

                // The view is rebuilt only after a successful load.
                gameView.prepareGraphics();
                gameView.repaint();
                setMainFrameTitle();                        
            }   
            catch (Exception ex) 
            {
                ex.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Saves a puzzle to file.
     */
    boolean saveFile()
    {
        // Pop up the usual "file save" dialog box and ask the user to choose a file.
        File currentDir = new File(".");
        String baseFolder = "";

        try 
        {
            baseFolder = currentDir.getCanonicalPath();
        } 
        catch (java.io.IOException ioEx) 
        {
            ioEx.printStackTrace();
        }

        JFileChooser dlg = new JFileChooser(baseFolder);
        ExampleFileFilter filter = new ExampleFileFilter();
        
        filter.addExtension("txt");
        filter.setDescription("Hour Maze Sets");
        dlg.setFileFilter(filter);

        if (dlg.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) 
        {
            String fileName = dlg.getSelectedFile().getPath();

            if (!fileName.endsWith(".txt")) 
                fileName = fileName + ".txt"; // Assume that the user forgot to add the extension.

            try
            {
                try 
                {            
                    // Writes the current game to the chosen file; a missing file or any other
                    // exception is only printed.
                    FileIO.save(scheduler.game(), fileName);
                }
                catch (FileNotFoundException fileEx) 
                {
                    fileEx.printStackTrace();
                }
            }   
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }
        }
        // Returns true in every case, including a cancelled dialog or a failed save.
        return true;
    }         
}
