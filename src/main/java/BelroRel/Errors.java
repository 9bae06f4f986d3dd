/*
 * Builds plain Exceptions, either from a pattern filled by Messages.format or around a cause,
 * reusing its message.
 */
package BelroRel;

public class Errors {

	public static Exception create(ErrorCategory category, String pattern, Object[] args) {
		return new Exception(Messages.format(pattern, args));
	}

	public static Exception wrap(Exception cause, ErrorCategory category) {
		return new Exception(cause.getMessage(), cause);
	}
}
