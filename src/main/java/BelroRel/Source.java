/*
 * An interface without members, which serves only as a type.
 */
package BelroRel;

public interface Source {
}
