/*
 * Pairs a name with a value object, each stored exactly as given, null included.
 */
package BelroRel;

public class NamedExpression {

	private final String name;
	private final Object value;

	public NamedExpression(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
