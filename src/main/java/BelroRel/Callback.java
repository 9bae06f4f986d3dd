/*
 * Receives results in pieces: names, values, data chunks with total length, flags, entries and
 * codes.
 */
package BelroRel;

public interface Callback {
	public void handleNames(String[] names, boolean [] disabled);
	public void handleValues(int selIndex, String[] values);
	public void handleData(byte[] data, String fieldName, long totalLen, int dataLen) ;
	public void handleFlags(int selIndex, boolean[] flags);
	public void handleEntry(String OID, int type, int minVer, String value, boolean[] flags);
	public void handleCode(int code);
}
