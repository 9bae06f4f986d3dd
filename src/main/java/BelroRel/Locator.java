package BelroRel;

// Where a node stands in its source text
public class Locator implements Cloneable {

	public final int line, column;

	public Locator(int line, int column) {
		this.line = line;
		this.column = column;
	}

	@Override
	public Object clone() {
		return new Locator(line, column);
	}
}
