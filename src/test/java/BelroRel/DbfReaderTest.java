/*
 * Checks DbfReader on sample transport files from the test resources, feeding bytes in chunks as a
 * stream would. The reader takes header bytes through feed until it reports the header complete,
 * then takes the column choice and row limit, and after that turns bytes into rows in a RowStore.
 */
package BelroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class DbfReaderTest {

	static byte[] file(String name) throws Exception {
		return Files.readAllBytes(Paths.get("src/test/resources", name));
	}

	// Feeds the file in chunks through one reused buffer and gives the rows
	static List<RowStore.Row> read(byte[] data, int chunk, List<String> columns, int limit) throws Exception {
		DbfReader reader = new DbfReader();
		RowStore store = new RowStore();
		byte[] part = new byte[chunk];
		for (int at = 0; at < data.length; at += chunk) {
			int len = Math.min(chunk, data.length - at);
			System.arraycopy(data, at, part, 0, len);
			// Until feed returns true, the chunk is header only. The chunk that completes it
			// counts as used, so fetchRows then gets zero new bytes; rows are still expected when
			// the whole file comes in that one chunk.
			if (!reader.ready) {
				if (!reader.feed(part, len))
					continue;
				reader.selectColumns(new ArrayList<String>(columns), limit);
				len = 0;
			}
			reader.fetchRows(store, part, len, false);
		}
		return store.rows;
	}

	@Test
	public void readsDemogInChunksOfAnySize() throws Exception {
		byte[] demog = file("demog.xpt");
		// Chunks of one byte, of 100 bytes and of the whole file must all give the same rows, so
		// no record may depend on where a chunk ends.
		for (int chunk : new int[] { 1, 100, demog.length }) {
			List<RowStore.Row> rows = read(demog, chunk, List.of(), -1);
			// Numbers print without trailing zeros, and missing values print as empty text, as in
			// S003.
			assertEquals("S001, 34, F, 61.25 | S002, 51.5, M, 80 | S003, , , -3.5", text(rows, "SUBJID", "AGE", "SEX", "WEIGHT"));
		}
		DbfReader reader = new DbfReader();
		reader.feed(demog, demog.length);
		assertEquals("DEMOG", reader.tableName);
		assertEquals("Demographics", reader.description);
	}

	@Test
	public void blankPaddingAtTheEndIsNoRow() throws Exception {
		assertEquals("72 | 88 | 64 | 90 | 101", text(read(file("vitals.xpt"), 7, List.of(), -1), "PULSE"));
	}

	@Test
	public void namedColumnsAndLimit() throws Exception {
		List<RowStore.Row> rows = read(file("demog.xpt"), 100, List.of("weight", "SUBJID"), 2);
		assertEquals("S001, 61.25 | S002, 80", text(rows, "SUBJID", "WEIGHT"));
		// Column names match in any case, the limit of 2 stops after two rows, and an unselected
		// column reads as null.
		assertEquals(null, rows.get(0).get("AGE"));
	}

	@Test
	public void unknownColumnAndEmptyHeaderFail() throws Exception {
		try {
			read(file("demog.xpt"), 100, List.of("HEIGHT"), -1);
			fail();
		} catch (ServiceException ex) {
			assertEquals("Column: HEIGHT not found in table", ex.getMessage());
			assertEquals(0x50005, ex.getCode());
		}
		byte[] header = Arrays.copyOf(file("demog.xpt"), 700);
		// Overwriting four bytes of the header with "0000" must make feed refuse the header.
		System.arraycopy("0000".getBytes(), 0, header, 614, 4);
		try {
			new DbfReader().feed(header, header.length);
			fail();
		} catch (ServiceException ex) {
			assertEquals("Header malformed, no attributes found in the header field.", ex.getMessage());
		}
	}

	static String text(List<RowStore.Row> rows, String... columns) {
		List<String> lines = new ArrayList<String>();
		for (RowStore.Row row : rows) {
			List<String> values = new ArrayList<String>();
			for (String column : columns)
				values.add((String)row.get(column));
			lines.add(String.join(", ", values));
		}
		return String.join(" | ", lines);
	}
}
