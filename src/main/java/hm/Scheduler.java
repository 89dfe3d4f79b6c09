/*
 * Keeps one Game in a static field, shared by every Scheduler, and routes design commands to a
 * Generator. The results of loadTemplate and generate are copied into that Game with copyState
 * only when the call succeeds. The other commands hand the shared Game to the generator or to Game
 * methods to change directly. setMainFrame must run before updateStatus.
 */
package hm;

import game.Game;
import game.Generator;

import java.io.FileNotFoundException;
import java.util.Random;

public class Scheduler
{
	protected MainFrame mainFrame;
	protected static Game game;
	/**
	 * Seeded from the clock, so each run differs.
	 */
	protected static Random rng = new Random(System.currentTimeMillis());
	
	private Generator generator = new Generator();
	
	protected int mode = Definitions.MODE_PLAY;
	
	/**
	 * Constructor - the "brains" behind the operation.
	 */
	public Scheduler()
	{
		// Create game.
		game = new Game();
		try {
			// Starts on survey puzzle 12; a false return from loadSurvey is not acted on.
			FileIO.loadSurvey(game, 12);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void setMainFrame(MainFrame frame) {
		mainFrame = frame;
	}
	
	public Game game() {
		return game;
	}
	
	public int mode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public boolean searching() {
		return generator.searching();
	}
	
	public void stopSearching() {
		generator.abort();
	}
	
	public boolean loadTemplate(int template)
	{
		boolean result = generator.loadTemplate(template);
		if (result) {
			game.copyState(generator.game());
		}
		return result;
	}
	
	public boolean generate(int template)
	{
		boolean result = generator.generate(template);
		if (result)
			game.copyState(generator.game());
		return result;
	}

	public boolean randomWalls(int type)
	{
		// Clear walls, keep others
		game.clear(true);
		generator.plantSeedWalls(game, type);
		return true;
	}
	
	public boolean copyWalls(int symmetry)
	{
		generator.copyWalls(game, symmetry);
		// The symmetry is recorded after the walls are copied.
		game.setSymmetry(symmetry);
		return true;
	}
	
	public boolean fill()
	{
		int maxTries = 1000;
		boolean result = generator.fill(game, maxTries);
		if (!result)
			System.out.printf("Failed to fill grid after %d tries.\n", maxTries);
		return result;
	}
	
 	public boolean randomHintSet()
	{
		int tries = 1, maxTries = 1000;
		// Loops until a hint set scores above zero or 1000 tries pass; break skips the increment,
		// so success on the first try leaves tries at 1, while total failure ends at 1001 and
		// gives false.
		while (tries <= maxTries) {
			long hintSet = game.randomHintSet();
			double hintScore = game.testHintSet(hintSet);
			if (hintScore > 0) {
				game.applyHintSet(hintSet, true);
				break;
			}
			// Prints a progress dot after every 100 failed tries.
			if (tries % 100 == 0)
				System.out.printf(".");
			tries++;
		}
		boolean success = (tries <= maxTries);
		if (!success)
			System.out.printf("Failed to select random hints after %d tries.\n", maxTries);
		return success;
	}
	
	public void hintCombinations()
	{
		generator.hintCombinations(game, null);
	}
	
	public void automate()
	{
		generator.automate();
	}
	
	/**
	 * mainFrame is null until setMainFrame has run, so calling this earlier throws
	 * NullPointerException.
	 */
	public void updateStatus()
	{
		String text = "Hello.";
		mainFrame.setStatusText(text);
	}
}
