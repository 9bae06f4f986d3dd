/*
 * Records of what an ALTER TABLE statement asks for, with one subclass of the empty AlterAction
 * base for each kind of action. Each subclass stores in final fields exactly what its constructor
 * is handed, with no checks or copies. Column lists arrive as ElementList, and names arrive as
 * QualifiedName, Identifier or plain text.
 */
package BelroRel;

// What an ALTER TABLE statement does, with what it hands each kind of action
public abstract class AlterAction {
}

class AddColumnAction extends AlterAction {
	final ElementList columns;
	/**
	 * Both flags are kept as passed; column and ifNotExists are independent of each other and of
	 * the column list.
	 */
	final boolean column, ifNotExists;

	AddColumnAction(ElementList columns, boolean column, boolean ifNotExists) {
		this.columns = columns;
		this.column = column;
		this.ifNotExists = ifNotExists;
	}
}

class AddForeignKeyAction extends AlterAction {
	final ElementList columns, referencedColumns;
	final QualifiedName referencedTable;

	AddForeignKeyAction(ElementList columns, QualifiedName referencedTable, ElementList referencedColumns) {
		this.columns = columns;
		this.referencedTable = referencedTable;
		this.referencedColumns = referencedColumns;
	}
}

class AddConstraintAction extends AlterAction {
	final QualifiedName name;
	final Constraint constraint;

	AddConstraintAction(QualifiedName name, Constraint constraint) {
		this.name = name;
		this.constraint = constraint;
	}

	/**
	 * Leaves the name null, for a constraint added without a name of its own.
	 */
	AddConstraintAction(Constraint constraint) {
		this(null, constraint);
	}
}

class DropColumnAction extends AlterAction {
	final ElementList columns;
	final boolean ifExists;

	DropColumnAction(ElementList columns, boolean ifExists) {
		this.columns = columns;
		this.ifExists = ifExists;
	}
}

class DropConstraintAction extends AlterAction {
	final QualifiedName name;

	DropConstraintAction(QualifiedName name) {
		this.name = name;
	}
}

class AlterColumnAction extends AlterAction {
	final ElementList columns;

	AlterColumnAction(ElementList columns) {
		this.columns = columns;
	}
}

class RenameColumnAction extends AlterAction {
	final Identifier oldName, newName;

	RenameColumnAction(Identifier oldName, Identifier newName) {
		this.oldName = oldName;
		this.newName = newName;
	}
}

class RenameTableAction extends AlterAction {
	final String newName;

	RenameTableAction(String newName) {
		this.newName = newName;
	}
}
