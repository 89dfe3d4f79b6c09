/*
 * Holds one clock-number puzzle: the solution grid (numbers, colours, hints and per-cell flag bits
 * for board membership and walls), a player-visible grid, and the helpers that generate, test and
 * export it. Generation fills colour regions of twelve cells with chains of consecutive hours,
 * then collects candidate walls whose bits in a long select wall sets, while hint sets pack one
 * 4-bit hour per colour into a long. Wall and hint sets are scored by applying them, checking
 * connectivity or calling the Solver, then undoing them. The scratch arrays visited and map are
 * shared by every flood fill, so each traversal must clear them first and overwrites the previous
 * result.
 */
package game;

import hm.Definitions;
import hm.FileIO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class Game
{
	/**
	 * Set only by solve() and cleared by clear, clearHours and reset.
	 */
	protected boolean solved;				// whether solution found

	/**
	 * setDim keeps numSets in step with this, but a caller changing the RC returned by dim()
	 * directly does not.
	 */
	protected RC dim = new RC(0,0);			// rows and columns
	protected int puzzleSet = -1; 			// puzzle set index
	protected int puzzleIndex = -1;			// index within puzzle set
	protected boolean isEmpty = true;		// empty grid
	/**
	 * Derived in setDim as rows*cols/12 with integer division, so a 6x8 board gives 4 regions;
	 * colour indices run from 1 to numSets.
	 */
	protected int numSets = 0;				// number of region sets
	protected int symmetry = Definitions.SYMMETRY_NONE;			// current puzzle symmetry type

	/**
	 * Arrays are sized to the maximum board, but every loop only touches rows and columns below
	 * dim, so cells beyond it keep stale values.
	 */
	protected int [][]numbers = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	protected int [][]colours = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	protected boolean [][]hints = new boolean[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	/**
	 * Each cell combines FLAG_ON with one DirnFlags bit per closed side; a wall is stored on both
	 * cells that share it.
	 */
	protected int [][]flags = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	/**
	 * Written by backupFlags and read by restoreFlags; testWallSet restores from it, so
	 * backupFlags must run on the wall-free flags before wall sets are tested.
	 */
	protected int [][]flagsBackup = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];

	/**
	 * Player-facing grid, where 0 means a blank cell; reset, makeHint and applyHintSet copy
	 * solution values in only for hint cells.
	 */
	protected int [][]visibleNumbers = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	protected int [][]visibleColours = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];

	/**
	 * Scratch mark for colourRegionSize; callers clear it, and marks left by one region let the
	 * next search skip those cells.
	 */
	protected boolean [][]visited = new boolean[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	/**
	 * Scratch labels, filled with 1 by floodFillMaze and with region numbers by
	 * floodFillUncolouredRegion.
	 */
	protected int [][]map = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];

	/**
	 * Built by findCandidateWalls; bit w of a wall set refers to walls.get(w), so reordering or
	 * refilling the list changes what every stored wall set means.
	 */
	protected List<Wall> walls = new ArrayList<Wall>();
	/**
	 * Top-left corners of open 2x2 blocks, filled by find2x2Gaps.
	 */
	protected List<RC> gaps = new ArrayList<RC>();

	// measurements for last solve
	protected double difficulty = 0.0;

	/**
	 * Set by solve() from solver.measureDepth, or 0.0 when unsolved.
	 */
	protected double depth = 0.0;

	protected int wallPlacements = 0;
	protected int colourPlacements = 0;
	protected int numberPlacements = 0;
	protected int hintPlacements = 0;

	protected int timeFlow = Definitions.FORWARDS;			// direction of time flow 0=clock, 1=anti

	/**
	 * Editor cursor: nextNumber counts on from the number shown at currentPosn, in currentColour
	 * when the target cell has no visible colour.
	 */
	protected int currentColour = 1;
	protected RC currentPosn = new RC();

	// best symmetry metric for last measurement
	protected double wallSymmetry = 0.0;
	/**
	 * Both values are written by measure() using Generator.
	 */
	protected double hintSymmetry = 0.0;

	// dump output
	private File fileOut = null;
	private PrintWriter output = null;

	/**
	 * solve() delegates to this; its difficulty is read straight after each successful solve.
	 */
	protected Solver solver = new Solver();
	
	//** PUBLIC INTERFACE **//

	// construction
	public Game()
	{
		boolean dumpToFile = false;
		if (dumpToFile)
		{
			// create output file
			fileOut = new File("hm-dump.txt");
			if (fileOut != null)
			{
				try
				{
					output = new PrintWriter(fileOut);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		// A missing file is printed and not rethrown, so construction still succeeds with whatever
		// state the load left.
		try {
			FileIO.load(this, "hm-set-0.txt", 3);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if (output != null)
			output.close();

	}
	
	// size interface
	public int rows() {
		return dim.r;
	}
	
	public int cols() {
		return dim.c;
	}
	
	/**
	 * Returns the live RC field, so changes made through it resize this game.
	 */
	public RC dim() {
		return dim;
	}

	public void setDim(int rows, int cols)
	{
		dim.set(rows, cols);
		numSets = (rows*cols)/12;
	}
	
	public int numSets() 
	{
		return numSets;
	}

	public int puzzleSet() {
		return puzzleSet;
	}

	public void setPuzzleSet(int val) {
		puzzleSet = val;
	}

	public int puzzleIndex() {
		return puzzleIndex;
	}
	
	public int symmetry() {
		return symmetry;
	}

	public void setSymmetry(int sym) {
		symmetry = sym;
	}

	public void setPuzzleIndex(int val) {
		puzzleIndex = val;
	}

	/**
	 * Accessors do no bounds check; an index beyond the array size throws, and an index inside the
	 * array but beyond dim reads stale data.
	 */
	public int number(int row, int col) {
		return numbers[row][col];
	}
	
	public int colour(int row, int col) {
		return colours[row][col];
	}
	
	public int flags(int row, int col) {
		return flags[row][col];
	}
	
	public boolean isHint(int row, int col) {
		return hints[row][col];
	}
	
	/**
	 * Writes only the solution arrays; the visible grid is refreshed separately by reset or
	 * makeHintsVisible.
	 */
	public void setCell(int row, int col, int number, int colour, int flag, boolean hint) {
		numbers[row][col] = number;
		colours[row][col] = colour;
		flags[row][col] = flag;
		hints[row][col] = hint;
	}
	
	public boolean solved() {
		return solved;
	}
	
	// measurement interface
	public double difficulty() {
		return difficulty;
	}
	
	public double depth() {
		return depth;
	}
	
	public double wallSymmetry() {
		return wallSymmetry;
	}

	public void setWallSymmetry(double s) {
		wallSymmetry = s;
	}
	
	public double hintSymmetry() {
		return hintSymmetry;
	}

	public void setHintSymmetry(double s) {
		hintSymmetry = s;
	}
	
	public int visibleNumber(int row, int col) {
		return visibleNumbers[row][col];
	}
	
	public void setVisibleNumber(int row, int col, int number) {
		visibleNumbers[row][col] = number;
	}

	public int visibleColour(int row, int col) {
		return visibleColours[row][col];
	}
	
	public void setVisibleColour(int row, int col, int colour) {
		visibleColours[row][col] = colour;
	}
	
	// walls
	public int numWalls() {
		return walls.size();
	}

	public Wall wall(int n) {
		return walls.get(n);
	}
	
	/* ----------------------------------------------------------------------------------------
	 * queries 
	 * ----------------------------------------------------------------------------------------
	 */
	public boolean inBounds(int row, int col)
	{
		// Tests against the current dim, not the array size.
		if ((row >= 0) && (row < dim.r) && (col >= 0) && (col < dim.c))
			return true;
		return false;
	}
	
	// flag 0x10 marks a cell as part of the board
	public boolean onBoard(int row, int col) {
		if (inBounds(row, col) && (flags[row][col] & Definitions.FLAG_ON) != 0)
			return true;
		return false;
	}

	/**
	 * A side counts as blocked when this cell has the wall bit for that direction or the neighbour
	 * is off the board, so board edges act like walls. The row and col given must be in array
	 * bounds.
	 */
	public boolean isBlocked(int row, int col, int dirn)
	{
		if ((flags[row][col] & Definitions.DirnFlags[dirn]) != 0)
			return true;
		int rr = row + Definitions.Adj[dirn][0];
		int cc = col + Definitions.Adj[dirn][1];
		if (!onBoard(rr, cc))
			return true;
		return false;
	}

	/**
	 * Unlike isBlocked, ignores walls and checks only that the neighbour is an on-board cell.
	 */
	public boolean possibleNbor(int row, int col, int dirn)
	{
		int rr = row + Definitions.Adj[dirn][0];
		int cc = col + Definitions.Adj[dirn][1];
		if (onBoard(rr, cc))
			return true;
		return false;
	}

	/**
	 * Tries each of the four directions from A; true only if one of them lands on B with no wall
	 * between, so diagonal or distant cells give false.
	 */
	public boolean areAdjacent(int rowA, int colA, int rowB, int colB)
	{
		for (int a = 0; a < 4; a++)
		{
			int rr = rowA + Definitions.Adj[a][0];
			int cc = colA + Definitions.Adj[a][1];
			if ((rr == rowB) && (cc == colB) && !isBlocked(rowA, colA, a))
				return true;
		}
		return false;
	}

	/**
	 * Walks down column col over every row, counting on-board cells whose solution number equals
	 * number.
	 */
	public int rowCount(int col, int number)
	{
		int count = 0;
		for (int r = 0; r < dim.r; r++)
		{
			if ((flags[r][col] & Definitions.FLAG_ON) != 0)
			{
				if (numbers[r][col] == number)
					count++;
			}
		}
		return count;
	}

	/**
	 * Walks along row row over every column, counting on-board cells whose solution number equals
	 * number.
	 */
	public int colCount(int row, int number)
	{
		int count = 0;
		for (int c = 0; c < dim.c; c++)
		{
			if ((flags[row][c] & Definitions.FLAG_ON) != 0)
			{
				if (numbers[row][c] == number)
					count++;
			}
		}
		return count;
	}

	/**
	 * Scans the solution grid and does not read or change the isEmpty field that the generator
	 * uses.
	 */
	public boolean isEmpty() {
		for (int r = 0; r < dim.r; r++)
			for (int c = 0; c < dim.c; c++)
				if ((flags[r][c] & Definitions.FLAG_ON) != 0 &&
						numbers[r][c] != 0)
					return false;
		return true;
	}

	// allow 1 hour for 12 because of clock arithmetic
	public boolean consecutiveHours(int hourA, int hourB)
	{
		// Examples: 12 and 1 give diff 11, so true; 5 and 6 give 1, true; 5 and 7 give 2, false;
		// equal hours give 0, false.
		int diff = Math.abs(hourA - hourB);
		if ((diff == 1) || (diff == 11))
			return true;
		return false;
	}

	public int timeFlow() {
		return timeFlow;
	}

	public void setTimeFlow(int dirn) {
		timeFlow = dirn;
	}

	public int currentColour() {
		return currentColour;
	}

	public void setCurrentColour(int colour) {
		currentColour = colour;
	}

	public void setCurrentPosn(RC posn) {
		currentPosn.set(posn);
	}

	public int currentNumber() {
		// Gives 0 when no position is set, which nextNumber treats as nothing to continue from.
		return currentPosn.isValid() ? 
				visibleNumbers[currentPosn.r][currentPosn.c] : 0;
	}
	
	// callouts for testing next number in editor
	public int nextNumber(int row, int col) {
		return nextNumber(row, col, timeFlow);
	}

	/**
	 * Returns 0 when the target cell already shows a number or no current number exists.
	 */
	public int nextNumber(int row, int col, int dirn)
	{
		if (visibleNumbers[row][col] != 0)
			return 0;

		int currentNumber = currentNumber();
		if (currentNumber == 0)
			return 0;
		// Forwards maps 12 to 1 and 5 to 6; backwards uses (n+10)%12+1, so 1 gives 12 and 5 gives
		// 4.
		int nextNumber = (dirn == Definitions.FORWARDS) ? ((currentNumber % 12) + 1) :
			(((currentNumber + 10) % 12) + 1);

		// test for clashes
		int nextColour = visibleColours[row][col];
		if (nextColour == 0)
			nextColour = currentColour;
		// If that number and colour pair is already shown, the opposite direction is tried; when
		// both clash, 0 is returned.
		if (alreadyVisible(nextNumber, nextColour))
		{
			nextNumber = (dirn == Definitions.BACKWARDS) ? ((currentNumber % 12) + 1) :
				(((currentNumber + 10) % 12) + 1);
		}
		if (alreadyVisible(nextNumber, nextColour))
			return 0;

		return nextNumber;
	}

	/**
	 * Only on-board cells of the visible grid are searched.
	 */
	public boolean alreadyVisible(int number, int colour)
	{
		for (int r = 0; r < dim.r; r++)
			for (int c = 0; c < dim.c; c++)
				if (((flags[r][c] & Definitions.FLAG_ON) != 0) &&
						(visibleNumbers[r][c] == number) &&
						(visibleColours[r][c] == colour))
					return true;

		return false;
	}

	/**
	 * With keepOnCells the flags are masked down to FLAG_ON, keeping the board shape but dropping
	 * every wall; otherwise the board itself is wiped. dim and numSets are left as they are.
	 */
	public void clear(boolean keepOnCells)
	{
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				if (keepOnCells)
					flags[r][c] &= Definitions.FLAG_ON;
				else	// complete wipe
					flags[r][c] = 0;
				numbers[r][c] = 0;
				colours[r][c] = 0;
				hints[r][c] = false;
				visibleNumbers[r][c] = 0;
				visibleColours[r][c] = 0;
			}
		}
		solved = false;
		isEmpty = true;
		currentPosn.reset();
		symmetry = Definitions.SYMMETRY_NONE;
		walls.clear();
		gaps.clear();
	}

	// clear numbers pattern
	public void clearHours()
	{
		// Unlike clear, keeps flags with their walls, and keeps symmetry and gaps, while the wall
		// list is still emptied.
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				numbers[r][c] = 0;
				colours[r][c] = 0;
				hints[r][c] = false;
				visibleNumbers[r][c] = 0;
				visibleColours[r][c] = 0;
			}
		}
		solved = false;
		isEmpty = true;
		currentPosn.reset();
		walls.clear();
	}

	// clear visible grid data
	public void reset()
	{
		// Rebuilds the visible grid from hints alone, discarding player entries, and resets the
		// editor state.
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				boolean isHint = hints[r][c];
				visibleNumbers[r][c] = isHint ? numbers[r][c] : 0;
				visibleColours[r][c] = isHint ? colours[r][c] : 0;
			}
		}
		solved = false;
		timeFlow = Definitions.FORWARDS;
		currentColour = 1;
		currentPosn.reset();
	}

	/**
	 * setDim recomputes numSets from the copied size. Wall and RC objects are added by reference,
	 * so both games hold the same objects. solved, flagsBackup, puzzle indices and editor state
	 * are not copied.
	 */
	public void copyState(Game other)
	{
		setDim(other.dim.r, other.dim.c);
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				flags[r][c] = other.flags[r][c];
				numbers[r][c] = other.numbers[r][c];
				colours[r][c] = other.colours[r][c];
				hints[r][c] = other.hints[r][c];
				visibleNumbers[r][c] = other.visibleNumbers[r][c];
				visibleColours[r][c] = other.visibleColours[r][c];
			}
		}
		walls.clear();
		for (int w = 0; w < other.walls.size(); w++)
			walls.add(other.walls.get(w));
		gaps.clear();
		for (int g = 0; g < other.gaps.size(); g++)
			gaps.add(other.gaps.get(g));
		symmetry = other.symmetry; 
	}

	public void backupFlags()
	{
		for (int row = 0; row < dim.r; row++)
			for (int col = 0; col < dim.c; col++)
				flagsBackup[row][col] = flags[row][col];
	}

	public void restoreFlags()
	{
		for (int row = 0; row < dim.r; row++)
			for (int col = 0; col < dim.c; col++)
				flags[row][col] = flagsBackup[row][col];
	}

	// ----------------------------------------------------------------------------------------
	// consequential functions
	// ----------------------------------------------------------------------------------------

	// make hint at position, and ensure one per colour region
	public void makeHint(int row, int col)
	{
		// Every cell of the same colour loses its hint and visible value, even off-board ones, so
		// each colour region keeps a single hint.
		if (!onBoard(row, col))		// off-board is a no-op
			return;
		int cset = colours[row][col];
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				if (colours[r][c] == cset)
				{
					hints[r][c] = false;
					visibleNumbers[r][c] = 0;
					visibleColours[r][c] = 0;
				}
			}
		}
		hints[row][col] = true;
		visibleNumbers[row][col] = numbers[row][col];
		visibleColours[row][col] = colours[row][col];
	}

	// make a random hint set, one hint for each colour
	public long randomHintSet()
	{
		// Reservoir sampling per colour: the k-th matching cell replaces the choice with chance
		// 1/k, so each cell is equally likely. Colour cset's hour goes in bits cset*4 to cset*4+3,
		// so colour 1 with hour 7 adds 0x70 and bits 0 to 3 stay zero.
		long hintSet = 0L;
		for (int cset = 1; cset <= numSets; cset++)
		{
			int numFound = 0;
			int number = 0;
			for (int r = 0; r < dim.r; r++)
			{
				for (int c = 0; c < dim.c; c++)
				{
					if (colours[r][c] == cset)
					{
						if (Definitions.rng.nextInt(++numFound) == 0)
							number = numbers[r][c];
					}
				}
			}
			// Reports a region that is not twelve cells or yields no number, but still packs the
			// value.
			if ((numFound != 12) || (number == 0))
				System.out.printf("* randomHintSet error.\n");
			hintSet |= ((long) number << cset*4);
		}
		return hintSet;
	}

	// set a hint set
	public void applyHintSet(long hintSet, boolean show)
	{
		clearHints();
		for (int cset = 1; cset <= numSets; cset++)
		{
			// Decodes the same 4-bit field; every cell of that colour holding the decoded hour
			// becomes a hint, which is one cell when hours within a region are distinct.
			int number = (int) ((hintSet >> cset*4) & 0xf);
			for (int r = 0; r < dim.r; r++)
			{
				for (int c = 0; c < dim.c; c++)
				{
					if ((colours[r][c] == cset) && (numbers[r][c] == number))
					{
						hints[r][c] = true;
						if (show)
						{
							visibleNumbers[r][c] = numbers[r][c];
							visibleColours[r][c] = colours[r][c];
						}
					}
				}
			}
		}
	}

	// apply and solve for a hint set, return score if ok, else 0.
	public double testHintSet(long hintSet)
	{
		// Hints are applied hidden. A solved set scores (0.1 + difficulty) / 2, so difficulty 0.5
		// gives 0.3; an unsolved set scores 0.0.
		double score = 0.0;
		double sym = 0.0;

		applyHintSet(hintSet, false);
		if (solve())
		{
			score = difficulty;
			sym = 0.1;
		}

		// clearHints also wipes the whole visible grid, not only hint cells.
		clearHints();		// reset to zero hints
		return (sym + score) / 2.0;
	}

	public void makeHintsVisible()
	{
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				if (hints[r][c])
				{
					visibleNumbers[r][c] = numbers[r][c];
					visibleColours[r][c] = colours[r][c];
				}
			}
		}
	}
	
	public void clearHints()
	{
		// Clears hints and the entire visible grid within dim.
		Definitions.memsetFalse(hints, dim.r, dim.c);
		Definitions.memset0(visibleNumbers, dim.r, dim.c);
		Definitions.memset0(visibleColours, dim.r, dim.c);
	}

	// ----------------------------------------------------------------------------------------
	// generator
	// ----------------------------------------------------------------------------------------

	void removeRegion(int cset)
	{
		// Only on-board cells are cleared, and flags stay as they are.
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				if ((flags[r][c] & Definitions.FLAG_ON) != 0)
				{
					if (colours[r][c] == cset)
					{
						colours[r][c] = 0;
						numbers[r][c] = 0;
					}
				}
			}
		}
		// Removing colour 1 means nothing is placed yet, so the next fill places a fresh seed.
		if (cset == 1)
			isEmpty = true;
	}

	boolean fillNumberedColourRegions()
	{
		// Each colour gets up to NUM_TRIES attempts, and a failed attempt removes only that colour
		// before retrying, keeping earlier regions. Returns true after the last colour fills,
		// false as soon as one colour runs out of tries, and also false when numSets is 0.
		final int NUM_TRIES = 200;
		for (int cset = 1; cset <= numSets; cset++)
		{
			int test = 0;
			while (test < NUM_TRIES)
			{
				boolean found = fillNumberedColourRegion(cset);
				if (!found)
				{
					// retry
					removeRegion(cset);
					test++;
					continue;
				}

				if (cset == numSets)
					return true;
				break;
			}

			// couldn't generate in NUM_TRIES tries, full restart
			if (test >= NUM_TRIES)
				return false;
		}
		return false;
	}

	// non-recursive flood search variant for generation
	boolean fillNumberedColourRegion(int cset)
	{
		// unused is a bitmask of hours still to place in this region; one hour is placed per pass
		// until it reaches 0.
		int unused = Definitions.HourFlags[Definitions.ALL];
		int iteration = 0;

		while (true)
		{
			int hour = 0;
			int row = -1;
			int col = -1;
			int numFound = 0;
			// With nothing placed yet, a random hour goes on a uniformly chosen on-board cell.
			if (isEmpty)
			{
				// place seed number
				hour = Definitions.rng.nextInt(Definitions.MAX_HOURS) + 1;
				for (int r = 0; r < dim.r; r++)
					for (int c = 0; c < dim.c; c++)
						if ((flags[r][c] & Definitions.FLAG_ON) != 0)
							if (Definitions.rng.nextInt(++numFound) == 0)
							{
								row = r;
								col = c;
							}
				isEmpty = false;
			}
			else
			{
				for (int r = 0; r < dim.r; r++)
				{
					for (int c = 0; c < dim.c; c++)
					{
						if ((flags[r][c] & Definitions.FLAG_ON) != 0)
						{
							// must be blank cell
							if (numbers[r][c] != 0)
								continue;

							// look for neighbour number to continue
							for (int a = 0; a < 4; a++)
							{
								int rr = r + Definitions.Adj[a][0];
								int cc = c + Definitions.Adj[a][1];
								// Each candidate pairs a blank cell with an unused hour
								// consecutive to an open-side numbered neighbour. On the first
								// pass that neighbour may be of any colour, so the new region
								// grows off earlier ones; later passes only extend this colour. A
								// pair reached from several neighbours is counted once per
								// neighbour, weighting it more.
								if (onBoard(rr, cc) && (numbers[rr][cc] != 0))
								{
									// next number must be unused and consecutive
									for (int h = 1; h <= Definitions.MAX_HOURS; h++)
									{
										if (((unused & Definitions.HourFlags[h]) != 0) &&
												consecutiveHours(h, numbers[rr][cc]) &&
												!isBlocked(r, c, a) &&
												((iteration == 0) || (colours[rr][cc] == cset)))
										{
											if (Definitions.rng.nextInt(++numFound) == 0)
											{
												hour = h;
												row = r;
												col = c;
											}
										}
									}
								}
							}
						}
					}
				}
			}

			// failed to find solution
			if (hour == 0)
				return false;

			// tentatively update region
			assert ((row != -1) && (col != -1));
			colours[row][col] = cset;
			numbers[row][col] = hour;
			unused &= ~Definitions.HourFlags[hour];	// mark number used
			iteration++;

			// success
			if (unused == 0)
				break;
		}

		// check that remaining free space is divisible into regions of 12
		if (cset == numSets)
			return true;
		// Colours still to place must fit the remaining uncoloured space.
		return uncolouredRegionsOkay(numSets - cset);
	}

	// determine size of connected colour region (does not use symmetries)
	int colourRegionSize(int row, int col, int size)
	{
		// Depth-first count of cells sharing the start's colour and joined through open sides; the
		// result includes the start. Marks in visited persist, so the caller clears them before a
		// fresh count.
		size++;
		visited[row][col] = true;
		for (int a = 0; a < 4; a++)
		{
			int rr = row + Definitions.Adj[a][0];
			int cc = col + Definitions.Adj[a][1];
			if (onBoard(rr, cc) && !visited[rr][cc] && !isBlocked(row, col, a) &&
					colours[rr][cc] == colours[row][col])
				size = colourRegionSize(rr, cc, size);
		}
		return size;
	}

	// check every colour region is present and has 12 cells
	boolean colourRegionsConnected()
	{
		// visited is cleared once for all colours, and each colour is sized from its first
		// unvisited on-board cell in row-major order. A colour split into pieces therefore fails
		// because its first piece has fewer than twelve cells.
		RC rc = new RC();
		Definitions.memsetFalse(visited, dim.r, dim.c);

		for (int cset = 1; cset <= numSets; cset++)
		{
			rc.reset();
			for (int r = 0; (r < dim.r) && !rc.isValid(); r++)
				for (int c = 0; (c < dim.c) && !rc.isValid(); c++)
					if (((flags[r][c] & Definitions.FLAG_ON) != 0) &&
							!visited[r][c] && (colours[r][c] == cset))
					{
						rc.set(r, c);
					}
			assert rc.isValid();

			int size = colourRegionSize(rc.r, rc.c, 0);
			if (size != 12)
				return false;
		}

		return true;
	}

	// recursively fill an unnumbered and uncoloured region
	void floodFillUncolouredRegion(int row, int col, int region)
	{
		// Labels every uncoloured on-board cell reachable through open sides with region, skipping
		// cells already labelled.
		map[row][col] = region;
		for (int a = 0; a < 4; a++)
		{
			int rr = row + Definitions.Adj[a][0];
			int cc = col + Definitions.Adj[a][1];
			if (onBoard(rr, cc) && !isBlocked(row, col, a) && (map[rr][cc] == 0) &&
					(colours[rr][cc] == 0))
				floodFillUncolouredRegion(rr, cc, region);
		}
	}

	//-------------------------------------------------------------------------------------------
	// for a partially numbered + coloured area, check if the rest can form the required regions
	boolean uncolouredRegionsOkay(int csetsLeft)
	{
		// identify uncoloured regions
		int [] regionSize = new int[100];
		// Labels each connected uncoloured on-board area, then fails if there are more areas than
		// colours left or any area size is not a multiple of 12. With two colours left, areas of
		// 12 and 12, or one of 24, pass; an area of 18 fails.
		int region = 0;

		for (int r = 0; r < dim.r; r++)
			for (int c = 0; c < dim.c; c++)
				map[r][c] = 0;
		for (int rs = 0; rs < 100; rs++)
			regionSize[rs] = 0;

		// for all unpainted uncoloured cells flood-fill to next region
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				if ((flags[r][c] & Definitions.FLAG_ON) != 0)
				{
					if ((map[r][c] == 0) && colours[r][c] == 0)
					{
						region++;
						floodFillUncolouredRegion(r, c, region);
					}
				}
			}
		}
		assert region < 100;

		// too many regions
		if (region > csetsLeft)
			return false;

		// compute uncoloured region sizes and check mod 12 == 0
		for (int r = 0; r < dim.r; r++)
			for (int c = 0; c < dim.c; c++)
				if (map[r][c] != 0)
					regionSize[map[r][c]]++;
		for (int rg = 1; rg <= region; rg++)
			if ((regionSize[rg]%12) != 0)
				return false;

		// looks good
		return true;
	}

	// ----------------------------------------------------------------------------------------
	// wall generator
	// ----------------------------------------------------------------------------------------

	public double testWallSet(long wallSet)
	{
		// Walls are added on top of the current flags and then replaced by the backup, so the
		// backup must hold the wall-free layout. Scores 0.1 when the maze and every colour region
		// stay connected, else 0.0. Bits at or above walls.size() are ignored.
		double wallScore = 0.0;
		applyWallSet(wallSet);
		if (mazeConnected() && colourRegionsConnected())
			wallScore = 0.1;
		restoreFlags();
		return wallScore;
	}

	// toggle a wall
	public void toggleWall(Wall wall)
	{
		// Flips both halves of the wall, using (s+2)%4 as the neighbour's facing side. Unlike
		// setWall it does not check that the neighbour is on the board.
		int r = wall.rc.r;
		int c = wall.rc.c;
		int s = wall.side;
		int rr = r + Definitions.Adj[s][0];
		int cc = c + Definitions.Adj[s][1];
		int ss = (s + 2) % 4;
		flags[r][c] ^= Definitions.DirnFlags[s];
		flags[rr][cc] ^= Definitions.DirnFlags[ss];
	}

	// set a wall, handling reflection to next cell
	public void setWall(int row, int col, int side)
	{
		// Walls facing off the board are ignored, since edges already block.
		int rr = row + Definitions.Adj[side][0];
		int cc = col + Definitions.Adj[side][1];
		if (!onBoard(rr, cc))
			return;
		int ss = (side + 2) % 4;
		flags[row][col] |= Definitions.DirnFlags[side];
		flags[rr][cc] |= Definitions.DirnFlags[ss];
	}

	public void setWall(Wall wall)
	{
		setWall(wall.rc.r, wall.rc.c, wall.side);
	}

	// remove a wall
	public void removeWall(int row, int col, int side)
	{
		int rr = row + Definitions.Adj[side][0];
		int cc = col + Definitions.Adj[side][1];
		if (!onBoard(rr, cc))
			return;
		int ss = (side + 2) % 4;
		flags[row][col] &= ~Definitions.DirnFlags[side];
		flags[rr][cc] &= ~Definitions.DirnFlags[ss];
	}

	public void removeWall(Wall wall)
	{
		removeWall(wall.rc.r, wall.rc.c, wall.side);
	}

	// return state of wall (ignores direction-of-half)
	public boolean isWall(int row, int col, int side)
	{
		// Reads only the half stored on (row, col), and returns false when either cell is off the
		// board.
		if (!onBoard(row, col))
			return false;
		int rr = row + Definitions.Adj[side][0];
		int cc = col + Definitions.Adj[side][1];
		if (!onBoard(rr, cc))
			return false;
		if ((flags[row][col] & Definitions.DirnFlags[side]) != 0)
			return true;
		return false;
	}

	public boolean isWall(Wall wall)
	{
		return isWall(wall.rc.r, wall.rc.c, wall.side);
	}

	// shift in binary bitfield in list order, 1 = wall
	public void applyWallSet(long wallSet)
	{
		// Only adds walls and never removes them; wall set 0b101 sets walls 0 and 2.
		for (int w = 0; w < walls.size(); w++)
		{
			if ((wallSet & (1L << w)) != 0)
				setWall(walls.get(w));
		}
	}

	// split contradictions between increasing and decreasing neighbours
	void splitContradictions()
	{
		// Every pair of on-board neighbours whose numbers are not consecutive gets a wall on both
		// cells, so afterwards each open side joins consecutive hours. Cells must already be
		// numbered and coloured, which the printed messages and asserts report otherwise.
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				if ((flags[r][c] & Definitions.FLAG_ON) != 0)
				{
					if (numbers[r][c] == 0 || colours[r][c] == 0)
					{
						System.out.printf("Bad cell [%d,%d], number=%d, colour=%d.", 
								r, c, numbers[r][c], colours[r][c]);
						assert false;
					}
					// find neighbour for region to connect to
					for (int a = 0; a < 4; a++)
					{
						int rr = r + Definitions.Adj[a][0];
						int cc = c + Definitions.Adj[a][1];
						if (!onBoard(rr, cc))
							continue;
						if (consecutiveHours(numbers[r][c], numbers[rr][cc]))
							continue;
						if (numbers[rr][cc] == 0 || colours[rr][cc] == 0)
						{
							System.out.printf("Bad nbor [%d,%d], number=%d, colour=%d.", 
									rr, cc, numbers[rr][cc], colours[rr][cc]);
							assert false;
						}

						// add link to neighbour
						flags[r][c] |= Definitions.DirnFlags[a];
						flags[rr][cc] |= Definitions.DirnFlags[(a + 2) % 4];
					}
				}
			}
		}

		// contradictions could cause a net to separate...
		assert(mazeConnected());
	}

	// look for 2x2 vacant blocks and try placing a few walls
	boolean placeWalls2x2(int sym)
	{
		// An open 2x2 block has all four cells on the board and no wall on the four inner sides
		// the flags test. The four inner walls are tried from a random start, so rnd=2 tries 2, 3,
		// 0, 1. The first wall that keeps every colour region at twelve connected cells is kept;
		// each failing one is removed again, and a block where all four fail stays open.
		for (int r = 0; r < dim.r - 1; r++)
			for (int c = 0; c < dim.c - 1; c++)
				if ((flags[r][c] & Definitions.FLAG_ON) != 0 &&
						(flags[r][c+1] & Definitions.FLAG_ON) != 0 &&
						(flags[r+1][c] & Definitions.FLAG_ON) != 0 &&
						(flags[r+1][c+1] & Definitions.FLAG_ON) != 0 &&
						(flags[r][c] & Definitions.FLAG_R) == 0 &&
						(flags[r][c] & Definitions.FLAG_D) == 0 &&
						(flags[r+1][c+1] & Definitions.FLAG_L) == 0 &&
						(flags[r+1][c+1] & Definitions.FLAG_U) == 0)
				{
					int rnd = Definitions.rng.nextInt(4);
					for (int a = 0; a < 4; a++)
					{
						int ra = (rnd + a) % 4;
						switch (ra)
						{
						case 0:
							flags[r][c] |= Definitions.FLAG_R;
							flags[r][c+1] |= Definitions.FLAG_L;
							break;
						case 1:
							flags[r][c] |= Definitions.FLAG_D;
							flags[r+1][c] |= Definitions.FLAG_U;
							break;
						case 2:
							flags[r+1][c+1] |= Definitions.FLAG_L;
							flags[r+1][c] |= Definitions.FLAG_R;
							break;
						case 3:
							flags[r+1][c+1] |= Definitions.FLAG_U;
							flags[r][c+1] |= Definitions.FLAG_D;
							break;
						}
						// if success, exit
						if (colourRegionsConnected())
							break;

						// if fail, and more options, remove
						switch (ra)
						{
						case 0:
							flags[r][c] &= ~Definitions.FLAG_R;
							flags[r][c+1] &= ~Definitions.FLAG_L;
							break;
						case 1:
							flags[r][c] &= ~Definitions.FLAG_D;
							flags[r+1][c] &= ~Definitions.FLAG_U;
							break;
						case 2:
							flags[r+1][c+1] &= ~Definitions.FLAG_L;
							flags[r+1][c] &= ~Definitions.FLAG_R;
							break;
						case 3:
							flags[r+1][c+1] &= ~Definitions.FLAG_U;
							flags[r][c+1] &= ~Definitions.FLAG_D;
							break;
						}
					}
				}
		// Connectivity is checked once, after all blocks are handled, and only reported.
		boolean connected = mazeConnected();
		if (!connected)
			System.out.printf("** WALL 2x2 PLACEMENT DID DISCONNECT! **");
		return connected;
	}

	// find 2x2 empty regions
	void find2x2Gaps()
	{
		// Uses the same open-block test as placeWalls2x2 and stores each block's top-left cell.
		gaps.clear();
		for (int r = 0; r < dim.r - 1; r++)
			for (int c = 0; c < dim.c - 1; c++)
				if ((flags[r][c] & Definitions.FLAG_ON) != 0 &&
						(flags[r][c+1] & Definitions.FLAG_ON) != 0 &&
						(flags[r+1][c] & Definitions.FLAG_ON) != 0 &&
						(flags[r+1][c+1] & Definitions.FLAG_ON) != 0 &&
						(flags[r][c] & Definitions.FLAG_R) == 0 &&
						(flags[r][c] & Definitions.FLAG_D) == 0 &&
						(flags[r+1][c+1] & Definitions.FLAG_L) == 0 &&
						(flags[r+1][c+1] & Definitions.FLAG_U) == 0)
					gaps.add(new RC(r, c));
	}

	// place a few random walls
	boolean placeRandomWalls(int sym)
	{
		// Places dim.r+dim.c walls inside random 2x2 blocks, with no check of colour regions;
		// walls that disconnect the maze are kept, and only the result reports it. Random.nextInt
		// throws when dim.r or dim.c is below 2.
		int NUM_WALLS = dim.r + dim.c;
		for (int w = 0; w < NUM_WALLS; w++)
		{
			int r = Definitions.rng.nextInt(dim.r - 1);
			int c = Definitions.rng.nextInt(dim.c - 1);
			// pick a wall at random
			int ra = Definitions.rng.nextInt(4);
			switch (ra)
			{
			case 0:
				flags[r][c] |= Definitions.FLAG_R;
				flags[r][c+1] |= Definitions.FLAG_L;
				break;
			case 1:
				flags[r][c] |= Definitions.FLAG_D;
				flags[r+1][c] |= Definitions.FLAG_U;
				break;
			case 2:
				flags[r+1][c+1] |= Definitions.FLAG_L;
				flags[r+1][c] |= Definitions.FLAG_R;
				break;
			case 3:
				flags[r+1][c+1] |= Definitions.FLAG_U;
				flags[r][c+1] |= Definitions.FLAG_D;
				break;
			}
		}
		boolean connected = mazeConnected();
		if (!connected)
			System.out.printf("Bad random walls.");
		return connected;
	}

	// find all available candidate walls and add to list
	void findCandidateWalls()
	{
		// For each on-board cell and the sides with index 0 and 1, an absent wall is added
		// temporarily. It is listed only if the cell's own colour region still counts twelve cells
		// and the whole maze stays connected, then removed again. This list defines the bit
		// positions used by wall sets.
		walls.clear();
		for (int r = 0; r < dim.r; r++)
		{
			for (int c = 0; c < dim.c; c++)
			{
				if ((flags[r][c] & Definitions.FLAG_ON) != 0)
				{
					if (numbers[r][c] == 0 || colours[r][c] == 0)
					{
						System.out.printf("Bad cell [%d,%d], number=%d, colour=%d.", 
								r, c, numbers[r][c], colours[r][c]);
						assert false;
					}
					for (int side = 0; side < 2; side++)	// only do N and W
					{
						int rr = r + Definitions.Adj[side][0];
						int cc = c + Definitions.Adj[side][1];
						if (!onBoard(rr, cc))
							continue;

						// try a wall
						if ((flags[r][c] & Definitions.DirnFlags[side]) == 0)
						{
							flags[r][c] |= Definitions.DirnFlags[side];
							flags[rr][cc] |= Definitions.DirnFlags[(side + 2) % 4];

							// test connectivity in local area
							Definitions.memsetFalse(visited, dim.r, dim.c);
							int regionSize = colourRegionSize(r, c, 0);
							if ((regionSize == 12) && mazeConnected())
								walls.add(new Wall(r, c, side));

							// restore flags
							flags[r][c] &= ~Definitions.DirnFlags[side];
							flags[rr][cc] &= ~Definitions.DirnFlags[(side + 2) % 4];
						}
					}
				}
			}
		}
	}
	
	/**
	 * Recursive fill marking reachable on-board cells with 1 through open sides.
	 */
	void floodFillMaze(int row, int col)
	{
		map[row][col] = 1;
		for (int a = 0; a < 4; a++)
		{
			int rr = row + Definitions.Adj[a][0];
			int cc = col + Definitions.Adj[a][1];
			if (onBoard(rr, cc) && !isBlocked(row, col, a) && (map[rr][cc] == 0))
				floodFillMaze(rr, cc);
		}
	}
	
	/**
	 * Fills from the first on-board cell in row-major order and fails if any on-board cell stays
	 * unmarked. A board with no on-board cells counts as connected.
	 */
	boolean mazeConnected()
	{
		boolean found = false;
		Definitions.memset0(map, dim.r, dim.c);
		for (int r = 0; (r < dim.r) && !found; r++)
			for (int c = 0; (c < dim.c) && !found; c++)
				if ((flags[r][c] & Definitions.FLAG_ON) != 0)
				{
					floodFillMaze(r, c);
					found = true;
				}
		
		// make sure that all cells were found
		for (int r = 0; (r < dim.r); r++)
			for (int c = 0; (c < dim.c); c++)
				if (((flags[r][c] & Definitions.FLAG_ON) != 0) &&
						(map[r][c] == 0))
					return false;
		return true;
	}
	
	// ----------------------------------------------------------------------------------------------------
	// solver interface
	// ----------------------------------------------------------------------------------------------------

	// solve puzzle and compute results
	public boolean solve()
	{
		// difficulty is read from the solver right after this call, before measureDepth runs.
		solved = solver.solve(this);

		// measurements if solved
		if (solved)
		{
			difficulty = solver.difficulty();
			depth = solver.measureDepth(this);
		}
		else
		{
			difficulty = 0.0;
			depth = 0.0;
		}
		return solved;
	}
	
	// ----------------------------------------------------------------------------------------------------
	// grid access
	// ----------------------------------------------------------------------------------------------------

	// return parity of first solution cell found
	public int parity() {
		// Takes the first on-board cell in row-major order: cell (0,2) holding 5 gives 7%2 = 1.
		// Returns -1 when no cell is on the board.
		for (int r = 0; r < dim.r; r++)
			for (int c = 0; c < dim.c; c++)
				if ((flags[r][c] & Definitions.FLAG_ON) != 0)
					return (r + c + numbers[r][c]) % 2;
		return -1;
	}

	public boolean allCorrect() {
		// Checks only the visible numbers: every on-board cell must be filled and every open side
		// must join consecutive hours. Colours are not compared.
		for (int r = 0; r < dim.r; r++)
			for (int c = 0; c < dim.c; c++)
				if ((flags[r][c] & Definitions.FLAG_ON) != 0)
				{
					if (visibleNumbers[r][c] == 0)
						return false;
					for (int a = 0; a < 4; a++)
					{
						int rr = r + Definitions.Adj[a][0];
						int cc = c + Definitions.Adj[a][1];
						if (onBoard(rr, cc) && !isBlocked(r, c, a) &&
								!consecutiveHours(visibleNumbers[r][c], visibleNumbers[rr][cc]))
							return false;
					}
				}

		return true;
	}

	// recompute measurements for the game
	public void measure()
	{
		// Symmetry is measured even when solve fails.
		solve();

		// symmetry measurements
		wallSymmetry = Generator.bestWallSymmetry(this);
		hintSymmetry = Generator.bestHintSymmetry(this);
	}

	// dump the grid into postscript main dictionary variables (must advance to end newline)
	public void exportPostScript()
	{
		// Prints to standard output; only dim.r is written as /dim. Off-board cells print as -1 in
		// the first three arrays, flags print raw values including FLAG_ON, and hints print for
		// every cell within dim.
		System.out.printf("\n/dim %d def\n\n", dim.r);

		System.out.printf("/flags\n[");
		for (int r = 0; r < dim.r; r++)
		{
			System.out.printf("\n  ");
			for (int c = 0; c < dim.c; c++)
			{
				if ((flags[r][c] & Definitions.FLAG_ON) == 0)
					System.out.printf(" -1");
				else
					System.out.printf(" %2d", flags[r][c]);
			}
		}
		System.out.printf("\n] def\n\n");

		System.out.printf("/numbers\n[");
		for (int r = 0; r < dim.r; r++)
		{
			System.out.printf("\n  ");
			for (int c = 0; c < dim.c; c++)
			{
				if ((flags[r][c] & Definitions.FLAG_ON) == 0)
					System.out.printf(" -1");
				else
					System.out.printf(" %2d", visibleNumbers[r][c]);
			}
		}
		System.out.printf("\n] def\n\n");

		System.out.printf("/colours\n[");
		for (int r = 0; r < dim.r; r++)
		{
			System.out.printf("\n  ");
			for (int c = 0; c < dim.c; c++)
			{
				if ((flags[r][c] & Definitions.FLAG_ON) == 0)
					System.out.printf(" -1");
				else
					System.out.printf(" %2d", visibleColours[r][c]);
			}
		}
		System.out.printf("\n] def\n\n");

		System.out.printf("/hints\n[");
		for (int r = 0; r < dim.r; r++)
		{
			System.out.printf("\n  ");
			for (int c = 0; c < dim.c; c++)
			{
				System.out.printf("  %d", hints[r][c] ? 1 : 0);
			}
		}
		System.out.printf("\n] def\n\n");
	}
}
