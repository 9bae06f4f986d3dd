package BelroRel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * An implementation of the {@link DataReader} interface that reads files made of
 * a 640-byte header, attribute descriptors and fixed-width records.
 */
public class DbfReader implements DataReader {
	/**
	 * 0 waits for the header, 1 reads attribute descriptors, 2 means descriptors are done and
	 * records may be fetched.
	 */
	private int state = 0;
	
	// indicates whether the file has been marked as ready to be processed.
	public boolean ready = false;

	// indicates whether processing of the file has finished.
	public boolean done = false;
	
	// the index of the current row being processed.
	public int rowIndex = 0;

	// the number of rows to process.
	public int rowLimit = -1;

	public int skipped = 0;
	
	int readPos = 0;
	int totalPos = 0;
	
	private int attrIndex = 0;
	/**
	 * Fixed capacity; append() compacts by dropping bytes before readPos instead of growing.
	 */
	byte[] buffer = new byte[1024000];
	int bufferLen = 0;    //number of bytes held in buffer
	int bytesFed = 0;      //current number of bytes fed	
	ArrayList<FileRecord> columns = new ArrayList<FileRecord>();
	Boolean[] selected;
	byte[][] columnData;
	HashMap columnIndex = new HashMap();
	ArrayList<String> columnNames = new ArrayList<String>();
	ArrayList<Vector> columnTypes = new ArrayList<Vector>();
	Vector rowValues = new Vector();
	NumberDecoder decoder = new NumberDecoder();
	private final int HEADER_SIZE = 640;
	private final int ALIGN = 0x50;
	
	public int version;
	public String tableName;
	public String description;
	public String dateText;
	//字段数量
	public int attributeCount;
	//记录长度
	public int recordLength;
	int rowLength = 0;
	
	/**
	 * Returns true once, when every descriptor has been parsed; false means more bytes are needed.
	 * The header is parsed only after more than 640 bytes have arrived.
	 */
	public boolean feed(byte[] newData, int len) throws Exception {
		append(ByteUtils.subArray(newData, 0, len));
		bytesFed += len; 
		
		if (state == 0) {
			if (bufferLen <= HEADER_SIZE) {
				return false;
			}
			
			String versionStr = ByteUtils.trim(ByteUtils.readString(buffer, 20, 7));
			// Version 5 only when the 7 bytes at offset 20 read LIBRARY in any case; everything
			// else is treated as 8.
			version = ByteUtils.equalsIgnoreCase(versionStr, "LIBRARY") ? 5 :8;
			recordLength = ByteUtils.parseInt(ByteUtils.readString(buffer, 314, 4), 140);
			
			tableName = ByteUtils.trim(ByteUtils.readString(buffer, 408, 8));
			description = ByteUtils.trim(ByteUtils.readString(buffer, 512, 40));
			dateText = ByteUtils.trim(ByteUtils.readString(buffer, 552, 8));
			
			// field count: 614~617[4] in version 5, 614~619[6] otherwise
			
			if (version == 5) {
				attributeCount = ByteUtils.parseInt(ByteUtils.readString(buffer, 614, 4), -1);
			}else{
				attributeCount = ByteUtils.parseInt(ByteUtils.readString(buffer, 614, 6), -1);
			}
			
			if (attributeCount<=0)
				throw ExceptionFactory.create(MessageBuilder.of("Header malformed, no attributes found in the header field.")
						.withCode(0x50005).build());			
			
			readPos = readPos + HEADER_SIZE;
			totalPos = totalPos + HEADER_SIZE;
			
			columnData = new byte[attributeCount][];
			state = 1;
		}
		
		if (state == 1) {
			while (attrIndex < attributeCount) {
				// Each descriptor is recordLength bytes long; wait until a whole one is buffered.
				if (bufferLen < readPos + recordLength) {
					return false;
				}
				
				FileRecord rec = new FileRecord(buffer, readPos);
				
				columns.add(rec);
				columnData[attrIndex] = new byte[rec.size];
				rowLength += rec.size;
			
				Vector columnType = new Vector (2);
				columnType.add(rec.name);
				// Numeric fields of at most 4 bytes are typed FLOAT, wider ones DOUBLE.
				columnType.add(rec.numeric?((rec.size <=4 )?("FLOAT"):("DOUBLE")):("STRING"));
				
				columnNames.add(ByteUtils.normalizeName(rec.name));
				columnIndex.put(rec.name, attrIndex);
				columnTypes.add(columnType);
				
				attrIndex++;
				readPos = readPos + recordLength;
				totalPos = totalPos + recordLength;
			}
			
			state = 2;
			// all attribute descriptors read, ready for the records
			ready = true;
			// Reset because fetchRows reuses attrIndex as the column cursor inside a row.
			attrIndex = 0;
			return true;
		}
		
		return false;
	}

	private void fill(Boolean[] target, Boolean value)
	{
		int num = target.length;
		for (int i = 0; i < num; ++i)
			target[i] = value;
	}	

	public void selectColumns(ArrayList<String> names, int limit) throws ServiceException {
		// Ignore any padding bytes before the first record
		int padding = ALIGN - ((recordLength * attributeCount % ALIGN) > 0 ? (recordLength * attributeCount % ALIGN) : ALIGN) + ALIGN;
		readPos = readPos + padding;
		totalPos = totalPos + padding;
		// -1 means no row limit.
		rowLimit = (limit == -1) ? Integer.MAX_VALUE : limit;
		selected = new Boolean[attributeCount];
		fill(selected, false);
		
		if (!names.isEmpty()) {
			// If selected columns have names then 
			// prepare the selected array required by this reader
			for (String name : names) {
				if (columnNames.contains(ByteUtils.normalizeName(name)))
					selected[columnNames.indexOf(ByteUtils.normalizeName(name))] = true;
				else
					throw ExceptionFactory.create(MessageBuilder.format("Column: {0} not found in table", new Object[] {name}).withCode(0x50005).build());
			}
			
			// Map column names to their index so that we do not have to search each time
			columnIndex.clear();
			// Remapped to positions in rowValues, which holds only the selected columns in file
			// order.
			int index = 0;
			for (int i = 0; i < columns.size(); ++i)
				if (selected[i])
					columnIndex.put(columns.get(i).name, index++);
		} else {
			// If no columns were named, then select all of them
			for (int i = 0; i < columnIndex.size(); ++i)
				selected[i] = true;
		}
	}

	/**
	 * With skip true the bytes are not appended. A row may span several calls: attrIndex, readPos
	 * and the partly filled rowValues carry over.
	 */
	public void fetchRows(RowStore store, byte[] newData, int len, boolean skip) throws Exception {
		if (!skip) {
			// If we are not skipping bytes to handle a skip request,
			// we should first append the fed data to our own buffer
			// before doing anything else.
			append(ByteUtils.subArray(newData, 0, len));
			bytesFed += len; 
		}
		
		while (!done && rowIndex < rowLimit) {
			// A new row starts only once all of its bytes are buffered.
			if (attrIndex == 0 && readPos + rowLength > bufferLen)
				return;
			// A row of blanks is the padding of the last record, not a row
			if (attrIndex == 0 && isBlank(readPos, rowLength))
				break;
			while (attrIndex < columns.size()) {
				byte[] val = columnData[attrIndex];
				
				if (readPos + val.length > bufferLen) {
					// Insufficient data. Return and ask for more.
					return;
				}
				
				if (selected[attrIndex]) {
					System.arraycopy(buffer, readPos, val, 0, val.length);
					if (totalPos >= bytesFed) {
						// Stop once the read position reaches the end of the fed data.
						done = true;
						return;
					}
					if (columns.get(attrIndex).numeric) {
						rowValues.add(ByteUtils.formatNumber(decoder.decode(val)));
					}
					else
					{
						// An all-zero text field is returned as an empty string.
						if(isZeroed(val)){
							rowValues.add("");
						}else{
							rowValues.add(ByteUtils.trim(ByteUtils.decodeText(val)));
						}
					}
				}
				
				readPos += val.length;
				totalPos += val.length;
				attrIndex++;				
			}
			
			store.getRow().setValid(true);
			store.getRow().setColumnIndex(columnIndex);
			store.getRow().setValues(rowValues);
			store.commitRow();
			
			rowIndex++;
			attrIndex = 0;
			rowValues = new Vector(columns.size());
		}
		
		// Reached through the row limit or a blank padding row; later calls return at once.
		done = true;
	}
	
	public boolean isZeroed(byte[] data) {
		for(byte b : data) if(b != 0) return false;
		return true;
	}
	
	private boolean isBlank(int from, int len) {
		for (int i = from; i < from + len; i++) if (buffer[i] != ' ') return false;
		return true;
	}
	
	/**
	 * When the buffer is full, the unread bytes plus the new ones must fit in its capacity.
	 * totalPos is not changed, so it stays an absolute file offset while readPos becomes 0.
	 */
	public void append(byte[] newBuf) {
		if (newBuf.length > 0) {
			if (bufferLen + newBuf.length > buffer.length) {
				int remain = bufferLen - readPos;
				System.arraycopy(buffer, readPos, buffer, 0, remain);
				System.arraycopy(newBuf, 0, buffer, remain, newBuf.length);
				bufferLen = remain + newBuf.length;
				readPos = 0;
			} else {
				// just append the fed bytes to the current buffer.
				System.arraycopy(newBuf, 0, buffer, bufferLen, newBuf.length);
				bufferLen += newBuf.length;
			}
		}
	}
	
	@Override
	public void reset() throws Exception {
		done = true;
		rowIndex = 0;
		rowLimit = -1;
		skipped = 0;
		readPos = 0;
	}
}
