package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.Renderer;

/**
 * Creates the renderers used by the player.
 */
public interface RenderersFactory {

  /**
   * Builds the renderers for the player, wired to the given handler, listeners and outputs.
   */
  Renderer[] createRenderers(Handler eventHandler, VideoRendererListener videoRendererEventListener,
                             AudioRendererListener audioRendererEventListener, TextRendering.Output textRendererOutput,
                             MetadataRendering.Output metadataRendererOutput);

}
