/*
 * An empty class with no state or behaviour of its own.
 */
package BelroRel;

public class MessageFactory {
}
