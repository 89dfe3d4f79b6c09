/*
 * Generates puzzle boards on one shared Game by reading a template of fixed cells, picking a
 * random symmetry, planting random seed walls in one part of the board and copying them across,
 * then filling colour regions, adding walls to break up 2x2 gaps and searching for a hint set that
 * testHintSet scores above zero. generate retries generateBasis, which retries seed planting plus
 * fill, which itself retries the fill and hint steps, so three nested retry loops bound the work.
 * findMandatoryChoiceSets fills the mandatory list of wall indices, which completeMandatoryWalls
 * and the recursive findWallCombinations both read; designs and bestDesign hold results across
 * that recursion. Separate helpers score wall and hint symmetry, and hintCombinations with
 * automate enumerate every hint assignment over many generated boards and print summary
 * statistics.
 */
package game;

import hm.Definitions;
import hm.FileIO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Generator {
    /**
     * The board that generate, loadTemplate and the wall-combination search act on; the other
     * helpers take their Game as a parameter.
     */
    protected Game game = new Game();

    /**
     * One inner list per 2x2 gap, each holding indices into game.walls; completeMandatoryWalls
     * plants one member of a list when none of them is already a wall.
     */
    protected List<List<Integer>> mandatory = new ArrayList<List<Integer>>();

    /**
     * Incremented once for each new wall-set design that also gets a solvable hint set during
     * findWallCombinations.
     */
    protected int numValidWallCombos;

    /**
     * Memo keyed by the wall-set bitmask, so each combination is tested once even when the
     * recursion reaches it by different paths.
     */
    protected Map<Long, Design> designs = new HashMap<Long, Design>();

    protected Design bestDesign = new Design();

    protected boolean searching;

    /**
     * Cleared at the start of generate and checked at the top of each findWallCombinations call,
     * where it ends that call before any work.
     */
    protected boolean abort;

    public Game   game() { return game; }
    public boolean searching() { return searching; }

    public void abort() { abort = true; }

    /**
     * Prepares an empty square board of the template's size, drops all search state, then marks
     * the template's fixed cells; it returns true in every case.
     */
    public boolean loadTemplate(int template) {
        int sz = Definitions.TemplateSizes[template];

        game.setDim(sz, sz);
        game.clear(false);

        mandatory.clear();
        designs.clear();
        bestDesign.reset();

        // Read wall plantings from the template board layout:

        for (int r = 0; r < game.dim.r; r++) {
            for (int c = 0; c < game.dim.c; c++) {
                // Each template row string must hold at least dim.c characters; 'x' sets FLAG_ON
                // and any other character sets the flags to zero.
                game.flags[r][c] = Definitions.Templates[template][r].charAt(c) == 'x' ? Definitions.FLAG_ON : 0;
            }
        }

        return true;
    }

    /**
     * Clears abort, sizes the board from the template and calls generateBasis until one attempt
     * succeeds, clearing the board and choice sets before each attempt; designs and bestDesign are
     * reset afterwards whatever the outcome.
     */
    public boolean generate(int template) {
        final int maxBasisTries = 100;
        boolean result = false;

        abort = false;

        int sz = Definitions.TemplateSizes[template];

        game.setDim(sz, sz);

        // tries starts at 1 and stops below maxBasisTries, so there are at most 99 attempts.
        for (int tries = 1; tries < maxBasisTries; tries++) {
            game.clear(false);
            mandatory.clear();

            if (generateBasis(template)) {
                result = true;
                break;
            }
        }

        designs.clear();
        bestDesign.reset();

        return result;
    }

    /**
     * Re-reads the template flags, because the caller's game.clear(false) has already run, then
     * picks a symmetry and keeps planting, mirroring and filling walls until fill succeeds or the
     * tries run out.
     */
    public boolean generateBasis(int template) {
        final int maxWallTries = 1000;

        // Read wall plantings from the template board layout:

        for (int r = 0; r < game.dim.r; r++) {
            for (int c = 0; c < game.dim.c; c++) {
                game.flags[r][c] = Definitions.Templates[template][r].charAt(c) == 'x' ? Definitions.FLAG_ON : 0;
            }
        }

        // Randomly decide on a symmetry and wall type:

        int symmetry = Definitions.SYMMETRY_NONE;

        // The bands give reflect x2 and reflect x4 25% each, rotate x2 and rotate x4 15% each,
        // translate x2 and translate x4 5% each, and leave SYMMETRY_NONE for the remaining 10%
        // (perc 90 to 99).
        int perc = Definitions.rng.nextInt(100);

        if (perc <  25) symmetry = Definitions.SYMMETRY_REFLECT_x2;
        else
        if (perc <  50) symmetry = Definitions.SYMMETRY_REFLECT_x4;
        else
        if (perc <  65) symmetry = Definitions.SYMMETRY_ROTATE_x2;
        else
        if (perc <  80) symmetry = Definitions.SYMMETRY_ROTATE_x4;
        else
        if (perc <  85) symmetry = Definitions.SYMMETRY_TRANSLATE_x2;
        else
        if (perc <  90) symmetry = Definitions.SYMMETRY_TRANSLATE_x4;

        game.setSymmetry(symmetry);

        // The x4 symmetries seed a quadrant and copy it three ways, while x2 and NONE seed the
        // upper and lower parts of the left half; with NONE, copyWalls matches no case and copies
        // nothing.
        int type = (symmetry == Definitions.SYMMETRY_REFLECT_x4 || symmetry == Definitions.SYMMETRY_ROTATE_x4 || symmetry == Definitions.SYMMETRY_TRANSLATE_x4) ? Definitions.QUADRANT : Definitions.HALF;

        // Declared outside the loop so the check after it can tell a break from an exhausted loop.
        int tries;

        // Keep trying to plant some walls and fill the colour regions until successful or reaching a maximum number of tries:

        for (tries = 1; tries < maxWallTries; tries++) {
            // Plant some randomly located and initially asymmetrical seed walls:

            game.clear(true);

            // plantSeedWalls only returns a maze-connected layout, but the copies made next can
            // cut connections, so mazeConnected is tested again before fill.
            plantSeedWalls(game, type);

            // Force symmetry for those seed walls:

            copyWalls(game, symmetry);

            // Check for contradiction loops (mazes) that encircle any colour region cell(s) and, if none, attempt to fill and complete the colour regions:

            if (game.mazeConnected()) {
                // A budget of 10 gives fill at most 9 inner attempts for each wall layout.
                if (fill(game, 10)) {
                    break;
                }
            }

        }

        // tries reaches maxWallTries only when no attempt broke out; for example, success on the
        // 5th attempt leaves tries at 5.
        if (tries >= maxWallTries) {
            System.out.printf("Failed to place walls and colour sets after %d tries.\n", tries);
            return false;
        }

        game.measure();

        return true;
    }

    /**
     * Each attempt clears hours, fills numbered colour regions, splits contradictions, finds
     * candidate walls and, if there are fewer than MAX_WALLS, finds 2x2 gaps, builds the choice
     * sets, adds symmetric and mandatory walls and searches for a solvable hint set. Any failed
     * step moves on to the next attempt.
     */
    public boolean fill(Game g, int maxTries) {
        // Try to fill in the board such that it is fully connected and solvable:

        int tries;

        // tries starts at 1, so maxTries of 10 allows 9 attempts, and success is later read as
        // tries < maxTries.
        for (tries = 1; tries < maxTries; tries++) {
            g.clearHours();

            if (g.fillNumberedColourRegions()) {
                g.splitContradictions();

                g.findCandidateWalls();

                if (g.numWalls() < Definitions.MAX_WALLS) {
                    g.find2x2Gaps();

                    if (findMandatoryChoiceSets(g)) {
                        completeSymmetricWalls(g);

                        completeMandatoryWalls(g);

                        if (randomSolvableHintSet(g, 10)) {
                            break;
                        }
                    }
                }
            }

            // Prints a progress dot every 100 attempts; with the budget of 10 passed by
            // generateBasis, tries never reaches 100.
            if (tries % 100 == 0) System.out.printf(".");
        }

        boolean success = tries < maxTries;

        // clearHours runs again on failure so no partial result of the last attempt is left on the
        // board.
        if (!success) {
            g.clearHours();
        }

        return success;
    }

    /**
     * Tries up to maxTries - 1 random hint sets and applies the first one that testHintSet scores
     * above zero, returning true; if none qualifies, nothing is applied and false is returned.
     */
    static boolean randomSolvableHintSet(Game g, int maxTries) {
        // Find a solvable random hint set by trying a number of random hint set combinations:

        for (int tries = 1; tries < maxTries; tries++) {
            long hintSet = g.randomHintSet();

            double hintScore = g.testHintSet(hintSet);

            if (hintScore > 0.0) {
                g.applyHintSet(hintSet, true);
                return true;
            }
        }

        return false;
    }

    /**
     * Chooses how many single-cell and 2x2 seed clusters to plant from the number of colour sets,
     * then clears and replants walls until the maze is connected. Set counts not listed, such as
     * 7, keep the default of one single cell and no 2x2 block.
     */
    public void plantSeedWalls(Game g, int type) {
        // Randomly place one or two 1x1 wall sets and possibly a 2x2 wall set in the top-left quarter (and, for type 1, also in the lower half):

        RC dim = g.dim;

        int num1x1 = 1;
        int num2x2 = 0;

        switch (g.numSets()) {
            case  2: num1x1 = 1; num2x2 = 0; break;
            case  3: num1x1 = 1; num2x2 = 0; break;
            case  4: num1x1 = 2; num2x2 = 0; break;
            case  5: num1x1 = 2; num2x2 = 0; break;
            case  6: num1x1 = 2; num2x2 = 0; break;
            case  8: num1x1 = 2; num2x2 = 0; break;
            case 10: num1x1 = 2; num2x2 = 0; break;
            case 12: num1x1 = 1; num2x2 = 1; break;
        }

        int tries = 0;

        do {
            tries++;

            g.clear(true);

            int fill;

            for (fill = 0; fill < num1x1; fill++) {
                // The row lies in 1 .. dim.r/2 - 1, so a 10-row board gives 1..4; dim.r must be at
                // least 4, because nextInt(0) throws IllegalArgumentException.
                int row = 1 + Definitions.rng.nextInt(dim.r / 2 - 1);
                int col = 1 + Definitions.rng.nextInt(dim.c / 2 - 1);

                for (int side = 0; side < 4; side++) {
                    // Each of the four sides is walled independently with 75% probability, so a
                    // seed cell may get anywhere from zero to four walls.
                    if (Definitions.rng.nextInt(100) < 75) g.setWall(row, col, side);
                }
            }

            for (fill = 0; fill < num2x2; fill++) {
                // The block's top-left is in 1 .. dim.r/3, so on a 12-row board it starts at row
                // 1..4 and covers rows up to 5.
                int row = 1 + Definitions.rng.nextInt(dim.r / 3);
                int col = 1 + Definitions.rng.nextInt(dim.c / 3);

                for (int a = 0; a < 2; a++) {
                    for (int b = 0; b < 2; b++) {
                        for (int side = 0; side < 4; side++) {
                            // Each side of each of the four block cells is walled with 66%
                            // probability.
                            if (Definitions.rng.nextInt(100) < 66) g.setWall(row + a, col + b, side);
                        }
                    }
                }
            }

            // HALF layouts are copied only left to right, so the lower half also needs its own
            // seeds.
            if (type == Definitions.HALF) {
                // The lower seeds start at the row just below the middle; a 10-row board gives
                // offR 5 and rows 5..8, and a 9-row board gives offR 5 and rows 5..7.
                int offR = (dim.r + 1) / 2;

                for (fill = 0; fill < num1x1; fill++) {
                    int row = offR + Definitions.rng.nextInt(dim.r / 2 - 1);
                    int col = 1 + Definitions.rng.nextInt(dim.c / 2 - 1);

                    for (int side = 0; side < 4; side++) {
                        if (Definitions.rng.nextInt(100) < 75) g.setWall(row, col, side);
                    }
                }

                for (fill = 0; fill < num2x2; fill++) {
                    int row = offR + Definitions.rng.nextInt(dim.r / 3);
                    int col = 1 + Definitions.rng.nextInt(dim.c / 3);

                    for (int a = 0; a < 2; a++) {
                        for (int b = 0; b < 2; b++) {
                            for (int side = 0; side < 4; side++) {
                                if (Definitions.rng.nextInt(100) < 66) g.setWall(row + a, col + b, side);
                            }
                        }
                    }
                }
            }

        } while (!g.mazeConnected());
    }

    /**
     * Treats the walls in the source region (the top-left quadrant for x4, the left half for x2)
     * as the pattern and sets the matching walls in the other regions, without clearing any walls
     * already there.
     */
    public void copyWalls(Game g, int symmetry) {
        // Force symmetry on the existing wall set by copying part of it over to the rest:

        RC dim = g.dim;

        if (symmetry == Definitions.SYMMETRY_REFLECT_x4 || symmetry == Definitions.SYMMETRY_ROTATE_x4 || symmetry == Definitions.SYMMETRY_TRANSLATE_x4) {
            // Source rows and columns start at 1, so row 0 and column 0 are never copied; on a
            // 10x10 board the quadrant is rows and columns 1..4.
            int sourceR = (dim.r + 1) / 2;
            int sourceC = (dim.c + 1) / 2;

            // Copy the source region to the other three regions:

            for (int r = 1; r < sourceR; r++) {
                for (int c = 1; c < sourceC; c++) {
                    for (int side = 0; side < 4; side++) {
                        if (!g.isWall(r, c, side)) continue;

                        // Adding 2 mod 4 gives the opposite side, so the code relies on opposite
                        // sides being two apart in the 0..3 numbering.
                        int ss = (side + 2) % 4;
                        switch (symmetry) {
                            case Definitions.SYMMETRY_REFLECT_x4:
                                // A left-right mirror keeps sides 0 and 2 and swaps 1 with 3, a
                                // top-bottom mirror does the reverse, and the point image swaps
                                // both, so it always takes the opposite side ss.
                                if (side == 0 || side == 2) {
                                    g.setWall(r, dim.c - 1 - c, side);
                                    g.setWall(dim.r - 1 - r, c, ss);
                                }
                                else {
                                    g.setWall(r, dim.c - 1 - c, ss);
                                    g.setWall(dim.r - 1 - r, c, side);
                                }
                                g.setWall(dim.r - 1 - r, dim.c - 1 - c, ss);
                                break;

                            case Definitions.SYMMETRY_ROTATE_x4:
                                // A quarter turn maps cell (r, c) to (c, dim.r - 1 - r) and shifts
                                // the side by one; mixing dim.r and dim.c here needs a square
                                // board, which setDim(sz, sz) provides. On a 10x10 board, a side-0
                                // wall at (1, 2) is copied to (2, 8) side 1, (8, 7) side 2 and (7,
                                // 1) side 3.
                                g.setWall(c, dim.r - 1 - r, (side + 1) % 4);
                                g.setWall(dim.r - 1 - r, dim.c - 1 - c, (side + 2) % 4);
                                g.setWall(dim.c - 1 - c, r, (side + 3) % 4);
                                break;

                            case Definitions.SYMMETRY_TRANSLATE_x4:
                                // Translation shifts by half the board with the side unchanged; on
                                // a 9-wide board dim.c/2 is 4, so source columns 1..4 land on
                                // columns 5..8.
                                g.setWall(r, dim.c / 2 + c, side);
                                g.setWall(dim.r / 2 + r, c, side);
                                g.setWall(dim.r / 2 + r, dim.c / 2 + c, side);
                                break;
                        }
                    }
                }
            }
        }
        else {
            // The half source takes every interior row but only the left columns; on a 10x10 board
            // that is rows 1..8, columns 1..4.
            int sourceR = dim.r - 1;
            int sourceC = (dim.c + 1) / 2;

            // Copy the source region to the other half:

            for (int r = 1; r < sourceR; r++) {
                for (int c = 1; c < sourceC; c++) {
                    for (int side = 0; side < 4; side++) {
                        if (!g.isWall(r, c, side)) continue;

                        int ss = (side + 2) % 4;
                        switch (symmetry) {
                            case Definitions.SYMMETRY_REFLECT_x2:
                                if (side == 0 || side == 2) {
                                    g.setWall(r, dim.c - 1 - c, side);
                                } else {
                                    g.setWall(r, dim.c - 1 - c, ss);
                                }
                                break;

                            case Definitions.SYMMETRY_ROTATE_x2:
                                // A half turn maps (r, c) to the opposite corner cell and flips
                                // the side to its opposite.
                                g.setWall(dim.r - 1 - r, dim.c - 1 - c, (side + 2) % 4);
                                break;

                            case Definitions.SYMMETRY_TRANSLATE_x2:
                                g.setWall(r, dim.c / 2 + c, side);
                                break;
                        }
                    }
                }
            }
        }

        // Records the symmetry on the game, where completeSymmetricWalls reads it back through
        // g.symmetry().
        g.setSymmetry(symmetry);
    }

    /**
     * Tests whether every image of the wall under the given symmetry, computed with the same
     * mappings copyWalls uses, is also a wall. For SYMMETRY_NONE or any value no case matches, no
     * check runs and the result is true.
     */
    public static boolean symmetricalWall(Game g, Wall wall, int symmetry) {
        int r, c, side, ss;

        r = wall.rc.r;
        c = wall.rc.c;

        side = wall.side;
        ss = (side + 2) % 4;

        RC dim = g.dim;

        // Determine whether such a wall exists also in the symmetrical positions:

        if (symmetry == Definitions.SYMMETRY_REFLECT_x4 || symmetry == Definitions.SYMMETRY_ROTATE_x4 || symmetry == Definitions.SYMMETRY_TRANSLATE_x4) {
            switch (symmetry) {
                case Definitions.SYMMETRY_REFLECT_x4:
                    if (side == 0 || side == 2) {
                        if (!g.isWall(r, dim.c - 1 - c, side)) return false;
                        if (!g.isWall(dim.r - 1 - r, c, ss)) return false;
                    }
                    else {
                        if (!g.isWall(r, dim.c - 1 - c, ss)) return false;
                        if (!g.isWall(dim.r - 1 - r, c, side)) return false;
                    }
                    if (!g.isWall(dim.r - 1 - r, dim.c - 1 - c, ss)) return false;
                    break;

                case Definitions.SYMMETRY_ROTATE_x4:
                    if (!g.isWall(c, dim.r - 1 - r, (side + 1) % 4)) return false;
                    if (!g.isWall(dim.r - 1 - r, dim.c - 1 - c, (side + 2) % 4)) return false;
                    if (!g.isWall(dim.c - 1 - c, r, (side + 3) % 4)) return false;
                    break;

                case Definitions.SYMMETRY_TRANSLATE_x4:
                    if (!g.isWall(r, dim.c / 2 + c, side)) return false;
                    if (!g.isWall(dim.r / 2 + r, c, side)) return false;
                    if (!g.isWall(dim.r / 2 + r, dim.c / 2 + c, side)) return false;
                    break;
            }
        }
        else {
            switch (symmetry) {
                case Definitions.SYMMETRY_REFLECT_x2:
                    if (side == 0 || side == 2) {
                        if (!g.isWall(r, dim.c - 1 - c, side)) return false;
                    } else {
                        if (!g.isWall(r, dim.c - 1 - c, ss)) return false;
                    }
                    break;

                case Definitions.SYMMETRY_ROTATE_x2:
                    if (!g.isWall(dim.r - 1 - r, dim.c - 1 - c, (side + 2) % 4)) return false;
                    break;

                case Definitions.SYMMETRY_TRANSLATE_x2:
                    if (!g.isWall(r, dim.c / 2 + c, side)) return false;
                    break;
            }
        }

        return true;
    }

    /**
     * Walks the candidate list in order and sets each wall whose symmetric images are already
     * walls. It removes the wall again if that breaks maze connection, colour-region connection or
     * the chance of finding a solvable random hint set, and a successful hint search leaves its
     * hint set applied.
     */
    static void completeSymmetricWalls(Game g) {
        // Attempt to plant all possible symmetrical wall combinations, and keep each wall if it doesn't break anything:

        List<Wall> walls = g.walls;

        for (int w = 0; w < walls.size(); w++) {
            Wall wall = walls.get(w);

            if (symmetricalWall(g, wall, g.symmetry())) {
                g.setWall(wall);

                if (!g.mazeConnected()) {
                    g.removeWall(wall);
                }
                else if (!g.colourRegionsConnected()) {
                    g.removeWall(wall);
                }
                else if (!randomSolvableHintSet(g, 10)) {
                    g.removeWall(wall);
                }
            }
        }
    }

    /**
     * For each gap's choice set that has no wall yet, tries every member in turn and plants one of
     * those that keep both the maze and the colour regions connected, chosen at random; if none
     * qualifies, the gap is left without a wall.
     */
    void completeMandatoryWalls(Game g) {
        // Select and plant walls within the 2x2 gaps that will not break the colour region contiguity:

        for (int m = 0; m < mandatory.size(); m++) {
            List<Integer> manSet = mandatory.get(m);

            int wi;

            for (wi = 0; wi < manSet.size(); wi++) {
                Wall wall = g.walls.get(manSet.get(wi));
                // If any member is already a wall, the gap counts as covered and this choice set
                // is skipped.
                if (g.isWall(wall)) break;
            }

            if (wi >= manSet.size()) {
                int numFound = 0;
                int wiChoice = -1;

                for (wi = 0; wi < manSet.size(); wi++) {
                    Wall wall = g.walls.get(manSet.get(wi));

                    g.setWall(wall);
                    if (g.mazeConnected() && g.colourRegionsConnected()) {
                        // The k-th valid candidate replaces the choice with probability 1/k, which
                        // makes the pick uniform; with three valid members, nextInt(1), nextInt(2)
                        // and nextInt(3) each give 0 with probability 1, 1/2 and 1/3, leaving each
                        // member a 1/3 chance.
                        if (Definitions.rng.nextInt(++numFound) == 0) wiChoice = wi;
                    }
                    // Each trial wall is removed straight away so every candidate is judged
                    // against the same board.
                    g.removeWall(wall);
                }

                if (wiChoice != -1) {
                    Wall wall = g.walls.get(manSet.get(wiChoice));
                    g.setWall(wall);
                }
            }
        }
    }

    /**
     * Returns the fraction of the walls on sides 0 and 1 of every cell whose images under the
     * symmetry also exist; 8 symmetric out of 10 gives 0.8, and a board with no such walls scores
     * 1.0.
     */
    public static double wallSymmetry(Game g, int symmetry) {
        // Calculate the score representing the degree to which the wall set is symmetrical in the given manner:

        int numWalls = 0;
        int numSymmetrical = 0;

        // A single Wall is reused for every test, with set overwriting its position each time.
        Wall wall = new Wall();

        RC dim = g.dim;

        for (int r = 0; r < dim.r; r++) {
            for (int c = 0; c < dim.c; c++) {
                // We only want to test the NORTH and WEST walls:

                for (int side = 0; side < 2; side++) {
                    if (g.isWall(r, c, side)) {
                        ++numWalls;

                        wall.set(r, c, side);

                        if (symmetricalWall(g, wall, symmetry)) {
                            ++numSymmetrical;
                        }
                    }
                }
            }
        }

        if (numWalls == 0) return 1.0;

        return (double)numSymmetrical / numWalls;
    }

    /**
     * Takes the highest wallSymmetry score over every symmetry constant from REFLECT_x2 to
     * TRANSLATE_x4, which needs those ids to form one contiguous range; maxScore starts at 0, so
     * the result is never negative.
     */
    public static double bestWallSymmetry(Game g) {
        double maxScore = 0.0;

        for (int symmetry = Definitions.SYMMETRY_REFLECT_x2; symmetry <= Definitions.SYMMETRY_TRANSLATE_x4; symmetry++) {
            double score = wallSymmetry(g, symmetry);

            if (score > maxScore) {
                maxScore = score;
            }
        }

        return maxScore;
    }

    /**
     * Checks the hint cells matching the given cell under reflection or rotation; the translation
     * symmetries have no case here, so they pass without any check.
     */
    public static boolean symmetricalHint(Game g, RC cell, int symmetry) {
        int r = cell.r;
        int c = cell.c;

        // Determine whether such a hint exists also in the symmetrical positions:

        RC dim = g.dim;

        if (symmetry == Definitions.SYMMETRY_REFLECT_x4 || symmetry == Definitions.SYMMETRY_ROTATE_x4 || symmetry == Definitions.SYMMETRY_TRANSLATE_x4) {
            switch (symmetry) {
                case Definitions.SYMMETRY_REFLECT_x4:
                    if (!g.isHint(r, dim.c - 1 - c)) return false;
                    if (!g.isHint(dim.r - 1 - r, c)) return false;
                    if (!g.isHint(dim.r - 1 - r, dim.c - 1 - c)) return false;
                    break;

                case Definitions.SYMMETRY_ROTATE_x4:
                    if (!g.isHint(c, dim.r - 1 - r)) return false;
                    if (!g.isHint(dim.r - 1 - r, dim.c - 1 - c)) return false;
                    if (!g.isHint(dim.c - 1 - c, r)) return false;
                    break;
            }
        }
        else {
            switch (symmetry) {
                case Definitions.SYMMETRY_REFLECT_x2:
                    if (!g.isHint(r, dim.c - 1 - c)) return false;
                    break;

                case Definitions.SYMMETRY_ROTATE_x2:
                    if (!g.isHint(dim.r - 1 - r, dim.c - 1 - c)) return false;
                    break;
            }
        }

        return true;
    }

    /**
     * Returns the fraction of hint cells whose symmetric cells are also hints, and 1.0 when there
     * are no hints.
     */
    public static double hintSymmetry(Game g, int symmetry) {
        // Calculate the score representing the degree to which the hint set is symmetrical in the given manner:

        int numHints = 0;
        int numSymmetrical = 0;

        RC cell = new RC();

        RC dim = g.dim;

        for (int r = 0; r < dim.r; r++) {
            for (int c = 0; c < dim.c; c++) {
                if (g.isHint(r, c)) {
                    ++numHints;

                    cell.set(r, c);

                    if (symmetricalHint(g, cell, symmetry)) {
                        ++numSymmetrical;
                    }
                }
            }
        }

        if (numHints == 0) return 1.0;

        return (double)numSymmetrical / numHints;
    }

    /**
     * Takes the best reflect or rotate hint-symmetry score, halving x2 scores on boards with an
     * odd column count, and then halves the result again unless the hint numbers are the same for
     * every colour set or form a permutation of 1..numSets.
     */
    public static double bestHintSymmetry(Game g) {
        double maxScore = 0.0;

        for (int symmetry = Definitions.SYMMETRY_REFLECT_x2; symmetry <= Definitions.SYMMETRY_TRANSLATE_x4; symmetry++) {
            if (symmetry == Definitions.SYMMETRY_TRANSLATE_x2 || symmetry == Definitions.SYMMETRY_TRANSLATE_x4) continue;

            double score = hintSymmetry(g, symmetry);

            // With an odd column count, for example 9, a reflect x2 score of 0.8 counts as only
            // 0.4.
            if (g.cols() % 2 == 1 && (symmetry == Definitions.SYMMETRY_REFLECT_x2 || symmetry == Definitions.SYMMETRY_ROTATE_x2)) {
                score *= 0.5;
            }

            if (score > maxScore) {
                maxScore = score;
            }
        }

        // Is the hint set perfectly symmetrical in the sense of having one hint value per colour set?

        int numSets = g.numSets();

        RC dim = g.dim();

        // Indexed by colour 1..numSets; when one colour has several hints, the last one in
        // row-major order overwrites the earlier ones.
        int[] values = new int[numSets + 1];

        for (int r = 0; r < dim.r; r++) {
            for (int c = 0; c < dim.c; c++) {
                if (g.isHint(r, c)) {
                    values[g.colour(r, c)] = g.number(r, c);
                }
            }
        }

        boolean valuesMatch = true;

        int cset;
        // First test: every colour set's recorded number equals that of set 1.
        for (cset = 2; cset <= numSets; cset++) {
            if (values[cset] != values[1]) {
                valuesMatch = false;
                break;
            }
        }

        if (!valuesMatch) {
            // Still need to check further whether each color set has a unique value leading to this hint set:

            valuesMatch = true;

            // Second test: each number 1..numSets must appear as some set's value; with three
            // sets, {2, 3, 1} passes, while {2, 2, 1} fails because 3 is missing.
            for (cset = 1; cset <= numSets; cset++) {
                int v;

                for (v = 1; v <= numSets; v++) {
                    if (values[v] == cset) break;
                }

                if (v > numSets) {
                    valuesMatch = false;
                    break;
                }
            }
        }

        if (!valuesMatch) {
            maxScore *= 0.5;
        }

        return maxScore;
    }

    /**
     * Rebuilds mandatory with one list per gap cell, holding the indices in game.walls of
     * whichever of the four fixed (cell, side) positions near the gap are candidate walls. It
     * returns false at the first gap with no candidates, after that empty list has been added.
     */
    boolean findMandatoryChoiceSets(Game game) {
        // Find the choice sets that give us the mandatory walls we need to remove the many 2x2 gaps:

        Wall wall = new Wall();

        List<Wall> walls = game.walls;

        mandatory.clear();

        for (int g = 0; g < game.gaps.size(); g++) {
            RC cell = game.gaps.get(g);

            List<Integer> set = new ArrayList<Integer>();
            int w;

            wall.set(cell.r, cell.c, 1);
            // The loop has an empty body and only advances w, leaving the index of the first
            // matching wall or walls.size() when there is none.
            for (w = 0; w < walls.size() && !walls.get(w).sameAs(wall); w++) ;
            if (w < walls.size()) {
                set.add(w);
            }

            wall.set(cell.r + 1, cell.c, 0);
            for (w = 0; w < walls.size() && !walls.get(w).sameAs(wall); w++) ;
            if (w < walls.size()) {
                set.add(w);
            }

            wall.set(cell.r + 1, cell.c, 1);
            for (w = 0; w < walls.size() && !walls.get(w).sameAs(wall); w++) ;
            if (w < walls.size()) {
                set.add(w);
            }

            wall.set(cell.r + 1, cell.c + 1, 0);
            for (w = 0; w < walls.size() && !walls.get(w).sameAs(wall); w++) ;
            if (w < walls.size()) {
                set.add(w);
            }

            mandatory.add(set);

            if (set.size() == 0) {
                System.out.printf("* Bad mandatory choice set.\n");
                return false;
            }
        }

        return true;
    }

    /**
     * Starts the recursive search with the first choice set, wall index 0 and an empty bitmask,
     * and reports whether any design scored above zero. designs and bestDesign are not reset here,
     * so entries from earlier searches still count.
     */
    boolean findBestWallCombo() {
        // After finding the mandatory wall choice sets among the 2x2 gaps, find all (or a sufficient set of) combinations of
        // those mandatory walls plus the wall sets already planted to find and measure the best wall combination for this board:

        findWallCombinations(0, 0, 0);

        if (bestDesign.score() > 0.0) {
            return true;
        }

        return false;
    }

    /**
     * Bit w of a mask stands for game.walls index w. The first phase picks one wall from each
     * mandatory choice set in turn, so [[3, 5], [7]] yields masks {3, 7} and {5, 7}. The second
     * phase tests the complete mask and, if valid, extends it with further candidate walls.
     */
    void findWallCombinations(int choiceSet, int wallIndex, long wallsSoFar) {
        // Assumes all 2x2 gaps within each colour region are bound together (and only to themselves) by mandatory walls:

        final int maxHintTries = 100;

        long wallSet = 0;
        long hintSet = 0;

        double wallScore;
        double hintScore = 0.0;

        if (abort) {
            System.out.printf("Aborting.\n");
            return;
        }

        wallSet = wallsSoFar;

        if (choiceSet < mandatory.size()) {
            List<Integer> choices = mandatory.get(choiceSet);

            for (int c = 0; c < choices.size(); c++) {
                long wallFlag = 1L << choices.get(c);

                wallSet |= wallFlag;

                findWallCombinations(choiceSet + 1, 0, wallSet);

                // Clearing the bit after the call restores the mask so the next choice in this set
                // starts from the same base.
                wallSet &= ~wallFlag;
            }

            return;
        }

        // There are no more mandatory wall choices left, so find all other combinations of remaining walls for this set,
        // whittling down the possibilities by partially evaluating each wall set for maze connections and contradiction sets:

        if (!designs.containsKey(wallSet)) {
            wallScore = game.testWallSet(wallSet);

            Design design = new Design(wallSet, wallScore);

            designs.put(wallSet, design);

            // put has just run, so size is positive here and a dot is printed once for every 100
            // stored designs.
            if (designs.size() > 0 && designs.size() % 100 == 0) System.out.printf(".");

            if (wallScore > 0.0) {
                // Find a solvable hint set for this wall set by trying several random combinations:

                for (int hintTries = 1; hintTries <= maxHintTries; hintTries++) {
                    hintSet = game.randomHintSet();

                    hintScore = game.testHintSet(hintSet);

                    if (hintScore > 0.0) {
                        // At least one solution has been found for this hint set, so record this as a possible valid wall set:

                        design.setHints(hintSet, hintScore);
                        break;
                    }
                }

                // Only valid designs are extended, so a wall set that fails prunes every superset
                // reached through it along this path.
                if (design.isValid()) {
                    numValidWallCombos++;

                    if (design.score() > bestDesign.score()) {
                        bestDesign.set(wallSet, wallScore, hintSet, hintScore);
                    }

                    // Continue to find the remaining possible combinations of wall sets:

                    for (int w = wallIndex; w < game.numWalls(); w++) {
                        long wallFlag = 1L << w;

                        // Walls already in the mask are skipped so each extension adds exactly one
                        // new bit.
                        if ((wallSet & wallFlag) != 0) continue;

                        wallSet |= wallFlag;

                        findWallCombinations(choiceSet, wallIndex + 1, wallSet);

                        wallSet &= ~wallFlag;
                    }
                }
            }
        }
    }

    /**
     * Index constants for the first (symmetric or not) and second (easiest or hardest) dimensions
     * of hints and scores.
     */
    protected final int SYM = 0, ASYM = 1;

    protected final int EASY = 0, HARD = 1;

    /**
     * hints keeps the best hint-set mask found for each class, and scores keeps the hardness that
     * earned it.
     */
    protected long[][] hints    = new long[2][2];
    protected double[][] scores = new double[2][2];

    /**
     * Running extremes over solvable hint sets, reset by hintCombinations before each enumeration;
     * minimums start at 1.0 and maximums at 0.0.
     */
    double minDiff = 1.0;
    double maxDiff = 0.0;
    double minDepth= 1.0;
    double maxDepth= 0.0;
    double minHard = 1.0;
    double maxHard = 0.0;
    double minHintSym = 1.0;
    double maxHintSym = 0.0;

    /**
     * Per-generation counts appended by hintCombinations and summarised by stats at the end of
     * automate.
     */
    protected List<Integer> total    = new ArrayList<Integer>();
    protected List<Integer> solvable = new ArrayList<Integer>();
    protected List<Integer> symmetrical = new ArrayList<Integer>();
    protected List<Integer> perfect  = new ArrayList<Integer>();

    int numTried;
    int numSolvable;
    int numSymmetryA;
    int numSymmetryB;

    /**
     * The last solvable hint set seen with hint symmetry of at least 0.5, and the last one with
     * exactly 1.0.
     */
    long hintsSym;
    long hintsPerfect;

    /**
     * Recursively assigns every value 1..MAX_HOURS to slots 1..numSets and measures each complete
     * combination, so there are MAX_HOURS to the power numSets cases. Slot k uses bits 4k..4k+3
     * and slot 0 is never written, so values must fit in four bits and numSets must stay below 16
     * for the shift to fit a long.
     */
    public void hintCombination(Game g, int slot, long hintsSoFar) {
        // Validate all hint set combinations for the current game's wall set:

        int numSets = g.numSets();

        // Each slot occupies four bits of the hint set:
        int shift = slot * 4;

        long hintSet = hintsSoFar;

        for (int h = 1; h <= Definitions.MAX_HOURS; h++) {
            // The slot's nibble is cleared first, because ORing 4 (0100) onto the 3 (0011) from
            // the previous pass would give 7.
            hintSet &= ~(0xFL << shift);

            hintSet |= (long) h << shift;

             // Only the last slot completes a combination, so the board is measured there; earlier
             // slots recurse instead.
             if (slot == numSets) {
                g.applyHintSet(hintSet, false);
                g.measure();

                ++numTried;

                if (numTried % 1000 == 0) System.out.printf(".");

                if (g.difficulty() > 0.0) {
                    numSolvable++;

                    // Hardness is the plain mean of difficulty and depth; difficulty 0.6 with
                    // depth 0.2 gives 0.4.
                    double hardness = (g.difficulty() + g.depth()) / 2.0;

                    if (g.difficulty()  < minDiff)  minDiff = g.difficulty();
                    if (g.depth()       < minDepth) minDepth= g.depth();
                    if (hardness        < minHard)  minHard = hardness;
                    if (g.hintSymmetry()< minHintSym) minHintSym = g.hintSymmetry();
                    if (g.difficulty()  > maxDiff)  maxDiff = g.difficulty();
                    if (g.depth()       > maxDepth) maxDepth= g.depth();
                    if (hardness        > maxHard)  maxHard = hardness;
                    if (g.hintSymmetry()> maxHintSym) maxHintSym = g.hintSymmetry();

                    if (g.hintSymmetry() >= 0.5) {
                        ++numSymmetryA;
                        hintsSym = hintSet;

                        if (g.hintSymmetry() == 1.0) {
                            ++numSymmetryB;
                            hintsPerfect = hintSet;
                        }
                    }

                    // Hint sets below 0.5 symmetry go to the ASYM class and the rest to SYM, each
                    // keeping its lowest and highest hardness.
                    if (g.hintSymmetry() < 0.5) {
                        if (hardness < scores[ASYM][EASY]) {
                            scores[ASYM][EASY] = hardness;
                            hints[ASYM][EASY] = hintSet;
                        }
                        if (hardness > scores[ASYM][HARD]) {
                            scores[ASYM][HARD] = hardness;
                            hints[ASYM][HARD] = hintSet;
                        }
                    }
                    else
                    if (g.hintSymmetry() >= 0.5) {
                        if (hardness < scores[SYM][EASY]) {
                            scores[SYM][EASY] = hardness;
                            hints[SYM][EASY] = hintSet;
                        }
                        if (hardness > scores[SYM][HARD]) {
                            scores[SYM][HARD] = hardness;
                            hints[SYM][HARD] = hintSet;
                        }
                    }
                }
            }
            else {
                // Move to the next slot in the hint combination:

                hintCombination(g, slot + 1, hintSet);
            }
        }
    }

    /**
     * Resets every tracker, enumerates all hint combinations for the current walls, records the
     * counts, writes the four class extremes to the file when all four were found, and leaves the
     * game showing the most symmetric solvable hint set it saw.
     */
    public void hintCombinations(Game g, String fileName) {
        minDiff =    1.0;
        maxDiff =    0.0;
        minDepth=    1.0;
        maxDepth=    0.0;
        minHard =    1.0;
        maxHard =    0.0;
        minHintSym = 1.0;
        maxHintSym = 0.0;

        numTried = 0;
        numSolvable = 0;
        numSymmetryA = 0;
        numSymmetryB = 0;

        hintsSym = 0;
        hintsPerfect = 0;

        // Easy slots start at 1 and hard slots at 0, so the first solvable set in a class replaces
        // both whenever its hardness lies strictly between them.
        scores[ASYM][EASY] = 1;
        scores[ASYM][HARD] = 0;

        scores[SYM][EASY] = 1;
        scores[SYM][HARD] = 0;

        hints[ASYM][EASY] = 0;
        hints[ASYM][HARD] = 0;

        hints[SYM][EASY] = 0;
        hints[SYM][HARD] = 0;

        hintCombination(g, 1, 0);

        total.add(numTried);
        solvable.add(numSolvable);
        symmetrical.add(numSymmetryA);
        perfect.add(numSymmetryB);

        // Every enumerated mask has a value of at least 1 in slot 1, so a mask of 0 means that
        // class never received a hint set.
        if (hints[ASYM][EASY] == 0 || hints[ASYM][HARD] == 0 || hints[SYM][EASY] == 0 || hints[SYM][HARD] == 0) {
            System.out.printf(" Bad.\n");
        }
        else {
            System.out.printf(" Good.\n");

            // Saves, in order, symmetric-easy, symmetric-hard, asymmetric-easy and
            // asymmetric-hard, measuring each board before it is saved.
            if (fileName != null) {
                for (int s = 0; s < 2; s++) {
                    for (int h = 0; h < 2; h++) {
                        g.applyHintSet(hints[s][h], true);
                        g.measure();

                        try {
                            FileIO.save(g, fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        System.out.printf("%d solvable, %d symmetrical, %d perfectly symmetrical.\n", numSolvable, numSymmetryA, numSymmetryB);

        // The game is left with the perfect-symmetry set if one was seen, then the at-least-0.5
        // set, and otherwise calls makeHintsVisible.
        if (hintsPerfect != 0) {
            g.applyHintSet(hintsPerfect, true);
        }
        else if (hintsSym != 0) {
            g.applyHintSet(hintsSym, true);
        }
        else {
            g.makeHintsVisible();
        }
    }

    /**
     * Runs 300 generations on template 2, enumerating hint combinations whenever generation
     * succeeds, then prints statistics for the four count lists; failed generations add no
     * entries.
     */
    public void automate() {
        final String fileName = "hm-out-a.txt";
        final int    maxGenerations = 300;
        int          generation = 0;

        total.clear();
        solvable.clear();
        symmetrical.clear();
        perfect.clear();

        // The pre-increment runs generations 1 through 300 inclusive.
        while (++generation <= maxGenerations) {
            System.out.printf("Generation %d.", generation);

            if (generate(2)) {
                hintCombinations(game, fileName);
            }
        }

        System.out.printf("Totals:   "); stats(total);
        System.out.printf("Solvable: "); stats(solvable);
        System.out.printf("Symmetry: "); stats(symmetrical);
        System.out.printf("Perfect:  "); stats(perfect);
    }

    /**
     * Prints the count, mean, population variance (divided by num, not num - 1), standard
     * deviation and 2 x 1.95996 x sd / sqrt(num), the full width of a normal 95% interval. For {2,
     * 4} this gives mean 3, variance 1, deviation 1 and conf of about 2.772; an empty list prints
     * zeros.
     */
    void stats(List<Integer> ints) {
        double ci = 1.95996;
        double mean = 0.0, varn = 0.0, devn = 0.0, conf = 0.0;

        int num = ints.size();

        if (num > 0) {
            int i;

            for (i = 0; i < num; i++) {
                mean += ints.get(i);
            }

            mean /= num;

            for (i = 0; i < num; i++) {
                double diff = ints.get(i) - mean;
                varn += diff * diff;
            }

            varn /= num;
            devn = Math.sqrt(varn);

            conf = 2 * ci * devn / Math.sqrt(num);
        }

        System.out.printf("num=%d, mean=%.3f, varn=%.3f, devn=%.3f, conf=%.3f.\n", num, mean, varn, devn, conf);
    }
}
