/*
 * Decodes a Bitmap from a source that can offer a stream, a file descriptor or both. The stream is
 * tried first. The descriptor is used when there is no stream, when stream decoding throws an
 * IOException, or when it returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ImageVideoBitmapDecoder implements ResourceDecoder<ImageSource, Bitmap> {
  private final ResourceDecoder<InputStream, Bitmap> streamDecoder;
  private final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

  public ImageVideoBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder,
      ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
    this.streamDecoder = streamDecoder;
    this.fileDescriptorDecoder = fileDescriptorDecoder;
  }

  @Override
  public CacheableResource<Bitmap> decode(ImageSource source, int width, int height) throws IOException {
    CacheableResource<Bitmap> result = null;
    InputStream is = source.getStream();
    if (is != null) {
      try {
        // An IOException here is only logged, and only when verbose logging is on; it is not
        // rethrown, so the file descriptor still gets its turn.
        result = streamDecoder.decode(is, width, height);
      } catch (IOException e) {
        if (Log.isLoggable("ImageVideoDecoder", Log.VERBOSE)) {
          Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor",
              e);
        }
      }
    }
    if (result == null) {
      final ParcelFileDescriptor parcelFileDescriptor = source.getFileDescriptor();
      if (parcelFileDescriptor != null) {
        // Exceptions from the descriptor decoder are thrown to the caller; when neither source
        // gives a bitmap, the result is null.
        result = fileDescriptorDecoder.decode(parcelFileDescriptor, width, height);
      }
    }
    return result;
  }

  @Override
  public String getId() {
    return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
  }
}
