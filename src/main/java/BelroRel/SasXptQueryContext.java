/*
 * Holds per-query state for a connection: a numeric uid, status, result, cursor, passthrough flag,
 * case-insensitive options and a diagnostics object. The uid comes from a class-wide atomic
 * counter. The passthrough flag starts from the connection's QueryPassthrough property.
 */
package BelroRel;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicLong;

public class SasXptQueryContext implements QueryContext {
  private static AtomicLong nextId;
  private String uid;
  private int status;
  private ConnectionContext connection;
  private QueryInfo info;
  private QueryResult result;
  private QueryCursor cursor;
  private boolean passthrough;
  private Hashtable<String, String> options;
  private final Diagnostics diagnostics = new Diagnostics(null);

  public SasXptQueryContext(ConnectionContext connection, QueryInfo info) {
    this.connection = connection;
    this.info = info;
    this.uid = nextId() + "";
    try {
      // Any exception while reading or converting the property leaves passthrough false.
      this.passthrough = ByteUtils.toBoolean(this.connection.getProperty("QueryPassthrough"), false);
    } catch (Exception ex) {
      this.passthrough = false;
    }
  }

  private static long nextId() {
    long id = nextId.incrementAndGet();
    // Counter values at or above Integer.MAX_VALUE are returned as 0, which keeps the uid within
    // int range.
    if (id >= Integer.MAX_VALUE) {
      id = 0L;
    }
    return id;
  }

  @Override
  public ConnectionContext getConnection() {
    return this.connection;
  }

   @Override
   public String getUid() {
     return this.uid;
   }

   @Override
   public void close() throws Exception {}

   @Override
   public QueryInfo getInfo() {
     return this.info;
   }

   @Override
   public QueryResult getResult() {
     return this.result;
   }

   @Override
   public void setResult(QueryResult result) {
     this.result = result;
   }

   @Override
   public int getStatus() {
     return this.status;
   }

   @Override
   public void setStatus(int status) {
     this.status = status;
   }

   @Override
   public boolean isPassthrough() {
     return this.passthrough;
   }

   @Override
   public void setPassthrough(boolean passthrough) {
     this.passthrough = passthrough;
   }

   @Override
   public String getOption(String name) {
     // Names are lowercased on both set and get, so Name and NAME reach the same entry. Null is
     // returned when no option has been set.
     if (this.options != null && this.options.containsKey(name.toLowerCase())) {
       return this.options.get(name.toLowerCase());
     }
     return null;
   }

   @Override
   public void setOption(String name, String value) {
     // Null or empty names are ignored. The table is created on first use, and a null value makes
     // Hashtable.put throw.
     if (!ByteUtils.isNullOrEmpty(name)) {
       if (this.options == null) {
         this.options = new Hashtable<>();
       }
       name = name.toLowerCase();
       this.options.put(name, value);
     }
   }

   @Override
   public Diagnostics getDiagnostics() {
     return this.diagnostics;
   }

   void setCursor(QueryCursor cursor) {
     this.cursor = cursor;
   }

   public QueryCursor getCursor() {
     return this.cursor;
   }

  static {
    nextId = new AtomicLong();
    nextId.set(0L);
  }
}
