/*
 * Keeps the engine config and token provider and creates a TaggedLogger tagged "TTE" with the
 * config's prefix.
 */
package unnamed;

class TtsEngineHolder {
  private final TtsEngine.TtsEngineConfig config;
  private final TokenProvider tokenProvider;
  private final TaggedLogger engine;

  public TtsEngineHolder(TtsEngine.TtsEngineConfig config, TokenProvider tokenProvider) {
    this.config = config;
    this.tokenProvider = tokenProvider;
    this.engine = new TaggedLogger("TTE", config.getPrefix());
  }
}
