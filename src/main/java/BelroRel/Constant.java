/*
 * Holds one shared empty instance, which empty() always returns.
 */
package BelroRel;

public final class Constant {

	private static final Constant EMPTY = new Constant();

	public static Constant empty() {
		return EMPTY;
	}
}
