package BelroRel;

// A caller's hook into parsing: parseCustom gives its own result, or null to let the parser go on
public interface ParseContext {

	Object parseCustom(SqlParser parser) throws Exception;

	default Dialect getDialect() {
		return null;
	}
}
