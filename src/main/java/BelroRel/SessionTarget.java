/*
 * A member-less interface, used only as a type to name.
 */
package BelroRel;

public interface SessionTarget {
}
