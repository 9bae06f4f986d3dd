package BelroRel;

import java.util.ArrayList;
import java.util.Arrays;

// Feeds the bytes of a file to its reader, and to the local copy when there is one
public class XptFileHandler implements ByteConsumer {

  private final FileSource source;
  private final DbfReader reader;
  private final OutputFile output;

  public XptFileHandler(FileSource source, boolean append, DbfReader reader, OutputFile output) {
    this.source = source;
    this.reader = reader;
    this.output = output;
  }

  @Override
  public void consume(byte[] b, int off, int len) {
    byte[] data = Arrays.copyOfRange(b, off, off + len);
    try {
      if (output != null)
        output.write(data, 0, len);
      if (!reader.ready) {
        if (!reader.feed(data, len))
          return;
        // Columns and MaxRows select the columns and limit the rows: all and none by default
        Parameters params = source.getParameters();
        String[] columns = ByteUtils.split(ByteUtils.defaultIfEmpty(params.get("Columns"), ""), true, ",");
        reader.selectColumns(new ArrayList<>(Arrays.asList(columns)), ByteUtils.parseInt(params.get("MaxRows"), -1));
        data = new byte[0];
      }
      reader.fetchRows(source.getContext().getRowStore(), data, data.length, false);
    } catch (Exception ex) {
      throw new IllegalStateException(ex.getMessage(), ex);
    }
  }
}
