/*
 * Wraps a Branch as an Expression that visitors dispatch on; it never reports itself constant and
 * gives an empty Constant as its type, whatever lhses is.
 */
package BelroRel;

public final class ValueNode extends Expression {
	
	private final Branch m_node;

	public ValueNode(Branch node) {
		m_node = node;
	}

	@Override
	public void accept(Visitor visitor) throws Exception {
		visitor.visit(this);
	}

	@Override
	public boolean isConstant() {
		return false;
	}

	@Override
	public boolean isConstant(boolean lhses) {
		return false;
	}

	@Override
	public Constant getType() {
		return Constant.empty();
	}

	@Override
	public Constant getType(boolean lhses) {
		return Constant.empty();
	}

	public Branch getNode() {
		return m_node;
	}

	@Override
	public Object clone() {
		// The wrapped Branch is cloned rather than shared with the copy, and a null node stays
		// null.
		Branch node = null;
		if (m_node != null) {
			node = (Branch) m_node.clone();
		}
		return new ValueNode(node);
	}
}
