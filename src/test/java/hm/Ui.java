/*
 * Starts the program and works its window as a user would, running each step on the Swing event
 * thread. start runs MainFrame.main there and returns the window. find searches the component tree
 * depth first, and button, menuItem, view and status are built on it. click waits for the click
 * and for anything it queues, while clickLater suits clicks that open modal dialogs, which dialog
 * and waitFor then poll for. cellCentre works out where a cell is drawn, so tap and drag can send
 * mouse events to the view at that spot.
 */
package hm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import game.Game;

/**
 * Test helper: starts the program and works its window as a user would, on the event thread.
 */
class Ui
{
    static JFrame start() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> MainFrame.main(new String[0]));
        return frame();
    }

    static JFrame frame()
    {
        // Returns the first JFrame that is still displayable, which skips any frame already
        // disposed.
        for (Frame frame : Frame.getFrames())
            if (frame instanceof JFrame && frame.isDisplayable())
                return (JFrame)frame;
        throw new AssertionError("no frame");
    }

    static Game game()
    {
        // Reads the program's current game straight from Scheduler, in the same package.
        return Scheduler.game;
    }

    /**
     * Returns the first match found depth first, or null if nothing matches.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test)
    {
        for (Component child : root.getComponents())
        {
            if (type.isInstance(child) && test.test(type.cast(child)))
                return type.cast(child);
            // A menu's items sit in its popup menu rather than among its children, so the search
            // continues there.
            if (child instanceof JMenu)
                child = ((JMenu)child).getPopupMenu();
            if (child instanceof Container)
            {
                T found = find((Container)child, type, test);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    // a showing button with this action command
    static AbstractButton button(String command)
    {
        // Only showing buttons count, so a hidden page with the same action command is not picked.
        AbstractButton button = find(frame(), AbstractButton.class, b -> b.isShowing() && command.equals(b.getActionCommand()));
        if (button == null)
            throw new AssertionError("no button " + command);
        return button;
    }

    static JMenuItem menuItem(String text)
    {
        return find(frame().getJMenuBar(), JMenuItem.class, item -> text.equals(item.getText()));
    }

    static GameView view()
    {
        return find(frame(), GameView.class, view -> true);
    }

    static String status()
    {
        return find(frame(), StatusBar.class, bar -> true).getText();
    }

    static void click(AbstractButton button) throws Exception
    {
        SwingUtilities.invokeAndWait(button::doClick);
        // A second, empty task runs only after whatever the click queued, so the click's effects
        // are done on return.
        SwingUtilities.invokeAndWait(() -> {});
    }

    // for a click that opens a modal dialog
    static void clickLater(AbstractButton button)
    {
        // invokeAndWait would block until the modal dialog closed, so the click is only queued.
        SwingUtilities.invokeLater(button::doClick);
    }

    static JDialog dialog(String title) throws Exception
    {
        // A one-element array lets the lambda hand back the dialog it finds.
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog)window).getTitle()))
                    found[0] = (JDialog)window;
            return found[0] != null;
        });
        return found[0];
    }

    static void waitFor(BooleanSupplier condition) throws Exception
    {
        // Polls up to 200 times at 50 ms, which is about 10 seconds before timing out.
        for (int tries = 0; tries < 200 && !condition.getAsBoolean(); tries++)
            Thread.sleep(50);
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    // mouse events on cell [row, col] of the board, placed as GameView.prepareGraphics places it
    static int[] cellCentre(int row, int col)
    {
        GameView view = view();
        Game game = game();
        // Spacing is the smaller of width and height over the cell count plus 2, rounded down to
        // even; a 400x300 view with 7x7 cells gives min(44,33)=33, rounded to 32, so column 0
        // centres at 200-112+16=104.
        int spacing = Math.min(view.getWidth() / (game.cols() + 2), view.getHeight() / (game.rows() + 2)) / 2 * 2;
        int x = view.getWidth() / 2 - game.cols() * spacing / 2 + col * spacing + spacing / 2;
        int y = view.getHeight() / 2 - game.rows() * spacing / 2 + row * spacing + spacing / 2;
        return new int[] { x, y, spacing };
    }

    static void mouse(int id, int x, int y) throws Exception
    {
        GameView view = view();
        // The event is dispatched on the event thread as a single button-1 click with no
        // modifiers, and the call waits until the view has handled it.
        SwingUtilities.invokeAndWait(() -> view.dispatchEvent(
            new MouseEvent(view, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    static void tap(int row, int col) throws Exception
    {
        int[] at = cellCentre(row, col);
        mouse(MouseEvent.MOUSE_PRESSED, at[0], at[1]);
        mouse(MouseEvent.MOUSE_RELEASED, at[0], at[1]);
    }

    // press on the first cell, drag through the others, release on the last
    static void drag(int[]... cells) throws Exception
    {
        int[] at = cellCentre(cells[0][0], cells[0][1]);
        mouse(MouseEvent.MOUSE_PRESSED, at[0], at[1]);
        // The first cell gets a drag event as well as the press before moving on, and the release
        // comes at the last cell's centre.
        for (int[] cell : cells)
        {
            at = cellCentre(cell[0], cell[1]);
            mouse(MouseEvent.MOUSE_DRAGGED, at[0], at[1]);
        }
        mouse(MouseEvent.MOUSE_RELEASED, at[0], at[1]);
    }
}
