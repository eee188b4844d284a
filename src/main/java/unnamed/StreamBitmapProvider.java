/*
 * Groups the four pieces needed to load Bitmaps from InputStreams: a writer for the source data, a
 * stream decoder built from the given bitmap pool and format preference, a bitmap encoder, and a
 * file decoder.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.File;
import java.io.InputStream;

public class StreamBitmapProvider implements ResourceProviders<InputStream, Bitmap> {
  private final StreamBitmapDecoder streamDecoder;
  private final BitmapEncoder bitmapEncoder;
  private final StreamWriter streamEncoder;
  private final FileStreamDecoder<Bitmap> fileDecoder;

  public StreamBitmapProvider(BitmapPool2 bitmapPool, DecodeFormatPreference decodeFormat) {
    streamEncoder = new StreamWriter();
    streamDecoder = new StreamBitmapDecoder(bitmapPool, decodeFormat);
    bitmapEncoder = new BitmapEncoder();
    // The file decoder is given this same stream decoder instance, so file decoding and stream
    // decoding share one pool and format setting.
    fileDecoder = new FileStreamDecoder<>(streamDecoder);
  }

  @Override
  public ResultWriter<InputStream> getDataFetcher() {
    return streamEncoder;
  }

  @Override
  public ItemListCallback<Bitmap> getResourceEncoder() {
    return bitmapEncoder;
  }

  @Override
  public ResourceDecoder<InputStream, Bitmap> getSourceDecoder() {
    return streamDecoder;
  }

  @Override
  public ResourceDecoder<File, Bitmap> getFileDecoder() {
    return fileDecoder;
  }
}
