package game;

// a scored wall set with the hint set found for it
public class Design
{
	protected long wallSet = 0L;
	protected double wallScore = 0.0;
	protected long hintSet = 0L;
	protected double hintScore = 0.0;

	public Design() {}

	public Design(long wallSet, double wallScore) {
		set(wallSet, wallScore, 0L, 0.0);
	}

	public void reset() {
		set(0L, 0.0, 0L, 0.0);
	}

	public void set(long wallSet, double wallScore, long hintSet, double hintScore)
	{
		this.wallSet = wallSet;
		this.wallScore = wallScore;
		setHints(hintSet, hintScore);
	}

	public void setHints(long hintSet, double hintScore)
	{
		this.hintSet = hintSet;
		this.hintScore = hintScore;
	}

	// mean of wall and hint scores, as testHintSet combines its parts; 0 without solvable hints
	public double score() {
		return isValid() ? (wallScore + hintScore) / 2.0 : 0.0;
	}

	// has a solvable hint set
	public boolean isValid() {
		return hintScore > 0.0;
	}
}
