/*
 * Combines a still-image provider set and a GIF provider set into one provider of
 * ImageResourceHolder results. A single BitmapFrameDecoder built from both source decoders and the
 * bitmap pool serves as the source decoder, and, wrapped in a stream decoder inside a file
 * decoder, also as the file decoder. The resource encoder is an ImageResourceEncoder over both
 * sets' encoders, and the data fetcher comes from the still-image set alone.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

public class ImageLoaderModule implements ResourceProviders<ImageSource, ImageResourceHolder> {
    private final ResourceDecoder<File, ImageResourceHolder> fileDecoder;
    private final ResourceDecoder<ImageSource, ImageResourceHolder> sourceDecoder;
    private final ItemListCallback<ImageResourceHolder> encoder;
    private final ResultWriter<ImageSource> sourceEncoder;

    public ImageLoaderModule(ResourceProviders<ImageSource, Bitmap> streamImageResourceProviders,
                             ResourceProviders<InputStream, MediaStream2> gifResourceProviders,
                             BitmapPool2 bitmapPool) {
        BitmapFrameDecoder bitmapFrameDecoder = new BitmapFrameDecoder(
                streamImageResourceProviders.getSourceDecoder(),
                gifResourceProviders.getSourceDecoder(),
                bitmapPool);
        fileDecoder = new FileStreamDecoder<>(new StreamResourceDecoder(bitmapFrameDecoder));
        sourceDecoder = bitmapFrameDecoder;
        encoder = new ImageResourceEncoder(streamImageResourceProviders.getResourceEncoder(), gifResourceProviders.getResourceEncoder());
        // The GIF set's data fetcher is not taken, so source data is written only through the
        // still-image one.
        sourceEncoder = streamImageResourceProviders.getDataFetcher();
    }

    @Override
    public ResultWriter<ImageSource> getDataFetcher() {
        return sourceEncoder;
    }

    @Override
    public ItemListCallback<ImageResourceHolder> getResourceEncoder() {
        return encoder;
    }

    @Override
    public ResourceDecoder<ImageSource, ImageResourceHolder> getSourceDecoder() {
        return sourceDecoder;
    }

    @Override
    public ResourceDecoder<File, ImageResourceHolder> getFileDecoder() {
        return fileDecoder;
    }
}
