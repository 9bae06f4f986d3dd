/*
 * Checks that a CallStatement matches named arguments to procedure parameters and binds the
 * caller's values, and that expression nodes clone deeply and dispatch to a Visitor.
 */
package BelroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CallStatementTest {

	static CallStatement call(String... arguments) {
		ElementList<NamedExpression> list = new ElementList<NamedExpression>();
		for (String argument : arguments) {
			String[] pair = argument.split(" = ");
			list.add(new NamedExpression(pair[0], new ArgumentValue(pair[1])));
		}
		CallStatement statement = new CallStatement();
		statement.query = new Query(QueryType.EXEC, QualifiedName.of(null, "dbo", "p"), list);
		statement.metadata = (database, schema, name) -> List.of(new ProcedureColumn("@a", 1), new ProcedureColumn("@b", 1),
				new ProcedureColumn("@c", 1), new ProcedureColumn("*", 1));
		statement.context = () -> List.of("x", "y", "z");
		return statement;
	}

	@Test
	public void bindsNamedArgumentsToParameters() throws Exception {
		// The test expects "@b#1" and "c" to find @b and @c, the DEFAULT argument to bind no
		// column, and the "*" column to be set aside as a wildcard rather than kept among the
		// three procedure columns.
		CallStatement statement = call("@a = ?", "@b#1 = ?", "c = ?", "x = DEFAULT");
		statement.prepare();
		List<String> bound = new ArrayList<String>();
		for (ProcedureColumn column : statement.boundColumns.getColumns())
			bound.add(column.getName());
		assertEquals(List.of("@a", "@b", "@c"), bound);
		assertEquals(3, statement.procedureColumns.getColumns().size());
		assertTrue(statement.hasWildcard);
		statement.bindParams();
		// The third ? gets the third value, z.
		assertEquals("z", statement.boundValues.get(2).getValue());

		try {
			call("@zz = ?").prepare();
			fail();
		} catch (Exception ex) {
			assertEquals("The parameter '@zz' does not exist.", ex.getMessage());
		}
	}

	@Test
	public void nodesCloneAndAccept() throws Exception {
		BranchExpression branch = new BranchExpression(new Locator(1, 2), new Branch("a/b"), true, new MessageFactory());
		BranchExpression copy = (BranchExpression)branch.clone();
		// Clones copy the locator and the branch into new objects with the same values rather than
		// sharing them.
		assertNotSame(branch.getLocator(), copy.getLocator());
		assertEquals(2, copy.getLocator().column);
		assertNotSame(branch.getSource(), copy.getSource());
		assertEquals("a/b", copy.getSource().path);
		assertTrue(copy.isOrdered());
		ValueNode value = new ValueNode(new Branch("c"));
		assertEquals("c", ((ValueNode)value.clone()).getNode().path);

		List<Object> visited = new ArrayList<Object>();
		Visitor visitor = new Visitor() {
			public void visit(BranchExpression node) {
				visited.add(node);
			}

			public void visit(ValueNode node) {
				visited.add(node);
			}
		};
		branch.accept(visitor);
		value.accept(visitor);
		assertEquals(List.of(branch, value), visited);
	}
}
