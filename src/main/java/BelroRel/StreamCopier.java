/*
 * Base for copiers over a StreamPair: the constructor caches the pair's input and output lists for
 * subclasses, and getOptions returns the pair itself.
 */
package BelroRel;

import java.util.List;

abstract class StreamCopier {

  private final StreamPair pair;
  protected final List<InputSource> inputs;
  protected final List<OutputSink> outputs;

  protected StreamCopier(StreamPair pair) {
    this.pair = pair;
    this.inputs = pair.inputs;
    this.outputs = pair.outputs;
  }

  public StreamPair getOptions() {
    return pair;
  }

  public abstract void execute() throws ComponentException;

  public abstract void setHeader(byte[] header);
}
