/*
 * Wraps a MediaCodec and hands out its input and output buffers by index, delegating each lookup
 * to the codec's own per-index getters.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class CodecBuffers {

  final MediaCodec codec;
  final ByteBuffer[] inputBuffers;
  final ByteBuffer[] outputBuffers;

  @TargetApi(16)
  public CodecBuffers(MediaCodec codec) {
    this.codec = codec;
    inputBuffers = null;
    outputBuffers = null;
  }

  public ByteBuffer getInputBuffer(int index) {
    return codec.getInputBuffer(index);
  }

  public ByteBuffer getOutputBuffer(int index) {
    return codec.getOutputBuffer(index);
  }
}
