/*
 * Holds the shared constants and tables of a grid puzzle program, plus four helpers that reset
 * fixed-size int and boolean arrays. Most groups pair small integer codes with a count constant
 * and a label array indexed by those codes, so a code, its count and its label must change
 * together. Hours and move directions are kept as bit masks that combine with bitwise OR and test
 * with AND, and the Adj table gives the row and column step for the same direction indices used by
 * DirnFlags. Square string grids supply the generator templates and hint patterns, and a fixed
 * list of survey puzzles is stored as text. A single Random, seeded from the clock when the class
 * loads, is exposed for shared use, so separate runs get different sequences.
 */
package hm;

import java.util.Random;

/*======================================================================
| Global variables
\=====================*/

public final class Definitions {

    /*======================================================================
    | Sizes
    \=====================*/

    public static final int MAX_ROWS     = 12;
    /**
     * Column bound matching MAX_ROWS; every template and hint pattern shown here is square and at
     * most 12 rows by 12 columns, so both bounds hold for all of them.
     */
    public static final int MAX_COLS     = 12;
    /**
     * Written as the literal 144 rather than computed, so a change to MAX_ROWS or MAX_COLS needs a
     * matching hand edit here; with 12 and 12 the product is 144, enough to give each cell of the
     * largest grid its own slot.
     */
    public static final int MAX_CELLS    = 144;  // MAX_ROWS * MAX_COLS
    /**
     * Equals the larger of the two dimensions, max(12, 12) = 12, so a table sized by MAX_SETS has
     * room for one entry per row or per column of the largest grid; like MAX_CELLS it is a literal
     * and does not follow the other constants automatically.
     */
    public static final int MAX_SETS     = 12;   // max(MAX_ROWS, MAX_COLS)
    /**
     * Twelve hours line up with the twelve single-bit entries HourFlags[1] to HourFlags[12] and
     * with AllBits[12] = 0x0FFF, so any set of hours fits in the low 12 bits of an int; raising
     * this limit would need longer mask tables and wider ALL, ODD and EVEN masks.
     */
    public static final int MAX_HOURS    = 12;
    /**
     * Fixed at 64 and not derived from the grid size constants, so it does not change when
     * MAX_ROWS or MAX_COLS do.
     */
    public static final int MAX_WALLS    = 64;

    /*======================================================================
    | Random number generator
    \=====================*/

    public static final Random rng = new Random(System.currentTimeMillis());
    

    /*======================================================================
    | Modes
    \=====================*/

    public static final int MODE_PLAY  = 0;
    /**
     * Mode codes run 0, 1, 2 with no gaps, so each code is also a valid index into ModeNames and
     * every value from 0 to NUM_MODES - 1 names a mode.
     */
    public static final int MODE_WALLS = 1;
    public static final int MODE_HINTS = 2;
    /**
     * Must equal the number of mode codes and the length of ModeNames; a new mode needs a new
     * code, an increase here and a label at the matching position.
     */
    public static final int NUM_MODES  = 3;
    /**
     * Indexed by mode code, so ModeNames[MODE_HINTS] is "* Edit Hints *"; only the two editing
     * labels are wrapped in asterisks, the play label is not.
     */
    public static final String[] ModeNames = {
        "Play Mode", "* Edit Walls *", "* Edit Hints *"
    };

    /*======================================================================
    | Directions
    \=====================*/

    public static final int FORWARDS   = 0;
    /**
     * With only the values 0 and 1, a direction flips as 1 - d: 1 - FORWARDS gives BACKWARDS and 1
     * - BACKWARDS gives FORWARDS.
     */
    public static final int BACKWARDS  = 1;

    /*======================================================================
    | Colour and the star-ish rule
    \=====================*/

    public static final boolean SUDOKU_RULE = false;

    /*======================================================================
    | Strategy Types
    \=====================*/

    public static final int STRATEGY_TOO_MANY          = 0;
    /**
     * Strategy codes run from 0 to 8 without gaps and in the same order as the labels in
     * StrategyNames, so each code doubles as an index into that array.
     */
    public static final int STRATEGY_BAD_NBOR          = 1;
    public static final int STRATEGY_BAD_POTL_NBOR     = 2;
    public static final int STRATEGY_USED              = 3;
    public static final int STRATEGY_NO_COLOUR         = 4;
    public static final int STRATEGY_REDUCE_COLOUR     = 5;
    public static final int STRATEGY_EXHAUST_COLOUR    = 6;
    public static final int STRATEGY_ELIMINATE_COLOUR  = 7;
    public static final int STRATEGY_FORCE_COLOUR      = 8;
    /**
     * One past the highest code, 8 + 1 = 9, and equal to StrategyNames.length; a table sized by
     * this count gets one slot per strategy, so adding a strategy means a new code, a larger count
     * and a label at the matching index.
     */
    public static final int NUM_STRATEGY_TYPES         = 9;
    /**
     * Indexed by strategy code: StrategyNames[STRATEGY_BAD_POTL_NBOR], index 2, is "contradicts
     * potential neighbour", and StrategyNames[STRATEGY_FORCE_COLOUR], index 8, is "force colour".
     * Reordering either the codes or this array without the other mislabels every strategy after
     * the change.
     */
    public static final String[] StrategyNames = {
        "too many", "bad neighbour", "contradicts potential neighbour", "already used",
        "no available colour", "reduce colour", "exhaust colour", "eliminate colour", "force colour"
    };

    /*======================================================================
    | Symmetry Types
    \=====================*/

    public static final int SYMMETRY_NONE           = 0;
    /**
     * Each symmetry kind takes an x2 code followed by its x4 code one higher: reflect 1 and 2,
     * rotate 3 and 4, translate 5 and 6, with SYMMETRY_NONE at 0 ahead of them.
     */
    public static final int SYMMETRY_REFLECT_x2     = 1;
    public static final int SYMMETRY_REFLECT_x4     = 2;
    public static final int SYMMETRY_ROTATE_x2      = 3;
    public static final int SYMMETRY_ROTATE_x4      = 4;
    public static final int SYMMETRY_TRANSLATE_x2   = 5;
    public static final int SYMMETRY_TRANSLATE_x4   = 6;
    /**
     * Seven codes, 0 through 6, and seven labels in SymmetryNames; this count has to move together
     * with both.
     */
    public static final int NUM_SYMMETRY_TYPES      = 7;
    /**
     * Indexed by symmetry code, so SymmetryNames[SYMMETRY_ROTATE_x4], index 4, is "rotate (x4)"
     * and SymmetryNames[SYMMETRY_NONE] is "none"; the label order repeats the x2-then-x4 pairing
     * of the codes.
     */
    public static final String[] SymmetryNames = {
        "none", "reflect (x2)", "reflect (x4)", "rotate (x2)", "rotate (x4)", "translate (x2)", "translate (x4)"
    };

    /*======================================================================
    | Geometrical Regions
    \=====================*/

    public static final int QUADRANT = 0;
    /**
     * Unlike the other groups these values are not contiguous: QUADRANT and HALF take 0 and 1,
     * then the codes jump to 13, and the group has neither a count constant nor a label array.
     */
    public static final int HALF     = 1;
    /**
     * 13 is the index just past the twelve single-hour entries of HourFlags, so HourFlags[ALL] is
     * 0x0FFF, every hour from 1 to 12.
     */
    public static final int ALL      = 13;
    /**
     * HourFlags[ODD], index 14, is 0x0555, binary 0101 0101 0101, which sets bits 0, 2, 4, 6, 8
     * and 10, i.e. hours 1, 3, 5, 7, 9 and 11.
     */
    public static final int ODD      = 14;
    /**
     * HourFlags[EVEN], index 15, is 0x0AAA, which sets bits 1, 3, 5, 7, 9 and 11, i.e. hours 2
     * through 12 in steps of two; the ODD and EVEN masks share no bit, and OR-ed together they
     * give 0x0FFF, the ALL mask.
     */
    public static final int EVEN     = 15;

	/*======================================================================
    | HOUR bitflags
    \=====================*/

    // One bit per hour 1..12, then masks for all, odd and even hours

    public static final int[] HourFlags = {
        0x0000,  // P = 0
        0x0001,  // P = 1
        0x0002,  // P = 2
        0x0004,  // P = 3
        0x0008,  // P = 4
        0x0010,  // P = 5
        0x0020,  // P = 6
        0x0040,  // P = 7
        0x0080,  // P = 8
        0x0100,  // P = 9
        0x0200,  // P = 10
        0x0400,  // P = 11
        0x0800,  // P = 12
        0x0FFF,  // P = ALL
        0x0555,  // P = ODD

        0x0AAA   // P = EVEN
    };

    /**
     * AllBits[P] sets the low P bits, (1 << P) - 1, which is the union of HourFlags[1] through
     * HourFlags[P]; for P = 4 that is 0x0001 | 0x0002 | 0x0004 | 0x0008 = 0x000F, covering hours 1
     * to 4. AllBits[0] is the empty set and AllBits[12] equals HourFlags[ALL]. Only indices 0 to
     * 12 exist, so a P above MAX_HOURS throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] AllBits = {
        0x0000,  // P = 0
        0x0001,  // P = 1
        0x0003,  // P = 2
        0x0007,  // P = 3
        0x000F,  // P = 4
        0x001F,  // P = 5
        0x003F,  // P = 6
        0x007F,  // P = 7
        0x00FF,  // P = 8
        0x01FF,  // P = 9
        0x03FF,  // P = 10
        0x07FF,  // P = 11
        0x0FFF   // P = 12
    };

    /*======================================================================
    | Move constraints (directional flags)
    | Go clockwise from North
    \=====================*/

    public static final int FLAG_U = 0x0001;
    /**
     * The bit values do not follow the clockwise order in which the flags are listed: up is bit 0,
     * down bit 1, left bit 2 and right bit 3, so each opposite pair sits in neighbouring bits, U|D
     * = 0x0003 and L|R = 0x000C.
     */
    public static final int FLAG_R = 0x0008;
    public static final int FLAG_D = 0x0002;
    public static final int FLAG_L = 0x0004;
    /**
     * FLAG_ON uses bit 4, outside the four direction bits, so it can be OR-ed into the same int as
     * any direction flags; the four direction flags together make 0x000F, and masking with 0x000F
     * drops FLAG_ON again.
     */
    public static final int FLAG_ON = 0x0010;

    /**
     * Maps a direction index 0..3, counted clockwise from north, to its flag, in the same order as
     * the rows of Adj, so index d pairs DirnFlags[d] with the step Adj[d]. For d = 1, east, the
     * flag is FLAG_R = 0x0008 and the step is {0, 1}, one column right. Because indices go
     * clockwise, (d + 2) % 4 is the opposite direction: east 1 gives west 3, whose flag is FLAG_L
     * and whose step {0, -1} undoes {0, 1}.
     */
    public static final int[] DirnFlags = {
        FLAG_U,  // Dirn = 0  (North)
        FLAG_R,  // Dirn = 1  (East)
        FLAG_D,  // Dirn = 2  (South)
        FLAG_L   // Dirn = 3  (West)
    };

    /*======================================================================
    | Adjacent cells (clockwise from North)
    \=====================*/

    public static final int[][] Adj = {
        { -1,  0 },   // Dirn = 0  (North)
        {  0,  1 },   // Dirn = 1  (East)
        {  1,  0 },   // Dirn = 2  (South)
        {  0, -1 }    // Dirn = 3  (West)
    };

    /*======================================================================
    | Templates for generator
    \=====================*/

    public static final int NUM_TEMPLATES   = 14;
    /**
     * TemplateSizes[i] is the side length of the square Templates[i], both its number of row
     * strings and the length of each string. The fourteen entries match NUM_TEMPLATES and rise
     * from 5 to 12, with four templates of size 8, three of size 9 and two of size 10; adding a
     * template means appending to both arrays and raising NUM_TEMPLATES.
     */
    public static final int[] TemplateSizes = { 5, 6, 7, 8, 8, 8, 8, 9, 9, 9, 10, 10, 11, 12 };

    /**
     * Each template is a square of strings mixing 'x' and '.', and in every template the '.' cells
     * map onto themselves under a half turn about the centre, e.g. the single middle '.' of the
     * 5x5 grid or the four corner dots of the first 8x8 grid. The 5x5 template has 24 'x' cells
     * out of 25, while the 6x6 and 12x12 templates have no '.', so all 144 cells of the largest
     * are 'x'.
     */
    public static final String[][] Templates =
	{
        {
           "xxxxx",
           "xxxxx",
           "xx.xx",
           "xxxxx",
           "xxxxx"
        },
        {
           "xxxxxx",
           "xxxxxx",
           "xxxxxx",
           "xxxxxx",
           "xxxxxx",
           "xxxxxx"
        },
        {
           "xxxxxxx",
           "xxxxxxx",
           "xxxxxxx",
           "xxx.xxx",
           "xxxxxxx",
           "xxxxxxx",
           "xxxxxxx"
        },
        {
           ".xxxxxx.",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx",
           ".xxxxxx."
        },
        {
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxx..xxx",
           "xxx..xxx",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx"
        },
        {
           "xxxxxxxx",
           "x.xxxx.x",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx",
           "xxxxxxxx",
           "x.xxxx.x",
           "xxxxxxxx"
        },
        {
           "xxxxxxxx",
           "xxxxxxxx",
           "xx.xx.xx",
           "xxxxxxxx",
           "xxxxxxxx",
           "xx.xx.xx",
           "xxxxxxxx",
           "xxxxxxxx"
        },
        {
           ".xxxxxxx.",
           "xxxxxxxxx",
           "xxxxxxxxx",
           "xxxx.xxxx",
           "xxx...xxx",
           "xxxx.xxxx",
           "xxxxxxxxx",
           "xxxxxxxxx",
           ".xxxxxxx."
        },
        {
           "xxxxxxxxx",
           "x.xxxxx.x",
           "xxxxxxxxx",
           "xxxx.xxxx",
           "xxx...xxx",
           "xxxx.xxxx",
           "xxxxxxxxx",
           "x.xxxxx.x",
           "xxxxxxxxx"
        },
        {
           "xxxxxxxxx",
           "xxxxxxxxx",
           "xxxxxxxxx",
           "xxx...xxx",
           "xxx...xxx",
           "xxx...xxx",
           "xxxxxxxxx",
           "xxxxxxxxx",
           "xxxxxxxxx"
        },
        {
           ".xxxxxxxx.",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           ".xxxxxxxx."
        },
        {
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxx..xxxx",
           "xxxx..xxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx",
           "xxxxxxxxxx"
        },
        {
           "xxxxxxxxxxx",
           "xxxxxxxxxxx",
           "xxxxxxxxxxx",
           "xxxxxxxxxxx",
           "xxxxxxxxxxx",
           "xxxxx.xxxxx",
           "xxxxxxxxxxx",
           "xxxxxxxxxxx",
           "xxxxxxxxxxx",
           "xxxxxxxxxxx",
           "xxxxxxxxxxx"
        },
        {
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx",
           "xxxxxxxxxxxx"
        }
    };

    /*======================================================================
    | (Hints)
    | Each pattern lists its grid rows ('x' marks a hint cell), followed by a trailing number.
    | HintPatternCounts gives the number of patterns in each group.
    \=====================*/
    public static final int MAX_HINTS = (MAX_ROWS+1);
	/**
	 * With MAX_ROWS = 12 this is 15, while MAX_HINTS, declared just before it, is 13. Every
	 * pattern in group 2 marks exactly two 'x' cells, and every pattern in group 12 marks exactly
	 * twelve.
	 */
	public static final int MAX_HINT_PATTERNS = MAX_ROWS+3;
	/**
	 * HintPatternCounts[k] equals HintPatterns[k].length for every k from 0 to 12: groups 0, 1, 7,
	 * 10 and 11 are empty and hold 0, while groups 5 and 12 each hold 14 patterns. The largest
	 * count, 14, is below MAX_HINT_PATTERNS; a pattern added to or removed from a group needs the
	 * same change to its count here.
	 */
	public static final int[] HintPatternCounts = { 0, 0, 5, 7, 7, 14, 9, 0, 8, 7, 0, 0, 14 };

    /**
     * Three levels: group, then pattern, then strings. Each pattern is a square of '.'/'x' rows
     * followed by one more string, so a pattern with N rows has N + 1 strings and its number sits
     * at index N as text that must be parsed; HintPatterns[2][0] has five rows of length 5 plus
     * "2", six strings in all. The trailing values used are 1, 2 and 4.
     */
    public static final String[][][] HintPatterns =
    {
        { },    // n = 0
        { },    // n = 1
        {
            { "x....", ".....", ".....", ".....", "....x", "2" },
            { ".....", ".x...", ".....", "...x.", ".....", "2" },
            { ".....", ".....", "x...x", ".....", ".....", "2" },
            { ".....", ".....", ".x.x.", ".....", ".....", "2" },
            { ".....", ".....", ".....", ".x.x.", ".....", "4" }
        },
        {
            { "x.....", "......", "......", "......", "......", "x....x", "4" },
            { "x.....", "......", "......", "...x..", "......", ".....x", "4" },
            { "......", ".x....", "......", "......", ".x..x.", "......", "4" },
            { "......", "......", "..x...", "..xx..", "......", "......", "4" },
            { "......", "..x...", "......", "..x.x.", "......", "......", "4" },
            { "......", ".x....", "......", ".x.x..", "......", "......", "4" },
            { "......", ".x....", "..x...", "...x..", "......", "......", "4" }
        },
        {
            { "x.....x", ".......", ".......", ".......", ".......", ".......", "x.....x", "1" },
            { ".......", ".x...x.", ".......", ".......", ".......", ".x...x.", ".......", "1" },
            { ".......", ".......", "..x.x..", ".......", "..x.x..", ".......", ".......", "1" },
            { "...x...", ".......", ".......", "x.....x", ".......", ".......", "...x...", "1" },
            { ".......", "...x...", ".......", ".x...x.", ".......", "...x...", ".......", "1" },
            { "x......", ".......", "..x....", ".......", "....x..", ".......", "......x", "2" },
            { ".......", ".......", "...x...", "..x.x..", "...x...", ".......", ".......", "1" }
        },
        {
            { "x......x", "........", "........", "........", "...x....", "........", "........", "x......x", "4" },
            { "........", ".x....x.", "........", "........", "...x....", "........", ".x....x.", "........", "4" },
            { "........", "........", "..x..x..", "........", "...x....", "..x..x..", "........", "........", "4" },
            { "........", "........", "..x.....", ".....x..", "..x.....", ".....x..", "..x.....", "........", "4" },
            { "........", "..x.....", ".....x..", "..x.....", ".....x..", "..x.....", "........", "........", "4" },
            { "........", "........", "..x.x...", "........", "..x.x.x.", "........", "........", "........", "4" },
            { "........", "........", "..x.x...", "......x.", "..x.x...", "........", "........", "........", "4" },
            { "........", "........", "..x.x...", ".....x..", "..x.x...", "........", "........", "........", "4" },
            { "........", "........", "..x.x...", "........", "..x.....", "........", "..x.x...", "........", "4" },
            { "........", "........", "..x.x...", "........", "....x...", "........", "..x.x...", "........", "4" },
            { "........", "........", ".x...x..", "........", "...x....", "........", ".x...x..", "........", "4" },
            { "........", "x.....x.", "........", "........", "...x....", "........", "........", "x.....x.", "4" },
            { "........", "........", "..x..x..", "........", ".....x..", "........", "..x..x..", "........", "4" },
            { "........", "........", "..x..x..", "........", "..x.....", "........", "..x..x..", "........", "4" }
        },
        {
            { "x...x...x", ".........", ".........", ".........", ".........", ".........", ".........", ".........", "x...x...x", "2" },
            { ".........", ".x..x..x.", ".........", ".........", ".........", ".........", ".........", ".x..x..x.", ".........", "2" },
            { ".........", ".........", "..x.x.x..", ".........", ".........", ".........", "..x.x.x..", ".........", ".........", "2" },
            { ".........", "....x....", "..x...x..", ".........", ".........", ".........", "..x...x..", "....x....", ".........", "2" },
            { "....x....", ".........", "......x..", ".........", "x.......x", ".........", "..x......", ".........", "....x....", "2" },
            { ".........", ".........", "...x.x...", ".........", "..x...x..", ".........", "...x.x...", ".........", ".........", "2" },
            { ".........", ".........", ".........", "..x.x.x..", ".........", "..x.x.x..", ".........", ".........", ".........", "2" },
            { ".........", ".........", "...xxx...", ".........", ".........", ".........", "...xxx...", ".........", ".........", "2" },
            { ".........", ".........", ".........", "...xxx...", ".........", "...xxx...", ".........", ".........", ".........", "2" }
        },
        { },    // n = 7
        {
            { "x........x", "..........", "..........", "...x..x...", "..........", "..........", "...x..x...", "..........", "..........", "x........x", "1" },
            { "..........", ".x......x.", "..........", "...x..x...", "..........", "..........", "...x..x...", "..........", ".x......x.", "..........", "1" },
            { "..........", "..........", "..x....x..", "..........", "....xx....", "....xx....", "..........", "..x....x..", "..........", "..........", "1" },
            { "....xx....", "..........", "..........", "..........", "x........x", "x........x", "..........", "..........", "..........", "....xx....", "1" },
            { "..........", "...x..x...", "..........", ".x......x.", "..........", "..........", ".x......x.", "..........", "...x..x...", "..........", "1" },
            { "..........", "..........", "...x..x...", "..x....x..", "..........", "..........", "..x....x..", "...x..x...", "..........", "..........", "1" },
            { "..........", "..........", "....xx....", "..........", "..x....x..", "..x....x..", "..........", "....xx....", "..........", "..........", "1" },
            { "x........x", "..........", "....x.....", "..........", "........x.", ".x........", "..........", ".....x....", "..........", "x........x", "1" }
        },
        {
            { "...........", "........x..", "..x........", "........x..", "..x........", "........x..", "..x........", "........x..", "..x........", "........x..", "...........", "4" },
            { "...........", ".......x...", "...x.......", ".......x...", "...x.......", ".......x...", "...x.......", ".......x...", "...x.......", ".......x...", "...........", "4" },
            { "...........", "...........", "...x.x.x...", "...........", "...........", "...........", "...x.x.x...", "...........", "...x.x.x...", "...........", "...........", "4" },
            { "...........", ".x...x...x.", "...........", "...........", "...........", "...........", "...........", "...x.x.x...", "...........", ".x...x...x.", "...........", "4" },
            { "x....x....x", "...........", "...........", "...........", "...........", "...........", "...........", "...........", "..x..x..x..", "...........", "x....x....x", "4" },
            { "...........", ".....x.....", "...........", "...x.x.x...", "...........", "...x...x...", "...........", "...x.x.x...", "...........", "...........", "...........", "4" },
            { "...........", "...........", "..x..x..x..", "...........", ".....x.....", "..x.....x..", "...........", "...........", "..x..x..x..", "...........", "...........", "4" }
        },
        { },    // n = 10
        { },    // n = 11
        {
            { "x..........x", "............", "..x......x..", "............", "....x..x....", "............", "............", "....x..x....", "............", "..x......x..", "............", "x..........x", "1" },
            { "............", "............", "....x..x....", "............", "..x.x..x.x..", "............", "............", "..x.x..x.x..", "............", "....x..x....", "............", "............", "1" },
            { "............", "............", "...x....x...", "..x......x..", "............", ".....xx.....", ".....xx.....", "............", "..x......x..", "...x....x...", "............", "............", "1" },
            { "....x...x...", "............", "......x.....", "...........x", "x...........", ".........x..", "..x.........", "...........x", "x...........", ".....x......", "............", "...x...x....", "1" },
            { "............", "....x...x...", "............", ".x....x.....", "..........x.", "...x........", "........x...", ".x..........", ".....x....x.", "............", "...x...x....", "............", "1" },
            { "............", "............", "..x.x..x.x..", "............", "..x......x..", "............", "............", "..x......x..", "............", "..x.x..x.x..", "............", "............", "1" },
            { "............", "............", "..x..xx..x..", "............", "............", "..x......x..", "..x......x..", "............", "............", "..x..xx..x..", "............", "............", "1" },
            { "............", "............", "..xx....xx..", "..x......x..", "............", "............", "............", "............", "..x......x..", "..xx....xx..", "............", "............", "1" },
            { "............", "............", "............", "...xx..xx...", "...x....x...", "............", "............", "...x....x...", "...xx..xx...", "............", "............", "............", "1" },
            { "............", "............", "............", "....x..x....", "...xx..xx...", "............", "............", "...xx..xx...", "....x..x....", "............", "............", "............", "1" },
            { "............", "............", "............", "...xx.......", "...xx.......", ".......xx...", ".......xx...", "...xx.......", "...xx.......", "............", "............", "............", "4" },
            { "............", "............", "..xx........", "..xx........", "............", "........xx..", "........xx..", "............", "..xx........", "..xx........", "............", "............", "4" },
            { "............", "............", "..x.x.......", "..x.x.......", "............", ".......x.x..", ".......x.x..", "............", "..x.x.......", "..x.x.......", "............", "............", "4" },
            { "............", "............", "............", "....x.x.x...", "...x.x.x....", "............", "............", "....x.x.x...", "...x.x.x....", "............", "............", "............", "2" }
        }
    };

    /*======================================================================
    | Players
    \=====================*/

    public static final int PLAYER_HUMAN  = 0;
    /**
     * Player codes run 0 to 3 without gaps; unlike modes and strategies, this group has no count
     * constant or label array.
     */
    public static final int PLAYER_RANDOM = 1;
    public static final int PLAYER_MC     = 2;  // monte carlo
    public static final int PLAYER_UCT    = 3;  // uct

    /**
     * MC_WIN and MC_LOSS are negatives of each other and MC_DRAW is 0, so negating a result swaps
     * win and loss and leaves a draw unchanged, and a sum of results equals wins minus losses.
     */
    public static final int MC_WIN        = 1;
    public static final int MC_LOSS       = -1;
    public static final int MC_DRAW       = 0;
    /**
     * 2 lies outside the range -1..1 of the three outcomes, so it cannot be mistaken for any of
     * them; added into a sum of results it would weigh as much as two wins.
     */
    public static final int MC_UNKNOWN    = 2;

    /*======================================================================
    | Survey puzzles
    \=====================*/

    public static final int NUM_SURVEY_PUZZLES = 80;

    /**
     * Each entry is one string array: a header string followed by seven row strings, and every
     * header shown begins with the entry number and "7x7(4)", then diff, depth, walls and hints
     * figures. NUM_SURVEY_PUZZLES, 80, equals the number of entries. Some pairs of entries have
     * identical row strings, for instance entries 1 and 2, and differ only in the number at the
     * start of their header.
     */
    public static String[][] surveyPuzzles =
    {
        {
            "1. 7x7(4) diff=0.651 depth=0.333 walls=0.333 hints=0.500",
            "1a2 2a0 1d0 cd8 9d4 8d2 7d0 ",
            "4a1 3aa 2dc+bd6 ada 5d5 6d2 ",
            "5a2 6a9 3d6 4d1 5c1 4c2+3c1 ",
            "8b1 7a2 8a1 --- 6c0 7c9 2c4 ",
            "9b8 cad+9ac 6b4 5b8 8cc 1c6 ",
            "ab8 ba4 aaa 7be 4bc+9c6 ac1 ",
            "bb0 cb0 1b1 2b1 3b8 cc5 bc0 ",
        },
        {
            "2. 7x7(4) diff=0.651 depth=0.333 walls=0.333 hints=0.500",
            "1a2 2a0 1d0 cd8 9d4 8d2 7d0 ",
            "4a1 3aa 2dc+bd6 ada 5d5 6d2 ",
            "5a2 6a9 3d6 4d1 5c1 4c2+3c1 ",
            "8b1 7a2 8a1 --- 6c0 7c9 2c4 ",
            "9b8 cad+9ac 6b4 5b8 8cc 1c6 ",
            "ab8 ba4 aaa 7be 4bc+9c6 ac1 ",
            "bb0 cb0 1b1 2b1 3b8 cc5 bc0 ",
        },
        {
            "3. 7x7(4) diff=0.540 depth=0.222 walls=0.333 hints=0.125",
            "1a2 2a0 1d0 cd8 9d4 8d2 7d0 ",
            "4a1 3aa 2dc+bd6 ada 5d5 6d2 ",
            "5a2 6a9 3d6 4d1 5c1 4c2 3c1 ",
            "8b1 7a2 8a1 --- 6c0+7c9 2c4 ",
            "9b8 cad+9ac 6b4 5b8 8cc 1c6 ",
            "ab8 ba4 aaa 7be 4bc+9c6 ac1 ",
            "bb0 cb0 1b1 2b1 3b8 cc5 bc0 ",
        },
        {
            "4. 7x7(4) diff=0.731 depth=0.556 walls=0.333 hints=0.00",
            "1a2 2a0 1d0 cd8 9d4 8d2 7d0 ",
            "4a1 3aa 2dc bd6 ada 5d5+6d2 ",
            "5a2 6a9 3d6 4d1 5c1 4c2 3c1 ",
            "8b1 7a2+8a1 --- 6c0 7c9 2c4 ",
            "9b8 cad 9ac 6b4 5b8 8cc 1c6+",
            "ab8 ba4 aaa 7be 4bc 9c6 ac1 ",
            "bb0 cb0 1b1 2b1 3b8+cc5 bc0 ",
        },
        {
            "5. 7x7(4) diff=0.639 depth=0.333 walls=0.813 hints=0.500",
            "1b0 cb8 9b4 8b2+7b2 6b0 5c0 ",
            "2a8 bb6 aba 3b5 4b3 5ba 4c4 ",
            "3a2 4a3 5a9 2bc 1c5 2c3 3c2 ",
            "aa1+9a9 6a4 --- cc8 9c5 8c1+",
            "ba8 8a6 7aa 8dc bc6 aca 7c4 ",
            "ca8 bd5 ad3 9da 4d5 5d9 6c4 ",
            "1a0 cd0 1d1 2d1+3d8 6d4 7d0 ",
        },
        {
            "6. 7x7(4) diff=0.639 depth=0.333 walls=0.813 hints=0.500",
            "1b0 cb8 9b4 8b2+7b2 6b0 5c0 ",
            "2a8 bb6 aba 3b5 4b3 5ba 4c4 ",
            "3a2 4a3 5a9 2bc 1c5 2c3 3c2 ",
            "aa1+9a9 6a4 --- cc8 9c5 8c1+",
            "ba8 8a6 7aa 8dc bc6 aca 7c4 ",
            "ca8 bd5 ad3 9da 4d5 5d9 6c4 ",
            "1a0 cd0 1d1 2d1+3d8 6d4 7d0 ",
        },
        {
            "7. 7x7(4) diff=0.573 depth=0.222 walls=0.813 hints=0.00",
            "1b0 cb8 9b4 8b2 7b2+6b0 5c0 ",
            "2a8 bb6 aba 3b5 4b3 5ba 4c4 ",
            "3a2 4a3 5a9 2bc 1c5 2c3 3c2+",
            "aa1 9a9 6a4 --- cc8 9c5 8c1 ",
            "ba8 8a6 7aa 8dc bc6 aca 7c4 ",
            "ca8+bd5 ad3+9da 4d5 5d9 6c4 ",
            "1a0 cd0 1d1 2d1 3d8 6d4 7d0 ",
        },
        {
            "8. 7x7(4) diff=0.766 depth=0.444 walls=0.813 hints=0.0625",
            "1b0 cb8 9b4 8b2 7b2 6b0 5c0 ",
            "2a8 bb6 aba 3b5 4b3 5ba 4c4 ",
            "3a2 4a3 5a9 2bc+1c5 2c3 3c2 ",
            "aa1 9a9 6a4+--- cc8 9c5 8c1+",
            "ba8 8a6 7aa 8dc bc6 aca 7c4 ",
            "ca8 bd5 ad3 9da 4d5+5d9 6c4 ",
            "1a0 cd0 1d1 2d1 3d8 6d4 7d0 ",
        },
        {
            "9. 7x7(4) diff=0.602 depth=0.222 walls=0.406 hints=0.500",
            "4a2 5a0 6a2 7a8+aa4 ba2 ca0 ",
            "7b1 6b2 5bb 8a6 9a8 2a5 1a2 ",
            "8b8 bc5 cc9 9d5 ad8 3ae 8d5 ",
            "9b8 acc 1c4+--- bd2+cd9 7d4 ",
            "ab8 9ce 2c6 3c2 4c9 1dc 6d4 ",
            "bb8 8c7 7c3 6c3 5c8 2dc 5d4 ",
            "cb0 1b1 2b1 3b1+4b0 3d0 4d0 ",
        },
        {
            "10. 7x7(4) diff=0.602 depth=0.222 walls=0.406 hints=0.500",
            "4a2 5a0 6a2 7a8+aa4 ba2 ca0 ",
            "7b1 6b2 5bb 8a6 9a8 2a5 1a2 ",
            "8b8 bc5 cc9 9d5 ad8 3ae 8d5 ",
            "9b8 acc 1c4+--- bd2+cd9 7d4 ",
            "ab8 9ce 2c6 3c2 4c9 1dc 6d4 ",
            "bb8 8c7 7c3 6c3 5c8 2dc 5d4 ",
            "cb0 1b1 2b1 3b1+4b0 3d0 4d0 ",
        },
        {
            "11. 7x7(4) diff=0.521 depth=0.222 walls=0.406 hints=0.125",
            "4a2+5a0 6a2 7a8 aa4 ba2 ca0 ",
            "7b1 6b2+5bb 8a6 9a8 2a5 1a2 ",
            "8b8 bc5 cc9 9d5 ad8 3ae 8d5 ",
            "9b8 acc 1c4 --- bd2 cd9 7d4 ",
            "ab8 9ce 2c6 3c2 4c9 1dc 6d4 ",
            "bb8 8c7 7c3 6c3+5c8 2dc+5d4 ",
            "cb0 1b1 2b1 3b1 4b0 3d0 4d0 ",
        },
        {
            "12. 7x7(4) diff=0.707 depth=0.556 walls=0.406 hints=0.125",
            "4a2 5a0 6a2 7a8 aa4+ba2 ca0 ",
            "7b1 6b2 5bb 8a6 9a8 2a5 1a2 ",
            "8b8 bc5 cc9 9d5 ad8 3ae 8d5 ",
            "9b8 acc 1c4 --- bd2+cd9 7d4 ",
            "ab8 9ce 2c6+3c2 4c9 1dc 6d4 ",
            "bb8 8c7 7c3 6c3 5c8 2dc 5d4 ",
            "cb0 1b1 2b1+3b1 4b0 3d0 4d0 ",
        },
        {
            "13. 7x7(4) diff=0.651 depth=0.222 walls=0.813 hints=0.500",
            "8b2 9b0 ac0+bc2 cc0 bd0 cd0 ",
            "bb1 aba 9c6 8c9 1ce adc 1d4 ",
            "cb8 9a5 aab 7c4 6c9 9de 2d4+",
            "1b8 8a6 7a1 --- 5c2 4c1 3d0 ",
            "2b8+7b5 6a2 5a8 2c7 3ca 4d4 ",
            "3b8 6bc bad 4a6 3a9 8dd 5d4 ",
            "4b0 5b8 ca4 1a1 2a8+7d4 6d0 ",
        },
        {
            "14. 7x7(4) diff=0.651 depth=0.222 walls=0.813 hints=0.500",
            "8b2 9b0 ac0+bc2 cc0 bd0 cd0 ",
            "bb1 aba 9c6 8c9 1ce adc 1d4 ",
            "cb8 9a5 aab 7c4 6c9 9de 2d4+",
            "1b8 8a6 7a1 --- 5c2 4c1 3d0 ",
            "2b8+7b5 6a2 5a8 2c7 3ca 4d4 ",
            "3b8 6bc bad 4a6 3a9 8dd 5d4 ",
            "4b0 5b8 ca4 1a1 2a8+7d4 6d0 ",
        },
        {
            "15. 7x7(4) diff=0.540 depth=0.222 walls=0.813 hints=0.00",
            "8b2 9b0 ac0 bc2 cc0 bd0 cd0 ",
            "bb1 aba 9c6 8c9 1ce+adc+1d4 ",
            "cb8 9a5 aab 7c4 6c9 9de 2d4 ",
            "1b8 8a6+7a1 --- 5c2 4c1 3d0 ",
            "2b8 7b5 6a2 5a8 2c7 3ca 4d4 ",
            "3b8 6bc bad 4a6 3a9 8dd 5d4 ",
            "4b0+5b8 ca4 1a1 2a8 7d4 6d0 ",
        },
        {
            "16. 7x7(4) diff=0.746 depth=0.444 walls=0.813 hints=0.00",
            "8b2 9b0 ac0 bc2 cc0 bd0 cd0 ",
            "bb1 aba 9c6 8c9 1ce adc 1d4 ",
            "cb8 9a5 aab+7c4 6c9 9de 2d4 ",
            "1b8 8a6 7a1 --- 5c2+4c1 3d0 ",
            "2b8+7b5 6a2 5a8 2c7 3ca 4d4 ",
            "3b8 6bc bad 4a6 3a9 8dd+5d4 ",
            "4b0 5b8 ca4 1a1 2a8 7d4 6d0 ",
        },
        {
            "17. 7x7(4) diff=0.615 depth=0.444 walls=0.452 hints=0.500",
            "7b0 6b2 5b2 4b2 3b8 4c4 5c0 ",
            "8b8 9c7 ac3 bc9 2bc 3cc 6c4 ",
            "9b2 ab3+bb1 cc0 1c2 2ca+7c4 ",
            "ca1 1a1 cb0 --- ad1 bd9 8c6 ",
            "ba8 2ae+1be 6dc 9dc cdc+5d5 ",
            "aa8 7a5 6a1 7d2 8da 1dc 4d4 ",
            "9a0 8a8 5a4 4a1 3a1 2d0 3d0 ",
        },
        {
            "18. 7x7(4) diff=0.615 depth=0.444 walls=0.452 hints=0.500",
            "7b0 6b2 5b2 4b2 3b8 4c4 5c0 ",
            "8b8 9c7 ac3 bc9 2bc 3cc 6c4 ",
            "9b2 ab3+bb1 cc0 1c2 2ca+7c4 ",
            "ca1 1a1 cb0 --- ad1 bd9 8c6 ",
            "ba8 2ae+1be 6dc 9dc cdc+5d5 ",
            "aa8 7a5 6a1 7d2 8da 1dc 4d4 ",
            "9a0 8a8 5a4 4a1 3a1 2d0 3d0 ",
        },
        {
            "19. 7x7(4) diff=0.615 depth=0.111 walls=0.452 hints=0.0625",
            "7b0 6b2 5b2 4b2 3b8 4c4 5c0 ",
            "8b8 9c7 ac3 bc9 2bc 3cc 6c4 ",
            "9b2 ab3+bb1 cc0+1c2 2ca 7c4 ",
            "ca1 1a1 cb0 --- ad1 bd9 8c6 ",
            "ba8+2ae 1be 6dc 9dc cdc 5d5 ",
            "aa8 7a5 6a1 7d2 8da 1dc+4d4 ",
            "9a0 8a8 5a4 4a1 3a1 2d0 3d0 ",
        },
        {
            "20. 7x7(4) diff=0.690 depth=0.556 walls=0.452 hints=0.00",
            "7b0 6b2 5b2 4b2 3b8 4c4 5c0 ",
            "8b8+9c7 ac3 bc9 2bc 3cc 6c4 ",
            "9b2 ab3 bb1 cc0 1c2 2ca+7c4 ",
            "ca1 1a1 cb0 --- ad1+bd9 8c6 ",
            "ba8+2ae 1be 6dc 9dc cdc 5d5 ",
            "aa8 7a5 6a1 7d2 8da 1dc 4d4 ",
            "9a0 8a8 5a4 4a1 3a1 2d0 3d0 ",
        },
        {
            "21. 7x7(4) diff=0.588 depth=0.222 walls=0.375 hints=0.500",
            "6d0 7d8 adc 1c4 cc2 bc2 ac0 ",
            "5d8+8d6 9da 2cc 7c5 8c3 9c2+",
            "4d8 bd7 cd9 3cc 6cc 3ad 2a5 ",
            "3d2 2d1 1d2 --- 5c0 4a8 1a4 ",
            "2b1 3b2 4b3 5b0 4ca 5ac ca4 ",
            "1b2+cb9 9bd 6bc 7a5 6aa ba4+",
            "ab1 bb8 8b4 7b0 8a0 9a1 aa0 ",
        },
        {
            "22. 7x7(4) diff=0.602 depth=0.222 walls=0.375 hints=0.500",
            "6d0 7d8 adc 1c4 cc2 bc2 ac0 ",
            "5d8 8d6 9da 2cc 7c5+8c3 9c2 ",
            "4d8 bd7+cd9 3cc 6cc 3ad 2a5 ",
            "3d2 2d1 1d2 --- 5c0 4a8 1a4 ",
            "2b1 3b2 4b3 5b0 4ca 5ac+ca4 ",
            "1b2 cb9 9bd+6bc 7a5 6aa ba4 ",
            "ab1 bb8 8b4 7b0 8a0 9a1 aa0 ",
        },
        {
            "23. 7x7(4) diff=0.500 depth=0.222 walls=0.375 hints=0.0625",
            "6d0 7d8 adc 1c4 cc2 bc2 ac0 ",
            "5d8 8d6 9da 2cc 7c5+8c3 9c2 ",
            "4d8+bd7 cd9 3cc 6cc 3ad 2a5 ",
            "3d2 2d1 1d2 --- 5c0 4a8 1a4 ",
            "2b1 3b2 4b3 5b0+4ca 5ac ca4 ",
            "1b2 cb9 9bd 6bc 7a5 6aa ba4 ",
            "ab1 bb8 8b4 7b0 8a0+9a1 aa0 ",
        },
        {
            "24. 7x7(4) diff=0.681 depth=0.444 walls=0.375 hints=0.0625",
            "6d0 7d8 adc 1c4 cc2 bc2 ac0 ",
            "5d8+8d6 9da 2cc 7c5 8c3 9c2 ",
            "4d8 bd7 cd9 3cc+6cc 3ad 2a5 ",
            "3d2 2d1 1d2 --- 5c0 4a8 1a4 ",
            "2b1 3b2 4b3+5b0 4ca 5ac ca4 ",
            "1b2 cb9 9bd 6bc 7a5 6aa ba4 ",
            "ab1 bb8 8b4 7b0 8a0+9a1 aa0 ",
        },
        {
            "25. 7x7(4) diff=0.615 depth=0.333 walls=0.438 hints=0.500",
            "9c0 8c8 3d4 4d8 7d4 8d8 bd4 ",
            "ac8 7ce 2dc 5d6+6da 9d4 ad2 ",
            "bc8 6cd 1d6 cd9 bad 8b6 9b1 ",
            "cc8+5c6 4c1 --- ca0 bb1 ab2+",
            "1c2 2c3 3c2 2a0 1aa cb6 1b1 ",
            "aa9 7a5 6a9 3ac+6b5 7bb 2b4 ",
            "9a0 8a8 5a4 4a0 5b0 4b1 3b0 ",
        },
        {
            "26. 7x7(4) diff=0.661 depth=0.333 walls=0.438 hints=0.500",
            "9c0 8c8 3d4 4d8+7d4 8d8 bd4 ",
            "ac8 7ce 2dc 5d6 6da 9d4 ad2 ",
            "bc8 6cd 1d6 cd9 bad 8b6 9b1 ",
            "cc8+5c6 4c1 --- ca0 bb1 ab2+",
            "1c2 2c3 3c2 2a0 1aa cb6 1b1 ",
            "aa9 7a5 6a9 3ac 6b5 7bb 2b4 ",
            "9a0 8a8 5a4 4a0+5b0 4b1 3b0 ",
        },
        {
            "27. 7x7(4) diff=0.500 depth=0.222 walls=0.438 hints=0.00",
            "9c0 8c8 3d4 4d8 7d4 8d8 bd4 ",
            "ac8 7ce 2dc 5d6 6da+9d4 ad2 ",
            "bc8 6cd 1d6 cd9 bad 8b6 9b1 ",
            "cc8 5c6 4c1+--- ca0 bb1 ab2+",
            "1c2 2c3 3c2 2a0 1aa+cb6 1b1 ",
            "aa9 7a5 6a9 3ac 6b5 7bb 2b4 ",
            "9a0 8a8 5a4 4a0 5b0 4b1 3b0 ",
        },
        {
            "28. 7x7(4) diff=0.716 depth=0.444 walls=0.438 hints=0.250",
            "9c0 8c8 3d4 4d8+7d4 8d8 bd4 ",
            "ac8 7ce 2dc 5d6 6da 9d4 ad2 ",
            "bc8 6cd 1d6 cd9 bad 8b6 9b1 ",
            "cc8 5c6 4c1+--- ca0+bb1 ab2 ",
            "1c2 2c3 3c2 2a0 1aa cb6 1b1 ",
            "aa9 7a5 6a9 3ac 6b5+7bb 2b4 ",
            "9a0 8a8 5a4 4a0 5b0 4b1 3b0 ",
        },
        {
            "29. 7x7(4) diff=0.661 depth=0.333 walls=1.00 hints=0.500",
            "1a0 ca2 ba2 aa2 9a0 8b0 9b0 ",
            "2a0 3a3 4a3 5a9+8ae 7bc ab4 ",
            "1d0 cdb 7a7 6a8 3bd 6bc bb4 ",
            "2d8+9d5 ad1 --- 4b2 5ba cb4+",
            "3d8 8dc bde 4c4 5cb 2b7 1b0 ",
            "4d8 7dc 6cd 3c6+2c3 1c3 cc0 ",
            "5d0 6d0 7c0 8c1 9c1 ac1 bc0 ",
        },
        {
            "30. 7x7(4) diff=0.628 depth=0.444 walls=1.00 hints=0.500",
            "1a0 ca2 ba2 aa2+9a0 8b0 9b0 ",
            "2a0 3a3 4a3 5a9 8ae 7bc ab4 ",
            "1d0 cdb 7a7 6a8 3bd 6bc bb4 ",
            "2d8+9d5 ad1 --- 4b2 5ba cb4+",
            "3d8 8dc bde 4c4 5cb 2b7 1b0 ",
            "4d8 7dc 6cd 3c6 2c3 1c3 cc0 ",
            "5d0 6d0 7c0 8c1+9c1 ac1 bc0 ",
        },
        {
            "31. 7x7(4) diff=0.540 depth=0.222 walls=1.00 hints=0.125",
            "1a0 ca2 ba2 aa2 9a0 8b0 9b0 ",
            "2a0 3a3+4a3 5a9 8ae 7bc ab4 ",
            "1d0 cdb+7a7 6a8 3bd 6bc bb4 ",
            "2d8 9d5 ad1 --- 4b2 5ba cb4 ",
            "3d8 8dc bde 4c4 5cb 2b7+1b0 ",
            "4d8 7dc 6cd 3c6 2c3 1c3 cc0 ",
            "5d0 6d0 7c0 8c1 9c1 ac1 bc0+",
        },
        {
            "32. 7x7(4) diff=0.759 depth=0.444 walls=1.00 hints=0.00",
            "1a0 ca2 ba2 aa2 9a0 8b0 9b0 ",
            "2a0 3a3+4a3 5a9 8ae 7bc ab4 ",
            "1d0 cdb 7a7 6a8 3bd 6bc bb4 ",
            "2d8 9d5 ad1 --- 4b2 5ba cb4+",
            "3d8 8dc bde+4c4 5cb 2b7 1b0 ",
            "4d8 7dc 6cd 3c6 2c3 1c3 cc0 ",
            "5d0 6d0 7c0 8c1 9c1+ac1 bc0 ",
        },
        {
            "33. 7x7(4) diff=0.557 depth=0.333 walls=0.938 hints=0.500",
            "1c0 cc2 bc2 ac8 5d6 4d2 3d0 ",
            "2c8 5c7+6c9 9cc cd5 1d3+2d2 ",
            "3c0 4cb 7c4 8c8 bdc 6d7 7d1 ",
            "4b0 5b3 6b0 --- ad0 9d3 8d2 ",
            "3b2 2bb 7b4 8a0 9a8 ca7 1a1 ",
            "ab1 9b3+8ba 7ac aa6 bab+2a4 ",
            "bb0 cb1 1b9 6a4 5a1 4a1 3a0 ",
        },
        {
            "34. 7x7(4) diff=0.557 depth=0.333 walls=0.938 hints=0.500",
            "1c0 cc2 bc2 ac8 5d6 4d2 3d0 ",
            "2c8 5c7+6c9 9cc cd5 1d3+2d2 ",
            "3c0 4cb 7c4 8c8 bdc 6d7 7d1 ",
            "4b0 5b3 6b0 --- ad0 9d3 8d2 ",
            "3b2 2bb 7b4 8a0 9a8 ca7 1a1 ",
            "ab1 9b3+8ba 7ac aa6 bab+2a4 ",
            "bb0 cb1 1b9 6a4 5a1 4a1 3a0 ",
        },
        {
            "35. 7x7(4) diff=0.500 depth=0.222 walls=0.938 hints=0.0625",
            "1c0 cc2 bc2+ac8 5d6 4d2 3d0 ",
            "2c8 5c7 6c9 9cc cd5 1d3 2d2 ",
            "3c0 4cb 7c4 8c8 bdc+6d7 7d1 ",
            "4b0+5b3 6b0 --- ad0 9d3 8d2 ",
            "3b2 2bb 7b4 8a0 9a8 ca7 1a1 ",
            "ab1 9b3 8ba 7ac aa6 bab 2a4 ",
            "bb0 cb1 1b9 6a4+5a1 4a1 3a0 ",
        },
        {
            "36. 7x7(4) diff=0.699 depth=0.444 walls=0.938 hints=0.0625",
            "1c0 cc2 bc2 ac8+5d6 4d2 3d0 ",
            "2c8 5c7 6c9 9cc cd5 1d3 2d2 ",
            "3c0 4cb 7c4 8c8 bdc 6d7+7d1 ",
            "4b0 5b3 6b0+--- ad0 9d3 8d2 ",
            "3b2 2bb 7b4 8a0 9a8 ca7 1a1 ",
            "ab1 9b3 8ba 7ac aa6 bab 2a4 ",
            "bb0 cb1 1b9 6a4 5a1+4a1 3a0 ",
        },
        {
            "37. 7x7(4) diff=0.671 depth=0.222 walls=0.909 hints=0.500",
            "4a0 5a8 8b4 7b2 6b2 5b2 4b0 ",
            "3a8 6ae 9bc cb5 1bb 2b7 3b0 ",
            "2a8 7ad ab4 bb8+2c5 3c3 4c0 ",
            "1a8 8a6+9a0 --- 1c2 cc9+5c4 ",
            "ca2 ba3 aaa 1d4+cd9 bce 6c4 ",
            "5d1 4db 3d7 2da bdc acd 7c4 ",
            "6d0 7d1 8d1 9d1 ad0 9c0 8c0 ",
        },
        {
            "38. 7x7(4) diff=0.707 depth=0.222 walls=0.909 hints=0.500",
            "4a0 5a8 8b4 7b2 6b2 5b2 4b0 ",
            "3a8 6ae 9bc cb5 1bb 2b7 3b0 ",
            "2a8 7ad ab4 bb8+2c5 3c3 4c0 ",
            "1a8+8a6 9a0 --- 1c2 cc9 5c4+",
            "ca2 ba3 aaa 1d4+cd9 bce 6c4 ",
            "5d1 4db 3d7 2da bdc acd 7c4 ",
            "6d0 7d1 8d1 9d1 ad0 9c0 8c0 ",
        },
        {
            "39. 7x7(4) diff=0.540 depth=0.222 walls=0.909 hints=0.0625",
            "4a0 5a8 8b4 7b2 6b2 5b2 4b0 ",
            "3a8 6ae 9bc cb5 1bb 2b7 3b0 ",
            "2a8 7ad+ab4 bb8+2c5 3c3 4c0 ",
            "1a8 8a6 9a0 --- 1c2 cc9 5c4 ",
            "ca2 ba3 aaa 1d4 cd9 bce 6c4+",
            "5d1 4db 3d7 2da bdc+acd 7c4 ",
            "6d0 7d1 8d1 9d1 ad0 9c0 8c0 ",
        },
        {
            "40. 7x7(4) diff=0.746 depth=0.444 walls=0.909 hints=0.00",
            "4a0 5a8 8b4 7b2 6b2 5b2 4b0 ",
            "3a8 6ae 9bc cb5 1bb 2b7+3b0 ",
            "2a8 7ad ab4 bb8 2c5 3c3 4c0 ",
            "1a8 8a6+9a0 --- 1c2 cc9 5c4 ",
            "ca2 ba3 aaa 1d4 cd9 bce 6c4 ",
            "5d1+4db 3d7 2da bdc acd 7c4 ",
            "6d0 7d1 8d1 9d1 ad0 9c0 8c0+",
        },
        {
            "41. 7x7(4) diff=0.557 depth=0.222 walls=0.970 hints=0.500",
            "1c0 2c8 5c4 6c8 9d4 8d2 7d0 ",
            "cc8 3c6 4ca 7cc ade 5d5 6d2 ",
            "bc0 acb+9bd 8c4 9cb 4d6+3d1 ",
            "cb0 bb3 ab2 --- cd1 1d3 2d0 ",
            "1b2 2b9+ba7 aa8 bde ca7+1a0 ",
            "4b1 3ba 8bd 9ac 6a5 5a9 2a4 ",
            "5b0 6b1 7b0 8a0 7a8 4a4 3a0 ",
        },
        {
            "42. 7x7(4) diff=0.557 depth=0.222 walls=0.970 hints=0.500",
            "1c0 2c8 5c4 6c8 9d4 8d2 7d0 ",
            "cc8 3c6 4ca 7cc ade 5d5 6d2 ",
            "bc0 acb+9bd 8c4 9cb 4d6+3d1 ",
            "cb0 bb3 ab2 --- cd1 1d3 2d0 ",
            "1b2 2b9+ba7 aa8 bde ca7+1a0 ",
            "4b1 3ba 8bd 9ac 6a5 5a9 2a4 ",
            "5b0 6b1 7b0 8a0 7a8 4a4 3a0 ",
        },
        {
            "43. 7x7(4) diff=0.540 depth=0.222 walls=0.970 hints=0.00",
            "1c0 2c8 5c4 6c8 9d4 8d2 7d0 ",
            "cc8 3c6 4ca 7cc ade 5d5 6d2 ",
            "bc0 acb+9bd 8c4 9cb 4d6 3d1 ",
            "cb0 bb3 ab2 --- cd1 1d3 2d0 ",
            "1b2+2b9 ba7 aa8 bde+ca7 1a0 ",
            "4b1 3ba 8bd 9ac 6a5 5a9 2a4 ",
            "5b0 6b1 7b0 8a0 7a8 4a4 3a0+",
        },
        {
            "44. 7x7(4) diff=0.731 depth=0.222 walls=0.970 hints=0.00",
            "1c0 2c8 5c4 6c8 9d4 8d2 7d0 ",
            "cc8 3c6 4ca 7cc ade 5d5 6d2+",
            "bc0 acb+9bd+8c4 9cb 4d6 3d1 ",
            "cb0 bb3 ab2 --- cd1 1d3 2d0 ",
            "1b2 2b9 ba7 aa8 bde ca7 1a0 ",
            "4b1 3ba 8bd 9ac 6a5 5a9 2a4 ",
            "5b0 6b1 7b0 8a0 7a8 4a4 3a0+",
        },
        {
            "45. 7x7(4) diff=0.690 depth=0.333 walls=0.400 hints=0.500",
            "8d0 9a0 8a8 3a4 4a8 7b6 6b0 ",
            "9d8 aac 7ae 2ac+5a6 6a3 5b0 ",
            "ad0 ba2 ca3 1a0 cb1 1b9 4b4 ",
            "bd8+4c7 3c1 --- bb8 2b6 3b2+",
            "cd2 1d1 2c2 1c8 ab6 9b3 8b1 ",
            "7d9 2d6 3d9 ccc+5c7 6c3 7c0 ",
            "6d0 5d1 4d8 bc4 ac1 9c1 8c0 ",
        },
        {
            "46. 7x7(4) diff=0.690 depth=0.333 walls=0.400 hints=0.500",
            "8d0 9a0 8a8 3a4 4a8 7b6 6b0 ",
            "9d8 aac 7ae 2ac+5a6 6a3 5b0 ",
            "ad0 ba2 ca3 1a0 cb1 1b9 4b4 ",
            "bd8+4c7 3c1 --- bb8 2b6 3b2+",
            "cd2 1d1 2c2 1c8 ab6 9b3 8b1 ",
            "7d9 2d6 3d9 ccc+5c7 6c3 7c0 ",
            "6d0 5d1 4d8 bc4 ac1 9c1 8c0 ",
        },
        {
            "47. 7x7(4) diff=0.540 depth=0.111 walls=0.400 hints=0.00",
            "8d0 9a0+8a8 3a4 4a8 7b6 6b0 ",
            "9d8 aac 7ae 2ac 5a6 6a3 5b0 ",
            "ad0+ba2 ca3 1a0 cb1 1b9 4b4 ",
            "bd8 4c7 3c1+--- bb8 2b6 3b2 ",
            "cd2 1d1 2c2 1c8 ab6 9b3+8b1 ",
            "7d9 2d6 3d9 ccc 5c7 6c3 7c0 ",
            "6d0 5d1 4d8 bc4 ac1 9c1 8c0 ",
        },
        {
            "48. 7x7(4) diff=0.746 depth=0.556 walls=0.400 hints=0.0625",
            "8d0 9a0 8a8 3a4+4a8 7b6 6b0+",
            "9d8 aac 7ae 2ac 5a6 6a3 5b0 ",
            "ad0 ba2 ca3 1a0 cb1 1b9 4b4 ",
            "bd8 4c7 3c1 --- bb8 2b6 3b2 ",
            "cd2+1d1 2c2 1c8 ab6 9b3 8b1 ",
            "7d9 2d6 3d9 ccc 5c7 6c3 7c0 ",
            "6d0 5d1 4d8 bc4 ac1 9c1+8c0 ",
        },
        {
            "49. 7x7(4) diff=0.766 depth=0.222 walls=0.903 hints=0.500",
            "ab0 9b2 8b2 7b0 6a2 7a2 8a0 ",
            "bb8 2bd 7cd+6bc 3bd+aa5 9a2 ",
            "cb0 1ba 8cc 5b4 4b8 ba6 ca1 ",
            "bc0 ac3 9c0 --- 3a0 2a3 1a2 ",
            "cc2 1c9 8d4 7d8 4ac bd5 ad3 ",
            "3c1 2ca 9de+6dc 5ae+cd6 1d1 ",
            "4c0 5c1 6c1 5d0 4d1 3d1 2d0 ",
        },
        {
            "50. 7x7(4) diff=0.671 depth=0.444 walls=0.903 hints=0.500",
            "ab0 9b2 8b2 7b0 6a2 7a2 8a0 ",
            "bb8 2bd 7cd 6bc+3bd aa5 9a2 ",
            "cb0 1ba 8cc 5b4 4b8 ba6 ca1 ",
            "bc0+ac3 9c0 --- 3a0 2a3 1a2+",
            "cc2 1c9 8d4 7d8 4ac bd5 ad3 ",
            "3c1 2ca 9de 6dc+5ae cd6 1d1 ",
            "4c0 5c1 6c1 5d0 4d1 3d1 2d0 ",
        },
        {
            "51. 7x7(4) diff=0.615 depth=0.222 walls=0.903 hints=0.00",
            "ab0 9b2 8b2 7b0 6a2 7a2 8a0 ",
            "bb8 2bd 7cd 6bc 3bd aa5 9a2 ",
            "cb0 1ba 8cc 5b4 4b8+ba6 ca1 ",
            "bc0 ac3 9c0 --- 3a0 2a3 1a2+",
            "cc2 1c9 8d4 7d8 4ac bd5 ad3 ",
            "3c1 2ca 9de 6dc 5ae cd6 1d1+",
            "4c0+5c1 6c1 5d0 4d1 3d1 2d0 ",
        },
        {
            "52. 7x7(4) diff=0.731 depth=0.556 walls=0.903 hints=0.125",
            "ab0+9b2 8b2 7b0 6a2 7a2 8a0+",
            "bb8 2bd 7cd 6bc 3bd aa5 9a2 ",
            "cb0 1ba 8cc 5b4 4b8 ba6 ca1 ",
            "bc0 ac3 9c0 --- 3a0 2a3 1a2 ",
            "cc2 1c9 8d4 7d8 4ac bd5 ad3 ",
            "3c1 2ca+9de 6dc 5ae cd6 1d1+",
            "4c0 5c1 6c1 5d0 4d1 3d1 2d0 ",
        },
        {
            "53. 7x7(4) diff=0.639 depth=0.222 walls=0.938 hints=0.500",
            "6a0 5a2 4a0 5b0 6b8 bb4 ab0 ",
            "7a2 8a9 3ae+4bc 7be+cbc 9b4 ",
            "2a9 9a6 aa9 3b4 2b3 1ba 8b4 ",
            "1a0 ca3 ba2 --- bc1 ac3 9c0 ",
            "cd8 1d7 2d3 3d8 cc6 1c9 8c6 ",
            "bd8 8d5 7d9+4dc 7cd+2c6 3c1 ",
            "ad0 9d8 6d4 5d0 6c0 5c1 4c0 ",
        },
        {
            "54. 7x7(4) diff=0.639 depth=0.222 walls=0.938 hints=0.500",
            "6a0 5a2 4a0 5b0 6b8 bb4 ab0 ",
            "7a2 8a9 3ae+4bc 7be+cbc 9b4 ",
            "2a9 9a6 aa9 3b4 2b3 1ba 8b4 ",
            "1a0 ca3 ba2 --- bc1 ac3 9c0 ",
            "cd8 1d7 2d3 3d8 cc6 1c9 8c6 ",
            "bd8 8d5 7d9+4dc 7cd+2c6 3c1 ",
            "ad0 9d8 6d4 5d0 6c0 5c1 4c0 ",
        },
        {
            "55. 7x7(4) diff=0.540 depth=0.222 walls=0.938 hints=0.125",
            "6a0 5a2 4a0 5b0 6b8+bb4 ab0 ",
            "7a2 8a9 3ae+4bc 7be cbc 9b4 ",
            "2a9 9a6 aa9 3b4 2b3 1ba 8b4 ",
            "1a0 ca3 ba2 --- bc1 ac3 9c0 ",
            "cd8 1d7 2d3 3d8 cc6 1c9 8c6 ",
            "bd8 8d5 7d9 4dc+7cd+2c6 3c1 ",
            "ad0 9d8 6d4 5d0 6c0 5c1 4c0 ",
        },
        {
            "56. 7x7(4) diff=0.716 depth=0.556 walls=0.938 hints=0.0625",
            "6a0+5a2 4a0 5b0 6b8 bb4 ab0 ",
            "7a2 8a9 3ae 4bc 7be cbc 9b4 ",
            "2a9 9a6 aa9 3b4 2b3+1ba 8b4 ",
            "1a0 ca3 ba2 --- bc1 ac3+9c0 ",
            "cd8 1d7 2d3 3d8 cc6 1c9 8c6 ",
            "bd8 8d5 7d9 4dc+7cd 2c6 3c1 ",
            "ad0 9d8 6d4 5d0 6c0 5c1 4c0 ",
        },
        {
            "57. 7x7(4) diff=0.628 depth=0.222 walls=0.485 hints=0.500",
            "aa0 9aa 4a4 5a8 6bc 9b4 ab0 ",
            "ba8 2a5 3aa+6a4 7b2 8ba bb4 ",
            "ca2 1aa 8a7 7a8 2b5 1b3+cb2 ",
            "3d1 2d3 1d1 --- 3b2 4b9 5c5 ",
            "4d8 9dd+cdc bc4 cc9 5b6 4c0 ",
            "5d8 ad6 bd2 ac8 1c6+2c3 3c2 ",
            "6d0 7d1 8d9 9c4 8c1 7c1 6c1 ",
        },
        {
            "58. 7x7(4) diff=0.639 depth=0.222 walls=0.485 hints=0.500",
            "aa0 9aa 4a4 5a8+6bc 9b4 ab0 ",
            "ba8 2a5 3aa 6a4 7b2 8ba bb4 ",
            "ca2 1aa 8a7 7a8 2b5 1b3 cb2 ",
            "3d1 2d3 1d1+--- 3b2+4b9 5c5 ",
            "4d8 9dd cdc bc4 cc9 5b6 4c0 ",
            "5d8 ad6 bd2 ac8 1c6 2c3 3c2 ",
            "6d0 7d1 8d9 9c4+8c1 7c1 6c1 ",
        },
        {
            "59. 7x7(4) diff=0.540 depth=0.222 walls=0.485 hints=0.00",
            "aa0 9aa 4a4+5a8 6bc 9b4 ab0 ",
            "ba8 2a5 3aa 6a4 7b2 8ba+bb4 ",
            "ca2 1aa 8a7 7a8 2b5 1b3 cb2 ",
            "3d1 2d3 1d1 --- 3b2 4b9 5c5 ",
            "4d8 9dd+cdc bc4 cc9+5b6 4c0 ",
            "5d8 ad6 bd2 ac8 1c6 2c3 3c2 ",
            "6d0 7d1 8d9 9c4 8c1 7c1 6c1 ",
        },
        {
            "60. 7x7(4) diff=0.739 depth=0.333 walls=0.485 hints=0.125",
            "aa0 9aa 4a4 5a8 6bc 9b4 ab0 ",
            "ba8 2a5 3aa 6a4 7b2 8ba bb4 ",
            "ca2 1aa 8a7+7a8 2b5 1b3 cb2+",
            "3d1+2d3 1d1 --- 3b2 4b9 5c5 ",
            "4d8 9dd cdc bc4 cc9+5b6 4c0 ",
            "5d8 ad6 bd2 ac8 1c6 2c3 3c2 ",
            "6d0 7d1 8d9 9c4 8c1 7c1 6c1 ",
        },
        {
            "61. 7x7(4) diff=0.573 depth=0.222 walls=0.452 hints=0.500",
            "4d0 3d2 2da 1d6+cd8 3c4 2c2 ",
            "5d0 6d3 7d3 8d9 bdc 4c6 5c1 ",
            "6b0 5b3 4b9 9d4+ad8 7c5 6c2 ",
            "7b2 8b9+3b6 --- 9c0 8ca+1c5 ",
            "2b9 9b4 aa1 9a2 ac2 bc3 cc2 ",
            "1b8 abc bac 2a5 3a9 6a5 7a1 ",
            "cb0 bb0 ca0 1a8+4a4 5a8 8a4 ",
        },
        {
            "62. 7x7(4) diff=0.639 depth=0.222 walls=0.452 hints=0.500",
            "4d0 3d2 2da 1d6 cd8 3c4 2c2 ",
            "5d0 6d3 7d3 8d9 bdc 4c6 5c1 ",
            "6b0 5b3 4b9 9d4+ad8 7c5 6c2 ",
            "7b2+8b9 3b6 --- 9c0 8ca 1c5+",
            "2b9 9b4 aa1 9a2+ac2 bc3 cc2 ",
            "1b8 abc bac 2a5 3a9 6a5 7a1 ",
            "cb0 bb0 ca0 1a8 4a4 5a8 8a4 ",
        },
        {
            "63. 7x7(4) diff=0.521 depth=0.111 walls=0.452 hints=0.0625",
            "4d0 3d2 2da 1d6 cd8 3c4 2c2 ",
            "5d0 6d3 7d3 8d9 bdc+4c6 5c1 ",
            "6b0 5b3 4b9 9d4 ad8 7c5 6c2 ",
            "7b2 8b9 3b6 --- 9c0 8ca+1c5 ",
            "2b9 9b4 aa1 9a2 ac2 bc3 cc2 ",
            "1b8 abc bac 2a5 3a9 6a5 7a1 ",
            "cb0 bb0+ca0 1a8+4a4 5a8 8a4 ",
        },
        {
            "64. 7x7(4) diff=0.707 depth=0.556 walls=0.452 hints=0.0625",
            "4d0 3d2 2da 1d6 cd8 3c4 2c2 ",
            "5d0 6d3+7d3 8d9 bdc 4c6 5c1+",
            "6b0 5b3 4b9 9d4 ad8 7c5 6c2 ",
            "7b2 8b9+3b6 --- 9c0 8ca 1c5 ",
            "2b9 9b4 aa1 9a2 ac2 bc3 cc2 ",
            "1b8 abc bac 2a5 3a9 6a5 7a1 ",
            "cb0 bb0 ca0 1a8+4a4 5a8 8a4 ",
        },
        {
            "65. 7x7(4) diff=0.557 depth=0.444 walls=1.00 hints=0.500",
            "9c0+ac2 bc2 cc2 1c0 ca0 ba0+",
            "8c0 7c3 6c9 3c5 2ca 1ac aa4 ",
            "9d0 8d9 5ce 4cc 3a7 2aa 9a4 ",
            "ad8 7d6 6d3 --- 4a3 5a9 8a4 ",
            "bd8 4d5 5db 4bc 5bd 6a6 7a0 ",
            "cd8 3dc 2b5 3ba 6b6 7b3 8b0 ",
            "1d0+2d0 1b0 cb1 bb1 ab1 9b0+",
        },
        {
            "66. 7x7(4) diff=0.557 depth=0.444 walls=1.00 hints=0.500",
            "9c0+ac2 bc2 cc2 1c0 ca0 ba0+",
            "8c0 7c3 6c9 3c5 2ca 1ac aa4 ",
            "9d0 8d9 5ce 4cc 3a7 2aa 9a4 ",
            "ad8 7d6 6d3 --- 4a3 5a9 8a4 ",
            "bd8 4d5 5db 4bc 5bd 6a6 7a0 ",
            "cd8 3dc 2b5 3ba 6b6 7b3 8b0 ",
            "1d0+2d0 1b0 cb1 bb1 ab1 9b0+",
        },
        {
            "67. 7x7(4) diff=0.500 depth=0.222 walls=1.00 hints=0.00",
            "9c0 ac2 bc2 cc2 1c0 ca0 ba0 ",
            "8c0 7c3+6c9 3c5 2ca 1ac aa4 ",
            "9d0 8d9 5ce 4cc 3a7 2aa 9a4 ",
            "ad8+7d6 6d3 --- 4a3 5a9+8a4 ",
            "bd8 4d5 5db 4bc 5bd 6a6 7a0 ",
            "cd8 3dc 2b5 3ba 6b6 7b3 8b0 ",
            "1d0 2d0 1b0 cb1 bb1 ab1 9b0+",
        },
        {
            "68. 7x7(4) diff=0.707 depth=0.556 walls=1.00 hints=0.0625",
            "9c0+ac2 bc2 cc2 1c0 ca0 ba0 ",
            "8c0 7c3 6c9 3c5 2ca 1ac aa4 ",
            "9d0+8d9 5ce 4cc 3a7 2aa 9a4 ",
            "ad8 7d6 6d3 --- 4a3+5a9 8a4 ",
            "bd8 4d5 5db 4bc 5bd 6a6 7a0 ",
            "cd8 3dc 2b5 3ba 6b6 7b3 8b0 ",
            "1d0 2d0 1b0 cb1+bb1 ab1 9b0 ",
        },
        {
            "69. 7x7(4) diff=0.521 depth=0.222 walls=0.903 hints=0.500",
            "7b2 6b2 5b2 4b8+9a6 aa2 ba0 ",
            "ab1 bb3 cb9 3bc 2a5 1a3 ca2 ",
            "9b2 8bb 1b4 2b0 3a8 8a7 7a1 ",
            "cc1 1c3+2c0 --- 4a0 5a3+6a0 ",
            "bc2 acb 3c4 2d0 3d8 6d7 7d0 ",
            "6c1 5c3 4ca 1dc 4d6 5db 8d4 ",
            "7c0 8c1 9c9 cd4+bd1 ad1 9d0 ",
        },
        {
            "70. 7x7(4) diff=0.573 depth=0.444 walls=0.903 hints=0.500",
            "7b2 6b2 5b2 4b8 9a6 aa2 ba0 ",
            "ab1 bb3 cb9 3bc+2a5 1a3 ca2 ",
            "9b2 8bb 1b4 2b0 3a8 8a7 7a1 ",
            "cc1+1c3 2c0 --- 4a0 5a3 6a0+",
            "bc2 acb 3c4 2d0 3d8 6d7 7d0 ",
            "6c1 5c3 4ca 1dc+4d6 5db 8d4 ",
            "7c0 8c1 9c9 cd4 bd1 ad1 9d0 ",
        },
        {
            "71. 7x7(4) diff=0.477 depth=0.111 walls=0.903 hints=0.0625",
            "7b2 6b2 5b2 4b8 9a6 aa2 ba0 ",
            "ab1 bb3 cb9 3bc 2a5 1a3 ca2 ",
            "9b2 8bb 1b4+2b0 3a8 8a7 7a1 ",
            "cc1 1c3 2c0 --- 4a0 5a3+6a0 ",
            "bc2 acb 3c4+2d0 3d8 6d7 7d0 ",
            "6c1 5c3 4ca 1dc+4d6 5db 8d4 ",
            "7c0 8c1 9c9 cd4 bd1 ad1 9d0 ",
        },
        {
            "72. 7x7(4) diff=0.739 depth=0.556 walls=0.903 hints=0.0625",
            "7b2 6b2 5b2 4b8 9a6 aa2 ba0 ",
            "ab1 bb3 cb9 3bc+2a5 1a3 ca2 ",
            "9b2 8bb 1b4 2b0 3a8 8a7 7a1 ",
            "cc1 1c3 2c0 --- 4a0 5a3+6a0 ",
            "bc2 acb+3c4 2d0 3d8 6d7 7d0 ",
            "6c1 5c3 4ca 1dc 4d6 5db 8d4+",
            "7c0 8c1 9c9 cd4 bd1 ad1 9d0 ",
        },
        {
            "73. 7x7(4) diff=0.615 depth=0.333 walls=1.00 hints=0.500",
            "6a0 5a2 4a0 3b0 4b2+5b2 6b0 ",
            "7a8 2ad 3ae 2bc bb5 ab9 7b4 ",
            "8a8+1a6 ca9 1bc cbe 9b4 8b2 ",
            "9a2 aa1 ba2 --- 9d1 8d2 7d1 ",
            "8c1 9c8 ccd 1cc ad6 bd9 6d4+",
            "7c8 ac6 bca 2cc 1dd cde 5d4 ",
            "6c0 5c1 4c1+3c0 2d0 3d1 4d0 ",
        },
        {
            "74. 7x7(4) diff=0.615 depth=0.333 walls=1.00 hints=0.500",
            "6a0 5a2 4a0 3b0 4b2+5b2 6b0 ",
            "7a8 2ad 3ae 2bc bb5 ab9 7b4 ",
            "8a8+1a6 ca9 1bc cbe 9b4 8b2 ",
            "9a2 aa1 ba2 --- 9d1 8d2 7d1 ",
            "8c1 9c8 ccd 1cc ad6 bd9 6d4+",
            "7c8 ac6 bca 2cc 1dd cde 5d4 ",
            "6c0 5c1 4c1+3c0 2d0 3d1 4d0 ",
        },
        {
            "75. 7x7(4) diff=0.500 depth=0.222 walls=1.00 hints=0.00",
            "6a0 5a2 4a0 3b0 4b2 5b2 6b0 ",
            "7a8 2ad 3ae 2bc bb5 ab9+7b4 ",
            "8a8 1a6 ca9 1bc cbe 9b4 8b2 ",
            "9a2 aa1 ba2+--- 9d1 8d2 7d1+",
            "8c1 9c8 ccd 1cc ad6 bd9 6d4 ",
            "7c8+ac6 bca 2cc 1dd cde 5d4 ",
            "6c0 5c1 4c1 3c0 2d0 3d1 4d0 ",
        },
        {
            "76. 7x7(4) diff=0.739 depth=0.444 walls=1.00 hints=0.125",
            "6a0 5a2 4a0 3b0 4b2 5b2 6b0 ",
            "7a8+2ad 3ae 2bc bb5 ab9+7b4 ",
            "8a8 1a6 ca9 1bc cbe 9b4 8b2 ",
            "9a2 aa1 ba2 --- 9d1 8d2 7d1 ",
            "8c1 9c8 ccd 1cc ad6 bd9 6d4 ",
            "7c8 ac6 bca+2cc 1dd+cde 5d4 ",
            "6c0 5c1 4c1 3c0 2d0 3d1 4d0 ",
        },
        {
            "77. 7x7(4) diff=0.651 depth=0.222 walls=0.469 hints=0.500",
            "4d0 3b2 4b2 5b2 6b8 9b4 ab0 ",
            "3d8 6d5 7d3 8d1 7b2+8b8 bb4 ",
            "2d8 5de+ad5 9d8 6a5 7a8 cb4 ",
            "1d2 cd3 bd2 --- 5aa 8ac 1b4 ",
            "4c1 3c3 2cb 1cc aa5 9aa+2b6 ",
            "5c8 8c5 9c9+ccc bac 4a7 3a1 ",
            "6c0 7c8 ac4 bc0 ca0 1a1 2a0 ",
        },
        {
            "78. 7x7(4) diff=0.651 depth=0.222 walls=0.469 hints=0.500",
            "4d0 3b2 4b2 5b2 6b8 9b4 ab0 ",
            "3d8 6d5 7d3 8d1 7b2+8b8 bb4 ",
            "2d8 5de+ad5 9d8 6a5 7a8 cb4 ",
            "1d2 cd3 bd2 --- 5aa 8ac 1b4 ",
            "4c1 3c3 2cb 1cc aa5 9aa+2b6 ",
            "5c8 8c5 9c9+ccc bac 4a7 3a1 ",
            "6c0 7c8 ac4 bc0 ca0 1a1 2a0 ",
        },
        {
            "79. 7x7(4) diff=0.477 depth=0.222 walls=0.469 hints=0.0625",
            "4d0 3b2 4b2 5b2 6b8+9b4 ab0 ",
            "3d8 6d5 7d3 8d1 7b2 8b8 bb4 ",
            "2d8 5de ad5 9d8+6a5 7a8 cb4 ",
            "1d2 cd3 bd2 --- 5aa 8ac 1b4 ",
            "4c1 3c3 2cb 1cc aa5 9aa 2b6 ",
            "5c8 8c5 9c9+ccc bac 4a7 3a1 ",
            "6c0 7c8 ac4 bc0 ca0 1a1+2a0 ",
        },
        {
            "80. 7x7(4) diff=0.724 depth=0.333 walls=0.469 hints=0.0625",
            "4d0 3b2+4b2 5b2 6b8 9b4 ab0 ",
            "3d8 6d5 7d3 8d1 7b2 8b8 bb4 ",
            "2d8 5de+ad5 9d8 6a5+7a8 cb4 ",
            "1d2 cd3 bd2 --- 5aa 8ac 1b4 ",
            "4c1 3c3 2cb 1cc+aa5 9aa 2b6 ",
            "5c8 8c5 9c9 ccc bac 4a7 3a1 ",
            "6c0 7c8 ac4 bc0 ca0 1a1 2a0 ",
        },
    };

    /*======================================================================
    | Array clearing helpers
    \=====================*/

    public static void memset0(int[][] array, int dimR, int dimC) {
        // Clears only the top-left dimR by dimC block, row by row, and entries outside it keep
        // their values, so a 12x12 array cleared with dimR = dimC = 7 has 49 of its 144 entries
        // zeroed. Zero or negative bounds clear nothing, a bound past the array's size throws
        // ArrayIndexOutOfBoundsException, and a null array or row with positive bounds throws
        // NullPointerException.
        for (int r = 0; r < dimR; r++) {
            // Each row array is indexed on its own, so rows of different lengths work as long as
            // every touched row has at least dimC entries.
            for (int c = 0; c < dimC; c++) {
                // Writes happen one at a time, so if a later row is too short the exception leaves
                // earlier rows already zeroed and the array partly cleared.
                array[r][c] = 0;
            }
        }
    }

    /**
     * Boolean counterpart of memset0 with the same bounds rules: only rows 0 to dimR - 1 and
     * columns 0 to dimC - 1 become false, anything outside keeps its value, and a bound past the
     * array's size throws ArrayIndexOutOfBoundsException.
     */
    public static void memsetFalse(boolean[][] array, int dimR, int dimC) {
        for (int r = 0; r < dimR; r++) {
            // The column loop is innermost, so each row array is written from index 0 up to dimC -
            // 1 before the next row is touched.
            for (int c = 0; c < dimC; c++) {
                array[r][c] = false;
            }
        }
    }

    /**
     * Three-level form of memset0: the outer index p picks a plane and the inner two loops clear
     * that plane's dimR by dimC block, so dimP = 12 with dimR = dimC = 7 zeroes 12 * 49 = 588
     * entries; planes from index dimP onward keep their values.
     */
    public static void memset0x3(int[][][] array, int dimP, int dimR, int dimC) {
        for (int p = 0; p < dimP; p++) {
            // The row bound is applied to each plane separately, so planes of unequal size are
            // handled as long as each one covers dimR rows of at least dimC columns.
            for (int r = 0; r < dimR; r++) {
                // Columns vary fastest, matching the nesting of Java's arrays of arrays, so
                // array[p][r] is fully cleared before array[p][r + 1].
                for (int c = 0; c < dimC; c++) {
                    array[p][r][c] = 0;
                }
            }
        }
    }

    /**
     * Boolean three-level clear with the same order and bounds as memset0x3: plane by plane, then
     * row by row, each covered entry set to false; a zero or negative value for any of the three
     * bounds leaves the array untouched.
     */
    public static void memsetFalsex3(boolean[][][] array, int dimP, int dimR, int dimC) {
        for (int p = 0; p < dimP; p++) {
            for (int r = 0; r < dimR; r++) {
                // A plane that is too short in any covered row stops the loops with an exception
                // after earlier entries have already been set, so a failed call can leave the
                // array partly cleared.
                for (int c = 0; c < dimC; c++) {
                    array[p][r][c] = false;
                }
            }
        }
    }
}
