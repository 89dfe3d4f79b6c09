/*
 * Walks a first-time participant through the survey in a single window, with @Order fixing the
 * steps, so each test starts from the state the previous one left. The window starts in step 1,
 * and the status bar found in step 3 is kept for later checks. The route runs through welcome,
 * age, instructions, puzzle 12, mouse play, restart, a finished board, questions whose answers are
 * mailed, and the help dialogs. A GreenMail SMTP server serves the whole class so that step 7 can
 * receive the mail.
 */
package hm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import game.Game;

/**
 * A first-time participant's way through the survey, in order, in one window.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SurveyTest
{
    /**
     * withPerMethodLifecycle(false) keeps a single server for all the tests instead of restarting
     * it around each method.
     */
    @RegisterExtension
    static GreenMailExtension mailServer = new GreenMailExtension(ServerSetupTest.SMTP).withPerMethodLifecycle(false);

    /**
     * Kept static because JUnit makes a new instance for each test; it is set in step 3 and read
     * in step 6.
     */
    static StatusBar statusBar;

    @Test @Order(1)
    void startsOnTheWelcomePage() throws Exception
    {
        JFrame frame = Ui.start();
        assertTrue(frame.isShowing());
        assertTrue(Ui.button("Continue Welcome").isShowing());
        // A new Game starts on puzzle 3, unlike the survey's first board, which is 12.
        assertEquals(3, new Game().puzzleIndex());     // puzzle 3 of hm-set-0.txt
    }

    @Test @Order(2)
    void asksAgeThenWhetherDoneBefore() throws Exception
    {
        Ui.click(Ui.button("Continue Welcome"));
        assertTrue(Ui.button("Yes 18").isShowing());
        Ui.click(Ui.button("Yes 18"));
        assertTrue(Ui.button("Not Done").isShowing());
    }

    @Test @Order(3)
    void firstTimeShowsInstructionsThenPuzzle12() throws Exception
    {
        Ui.click(Ui.button("Not Done"));
        Ui.click(Ui.button("Continue Instructions"));
        statusBar = Ui.find(Ui.frame(), StatusBar.class, bar -> true);
        assertEquals("Tap a cell or drag a number.", statusBar.getText());
        assertEquals("Hour Maze #12", Ui.frame().getTitle());
        assertTrue(Ui.view().isShowing());
        // The blue 10 hint of puzzle 12 is visible at [0,2].
        assertEquals(10, Ui.game().visibleNumber(0, 2));
    }

    @Test @Order(4)
    void playsWithTheMouse() throws Exception
    {
        Game game = Ui.game();
        Ui.tap(1, 1);                                     // empty cell: a dot of the current colour
        assertEquals(1, game.visibleColour(1, 1));
        Ui.tap(1, 1);                                     // again: cleared
        assertEquals(0, game.visibleColour(1, 1));

        Ui.drag(new int[] { 0, 2 }, new int[] { 0, 3 });  // from the blue 10 hint: the next hour
        assertEquals(11, game.visibleNumber(0, 3));
        assertEquals(3, game.visibleColour(0, 3));
        Ui.tap(0, 3);                                     // release on the pressed number erases it
        assertEquals(0, game.visibleNumber(0, 3));
        Ui.tap(0, 2);                                     // but not a hint
        assertEquals(10, game.visibleNumber(0, 2));

        // Pixel [2,2] lies in the view's corner, outside the board.
        Ui.mouse(MouseEvent.MOUSE_PRESSED, 2, 2);         // off the board: the time arrow flips
        Ui.mouse(MouseEvent.MOUSE_RELEASED, 2, 2);
        assertEquals(1, game.timeFlow());
        Ui.drag(new int[] { 0, 2 }, new int[] { 0, 3 });
        // With time flow 1 the same drag from 10 gives 9, where it gave 11 under flow 0.
        assertEquals(9, game.visibleNumber(0, 3));
    }

    @Test @Order(5)
    void restartLeavesTheHints() throws Exception
    {
        // Restart clears the entries, keeps the hint, and resets the time flow to 0.
        Ui.click(Ui.menuItem("Restart"));
        Game game = Ui.game();
        assertEquals(0, game.visibleNumber(0, 3));
        assertEquals(10, game.visibleNumber(0, 2));
        assertEquals(0, game.timeFlow());
    }

    @Test @Order(6)
    void finishedBoardOpensTheQuestions() throws Exception
    {
        // Fills every on-board cell with its solution except [0,3], so the board is one hour short
        // of solved.
        Game game = Ui.game();
        for (int r = 0; r < game.rows(); r++)
            for (int c = 0; c < game.cols(); c++)
                if (game.onBoard(r, c) && !(r == 0 && c == 3))
                {
                    game.setVisibleNumber(r, c, game.number(r, c));
                    game.setVisibleColour(r, c, game.colour(r, c));
                }
        assertFalse(game.allCorrect());
        // Flow was reset to 0 by Restart, so the drag places 11, the solution at [0,3], which
        // completes the board.
        Ui.drag(new int[] { 0, 2 }, new int[] { 0, 3 });  // the last hour
        assertEquals("Solved!", statusBar.getText());
        assertTrue(Ui.button("Human").isShowing());
        // Once solved, the board view is removed and the questions page is shown instead.
        assertNull(Ui.view());
    }

    @Test @Order(7)
    void answersAreMailedAndTheNextPuzzleShown() throws Exception
    {
        // Points the mail.smtp.port system property at the test server before the answers are
        // sent.
        System.setProperty("mail.smtp.port", "" + ServerSetupTest.SMTP.getPort());
        Ui.click(Ui.button("Human"));
        Ui.click(Ui.button("Good"));
        assertTrue(mailServer.waitForIncomingEmail(10000, 1));
        String body = GreenMailUtil.getBody(mailServer.getReceivedMessages()[0]);
        // The two clicks show up in the body as answerA=0 and answerB=1, tagged with puzzle 12.
        assertTrue(body.contains("puzzle=12") && body.contains("answerA=0") && body.contains("answerB=1"), body);

        assertTrue(Ui.view().isShowing());
        // The next puzzle's title must match the index of the game now loaded.
        assertEquals("Hour Maze #" + Ui.game().puzzleIndex(), Ui.frame().getTitle());
    }

    @Test @Order(8)
    void helpItemsOpenTheirDialogs() throws Exception
    {
        for (String title : new String[] { "Rules", "Survey", "About" })
        {
            // Each help dialog is modal, so the click is queued and the dialog is found by its
            // title, then disposed.
            Ui.clickLater(Ui.menuItem(title));
            Ui.dialog(title).dispose();
        }
    }
}
