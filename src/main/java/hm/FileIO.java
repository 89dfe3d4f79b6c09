/*
 * Converts puzzles between a text form and a Game. load finds a numbered puzzle in a file,
 * loadSurvey reads one from Definitions.surveyPuzzles, and save appends the current Game to a
 * file. Both loaders first parse a header that gives rows and columns. They then read one string
 * per grid row, made of four-character cells: a hex number, a colour letter, a hex flag digit and
 * '+' for a hint, or "---" for an empty cell. Parsing fills local arrays and writes into the Game
 * only after every row has parsed, so a false return or a parse exception leaves the Game
 * unchanged.
 */
package hm;

import game.Game;
import game.RC;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

public class FileIO {

	/**
	 * Returns false when the index, header or a row is malformed; a missing file surfaces as
	 * FileNotFoundException from the Scanner.
	 */
	public static boolean load(Game game, String fileName, int index) throws FileNotFoundException
	{
		String text = "";
		int numbersIn[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
		int coloursIn[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
		int flagsIn[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
		boolean hintsIn[][] = new boolean[Definitions.MAX_ROWS][Definitions.MAX_COLS];

		File file = new File(fileName);
		Scanner input = new Scanner(file);
		
		String target = index + ".";
		while (input.hasNext()) {
			text = input.nextLine();
			// Quotes and surrounding spaces are stripped before matching, so a saved line such as
			// "3. 9x9(4) diff=..." inside its quotes matches index 3; the trailing dot keeps index
			// 1 from matching a line starting "12.".
			if (text.replace("\"", "").trim().startsWith(target))
				break;
		}
		
		if (!input.hasNext()) {
			System.out.printf("Couldn't find puzzle index %d.\n", index);
			input.close();
			return false;
		}
		// Drops characters from the front until a '.' reaches position 0, keeping at least six
		// characters for the header that follows.
		while (text.length() > 6) {
			text = text.substring(1);
			if (text.charAt(0) == '.')
				break;
		}
		if (text.length() < 6) {
			System.out.printf("Couldn't find '.'.\n");
			input.close();
			return false;
		}
		text = text.substring(1);
		while (text.length() > 6 && text.charAt(0) == ' ')
			text = text.substring(1);
		// Format: {"1.  3x3 (2) "}
		String strRow = "" + text.charAt(0);
		text = text.substring(1);
		// Rows and columns may each have one or two digits; e.g. "12x12(3)" gives strRow "1", then
		// '2' is appended because it is not 'x', the 'x' is dropped, and strCol collects "12" and
		// stops at '('.
		if (text.charAt(0) != 'x') {
			strRow += text.charAt(0);
			text = text.substring(1);
		}
		text = text.substring(1);
		String strCol = "" + text.charAt(0);
		text = text.substring(1);
		if (text.charAt(0) != '(') {
			strCol += text.charAt(0);
			text = text.substring(1);
		}
		// rows and cols must not exceed MAX_ROWS and MAX_COLS, or the array writes below throw
		// ArrayIndexOutOfBoundsException.
		int rows = Integer.parseInt(strRow);
		int cols = Integer.parseInt(strCol);
		
		for (int row = 0; row < rows; row++) {
			// Each grid row is on its own line directly after the header; nextLine throws
			// NoSuchElementException if the file ends early.
			text = input.nextLine();
			// skip leading spaces
			while (text.length() > 0 && text.charAt(0) == ' ')
				text = text.substring(1);
			// move past first quote char
			while (text.length() > 0 && text.charAt(0) == '"')
				text = text.substring(1);
			if (text.length() < 1) {
				System.out.printf("Bad row %d.\n", row);
				input.close();
				return false;
			}
			for (int col = 0; col < cols; col++) {
				// Every cell takes exactly four characters, so a row of n cells needs 4n
				// characters after the opening quote.
				if (text.length() < 4) {
					System.out.printf("Bad col %d for row %d.\n", col, row);
					input.close();
					return false;
				}
				String quad = text.substring(0, 4);
				// Format: 0a0-
				if (!quad.contains("---")) {
					// e.g. "3b2+" gives number 3, colour 'b'-'a'+1 = 2, flags FLAG_ON|2 and a
					// hint; number and flag are single hex digits, 0 to 15.
					String subN = quad.substring(0, 1);
					numbersIn[row][col] = Integer.parseInt(subN, 16);
					coloursIn[row][col] = quad.charAt(1) - 'a' + 1;
					String subF = quad.substring(2, 3);
					// FLAG_ON is added to every non-empty cell on top of the hex digit, which save
					// writes from the flags' low four bits.
					flagsIn[row][col] = Definitions.FLAG_ON | Integer.parseInt(subF, 16);
					if (quad.charAt(3) == '+') {
						// Reveal hint
						hintsIn[row][col] = true;
					}
				}
				text = text.substring(4);
			}
		}
		
		game.setPuzzleIndex(index);
		game.setDim(rows, cols);
		
		// Cells marked "---" are passed on as zeros with no hint; reset and measure run only once
		// every cell is in place.
		game.clear(false);
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				game.setCell(row, col, numbersIn[row][col], coloursIn[row][col], flagsIn[row][col], hintsIn[row][col]);
			}
		}
		game.reset();
		game.measure();
		
		input.close();
		return true;
	}
	
	/**
	 * Parses the same way as load, but from the built-in survey table, so no file or Scanner is
	 * involved.
	 */
	public static boolean loadSurvey(Game game, int index) throws FileNotFoundException
	{
		String text = "";
		int numbersIn[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
		int coloursIn[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
		int flagsIn[][] = new int[Definitions.MAX_ROWS][Definitions.MAX_COLS];
		boolean hintsIn[][] = new boolean[Definitions.MAX_ROWS][Definitions.MAX_COLS];

		// Entry 0 holds the header and entries 1 to rows hold the grid rows; an index outside
		// surveyPuzzles throws rather than returning false.
		text = Definitions.surveyPuzzles[index][0];
		
		while (text.length() > 6) {
			text = text.substring(1);
			if (text.charAt(0) == '.')
				break;
		}
		if (text.length() < 6) {
			System.out.printf("Couldn't find '.'.\n");
			return false;
		}
		text = text.substring(1);
		while (text.length() > 6 && text.charAt(0) == ' ')
			text = text.substring(1);
		// Format: {"1.  3x3 (2) "}
		String strRow = "" + text.charAt(0);
		text = text.substring(1);
		if (text.charAt(0) != 'x') {
			strRow += text.charAt(0);
			text = text.substring(1);
		}
		text = text.substring(1);
		String strCol = "" + text.charAt(0);
		text = text.substring(1);
		if (text.charAt(0) != '(') {
			strCol += text.charAt(0);
			text = text.substring(1);
		}
		int rows = Integer.parseInt(strRow);
		int cols = Integer.parseInt(strCol);
		
		for (int row = 0; row < rows; row++) {
			text = Definitions.surveyPuzzles[index][row+1];
			// skip leading spaces
			while (text.length() > 0 && text.charAt(0) == ' ')
				text = text.substring(1);
			// move past first quote char
			while (text.length() > 0 && text.charAt(0) == '"')
				text = text.substring(1);
			if (text.length() < 1) {
				System.out.printf("Bad row %d.\n", row);
				return false;
			}
			for (int col = 0; col < cols; col++) {
				if (text.length() < 4) {
					System.out.printf("Bad col %d for row %d.\n", col, row);
					return false;
				}
				String quad = text.substring(0, 4);
				// Format: 0a0-
				if (!quad.contains("---")) {
					String subN = quad.substring(0, 1);
					numbersIn[row][col] = Integer.parseInt(subN, 16);
					coloursIn[row][col] = quad.charAt(1) - 'a' + 1;
					String subF = quad.substring(2, 3);
					flagsIn[row][col] = Definitions.FLAG_ON | Integer.parseInt(subF, 16);
					if (quad.charAt(3) == '+') {
						// Reveal hint
						hintsIn[row][col] = true;
					}
				}
				text = text.substring(4);
			}
		}
		
		game.setPuzzleIndex(index);
		game.setDim(rows, cols);
		
		game.clear(false);
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				game.setCell(row, col, numbersIn[row][col], coloursIn[row][col], flagsIn[row][col], hintsIn[row][col]);
			}
		}
		game.reset();
		game.measure();
		
		return true;
	}

	public static boolean save(Game game, String fileName) throws IOException
	{
		File file = new File(fileName);
		// The new puzzle is numbered one past the count of lines holding "}", since each appended
		// block ends with a "}," line; a missing file starts numbering at 1.
		int index = 0;
		
		// Read file to figure out puzzle index so far
		if (file.exists()) {
			Scanner input = new Scanner(file);
			while (input.hasNext()) {
				String line = input.nextLine();
				if (line.contains("}"))
					index++;
			}
			input.close();
		}
		
		// Append mode keeps earlier puzzles in place.
		FileWriter output = new FileWriter(file, true);
		RC dim = game.dim();
		// e.g. the third puzzle, on a 9x9 grid with 4 sets, starts "3. 9x9(4) "; %.3g keeps three
		// significant digits for each score.
		String text = String.format("    {\n        \"%d. %dx%d(%d) ", index+1, dim.r, dim.c, game.numSets());
		output.write(text);
		text = String.format("diff=%.3g depth=%.3g walls=%.3g hints=%.3g\",\n", game.difficulty(), 
				game.depth(), game.wallSymmetry(), game.hintSymmetry());
		output.write(text);
		for (int r = 0; r < dim.r; r++) {
			output.write("        \"");
			for (int c = 0; c < dim.c; c++) {
				int number = game.number(r, c);
				// Empty cells are written as "---" plus a space, the same four-character width
				// load expects.
				if (number == 0)
					output.write("--- ");
				else {
					// Number, Colour, Flags, Hint
					char chColour = (char)('a' + game.colour(r, c) - 1);
					int flag = game.flags(r, c) & 0xf;
					char chHint = (game.isHint(r, c) ? '+' : ' ');
					// The cell stays four characters wide only while number is below 16; the
					// colour is the inverse of load's letter offset, so colour 1 becomes 'a'.
					text = String.format("%x%c%x%c", number, chColour, flag, chHint);
					output.write(text);
				}
			}
			output.write("\",\n");
		}
		// The next save counts this closing-brace line to pick its index.
		output.write("    },\n");
		output.close();
		return true;	
	}

}
