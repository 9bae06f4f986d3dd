package BelroRel;

// A caller's visitor over the expression nodes and statements
public interface Visitor {

	/**
	 * One overload per node type, so a new node type needs a method here and in every visitor.
	 */
	void visit(BranchExpression node) throws Exception;

	void visit(ValueNode node) throws Exception;
}
