package game;

import hm.Definitions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

/** 
 * Solves a Game without branching. Each number cell keeps a set of number
 * choices and a set of colour-set choices. These sets are reduced by a fixed
 * list of strategies until every cell is determined, or until no strategy
 * can remove any further choice.
 * 
 * Strategies 0-4 remove number choices (resolveNumberChoices()).
 * Strategies 5-8 remove colour choices (resolveColourChoices(),
 * eliminateColoursByNumber() and resolveForcedColours()).
 * 
 * Choices are read from index 0 of numberChoices and colourChoices and
 * reductions are written to index 1; index 1 is copied back to index 0
 * after each pass.
 */
public class Solver 
{
	
	/** The game being solved. */
	protected Game game = null;
	
	/** Actual board dimensions (local copy, for faster access). */
	protected int dimR = 0;
	protected int dimC = 0;
	
	/** The (unitless) relative difficulty of this puzzle. */
	protected double difficulty = 0.0f;
	
	/** Is cell [r, c] visited. */
	protected boolean visited[][] = new boolean[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	
	/** The distance mapping, in solving for colour sets. */
	protected int mapS[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	
	/** For each cell, the number of members of a colour set that reach it
	 * within distance 12. */
	protected int tally[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	
	/** The number of bits set, for each value of the lower 12 bits. */
	protected int bitCounts[] = new int[4096];
	
	/** The numbers and colours available at each cell. */
	protected int numberChoices[][][] = new int[2][Definitions.MAX_ROWS][Definitions.MAX_COLS];
	protected int colourChoices[][][] = new int[2][Definitions.MAX_ROWS][Definitions.MAX_COLS];
	
	/** Running tally of each number on the board. */
	protected int numberCounts[] = new int[13];
	protected int colourCounts[] = new int[13];
	
	/** The numbers already placed in each colour set. */
	protected int used[] = new int[13];
	
	/**
	 * 0 means unsolved. Otherwise the cell holds its number.
	 */
	protected int soln[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
	/** Whether a cell was resolved (0: in the current pass, 1: in the previous one). */
	protected boolean resolutions[][][] = new boolean[2][Definitions.MAX_ROWS][Definitions.MAX_COLS];
	
	/** The number of times each strategy is applied. */
	protected int strategies[] = new int[Definitions.NUM_STRATEGY_TYPES];
	
	/** File output for printing to. */
	private File fileSoln = null;
	private PrintWriter output = null;
	
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Constructor. Initialises the bitCounts array.
	 */
	Solver() 
	{
		// Set up and cache all the bit-counts of the lower 12 logical bits.
		for (int n = 0;  n < 4096;  n++)
		{
			int numBits = 0;
			// Only the flags HourFlags[1..MAX_HOURS] are counted. Choice masks must stay below
			// 4096 to index bitCounts.
			for (int h = 1;  h <= Definitions.MAX_HOURS;  h++)
				if ((n & Definitions.HourFlags[h]) != 0)
					numBits++;
			bitCounts[n] = numBits;
		}
	}

	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Returns the difficulty, derived from the number of solving iterations.
	 */
	public double difficulty() { return difficulty; }
	
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Solves the Game using all strategies. Returns true if it is solved uniquely.
	 */
	public boolean solve(Game g)
	{ return solve(g, -1); }
	
	/**
	 * Solves the Game without the given strategy (-1 uses all strategies).
	 * Returns true if it is solved uniquely.
	 */
	public boolean solve(Game g, int ignoreStrategy) 
	{
		this.game = g;
		this.dimR = game.dim.r;
		this.dimC = game.dim.c;
		
		boolean dumpToFile = false;
		if (dumpToFile)
		{
			fileSoln = new File("hm-dump.txt");
			if (fileSoln != null)
			{
				try
				{
					output = new PrintWriter(fileSoln);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		// -------------------------- Initialise Solver --------------------------
		// Initialise the choice arrays and the solution.
		Definitions.memset0x3(colourChoices, 2, dimR, dimC);
		Definitions.memset0x3(numberChoices, 2, dimR, dimC);
	
		Definitions.memsetFalsex3(resolutions, 2, dimR, dimC);
		
		Definitions.memset0(soln, dimR, dimC);
		
		// Initialise usage each number and colour.
		int i;
		// Only indices 0 to 12 are reset, which matches the array sizes.
		for (i = 0;  i <= 12;  i++) numberCounts[i] = 0;
		for (i = 0;  i <= 12;  i++) used[i] = 0;
		for (i = 0;  i < Definitions.NUM_STRATEGY_TYPES;  i++) strategies[i] = 0;
		
		// Initialise the colour set choice of every vertex.
		int allColours = 0;
		// HourFlags is used both for numbers and for colour sets. Colour set k uses the same flag
		// as number k.
		for (int cset = 1;  cset <= game.numSets;  cset++)
			allColours |= Definitions.HourFlags[cset];
		int parity = game.parity();
		int r, c; // Position & identifies the current cell.
		for (r = 0; r < dimR;  r++) {
			for (c = 0; c < dimC;  c++) {
				if ((game.flags[r][c] & Definitions.FLAG_ON) != 0) {
					if (game.hints[r][c]) {
						numberChoices[0][r][c] = 0;
						colourChoices[0][r][c] = 0;
						soln[r][c] = game.numbers[r][c];
						numberCounts[ game.numbers[r][c] ]++;
						used[ game.colours[r][c] ] |= Definitions.HourFlags[ game.numbers[r][c] ];
						
						// Hint cells count as the previous resolutions for the first distance
						// measurement.
						resolutions[1][r][c] = true;
					} else {
						// Unresolved cells start with the choice set picked by the checkerboard
						// parity of (r + c + parity). Orthogonal neighbours differ by 1 in r + c,
						// so they always start with opposite sets.
						numberChoices[0][r][c] = Definitions.HourFlags[(r + c + parity) % 2 == 0?Definitions.EVEN:Definitions.ODD];
						colourChoices[0][r][c] = allColours;
					}
					numberChoices[1][r][c] = numberChoices[0][r][c];
					colourChoices[1][r][c] = colourChoices[0][r][c];
				}
			}
		}
		
		// Print the actual grid, then the initial choices.
		if (output != null) {
			printWorking(true);
			output.printf(":==========================================================================\n\n");
			printWorking(false);
		}
		
		// Resolve colour sets now only.
		resolveColourChoices(ignoreStrategy);
		// The colour strategies run once before any number pass, so the first number pass reads
		// colour choices that are already reduced.
		resolveForcedColours(ignoreStrategy);
		eliminateColoursByNumber(ignoreStrategy);
		for (r = 0; r < dimR;  r++)
			for (c = 0; c < dimC;  c++)
				if ((game.flags[r][c] & Definitions.FLAG_ON) != 0) {
					// Reductions are written to index 1 and copied back to index 0 here. Within
					// one pass, every cell is judged on the same snapshot, whatever order the
					// cells are visited in.
					numberChoices[0][r][c] = numberChoices[1][r][c];
					colourChoices[0][r][c] = colourChoices[1][r][c];
				}

		if (output != null) {
			output.printf("::=========================================================================\n\n");
			printWorking(false);
		}
		
		//-------------------------------- SOLVE ----------------------------------\\
		// Now resolve each number and colour choice, until a unique solution is
		// derived or no more contradictions can be found. iCount is the number
		// of passes needed.
		boolean solved = false;
		int contras; // Number of contradictions that happened in last the pass.
		int iCount = 0;
		int distance = 0; // Accumulated distance between successive resolutions.
		// A board already full of hints returns true with 0 passes.
		while (!(solved = uniqueSolution())) {
			iCount++;
			// Update the number choices.
			contras = resolveNumberChoices(ignoreStrategy);
			// The solve stops as soon as a pass removes no number choice. The colour strategies
			// are not run for that pass.
			if (contras == 0)
				break;
			
			resolveColourChoices(ignoreStrategy);
			resolveForcedColours(ignoreStrategy);
			eliminateColoursByNumber(ignoreStrategy);

			boolean isResolution = false;
			// Assign to any number choices now-resolved.
			for (r = 0; r < dimR;  r++)
				for (c = 0; c < dimC; c++)
					resolutions[0][r][c] = false;
			for (r = 0; r < dimR;  r++)
				for (c = 0; c < dimC; c++) {
					if ((game.flags[r][c] & Definitions.FLAG_ON) == 0) continue;
					// A cell is realised only when exactly one number and one colour choice
					// remain. The value written is then taken from game.numbers, and the assert
					// checks that the remaining choice agrees with it.
					if (bitCounts[ numberChoices[1][r][c] ] == 1 && bitCounts[ colourChoices[1][r][c] ] == 1) {
						assert (numberChoices[1][r][c] & Definitions.HourFlags[ game.numbers[r][c] ])
								!= 0;
						if (output != null) {
							output.printf("Realising %d%c at [%d,%d] + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + \n",
									game.numbers[r][c],
									'a' + game.colours[r][c] - 1, r, c);
						}
						soln[r][c] = game.numbers[r][c];
						// Zeroed choices give a bit count of 0, so a solved cell is never realised
						// again and never reaches strategies 7 or 8.
						numberChoices[1][r][c] = 0;
						colourChoices[1][r][c] = 0;
						
						numberCounts[ game.numbers[r][c] ]++;
						used[ game.colours[r][c] ] |= Definitions.HourFlags[ game.numbers[r][c] ];
						
						resolutions[0][r][c] = true;
						isResolution = true;
					}
				}
			if (isResolution) {
				// This must run after every realisation of the pass, because it reads
				// resolutions[0] and then rolls it into resolutions[1].
				int minDist = resolutionDistance();
				distance += minDist - 1;
			}

			if (output != null) {
				printWorking(false);
				
				output.printf("iteration %d (%d contras). Strategies:", iCount, contras);
				for (i = 0;  i < Definitions.NUM_STRATEGY_TYPES;  i++)
					output.printf("%3d = %s\n", strategies[i], Definitions.StrategyNames[i]);
				output.printf("\n------------------------------------------------------------------------------------\n\n");
			}
			
			// Sanity check; any 'bad' contradictions?
			boolean sanityCheck = true;
			if (sanityCheck)
				for (r = 0;  r < dimR;  r++)
					for (c = 0;  c < dimC;  c++)
						if ((game.flags[r][c] & Definitions.FLAG_ON) != 0 && soln[r][c] == 0) {
							// Cells with exactly one number and one colour were realised above.
							// Any unsolved cell with at most one choice of each has therefore lost
							// all choices of at least one kind.
							if (bitCounts[ numberChoices[1][r][c] ] <= 1 && bitCounts[ colourChoices[1][r][c] ] <=1) {
								if (output != null) {
									output.printf("\n** Bad number (%d) or colour (%d) choice at [%d.%d].\n",
											numberChoices[1][r][c], colourChoices[1][r][c], r, c);
									output.close();
								}
								// This fires only when the JVM runs with assertions enabled.
								assert(false);
							}
						}
			// Push data forward to next contra(diction) pass.
			for (r = 0; r < dimR;  r++)
				for (c = 0; c < dimC; c++)
					if ((game.flags[r][c] & Definitions.FLAG_ON) != 0) {
						numberChoices[0][r][c] = numberChoices[1][r][c];
						colourChoices[0][r][c] = colourChoices[1][r][c];
					}
		} // while (not solved)
		
		// Passes map to difficulty logarithmically. For example, 0 passes give 0.0, 9 passes give
		// 0.5 and 99 passes give 1.0.
		difficulty = Math.log10(iCount + 1) / 2.0f;
		
		if (!solved) {
			// Work out how many cells were solved.
			int numSolved = 0;
			for (r = 0; r < dimR;  r++)
				for (c = 0; c < dimC;  c++)
					if ((game.flags[r][c] & Definitions.FLAG_ON) != 0 && !game.hints[r][c])
						if (soln[r][c] != 0)
								numSolved++;
			if (output != null)
				output.printf("!!!!!!!!!!!!!!!!    FAIL    !!!!!!!!!!!!!!!!\n");
		} else if (output != null)
			output.printf("############################ SOLVED! ############################\n");
		
		if (output != null) {
			output.close();
			output = null;
		}

		return solved;
	}

	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Removes a colour choice from a cell when every number choice of that
	 * cell is already used in that colour set (strategy 7).
	 */
	void eliminateColoursByNumber(int ignoreStrategy) {
		// Colour choices are read from index 0 and removals are written to index 1.
		if (ignoreStrategy == Definitions.STRATEGY_ELIMINATE_COLOUR) return;
		for (int r = 0; r < dimR;  r++)
			for (int c = 0; c < dimC;  c++)
				if ((game.flags[r][c] & Definitions.FLAG_ON) != 0 && soln[r][c] == 0)
					for (int cset = 1;  cset <= game.numSets;  cset++)
						if ((colourChoices[0][r][c] & Definitions.HourFlags[cset]) != 0) {
							// Look for at least one number choice not yet used
							// in this colour set.
							int h;
							// The loop breaks on the first number choice that is still unused in
							// cset. Reaching MAX_HOURS + 1 means every choice is used, and this
							// also holds when the cell has no number choices at all.
							for (h = 1;  h <= Definitions.MAX_HOURS;  h++)
								if ((numberChoices[0][r][c] & Definitions.HourFlags[h]) != 0)
									if ((used[cset] & Definitions.HourFlags[h]) == 0)
										break;
							if (h <= Definitions.MAX_HOURS) continue;
							if (output != null)
								output.printf("X. [%d,%d] colour %c eliminated by number.\n",
										r, c, 'a' + cset - 1);
							strategies[Definitions.STRATEGY_ELIMINATE_COLOUR]++;
							colourChoices[1][r][c] &= ~Definitions.HourFlags[cset];
						}
	}

	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Counts the cells reachable from [r, c] that are, or may still be, of the
	 * given colour set.
	 */
	int colourBranchSize(int r, int c, int cset, int size) {
		// Callers must clear visited first. The recursion is depth-first, so its depth can reach
		// the size of the branch.
		size++;
		visited[r][c] = true;
		for (int a = 0;  a < 4;  a++) {
			int rr = r + Definitions.Adj[a][0];
			int cc = c + Definitions.Adj[a][1];
			if (!game.onBoard(rr, cc) || visited[rr][cc] || game.isBlocked(r, c, a))
				continue;
			// && binds tighter than ||. A cell is followed if it is unsolved and still allows
			// cset, or if its game colour is cset.
			if (soln[rr][cc] == 0 && (colourChoices[0][rr][cc] & Definitions.HourFlags[cset]) != 0
					|| game.colours[rr][cc] == cset)
				size = colourBranchSize( rr, cc, cset, size);
		}
		return size;
	}
	
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Forces the colour of an undetermined cell when a neighbouring branch of a
	 * known colour cannot reach 12 cells without it (strategy 8).
	 */
	void resolveForcedColours(int ignoreStrategy)
	{
		if (ignoreStrategy == Definitions.STRATEGY_FORCE_COLOUR) return;
		for (int r = 0;  r < dimR;  r++)
			for (int c = 0;  c < dimC;  c++)
				if ((game.flags[r][c] & Definitions.FLAG_ON) != 0
						&& soln[r][c] == 0
						&& bitCounts[ colourChoices[0][r][c] ]>1) {
					// For each known-colour nbor of a blank cell, can
					// it be resolved to that colour by *only* that branch?
					for (int a = 0;  a < 4;  a++) {
						int rr = r + Definitions.Adj[a][0];
						int cc = c + Definitions.Adj[a][1];
						if (!game.onBoard(rr, cc) || game.isBlocked(r, c, a))
							continue;
						if (soln[rr][cc] != 0 || bitCounts[colourChoices[0][rr][cc]] == 1) {
							// Find its branch size.
							int cset = game.colours[rr][cc];
							Definitions.memsetFalse(visited, dimR, dimC);
							// [r, c] is marked visited before the search, so the branch size
							// counts only cells the neighbour reaches without passing through [r,
							// c].
							visited[r][c] = true; // Close [r, c] to search.
							int branchSize = colourBranchSize(rr, cc, cset, 0);
							// A colour set needs 12 cells. If the neighbour's branch has only 11
							// without [r, c], then [r, c] must join it.
							if (branchSize < 12) {
								// Resolve to that colour.
								if (output != null)
									output.printf("X. [%d,%d] forcing colour %c (branch size %d).\n",
											r, c, 'a' + cset - 1, branchSize);
								strategies[Definitions.STRATEGY_FORCE_COLOUR]++;
								// This ANDs with the single flag. If the cell had already lost
								// that colour this pass, the cell is left with no colour choice.
								colourChoices[1][r][c] &= Definitions.HourFlags[cset];
								// Only the first neighbour that forces a colour is applied per
								// cell.
								break;
							}
						}
					}
				}
	}
	

	// __________________________________ METHOD ___________________________________ 
	/**
	 * Builds a map of distances from [r, c] over cells that are unsolved or
	 * of the given colour set.
	 */
	void floodFillColourDistance(int r, int c, int cset) {
		// Don't claim a nbor that already has a better distance.
		visited[r][c] = true;
		for (int a = 0;  a < 4;  a++) {
			int rr = r + Definitions.Adj[a][0];
			int cc = c + Definitions.Adj[a][1];
			// Resolve wall cases.
			if (!game.onBoard(rr, cc) || game.isBlocked(r, c, a))
				continue;
			// Resolve colour/hole cases.
			if (soln[rr][cc] != 0 && game.colours[rr][cc] != cset) continue;
			// Resolve arrival at a previous claim.
			if (visited[rr][cc] && mapS[rr][cc] <= mapS[r][c]+1) continue;
			mapS[rr][cc] = mapS[r][c]+1;
			floodFillColourDistance(rr, cc, cset);
		}
	}
	
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Colour choice (only) resolution.
	 * Removes a colour from a cell if not every solved member of that colour
	 * set can reach it within distance 12 (strategy 5), or if all 12 members
	 * of the colour set are already solved (strategy 6).
	 */
	void resolveColourChoices(int ignoreStrategy) {
		for (int cset = 1;  cset <= game.numSets; cset++) {
			// Tally, for each cell, how many solved members of this colour set
			// reach it.
			Definitions.memset0(tally, dimR, dimC);
			// Only solved cells of this colour set count as members.
			int numMembers = 0; // Number of solved cells of this colour set.
			for (int r = 0; r < dimR;  r++)
				for (int c = 0; c < dimC;  c++)
					if ((game.flags[r][c] & Definitions.FLAG_ON) != 0 && soln[r][c] != 0 && game.colours[r][c] == cset) {
						numMembers++;
						Definitions.memset0(mapS, dimR, dimC);
						Definitions.memsetFalse(visited, dimR, dimC);
						
						floodFillColourDistance(r, c, cset);
						
						for (int rr = 0; rr < dimR;  rr++)
							for (int cc = 0; cc < dimC;  cc++)
								if ((game.flags[rr][cc] & Definitions.FLAG_ON) != 0)
									if (mapS[rr][cc] > 0 && mapS[rr][cc] < 12)
										tally[rr][cc]++;
					}
			// For each cell still with this colour in its choices, check its tally.
			for (int r = 0; r < dimR;  r++)
				for (int c = 0; c < dimC;  c++) {
					if ((game.flags[r][c] & Definitions.FLAG_ON) == 0) continue;
					if ((colourChoices[0][r][c] & Definitions.HourFlags[cset]) == 0) continue;
					// A colour stays possible only if every solved member of the set reaches the
					// cell. For example, with 4 members and a tally of 3, the colour is removed.
					if (ignoreStrategy != Definitions.STRATEGY_REDUCE_COLOUR && tally[r][c] < numMembers) {
						if (output != null)
							output.printf("X. [%d,%d] reducing colour %c.\n",
									r, c, 'a' + cset - 1);
						strategies[Definitions.STRATEGY_REDUCE_COLOUR]++;
						colourChoices[1][r][c] &= ~Definitions.HourFlags[cset];
					} else if (ignoreStrategy != Definitions.STRATEGY_EXHAUST_COLOUR
							&& numMembers == 12) {
						// If the colour set already has 12 members, no other cell can use it.
						if (output != null)
							output.printf("X. [%d,%d] exhausting colour %c.\n",
									r, c, 'a' + cset - 1);
						strategies[Definitions.STRATEGY_EXHAUST_COLOUR]++;
						colourChoices[1][r][c] &= ~Definitions.HourFlags[cset];
					}
				}
		}
	}
	
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Number choices resolution. For each unsolved cell, removes every number
	 * choice that contradicts one of strategies 0-4. Returns the number of
	 * choices removed.
	 */
	int resolveNumberChoices(int ignoreStrategy) {
		int r;
		int c;
		int numContradictions = 0;
		// For every blank cell.
		for (r = 0; r < dimR;  r++)
			for (c = 0; c < dimC;  c++) {
				if ((game.flags[r][c] & Definitions.FLAG_ON) == 0 || soln[r][c]!=0) continue;
				// Resolve each pending flag.
				for (int h = 1;  h <= Definitions.MAX_HOURS;  h++) {
					if ((numberChoices[0][r][c] & Definitions.HourFlags[h]) == 0) continue;
					
					boolean badNumber = false;
					
					// Reject this hour choice if its occurrence count has already
					// reached the number of colour sets.
					if (ignoreStrategy != Definitions.STRATEGY_TOO_MANY
							&& numberCounts[h] >= game.numSets) {
						if (output != null)
							output.printf("1. [%d,%d] Too many %ds.\n",
									r, c, h);
						strategies[Definitions.STRATEGY_TOO_MANY]++;
						badNumber = true;
					}
					
					// All known neighbours must be consecutive.
					if (ignoreStrategy != Definitions.STRATEGY_BAD_NBOR)
						if (!badNumber)
							for (int a = 0;  a < 4;  a++) {
								int rr = r + Definitions.Adj[a][0];
								int cc = c + Definitions.Adj[a][1];
								
								if (!game.onBoard(rr, cc) || game.isBlocked(r, c, a))
									continue;
								if (soln[rr][cc] == 0) continue;
								
								if (!game.consecutiveHours(h, soln[rr][cc])) {
									char ch = '?';
									switch (a) {
										case 0: ch = '^'; break;
										case 1: ch = '>'; break;
										case 2: ch = 'v'; break;
										case 3: ch = '<'; break;
										default: break;
									}
									if (output != null)
										output.printf("2. [%d,%d] %d has bad known nbor (%c).\n",
												r, c, h, ch);
									strategies[Definitions.STRATEGY_BAD_NBOR]++;
									badNumber = true;
									break;
								}
							}
					
					// Every (non-blocked) nbor must possibly contain a
					// consecutive to this h.
					if (ignoreStrategy != Definitions.STRATEGY_BAD_POTL_NBOR && !badNumber)
						for (int a = 0;  a < 4 && !badNumber;  a++) {
							int rr = r + Definitions.Adj[a][0];
							int cc = c + Definitions.Adj[a][1];
		
							if (!game.onBoard(rr, cc) || game.isBlocked(r, c, a))
								continue;
		
							boolean nborMatch = false;
							if (soln[rr][cc] != 0) {
								if (game.consecutiveHours(h, soln[rr][cc])) 
									nborMatch = true;
							} else
								for (int hh = 1;  hh <= Definitions.MAX_HOURS && !nborMatch;  hh++)
									if ((numberChoices[0][rr][cc] & Definitions.HourFlags[hh]) != 0) 
										if (game.consecutiveHours(h, hh)) 
											nborMatch = true;
							if (!nborMatch) {
								if (output != null)
									output.printf("3. [%d,%d] %d contradicts potential nbor.\n",
											r, c, h);
								strategies[Definitions.STRATEGY_BAD_POTL_NBOR]++;
								badNumber = true;
							}
						}
					
					// If the cell does have a forced colour choice, then the number
					// must not already be used in that colour set.
					if (ignoreStrategy != Definitions.STRATEGY_USED)
						if (!badNumber && bitCounts[ colourChoices[0][r][c] ] == 1) {
							// With a single colour choice left, that choice is expected to be the
							// cell's game colour. The message is printed before the assert, so it
							// appears even when assertions are disabled.
							if ((colourChoices[0][r][c] & Definitions.HourFlags[ game.colours[r][c] ]) == 0) {
								System.out.printf("** Bad colour choice at [%d,%d].\n", r, c);
								if (output != null) {
									output.printf("\n** Bad colour choice at [%d,%d].\n", r, c);
									output.close();
								}
							}
							assert ((colourChoices[0][r][c] & Definitions.HourFlags[ game.colours[r][c] ]) != 0);
							if ((used[ game.colours[r][c] ] & Definitions.HourFlags[h]) != 0) {
								if (output != null)
									output.printf("4. [%d,%d] %d%c already used.\n",
											r, c, h, 'a' + game.colours[r][c] - 1);
								strategies[Definitions.STRATEGY_USED]++;
								badNumber = true;
							}
						}
					// At least one colour choice must not have used this number yet.
					if (ignoreStrategy != Definitions.STRATEGY_NO_COLOUR
							&& !badNumber) {
						int cset;
						// If no remaining colour set still lacks h, the loop ends with cset =
						// numSets + 1.
						for (cset = 1;  cset <= game.numSets;  cset++)
							if ((colourChoices[0][r][c] & Definitions.HourFlags[cset]) != 0)
								if ((used[cset] & Definitions.HourFlags[h]) == 0)
									break;
						if (cset > game.numSets) {
							if (output != null)
								output.printf("5. [%d,%d] %d has no available colour choice.\n",
										r, c, h);
							strategies[Definitions.STRATEGY_NO_COLOUR]++;
							badNumber = true;
						}
					}
	
					if (badNumber) {
						// The removal goes to index 1, so the strategies for the other hours of
						// this cell still read the unreduced index 0.
						numberChoices[1][r][c] &= ~Definitions.HourFlags[h];
						numContradictions++;
					}
			}
		}
		return numContradictions;
	}
	
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Returns the shortest distance from the cells resolved in this pass to a
	 * cell resolved in the previous pass, then makes this pass's resolutions
	 * the previous ones.
	 */
	int resolutionDistance() {
		final int MAX_DIST = 12;
		int n;
		int m;
		// Reset each mapS[][] to max distance except for each newly-resolved cell.
		for (n = 0; n < dimR;  n++)
			for (m = 0; m < dimC;  m++)
				if ((game.flags[n][m] & Definitions.FLAG_ON) != 0)
					mapS[n][m] = resolutions[0][n][m]? 0 : MAX_DIST;
		// Spread distances out from the new resolutions.
		boolean didUpdate = false;
		int dist = 0, rr, cc;
		// mapS is shared with the colour flood fill. Each user resets it before reading it.
		do {
			didUpdate = false;

			for (n = 0; n < dimR;  n++)
				for (m = 0; m < dimC;  m++) {
					if ((game.flags[n][m] & Definitions.FLAG_ON) == 0) continue;
					// Each round widens only the cells exactly dist steps away, so distances grow
					// one layer at a time.
					if (mapS[n][m] != dist) continue;
		
					// For each unblocked nbor, check for opportunity to update shortest
					// distance.
					for (int a = 0;  a < 4;  a++) {
						rr = n + Definitions.Adj[a][0];
						cc = m + Definitions.Adj[a][1];
						if (!game.onBoard(rr, cc)) continue;
						if (game.isBlocked(n, m, a)) continue;
						if (mapS[rr][cc] > dist+1) {
							mapS[rr][cc] = dist+1;
							didUpdate = true;
						}
					}
				}
		} while (++dist < MAX_DIST && didUpdate);

		// Find the smallest distance to a previous resolution.
		int minDist = MAX_DIST;
		for (n = 0; n < dimR;  n++)
			for (m = 0; m < dimC;  m++)
				if ((game.flags[n][m] & Definitions.FLAG_ON) != 0 && resolutions[1][n][m])
					if (mapS[n][m] < minDist) minDist = mapS[n][m];
		
		// The new resolutions become the previous ones.
		for (n = 0; n < dimR;  n++)
			for (m = 0; m < dimC;  m++)
				if ((game.flags[n][m] & Definitions.FLAG_ON) != 0)
					resolutions[1][n][m] = resolutions[0][n][m];
		
		assert (minDist > 0);
		return minDist;
	}
		
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Determines if every number cell has been solved.
	 */
	public boolean uniqueSolution() 
	{
		for (int r = 0;  r < dimR;  r++)
			for (int c = 0;  c < dimC;  c++)
				if ((game.flags[r][c] & Definitions.FLAG_ON) != 0 && soln[r][c] == 0)
					return false;
		return true;
	}

	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Returns the fraction of strategies without which the game can no longer
	 * be solved (0.0 if it cannot be solved at all).
	 */
	public double measureDepth(Game g) 
	{
		int numRequired = 0;
		// Every call to solve resets all solver state. After this method, difficulty and
		// strategies reflect the last solve, the one without the final strategy.
		if (!solve(g))
		    return 0.0;

		for (int strategy = 0;  strategy < Definitions.NUM_STRATEGY_TYPES;  strategy++)
		 if (!solve(g, strategy))
			numRequired++;

		// For example, if 3 of 9 strategies each break the solve when left out, the result is
		// 0.333.
		return (double)numRequired/Definitions.NUM_STRATEGY_TYPES;
	}
	
	
	// __________________________________ METHOD ___________________________________ 
	/**
	 * Prints the board with the current choices (or the actual solution) to
	 * the output file.
	 */
	void printWorking(boolean showActual) 
	{
		int r, c;
		
		for (r = 0; r < dimR;  r++) {
			
			// Top wall of each cell.
			for (c = 0;  c < dimC;  c++) {
				// Each cell is drawn 10 characters wide with a '#' wall. output must be non-null.
				output.printf("#");
				char ch = (!game.onBoard(r, c) || !game.onBoard(r-1, c) || (game.flags[r][c] & Definitions.FLAG_U) !=0 )?'#':' ';
				for (int h = 0;  h < 10;  h++)
					output.printf("%c", ch);
			}
			output.printf("#\n");
			
			// Number choices 1..6.
			for (c = 0;  c < dimC;  c++) {
				char ch = (!game.onBoard(r, c) || !game.onBoard(r, c-1) || (game.flags[r][c] & Definitions.FLAG_L) !=0 )?'#':' ';
				output.printf("%c", ch);
				if (!game.onBoard(r, c)) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", '#');
					continue;
				}
			
				if (soln[r][c] != 0 || showActual) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", ' ');
					continue;
				}
				
				output.printf("  ");
				for (int h = 1;  h <= 6;  h++) {
					if ((numberChoices[0][r][c] & Definitions.HourFlags[h]) != 0)
								output.printf("%c", (char) ('0' + h));
					else
						output.printf(" ");
				}
				output.printf("  ");
			}
			output.printf("#\n");
			
			// Number choices 7..12.
			for (c = 0;  c < dimC;  c++) {
				char ch = (!game.onBoard(r, c) || !game.onBoard(r, c - 1) || (game.flags[r][c] & Definitions.FLAG_L) !=0)?'#':' ';
				output.printf("%c", ch);
				if (!game.onBoard(r, c)) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", '#');
					continue;
				}
				if (soln[r][c] !=0 || showActual) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", ' ');
					continue;
				}
				
				output.printf("  ");
				for (int h = 7;  h <= 12;  h++) {
					if ((numberChoices[0][r][c] & Definitions.HourFlags[h]) != 0)
								output.printf("%c", (char) ('0' + h%10));
					else
						output.printf(" ");
				}
				output.printf("  ");
			}
			output.printf("#\n");

			// Solved (or actual) number and colour.
			for (c = 0;  c < dimC;  c++) {
				char ch = (!game.onBoard(r, c) || !game.onBoard(r, c - 1) || (game.flags[r][c] & Definitions.FLAG_L) !=0 )?'#':' ';
				output.printf("%c", ch);
				if (!game.onBoard(r, c)) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", '#');
					continue;
				}
				
				int number = (showActual) ? game.numbers[r][c] : soln[r][c];
				char chu = (number == 0) ? '?' : (char) ('0' + number % 10);
				// A two-digit number is drawn with a leading '1'. For example, 11 gives "11", then
				// the colour letter.
				char cht = (number < 10) ? ' ' : '1';
				// Colour set 1 prints as 'a', set 2 as 'b', and so on.
				char chc = (number == 0) ? '?' : (char) ('a' + game.colours[r][c] - 1);
				output.printf("   %c%c%c    ", cht, chu, chc);
			}
			output.printf("#\n");

			// Colour choices 1..6.
			for (c = 0;  c < dimC;  c++) {
				char ch = (!game.onBoard(r, c) || !game.onBoard(r, c - 1) || (game.flags[r][c] & Definitions.FLAG_L) !=0 )?'#':' ';
				output.printf("%c", ch);
				if (!game.onBoard(r, c)) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", '#');
					continue;
				}
			
				if (soln[r][c] !=0 || showActual) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", ' ');
					continue;
				}
				
				output.printf("  ");
				for (int cset = 1;  cset <= 6;  cset++) {
					// The letters are limited to numSets. Flags above it are never drawn.
					if (cset <= game.numSets && (colourChoices[0][r][c] & Definitions.HourFlags[cset]) != 0)
						output.printf("%c", (char) ('a' + cset - 1));
					else
						output.printf(" ");
				}
				output.printf("  ");
			}
			output.printf("#\n");

			// Colour choices 7..12.
			for (c = 0;  c < dimC;  c++) {
				char ch = (!game.onBoard(r, c) || !game.onBoard(r, c - 1) || (game.flags[r][c] & Definitions.FLAG_L) !=0 )?'#':' ';
				output.printf("%c", ch);
				if (!game.onBoard(r, c)) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", '#');
					continue;
				}
			
				if (soln[r][c] !=0 || showActual) {
					for (int h = 0;  h < 10;  h++)
						output.printf("%c", ' ');
					continue;
				}
				
				output.printf("  ");
				for (int cset = 7;  cset <= 12;  cset++) {
					if (cset <= game.numSets && (colourChoices[0][r][c] & Definitions.HourFlags[cset]) != 0)
						output.printf("%c", (char) ('a' + cset - 1));
					else
						output.printf(" ");
				}
				output.printf("  ");
			}
			output.printf("#\n");
		} // For each row of board cells.
		r = dimR-1;
		
		// Run out the bottom wall.
		for (c = 0;  c < dimC;  c++) {
			output.printf("#");
			char ch = '#';
			for (int h = 0;  h < 10;  h++)
				output.printf("%c", ch);
		}
		output.printf("#\n\n");
	}
}
