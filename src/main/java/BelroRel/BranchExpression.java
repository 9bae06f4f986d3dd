/*
 * Wraps a Branch as an expression node typed by a BranchType built from that branch, along with an
 * ordered flag. It passes itself to a Visitor and clones its locator and branch when copied.
 */
package BelroRel;

public final class BranchExpression extends ExpressionNode {

	private final Branch source;
	private final boolean ordered;

	public BranchExpression(Locator locator, Branch source, boolean ordered, MessageFactory messageFactory) {
		super(locator, messageFactory, new BranchType(source));
		this.source = source;
		this.ordered = ordered;
	}
	@Override
	public boolean isReadOnly() {
		return false;
	}
	@Override
	public void accept(Visitor visitor) throws Exception {
		visitor.visit(this);
	}
	public Branch getSource() {
		return this.source;
	}
	public boolean isOrdered() {
		return this.ordered;
	}
	@Override
	public Object clone() {
		// The message factory is shared with the copy rather than cloned.
		return
			new BranchExpression((Locator)getLocator().clone(), (Branch)getSource().clone(), isOrdered(), getMessageFactory());
	}
}
