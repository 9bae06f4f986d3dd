package BelroRel;

// An argument of a call as written: a ? parameter, DEFAULT or a value; a parameter gets its value bound
public class ArgumentValue {

	private final String text;
	private Object value;

	public ArgumentValue(String text) {
		this.text = text;
	}

	public boolean isParameter() {
		return "?".equals(text);
	}

	public boolean isDefault() {
		return "DEFAULT".equalsIgnoreCase(text);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
