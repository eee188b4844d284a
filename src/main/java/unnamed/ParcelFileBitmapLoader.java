/*
 * Supplies the parts used to turn a ParcelFileDescriptor into a Bitmap. These are a
 * file-descriptor decoder for the source, a stream decoder wrapped in FileStreamDecoder for files,
 * an encoder, and a source writer from SourceFactory. Each part is built once in the constructor
 * and returned by its getter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.File;

public class ParcelFileBitmapLoader implements ResourceProviders<ParcelFileDescriptor, Bitmap> {

    public ParcelFileBitmapLoader(BitmapPool2 suggestPool, DecodeFormatPreference format) {
        // Both decoders get the same bitmap pool and decode format, so bitmaps from the source and
        // from files are decoded alike.
        fileDecoder = new FileStreamDecoder<>(new StreamBitmapDecoder(suggestPool, format));
        parcelDecoder = new FileDescriptorBitmapDecoder(suggestPool, format);

        bitmapEncoder = new hf0();
        parcelSource = SourceFactory.create();
    }

    @Override
    public ResultWriter<ParcelFileDescriptor> getDataFetcher() {
        return parcelSource;
    }

    @Override
    public wyc<Bitmap> getResourceEncoder() {
        return bitmapEncoder;
    }

    @Override
    public uyc<ParcelFileDescriptor, Bitmap> getSourceDecoder() {
        return parcelDecoder;
    }

    @Override
    public uyc<File, Bitmap> getFileDecoder() {
        return fileDecoder;
    }

    private final uyc<File, Bitmap> fileDecoder;
    private final FileDescriptorBitmapDecoder parcelDecoder;
    private final hf0 bitmapEncoder;
    private final ResultWriter<ParcelFileDescriptor> parcelSource;
}
