/*
 * Holds nine accumulators and a counter, which reset() empties in one call so the same instance
 * can be reused.
 */
package BelroRel;

public class ParserState implements Cloneable {
	
	private Accumulator keys = new Accumulator();
	
	private Accumulator values = new Accumulator();
	
	private Accumulator tags = new Accumulator();
	
	private Accumulator names = new Accumulator();
	
	private int count;
	
	private Accumulator offsets = new Accumulator();
	
	private Accumulator sizes = new Accumulator();
	
	private Accumulator flags = new Accumulator();
	
	private Accumulator indexes = new Accumulator();
	
	private Accumulator extras = new Accumulator();

	public void reset() {
		this.keys.clear();
		this.values.clear();
		this.tags.clear();
		this.names.clear();
		this.count = 0;
		this.offsets.clear();
		this.sizes.clear();
		this.flags.clear();
		this.indexes.clear();
		this.extras.clear();
	}

	/**
	 * Object.clone copies field references, so a clone shares every Accumulator with its source:
	 * reset() on either clears both lists, though each keeps its own count.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
