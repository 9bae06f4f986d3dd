/*
 * Abstract base for expressions that can be visited, cloned and asked whether they are constant
 * and what Constant type they have.
 */
package BelroRel;

public abstract class Expression implements Cloneable {

	public abstract void accept(Visitor visitor) throws Exception;

	public abstract boolean isConstant();

	public abstract boolean isConstant(boolean lhses);

	public abstract Constant getType();

	public abstract Constant getType(boolean lhses);

	@Override
	public abstract Object clone();
}
