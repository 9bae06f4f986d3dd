/*
 * An interface with no members, serving only as a type.
 */
package BelroRel;

public interface ResolveRequest {
}
