/*
 * A resettable reader whose default close just calls reset.
 */
package BelroRel;

public interface DataReader {

	public void reset() throws Exception;

	public default void close() throws Exception {
		reset();
	}
}
