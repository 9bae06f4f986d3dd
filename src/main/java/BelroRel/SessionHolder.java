/*
 * Holds one session target and a table of entries keyed by id; removal ignores null or empty ids.
 */
package BelroRel;

import java.util.Hashtable;

public class SessionHolder {

	private SessionTarget target;
	private Hashtable entries; 
	
	public void setTarget(SessionTarget target) {
		this. target = target;
	}
	
	public SessionTarget getTarget() {
		return target;
	}
	
	public void remove(String id) {
		if (!ByteUtils.isNullOrEmpty(id) && entries != null) {
			entries.remove(id);
		}
	}
	
}
