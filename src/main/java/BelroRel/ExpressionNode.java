/*
 * Abstract base for syntax-tree nodes. It holds each node's source Locator, MessageFactory and
 * BranchType, set once through the subclass constructor. Subclasses supply visiting, cloning and
 * the read-only check.
 */
package BelroRel;

public abstract class ExpressionNode implements Cloneable {

	private final Locator locator;
	private final MessageFactory messageFactory;
	private final BranchType type;

	protected ExpressionNode(Locator locator, MessageFactory messageFactory, BranchType type) {
		this.locator = locator;
		this.messageFactory = messageFactory;
		this.type = type;
	}

	public Locator getLocator() {
		return locator;
	}

	public MessageFactory getMessageFactory() {
		return messageFactory;
	}

	public abstract boolean isReadOnly();

	public abstract void accept(Visitor visitor) throws Exception;

	@Override
	public abstract Object clone();
}
