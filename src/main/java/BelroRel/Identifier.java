/*
 * Holds a single name as given, in a final field.
 */
package BelroRel;

public class Identifier {

	public final String name;

	public Identifier(String name) {
		this.name = name;
	}
}
