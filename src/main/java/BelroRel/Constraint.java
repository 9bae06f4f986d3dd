package BelroRel;

// PRIMARY KEY or UNIQUE with their columns, or CHECK with its condition's text
public class Constraint {

	public final String type;
	public final ElementList columns;
	public final String condition;

	public Constraint(String type, ElementList columns, String condition) {
		this.type = type;
		this.columns = columns;
		this.condition = condition;
	}
}
