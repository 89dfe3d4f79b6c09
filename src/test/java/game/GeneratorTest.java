/*
 * Checks that a board which Generator.fill completes has no 2x2 gaps left. Each of 25 tries copies
 * template 2 into a fresh Game, plants seed walls, copies them with symmetry 2, and fills with a
 * limit of 200. A try may fail to fill, so the test passes if at least one try succeeds and every
 * success has no gaps.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GeneratorTest
{
    @Test
    void fillWallsOffEvery2x2GapOfTheBoardItFills()
    {
        Generator generator = new Generator();
        generator.loadTemplate(2);                  // the generator's own board stays empty
        int filled = 0;
        for (int n = 0; n < 25; n++)
        {
            Game game = new Game();                 // the board shown: seed walls on a 7x7 template
            game.copyState(generator.game());
            generator.plantSeedWalls(game, 0);
            generator.copyWalls(game, 2);
            if (generator.fill(game, 200))
            {
                filled++;
                game.find2x2Gaps();
                assertEquals(0, game.gaps.size());
            }
        }
        assertTrue(filled > 0);
    }
}
