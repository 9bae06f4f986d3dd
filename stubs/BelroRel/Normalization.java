package BelroRel;

/** Stand-in for the RSSBus engine's name normalization options. */
public enum Normalization {
  DEFAULT
}
