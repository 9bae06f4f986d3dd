/*
 * Keeps an ordered list of name and value pairs together with a role string. add and resize keep
 * the two vectors the same length. Index getters return "" out of range, and setters ignore
 * out-of-range indexes.
 */
package BelroRel;

import java.util.Vector;

public class PropertyList extends BaseElement {
	
	private Vector names = new Vector();
	private Vector values = new Vector();
	private String role = "";
	
	public PropertyList() {
		super();
	}

	/**
	 * The role is a fixed prefix followed by "initiator" or "responder".
	 */
	public PropertyList(boolean isInitiator) {
		super();
		role = "http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/";
		role += isInitiator ? "initiator" : "responder";
	}
	
	public String getFirstName() {
		return names.size() > 0 ? (String)names.get(0) : "";
	}
	
	public void add(String name, String value) {
		names.add(name);
		values.add(value);		
	}
	
	public String getFirstValue() {
		return values.size() > 0 ? (String)values.get(0) : "";
	}
	
	public String getRole() {
		return role;
	}
	
	public void setRole(String roleString) {
		role = roleString;
	}

	public int size() {
		return names.size();
	}
	
	/**
	 * Growing pads both vectors with null, which getName and getValue return as null rather than
	 * "".
	 */
	public void resize(int newSize) {
		names.setSize(newSize);
		values.setSize(newSize);
	}
	
	public String getName(int ndx) {
		if (ndx >= 0 && ndx < names.size()) {
			return (String) names.get(ndx);
		} else {
			return "";
		}
	}

	public void setName(int ndx, String name) {
		if (ndx >= 0 && ndx < names.size()) {
			names.setElementAt(name, ndx);
		}
	}

	public String getValue(int ndx) {
		if (ndx >= 0 && ndx < values.size()) {
			return (String) values.get(ndx);
		} else {
			return "";
		}
	}

	public void setValue(int ndx, String value) {
		if (ndx >= 0 && ndx < values.size()) {
			values.setElementAt(value, ndx);
		}
	}	
	
	/**
	 * Also empties the role, not just the pairs.
	 */
	public void clear() {
		names.clear();
		values.clear();
		role = "";
	}	
	
}
