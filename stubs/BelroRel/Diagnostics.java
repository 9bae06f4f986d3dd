package BelroRel;

/** Stand-in for the RSSBus engine's diagnostics of a query. */
public class Diagnostics {

  private final Object owner;

  public Diagnostics(Object owner) {
    this.owner = owner;
  }
}
