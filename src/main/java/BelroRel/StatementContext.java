package BelroRel;

import java.util.List;

// The values a caller gives for a statement's parameters
public interface StatementContext {

	/**
	 * Values are in parameter order. Given x, y, z, the third bound parameter takes "z".
	 */
	List<Object> getParameterValues();
}
