package BelroRel;

// A path of steps through a tree
public class Branch implements Cloneable {

	public final String path;

	public Branch(String path) {
		this.path = path;
	}

	@Override
	public Object clone() {
		return new Branch(path);
	}
}
