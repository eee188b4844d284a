package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bitmap.c;
import com.bumptech.glide.load.resource.bitmap.d;

import java.io.File;

/**
 * Groups the fetcher, decoders and encoder used to turn a ParcelFileDescriptor into a Bitmap.
 */
public class ParcelFileBitmapLoader implements ResourceProviders<ParcelFileDescriptor, Bitmap> {

    /**
     * Both decoders get the same pool and format, so descriptors and cached files decode alike.
     * The file decoder wraps d in a FileStreamDecoder.
     */
    public ParcelFileBitmapLoader(BitmapPool2 suggestPool, DecodeFormatPreference format) {
        fileDecoder = new FileStreamDecoder<>(new d(suggestPool, format));
        parcelDecoder = new c(suggestPool, format);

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
    private final c parcelDecoder;
    private final hf0 bitmapEncoder;
    private final ResultWriter<ParcelFileDescriptor> parcelSource;
}
