/*
 * Checks that AlterTableStatement parses each supported ALTER TABLE action and refuses others.
 * Each text starts at TABLE, and describe renders the parsed action as a short string, which is
 * compared along with the table's bare and qualified names.
 */
package BelroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AlterTableStatementTest {

	/**
	 * Column definitions render as name, type and NOT NULL when these are set; other items are
	 * named expressions and give their name. Items join with commas and no spaces, as in "a INT,b
	 * DECIMAL(10,2)".
	 */
	static String names(ElementList list) {
		List<String> names = new ArrayList<String>();
		for (Object item : list)
			if (item instanceof ColumnDefinition) {
				ColumnDefinition column = (ColumnDefinition)item;
				names.add(column.name + (column.type == null ? "" : " " + column.type) + (column.notNull ? " NOT NULL" : ""));
			} else {
				names.add(((NamedExpression)item).getName());
			}
		return String.join(",", names);
	}

	/**
	 * Each action type gets its own prefix, so a wrong type shows in the text; the last branch
	 * takes whatever is left as a RenameTableAction and fails with a ClassCastException otherwise.
	 */
	static String describe(AlterAction action) {
		if (action instanceof AddColumnAction) {
			AddColumnAction add = (AddColumnAction)action;
			return "add " + names(add.columns) + (add.column ? " column" : "") + (add.ifNotExists ? " if not exists" : "");
		} else if (action instanceof AddForeignKeyAction) {
			AddForeignKeyAction key = (AddForeignKeyAction)action;
			return "foreign " + names(key.columns) + " " + key.referencedTable.getText() + " " + names(key.referencedColumns);
		} else if (action instanceof AddConstraintAction) {
			AddConstraintAction add = (AddConstraintAction)action;
			return "constraint " + (add.name == null ? "" : add.name.getText() + " ") + add.constraint.type + " " + names(add.constraint.columns);
		} else if (action instanceof DropColumnAction) {
			return "drop " + names(((DropColumnAction)action).columns) + (((DropColumnAction)action).ifExists ? " if exists" : "");
		} else if (action instanceof DropConstraintAction) {
			return "drop constraint " + ((DropConstraintAction)action).name.getText();
		} else if (action instanceof AlterColumnAction) {
			return "alter " + names(((AlterColumnAction)action).columns);
		} else if (action instanceof RenameColumnAction) {
			return "rename " + ((RenameColumnAction)action).oldName.name + " " + ((RenameColumnAction)action).newName.name;
		}
		return "rename table " + ((RenameTableAction)action).newName;
	}

	@Test
	public void parsesEachAction() throws Exception {
		String[][] cases = {
			{ "TABLE db.dbo.T ADD COLUMN c VARCHAR(20) NOT NULL", "db.dbo.T", "add c VARCHAR(20) NOT NULL column" },
			{ "TABLE T ADD (a INT, b DECIMAL(10,2))", "T", "add a INT,b DECIMAL(10,2)" },
			{ "TABLE T ADD IF NOT EXISTS c INT", "T", "add c INT if not exists" },
			{ "TABLE T ADD FOREIGN KEY (a) REFERENCES U (id)", "T", "foreign a U id" },
			{ "TABLE T ADD CONSTRAINT pk PRIMARY KEY (a, b)", "T", "constraint pk PRIMARY KEY a,b" },
			{ "TABLE T ADD UNIQUE (a)", "T", "constraint UNIQUE a" },
			{ "TABLE T DROP COLUMN IF EXISTS a, b", "T", "drop a,b if exists" },
			{ "TABLE T DROP COLUMN (a)", "T", "drop a" },
			{ "TABLE T DROP CONSTRAINT pk", "T", "drop constraint pk" },
			{ "TABLE T ALTER COLUMN c BIGINT", "T", "alter c BIGINT" },
			{ "TABLE T RENAME COLUMN a TO b", "T", "rename a b" },
			{ "TABLE T RENAME TO s.U", "T", "rename table s.U" },
		};
		for (String[] c : cases) {
			AlterTableStatement statement = new AlterTableStatement(new SqlParser(c[0]), null);
			// tableName is the last part alone, while qualifiedName keeps the parts as written, so
			// "db.dbo.T" gives T and "db.dbo.T".
			assertEquals(c[0], "T", statement.tableName);
			assertEquals(c[0], c[1], statement.qualifiedName);
			assertEquals(c[0], c[2], describe(statement.getAction()));
		}
		AlterTableStatement statement = new AlterTableStatement(new SqlParser(cases[0][0]), null);
		AlterTableStatement copy = (AlterTableStatement)statement.clone();
		assertEquals("db.dbo.T", copy.qualifiedName);
		// The clone copies the qualified name but shares the action object itself.
		assertSame(statement.getAction(), copy.getAction());
	}

	@Test
	public void refusesUnknownKeywords() throws Exception {
		String[][] cases = { { "TABLE T DROP INDEX x", "INDEX" }, { "TABLE T MODIFY c INT", "MODIFY" } };
		for (String[] c : cases) {
			try {
				new AlterTableStatement(new SqlParser(c[0]), null);
				fail(c[0]);
			} catch (Exception ex) {
				// The message names the word that the parser does not take: INDEX after DROP, or
				// MODIFY in place of an action.
				assertEquals("Unrecognized keyword: " + c[1], ex.getMessage());
			}
		}
	}
}
