/*
 * Drives the designer's commands through the running program's real menu items. @BeforeAll opens
 * one window for the whole class and clicks through welcome, age and "done before" to reach a
 * survey puzzle board. Every test then works in that window and its Game, and each starts by
 * choosing a board of its own, so no test depends on the order the tests run in. menu clicks the
 * named items in turn and returns the current Game. count counts on-board cells holding either a
 * hint or a solution number. Several tests keep using a Game fetched earlier, so they rely on
 * later commands changing that same object in place.
 */
package hm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import game.Game;
import game.Generator;

/**
 * A returning participant's board, then the designer's commands through the real menu items.
 */
class DesignerTest
{
    @BeforeAll
    static void openReturningParticipantsBoard() throws Exception
    {
        Ui.start();
        Ui.click(Ui.button("Continue Welcome"));
        // Answering yes to having done the survey before skips the instructions that SurveyTest
        // walks through.
        Ui.click(Ui.button("Yes 18"));
        Ui.click(Ui.button("Yes Done"));
    }

    static Game menu(String... items) throws Exception
    {
        for (String item : items)
            Ui.click(Ui.menuItem(item));
        return Ui.game();
    }

    static int count(Game game, boolean hints)
    {
        // With hints false this counts on-board cells whose solution number is not 0.
        int count = 0;
        for (int r = 0; r < game.rows(); r++)
            for (int c = 0; c < game.cols(); c++)
                if (game.onBoard(r, c) && (hints ? game.isHint(r, c) : game.number(r, c) != 0))
                    count++;
        return count;
    }

    @Test
    void returningParticipantGetsASurveyPuzzle()
    {
        // The title has the form "Hour Maze #N", and N must lie between 0 and 79.
        int index = Integer.parseInt(Ui.frame().getTitle().replace("Hour Maze #", ""));
        assertTrue(index >= 0 && index < 80);
        assertTrue(Ui.view().isShowing());
    }

    @Test
    void templateGivesAnEmptyBoard() throws Exception
    {
        // The "8x8b" template gives 8 rows with [3,3] off the board and no solution numbers yet.
        Game game = menu("8x8b");
        assertEquals(8, game.rows());
        assertFalse(game.onBoard(3, 3));
        assertEquals(0, count(game, false));
    }

    @Test
    void makeGivesASolvablePuzzle() throws Exception
    {
        Game game = menu("Make 5x5");
        assertEquals(5, game.rows());
        // A generated 5x5 puzzle has 24 numbered cells and 2 hints, and it must solve.
        assertEquals(24, count(game, false));
        assertEquals(2, count(game, true));
        assertTrue(game.solve());
    }

    @Test
    void wallCommandsAndFill() throws Exception
    {
        int[] symmetries = { 1, 4 };
        String[] copies = { "Reflect (x2)", "Rotate (x4)" };
        for (int s = 0; s < copies.length; s++)
        {
            // Each round starts from an empty 7x7 board and one random quadrant, then copies the
            // quadrant; Reflect gives symmetry 1 and Rotate gives symmetry 4.
            Game game = menu("7x7", "Random Quadrant", copies[s]);
            assertEquals(symmetries[s], game.symmetry());
            // For the board's own symmetry, wallSymmetry must report exactly 1.0.
            assertEquals(1.0, Generator.wallSymmetry(game, game.symmetry()));
        }

        Game game = menu("Make 5x5", "Clear Hours");
        assertEquals(0, count(game, false));
        // Fill followed by Refresh restores the same counts that Make 5x5 produced: 24 numbers and
        // 2 hints.
        menu("Fill", "Refresh");
        assertEquals(24, count(game, false));
        assertEquals(2, count(game, true));

        // Clear All must leave no wall on any side of any cell.
        menu("Clear All");
        for (int r = 0; r < game.rows(); r++)
            for (int c = 0; c < game.cols(); c++)
                for (int side = 0; side < 4; side++)
                    assertFalse(game.isWall(r, c, side));
    }

    @Test
    void hintCommands() throws Exception
    {
        Game game = menu("Make 5x5", "Random Hints");
        assertEquals(2, count(game, true));
        assertTrue(game.solve());

        // Hint Combinations keeps two hints, and each hint cell shows its solution number.
        menu("Hint Combinations");
        assertEquals(2, count(game, true));
        for (int r = 0; r < game.rows(); r++)
            for (int c = 0; c < game.cols(); c++)
                if (game.isHint(r, c))
                    assertEquals(game.number(r, c), game.visibleNumber(r, c));
    }

    @Test
    void analysisShowsInTheStatusBar() throws Exception
    {
        // Each analysis command reports in the status bar, and the test checks only the text's
        // prefix.
        menu("Make 5x5", "Measure");
        assertTrue(Ui.status().startsWith("diff="), Ui.status());
        menu("Solve");
        assertTrue(Ui.status().startsWith("Solved: diff="), Ui.status());
        menu("Symmetry");
        assertTrue(Ui.status().startsWith("walls="), Ui.status());
    }

    @Test
    void editModes() throws Exception
    {
        Game game = menu("6x6", "Edit Walls");
        // The midpoint between the centres of [2,2] and [2,3] lies on the wall between them, which
        // is side 1 of [2,2]; pressing there a second time removes the wall.
        int[] a = Ui.cellCentre(2, 2), b = Ui.cellCentre(2, 3);
        Ui.mouse(MouseEvent.MOUSE_PRESSED, (a[0] + b[0]) / 2, a[1]);
        assertTrue(game.isWall(2, 2, 1));
        Ui.mouse(MouseEvent.MOUSE_PRESSED, (a[0] + b[0]) / 2, a[1]);
        assertFalse(game.isWall(2, 2, 1));

        menu("Make 5x5", "Edit Hints");
        // blankCell gives the first on-board cell with no visible colour, scanning row by row.
        int[] cell = blankCell(game);
        Ui.mouse(MouseEvent.MOUSE_PRESSED, Ui.cellCentre(cell[0], cell[1])[0], Ui.cellCentre(cell[0], cell[1])[1]);
        assertTrue(game.isHint(cell[0], cell[1]));
        assertEquals(2, count(game, true));              // the colour's old hint is gone

        menu("Play");
        cell = blankCell(game);
        // In Play mode a tap on a blank cell puts a dot of the current colour and does not make a
        // hint.
        Ui.tap(cell[0], cell[1]);                        // a dot, not a hint
        assertFalse(game.isHint(cell[0], cell[1]));
        assertEquals(game.currentColour(), game.visibleColour(cell[0], cell[1]));
    }

    static int[] blankCell(Game game)
    {
        for (int r = 0; r < game.rows(); r++)
            for (int c = 0; c < game.cols(); c++)
                if (game.onBoard(r, c) && game.visibleColour(r, c) == 0)
                    return new int[] { r, c };
        throw new AssertionError("no blank cell");
    }

    @Test
    void viewToggles() throws Exception
    {
        menu("Show Solution", "Show Walls");
        assertTrue(Ui.view().showSolution());
        assertTrue(Ui.view().showWalls());
        menu("Show Solution");
        assertFalse(Ui.view().showSolution());
    }

    static void choose(String menuItem, String fileName) throws Exception
    {
        // The file chooser is modal, so the click is queued with clickLater and the test polls the
        // open windows until one of them contains a JFileChooser.
        Ui.clickLater(Ui.menuItem(menuItem));
        JFileChooser[] chooser = new JFileChooser[1];
        Ui.waitFor(() -> {
            for (Window window : Window.getWindows())
                if (window.isShowing() && chooser[0] == null)
                    chooser[0] = Ui.find(window, JFileChooser.class, c -> true);
            return chooser[0] != null;
        });
        // The file is chosen and approved on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(new File(fileName));
            chooser[0].approveSelection();
        });
        Ui.waitFor(() -> !chooser[0].isShowing());
        // The empty task runs only after the work queued by the approval, so the save or load has
        // happened when choose returns.
        SwingUtilities.invokeAndWait(() -> {});
    }

    @Test
    void saveThenLoadPuzzle101() throws Exception
    {
        // A fresh directory lets the file keep a fixed name without clashing with other files.
        File file = new File(Files.createTempDirectory("hm-sets").toFile(), "hm-test-set.txt");
        try
        {
            Game game = menu("Make 5x5");
            Game other = new Game();                     // puzzle 3 of hm-set-0.txt, 7x7
            // the set opens with a puzzle kept under its number in a larger set
            Files.writeString(file.toPath(), "    {\n        \"1101. 7x7(4)\",\n    },\n");
            // Saves 99 copies of the default game as entries 2 to 100, so the menu's save becomes
            // entry 101.
            for (int n = 2; n <= 100; n++)
                FileIO.save(other, file.getPath());
            // Save is given the name without ".txt" and Load the full name, so the test expects
            // Save to add the extension.
            choose("Save", file.getPath().replace(".txt", ""));
            // Packs each cell's number and flags into one int so the loaded board can be compared
            // with a single assertion per cell.
            int[][] saved = new int[5][5];
            for (int r = 0; r < 5; r++)
                for (int c = 0; c < 5; c++)
                    saved[r][c] = game.number(r, c) * 16 + game.flags(r, c);

            // Switching to 6x6 first means the load itself must bring back the 5 rows.
            menu("6x6");
            choose("Load", file.getPath());
            assertEquals(101, game.puzzleIndex());
            assertEquals(5, game.rows());
            for (int r = 0; r < 5; r++)
                for (int c = 0; c < 5; c++)
                    assertEquals(saved[r][c], game.number(r, c) * 16 + game.flags(r, c));
        }
        finally
        {
            file.delete();
            file.getParentFile().delete();
        }
    }

    @Test
    void exportPrintsPostScript() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard output for the export and restores it in the finally block, even if
        // the menu click throws.
        System.setOut(new PrintStream(printed, true));
        try
        {
            menu("Make 5x5", "Export *.ps");
        }
        finally
        {
            System.setOut(out);
        }
        // The export must hold the board size 5 and a hints section.
        assertTrue(printed.toString().contains("/dim 5 def"));
        assertTrue(printed.toString().contains("/hints"));
    }
}
