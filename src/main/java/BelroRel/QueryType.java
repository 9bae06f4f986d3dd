/*
 * The kind of a procedure call query: CALL or EXEC.
 */
package BelroRel;

public enum QueryType {
	CALL, EXEC
}
