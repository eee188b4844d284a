/*
 * Decodes an image source into a holder that carries either a still bitmap resource or a
 * multi-frame animation resource. decode borrows a byte buffer from a shared pool for the whole
 * call. When the source has a stream, its header is read through a buffered stream built on that
 * buffer. GIF and animated WebP data then go to the animation decoder, and anything else, or an
 * animation decode that yields nothing, goes to the bitmap decoder. Sources without a stream go
 * straight to the bitmap decoder, and an animation with a single frame becomes a bitmap resource
 * made from its first frame.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * BitmapFrameDecoder decodes the header of the data to determine if it is an animated GIF image or a Bitmap image.
 */
public class BitmapFrameDecoder implements SourceDecoder<ImageSource, ImageResourceHolder> {

    private static final HeaderParserWrapper DEFAULT_HEADER_PARSER = new HeaderParserWrapper();
    private static final StreamFactory DEFAULT_STREAM_FACTORY = new StreamFactory();

    private final SourceDecoder<ImageSource, Bitmap> bitmapDecoder;
    private final SourceDecoder<InputStream, MediaStream2> gifDecoder;

    private final BitmapPool2 bitmapPool;
    private final HeaderParserWrapper headerParser;
    private final StreamFactory streamFactory;
    private String id;

    public BitmapFrameDecoder(SourceDecoder<ImageSource, Bitmap> bitmapDecoder,
                              SourceDecoder<InputStream, MediaStream2> gifDecoder, BitmapPool2 bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_HEADER_PARSER, DEFAULT_STREAM_FACTORY);
    }

    /**
     * Lets the header parser and stream factory be supplied; the public constructor passes the
     * shared static defaults.
     */
    BitmapFrameDecoder(SourceDecoder<ImageSource, Bitmap> bitmapDecoder,
                       SourceDecoder<InputStream, MediaStream2> gifDecoder,
                       BitmapPool2 bitmapPool, HeaderParserWrapper headerParser, StreamFactory streamFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.headerParser = headerParser;
        this.streamFactory = streamFactory;
    }

    /**
     * The buffer is used only on the stream path; decodeBitmapOnly ignores it.
     */
    private ImageResourceHolder decodeBitmap(ImageSource source, int width, int height, byte[] bytes) throws IOException {
        //优先使用source的stream源
        return source.getStream() != null ? decodeStream(source, width, height, bytes) : decodeBitmapOnly(source, width, height);
    }

    /**
     * 解码为 bitmap
     */
    private ImageResourceHolder decodeBitmapOnly(ImageSource source, int width, int height)
            throws IOException {

        CacheableResource<Bitmap> result = bitmapDecoder.decode(source, width, height);

        return result != null ? new ImageResourceHolder(result, null) : null;
    }

    /**
     * 解码动图，只有一帧时取首帧作为 bitmap
     */
    private ImageResourceHolder decodeGif(InputStream is, int width, int height, ImageHeaderParser.ImageType type) throws IOException {
        CacheableResource<MediaStream2> result;

        result = gifDecoder.decode(is, width, height);

        if (result != null) {
            MediaStream2 gifDrawable = result.get();
            // Only more than one frame keeps the animation; a frame count of 0 or 1 takes the
            // first-frame path.
            if (gifDrawable.getFrameCount() > 1) {
                return new ImageResourceHolder(null, result);
            } else {
                BitmapUtils bitmapResource = new BitmapUtils(gifDrawable.getFirstFrame(),
                        null, bitmapPool);
                return new ImageResourceHolder(bitmapResource, null);
            }
        }

        return null;
    }

    private ImageResourceHolder decodeStream(ImageSource source, int width, int height, byte[] bytes)
            throws IOException {
        ImageHeaderParser.ImageType type;
        ImageResourceHolder result = null;
        // Wraps the source stream in a buffered stream backed by the pooled bytes, so that the
        // header can be read and then rewound.
        InputStream is = streamFactory.createStream(source.getStream(), bytes);
        is.mark(2048);
        type = headerParser.parseImageType(is);
        // Rewinding to the mark makes the decoders below read from the first byte, not from where
        // header parsing stopped.
        is.reset();

        if (type == ImageHeaderParser.ImageType.GIF || type == ImageHeaderParser.ImageType.ANIMATED_WEBP) {
            result = decodeGif(is, width, height, type);
        }
        // Also reached when the type was GIF or animated WebP but decodeGif returned null, in
        // which case the same buffered stream is handed to the bitmap decoder.
        if (result == null) {
            // If the original stream was a SizedInputStream, its length is carried over onto the
            // buffered stream so the bitmap decoder still sees it.
            InputStream stream = source.getStream() instanceof SizedInputStream
                    ? new SizedInputStream(is, ((SizedInputStream) source.getStream()).getLength())
                    : is;
            result = decodeBitmapOnly(new ImageSource(stream, source.getIdentifier()), width, height);
        }
        return result;
    }

    @Override
    public CacheableResource<ImageResourceHolder> decode(ImageSource source, int width, int height) throws IOException {
        final ImageResourceHolder result;

        ByteArrayPool3 byteArrayPool = ByteArrayPool3.getInstance();
        byte[] bytesForStream = byteArrayPool.acquire();
        try {
            result = decodeBitmap(source, width, height, bytesForStream);
        } finally {
            // Released in finally so the buffer goes back to the pool even when decoding throws.
            byteArrayPool.release(bytesForStream);
        }

        // A null holder from every path becomes a null result, not an empty resource.
        return result != null ? new ResourceHolder2(result) : null;
    }

    @Override
    public String getId() {

        // Built once on first call by joining the animation decoder's id and then the bitmap
        // decoder's id.
        if (id == null) {
            id = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return id;
    }


    public static class StreamFactory {
        public InputStream createStream(InputStream is, byte[] buffer) {
            return new BufferedInputStream2(is, buffer);
        }
    }

    public static class HeaderParserWrapper {
        public ImageHeaderParser.ImageType parseImageType(InputStream is) throws IOException {
            return new ImageHeaderParser(is).e();
        }
    }
}
