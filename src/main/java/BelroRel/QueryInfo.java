/*
 * Holds a request's owner, integer code, optional alias and property table, plus a name. A
 * non-empty supplied name is kept as given; a null or empty one falls back to generateName.
 * generateName hands out sequential decimal strings from a static counter guarded by a shared
 * lock, so names stay distinct across instances until the counter wraps.
 */
package BelroRel;

import java.util.Hashtable;

public class QueryInfo {

  //--------------------------------------------------------------------------------------------------
  // Ctor
  //--------------------------------------------------------------------------------------------------

  public QueryInfo(RequestOwner owner, int code) {
    this.owner = owner;
    this.code = code;

    this.name = generateName();
  }

  public QueryInfo(RequestOwner owner, int code, String name) {
    this.owner = owner;
    this.code = code;


    if (name != null && name.length() > 0)
      this.name = name;
    else
      this.name = generateName();
  }

  public QueryInfo(RequestOwner owner, int code, String name, String alias) {
    this.owner = owner;
    this.code = code;
    // Only this constructor sets alias, and it stores null as given; the others keep the
    // empty-string default.
    this.alias = alias;


    if (name != null && name.length() > 0)
      this.name = name;
    else
      this.name = generateName();
  }

  //--------------------------------------------------------------------------------------------------
  // Public Methods
  //--------------------------------------------------------------------------------------------------

  public RequestOwner getOwner() {
    return this.owner;
  }

  public void setOwner(RequestOwner owner) {
    this.owner = owner;
  }

  public int getCode() {
    return this.code;
  }

  public void setProperties(Hashtable<String, Object> properties) {
    this.properties = properties;
  }

  public Hashtable<String, Object> getProperties() {
    return this.properties;
  }


  public String getName() {
    return this.name;
  }

  public String getAlias() {
    return this.alias;
  }


  //--------------------------------------------------------------------------------------------------
  // Internal Methods
  //--------------------------------------------------------------------------------------------------

  private String generateName() {
    int id = 1;

    // nextId is static, so every instance draws from the same counter under this one lock.
    synchronized(idLock) {
      id = nextId;

      // When nextId is Integer.MAX_VALUE - 1, that value is returned and the counter resets to 0,
      // then increments to 1. Numbering therefore restarts at 1 instead of overflowing to a
      // negative value.
      if (nextId >= Integer.MAX_VALUE - 1)
        nextId = 0;

      nextId++;
    }

    return id + "";
  }

  //--------------------------------------------------------------------------------------------------
  // Members
  //--------------------------------------------------------------------------------------------------

  private RequestOwner owner;
  private final int code;
  /**
   * Null until setProperties is called; the table is kept by reference.
   */
  private Hashtable<String, Object> properties;
  private static int nextId = 1;
  private static Object idLock = new Object();
  private String name = "", alias = "";
}
