/*
 * Checks the rules that play rests on, using survey puzzle 12, which is loaded again before each
 * test so that no test sees another's edits. The tests cover consecutive hours wrapping from 12 to
 * 1, the next number offered from a selected cell, the full-board check, moving a hint, and a
 * save-then-load round trip. solveAll copies every cell's solution number and colour into the
 * visible board, giving a solved state that tests then break one cell at a time.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import hm.FileIO;

/**
 * The rules that play rests on, on survey puzzle 12 (blue 10 hint at [0,2], its solution 11 at [0,3]).
 */
class GameRulesTest
{
    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so each test gets a
     * Game of its own.
     */
    Game game = new Game();

    @BeforeEach
    void loadPuzzle12() throws Exception
    {
        FileIO.loadSurvey(game, 12);
    }

    void solveAll()
    {
        // Copies every row and column, not only on-board cells, so visible values equal the
        // solution everywhere.
        for (int r = 0; r < game.rows(); r++)
            for (int c = 0; c < game.cols(); c++)
            {
                game.setVisibleNumber(r, c, game.number(r, c));
                game.setVisibleColour(r, c, game.colour(r, c));
            }
    }

    @Test
    void hoursAreConsecutiveRoundTheClock()
    {
        assertTrue(game.consecutiveHours(4, 5));
        assertTrue(game.consecutiveHours(5, 4));
        // 12 and 1 count as consecutive, so the clock wraps.
        assertTrue(game.consecutiveHours(12, 1));
        assertFalse(game.consecutiveHours(4, 6));
        // An hour is not consecutive with itself.
        assertFalse(game.consecutiveHours(4, 4));
    }

    @Test
    void nextNumberFollowsTheArrowAndAvoidsClashes()
    {
        // The two-argument form gives 0 while no cell is selected.
        assertEquals(0, game.nextNumber(0, 3));            // nothing selected
        game.setCurrentPosn(new RC(0, 2));
        game.setCurrentColour(3);
        // From the blue 10 at [0,2], 0 as the third argument steps forward to 11 and 1 steps back
        // to 9, the same numbers SurveyTest gets for time flows 0 and 1.
        assertEquals(11, game.nextNumber(0, 3, 0));
        assertEquals(9, game.nextNumber(0, 3, 1));
        assertEquals(0, game.nextNumber(0, 2, 0));         // an occupied cell

        // A visible blue 11 anywhere on the board rules out 11, so the forward request falls back
        // to the other direction and gives 9.
        game.setVisibleNumber(6, 6, 11);                   // blue 11 elsewhere: the other way
        game.setVisibleColour(6, 6, 3);
        assertEquals(9, game.nextNumber(0, 3, 0));
        game.setVisibleNumber(5, 6, 9);                    // both taken
        game.setVisibleColour(5, 6, 3);
        assertEquals(0, game.nextNumber(0, 3, 0));
        // Once [0,3] itself is red, blue hours placed elsewhere no longer clash, so 11 is offered
        // again.
        game.setVisibleColour(0, 3, 1);                    // a red dot takes its own colour's hours
        assertEquals(11, game.nextNumber(0, 3, 0));
    }

    @Test
    void allCorrectNeedsEveryHourAndConsecutiveOpenNeighbours()
    {
        solveAll();
        assertTrue(game.allCorrect());

        // Clearing one solved cell to 0 is enough to fail the check.
        game.setVisibleNumber(0, 3, 0);
        assertFalse(game.allCorrect());                    // a gap

        game.setVisibleNumber(0, 3, 5);
        assertFalse(game.allCorrect());                    // 10 beside 5

        // After solving again, [0,3] and [1,3] hold hours that are not consecutive, yet the board
        // passes because side 2 of [0,3] is blocked.
        solveAll();                                        // 11 over 8 is fine across a wall
        assertTrue(game.isBlocked(0, 3, 2));
        assertFalse(game.consecutiveHours(game.number(0, 3), game.number(1, 3)));
        assertTrue(game.allCorrect());
    }

    @Test
    void makeHintKeepsOneHintPerColour()
    {
        // Moving blue's hint to [0,3] drops the hint at [0,2], clears its visible number, and
        // shows the solution 11 at the new hint.
        game.makeHint(0, 3);
        assertTrue(game.isHint(0, 3));
        assertFalse(game.isHint(0, 2));
        assertEquals(0, game.visibleNumber(0, 2));
        assertEquals(11, game.visibleNumber(0, 3));

        game.makeHint(3, 3);                               // off the board: nothing
        assertTrue(game.isHint(0, 3));
        assertFalse(game.isHint(3, 3));
    }

    @Test
    void savedBoardLoadsTheSame() throws Exception
    {
        // createTempFile makes the file, and deleting it at once leaves only a free path for the
        // first save.
        File file = File.createTempFile("hm-set", ".txt");
        file.delete();
        try
        {
            FileIO.save(game, file.getPath());
            // The test relies on each save adding one puzzle to the set, so the second copy is at
            // index 2, as the load below asks.
            FileIO.save(game, file.getPath());
            Game loaded = new Game();
            assertTrue(FileIO.load(loaded, file.getPath(), 2));
            assertEquals(2, loaded.puzzleIndex());
            // Compares the first 7 rows and columns of both games cell by cell.
            for (int r = 0; r < 7; r++)
                for (int c = 0; c < 7; c++)
                {
                    assertEquals(game.number(r, c), loaded.number(r, c));
                    assertEquals(game.colour(r, c), loaded.colour(r, c));
                    assertEquals(game.flags(r, c), loaded.flags(r, c));
                    assertEquals(game.isHint(r, c), loaded.isHint(r, c));
                }
        }
        finally
        {
            file.delete();
        }
    }
}
