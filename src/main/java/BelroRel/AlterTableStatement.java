/*
 * Parses and holds an ALTER TABLE statement. The parsing constructor reads the optional IF EXISTS
 * and the table name. It then asks the parse context's custom hook for an action, and runs its own
 * parseAlter only when that hook yields nothing. parseAlter dispatches on the first keyword (ADD,
 * DROP, ALTER, RENAME) to build exactly one AlterAction. execute does no work, so a visitor reads
 * the parsed action through getAction.
 */
package BelroRel;

public class AlterTableStatement extends SqlStatement {
		
	private boolean ifExists = false;
	private AlterAction action = null;
	
	/**
	 * Creates an empty statement with no action; clone relies on this form before copyFrom fills
	 * in the fields.
	 */
	public AlterTableStatement(ParseContext parent) {
		super(parent);
	}
	
	/**
	 * Builds a statement directly from values without parsing and with no parent context.
	 */
	public AlterTableStatement(boolean ifExists, AlterAction action) {
		super(null);
		this.ifExists = ifExists;
		this.action = action;
	}
	
	/**
	 * Expects the parser to be positioned just after ALTER, since the first token it demands is
	 * TABLE.
	 */
	public AlterTableStatement(SqlParser parser, ParseContext sql) throws Exception {
		super(sql);
		
		parser.expect("TABLE");
		ifExists = ParserUtil.parseIfExists(parser);
		QualifiedName name =ParserUtil.parseTableName(parser, dialect);
		tableName = name.getName();	
		// The qualified name is rebuilt from database, schema and bare name so that tableName and
		// qualifiedName stay consistent.
		qualifiedName = QualifiedName.of(name.getDatabase(), name.getSchema(), tableName).getText();
		
		// A context-supplied parser gets the first chance at the action; a null result falls
		// through to the built-in grammar below.
		if (sql != null) {
			action = (AlterAction)sql.parseCustom(parser);
		}
		
		if (null == action) {
			action = parseAlter(parser);
		}
	}
	
	@Override
	public void execute(Visitor session) throws Exception {
		// nothing to do
	}

	public boolean isIfExists() {
		return ifExists;
	}

	public AlterAction getAction() {
		return action;
	}	
	
	public void setAction(AlterAction action) {
		this.action = action;
	}

	@Override
	public Object clone() {
		// Passing null as the parent mirrors the value-based constructor; copyFrom then brings
		// over every field, including the context from the base class.
		AlterTableStatement copy = new AlterTableStatement(null);
		copy.copyFrom(this);
		return copy;		
	}

	@Override
	protected void copyFrom(SqlStatement sourceStatement) {
		super.copyFrom(sourceStatement);
		AlterTableStatement source = (AlterTableStatement)sourceStatement;
		ifExists = source.ifExists;
		// The action reference is shared, so a clone and its source see the same action object.
		action = source.action;
	}
	
	/**
	 * Returns one action per call and throws a parser error for any leading keyword other than
	 * ADD, DROP, ALTER or RENAME.
	 */
	private AlterAction parseAlter(SqlParser parser) throws Exception {
    	
    	boolean column = false;    	
        boolean ifNotExists = false;
		
        ElementList columns = new ElementList();
        
    	Token token = parser.peek();
        
        if (token.is("ADD")) {
    		parser.next();
    		
        	token = parser.peek();
            
            // After COLUMN the token is re-read, so ADD COLUMN continues into the same
            // parenthesised-list or single-definition handling as a bare ADD, with the column flag
            // set.
            if (token.is("COLUMN")) {
				parser.next();
				token = parser.peek();
				column = true;
			} else if (token.is("FOREIGN")) {
                parser.next();                                   
                parser.expect("KEY");
        		parser.expect(Token.OPEN_PAREN.text);
        		ElementList referencedColumns = ParserUtil.parseColumnList(parser, this);
                parser.expect(Token.CLOSE_PAREN.text);
        		parser.expect("REFERENCES");
        		QualifiedName ref = ParserUtil.parseObjectName(parser, dialect);
        		parser.expect(Token.OPEN_PAREN.text);
        		ElementList foreignColumns = ParserUtil.parseColumnList(parser, this);
                parser.expect(Token.CLOSE_PAREN.text);
                
                return new AddForeignKeyAction(referencedColumns, ref, foreignColumns);
	        } else if (token.is("CONSTRAINT")) {
	        	parser.next();
	        	QualifiedName ref = ParserUtil.parseObjectName(parser, dialect);
	        	Constraint constraint = ParserUtil.parseConstraint(parser, this);
	        	return new AddConstraintAction(ref, constraint);
	        } else if (token.is("PRIMARY") || token.is("UNIQUE") || token.is("CHECK")) {
	        	Constraint constraint = ParserUtil.parseConstraint(parser, this);
	        	return new AddConstraintAction(constraint);            	        	
	        } 
            
            // A parenthesis means a list of definitions, as in ADD (a INT, b INT); otherwise
            // exactly one definition is read.
            if (token.equals(Token.OPEN_PAREN)) {
        		ParserUtil.parseColumnDefinitions(parser, columns, dialect);
        	} else {
        		if (token.is("IF")) {
					parser.next();
					parser.expect("NOT");
					parser.expect("EXISTS");
					ifNotExists = true;
				}
        		
        		// The dialect may claim the definition first; a null result falls back to the
        		// generic parser.
        		ColumnDefinition col = dialect != null ? dialect.parseColumnDefinition(parser) : null;
        		
        		if (null == col) {
        			col = ParserUtil.parseColumnDefinition(parser, dialect);
        		}
        		
        		columns.add(col);        	    
        	}
        	
        	return new AddColumnAction(columns, column, ifNotExists);
		} else if (token.is("DROP")) {
			parser.next();
        	// Both DROP and the following keyword are consumed here, so the branches below start
        	// at what follows COLUMN or CONSTRAINT.
        	Token nextToken = parser.next();
        	ElementList cols = null;
        	
        	if (nextToken.is("COLUMN")) {
				// In this branch the column flag carries the IF EXISTS result rather than whether
				// COLUMN appeared.
				column = ParserUtil.parseIfExists(parser);
				
				if (parser.peek().equals(Token.OPEN_PAREN)) {
					parser.next();
					cols = ParserUtil.parseColumnList(parser, this);
					parser.expect(Token.CLOSE_PAREN.text);
				} else {
					cols = ParserUtil.parseColumnList(parser, this);
				}
				
				// Each dropped name is wrapped in a bare ColumnDefinition holding only its name,
				// so DropColumnAction receives the same element type as the add actions.
				for(NamedExpression col: (ElementList<NamedExpression>) cols) {
					ColumnDefinition newColumn = new ColumnDefinition();
					newColumn.name = col.getName();
					columns.add(newColumn);	
				}
				
				return new DropColumnAction(columns, column);
			} else if (nextToken.is("CONSTRAINT")) {
				QualifiedName name = ParserUtil.parseObjectName(parser, dialect);
            	return new DropConstraintAction(name); 
			} else {
				throw parser.error(
                        Messages.format("Unrecognized keyword: {0}", new Object[] { nextToken.text }));				
			}
		} else if (token.is("ALTER")) {
			parser.next();        	
        	parser.expect("COLUMN");
        	columns.add(ParserUtil.parseColumnDefinition(parser, dialect));
        	return new AlterColumnAction(columns);
		} else if (token.is("RENAME")) {
			parser.next();        	
        	if (parser.peek().is("COLUMN")) {
        		parser.expect("COLUMN");
        		// Old and new names are taken as single raw tokens, so a qualified or multi-token
        		// column name is not supported here.
        		String oldName = parser.next().text;
        		parser.expect("TO");
        		String newName = parser.next().text;
        		
        		return new RenameColumnAction(new Identifier(oldName), new Identifier(newName));
        	} else {
        		parser.expect("TO");
        		QualifiedName newName = ParserUtil.parseTableName(parser, dialect);
        		return new RenameTableAction(QualifiedName.of(newName.getDatabase(), newName.getSchema(), newName.getName()).getText());
        	}
		} else {
			throw parser.error(
                    Messages.format("Unrecognized keyword: {0}", new Object[] { token.text }));				
		}
	}

}
