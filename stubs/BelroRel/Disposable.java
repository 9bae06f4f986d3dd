package BelroRel;

/** Stand-in for the RSSBus engine's contract of an operation that holds resources. */
public interface Disposable {

  void close() throws Exception;
}
