package game;

// one side of a cell, side is the index into Definitions.Adj
public class Wall
{
	public RC rc = new RC();
	public int side = -1;

	public Wall() {}

	public Wall(int r, int c, int side) {
		set(r, c, side);
	}

	public void set(int r, int c, int side)
	{
		rc.set(r, c);
		this.side = side;
	}

	public boolean isValid() {
		return rc.isValid() && side >= 0 && side < 4;
	}

	public boolean sameAs(Wall other) {
		return rc.sameAs(other.rc) && side == other.side;
	}
}
