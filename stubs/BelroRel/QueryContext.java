package BelroRel;

/** Stand-in for the RSSBus engine's query context contract: one query over a connection. */
public interface QueryContext extends AutoCloseable {

  ConnectionContext getConnection();

  String getUid();

  QueryInfo getInfo();

  QueryResult getResult();

  void setResult(QueryResult result);

  int getStatus();

  void setStatus(int status);

  boolean isPassthrough();

  void setPassthrough(boolean passthrough);

  String getOption(String name);

  void setOption(String name, String value);

  Diagnostics getDiagnostics();
}
