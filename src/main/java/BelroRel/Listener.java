/*
 * A marker interface that declares no methods.
 */
package BelroRel;

public interface Listener {
}
