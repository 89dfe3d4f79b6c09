/*
 * Holds a mutable row and column; reset returns both to -1, the unset state.
 */
package game;

// a board cell, invalid until set
public class RC
{
	public int r = -1;
	public int c = -1;

	public RC() {}

	public RC(int r, int c) {
		set(r, c);
	}

	public void set(int r, int c)
	{
		this.r = r;
		this.c = c;
	}

	public void set(RC other) {
		set(other.r, other.c);
	}

	public void reset() {
		set(-1, -1);
	}

	public boolean isValid() {
		// Zero is a valid row or column.
		return r >= 0 && c >= 0;
	}

	public boolean sameAs(RC other) {
		return r == other.r && c == other.c;
	}
}
