package BelroRel;

// The type of the nodes a branch leads to
public class BranchType {

	public final Branch source;

	public BranchType(Branch source) {
		this.source = source;
	}
}
