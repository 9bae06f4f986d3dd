package BelroRel;

public class ColumnDefinition {

	public String name;
	// The type as written, such as VARCHAR(20)
	public String type;
	public boolean notNull;
}
