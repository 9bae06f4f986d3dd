/*
 * A category for errors, with statements as its one value.
 */
package BelroRel;

public enum ErrorCategory {
	STMT
}
