package BelroRel;

import java.util.List;

// The streams a copier reads and writes, and the codec it runs between them
class StreamPair {

  final List<InputSource> inputs;
  final List<OutputSink> outputs;
  public long codecId;

  public StreamPair(InputSource input, OutputSink output, long codecId) {
    this.inputs = List.of(input);
    this.outputs = List.of(output);
    this.codecId = codecId;
  }
}
