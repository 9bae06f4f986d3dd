package BelroRel;

import java.util.Hashtable;

/** Stand-in for the RSSBus engine's provider options: each set option is kept. */
public class OptionSet extends Hashtable<OptionKey, Object> {

  public void set(OptionKey key, Object value) {
    put(key, value);
  }
}
