/*
 * A generic ArrayList that adds nothing of its own.
 */
package BelroRel;

import java.util.ArrayList;

public class ElementList<T> extends ArrayList<T> {
}
