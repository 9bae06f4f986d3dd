package BelroRel;

/** Stand-in for the RSSBus engine's provider option names. */
public enum OptionKey {
  UseInternalName, PreferredDateFormats, NormalizationOptions, UseOAuth, HasEmbeddedOAuthToken, QueryFullMetadata
}
