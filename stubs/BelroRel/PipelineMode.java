package BelroRel;

/** Stand-in for the RSSBus engine's pipeline modes. */
public enum PipelineMode {
  STANDARD, EXTENDED
}
