/*
 * Marks a subtype of Source without adding any members.
 */
package BelroRel;

public interface TableSource extends Source {
	
}
