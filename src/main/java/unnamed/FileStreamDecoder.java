/*
 * Decodes a file by opening it as an InputStream, passing that stream to a wrapped stream decoder
 * and closing it afterwards. A nonzero size first wraps the stream in SizedInputStream. The
 * three-argument decode passes 0, so it reads the file unwrapped.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileStreamDecoder<T> implements ResourceDecoder<File, T>
{
    private static final FileOpener DEFAULT_OPENER = new FileOpener();
    private ResourceDecoder<InputStream, T> streamDecoder;
    private final FileOpener opener;
    
    public FileStreamDecoder(final ResourceDecoder<InputStream, T> resourceDecoder) {
        this(resourceDecoder, FileStreamDecoder.DEFAULT_OPENER);
    }
    
    public CacheableResource<T> decode(final File file, final int width, final int height, final int size) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = this.opener.open(file);
            if (size != 0) {
                inputStream = new SizedInputStream(inputStream, size);
            }
            // The finally block closes the stream as soon as this call returns, so the wrapped
            // decoder must read everything it needs before returning.
            return this.streamDecoder.decode(inputStream, width, height);
        }
        finally {
            // The stream is null when open threw, for example FileNotFoundException, which then
            // propagates. A failure in close is swallowed, so it cannot replace the decode result
            // or an exception already in flight.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ex) {}
            }
        }
    }
    
    FileStreamDecoder(final ResourceDecoder<InputStream, T> streamDecoder, final FileOpener opener) {
        this.streamDecoder = streamDecoder;
        this.opener = opener;
    }
    
    @Override
    public CacheableResource<T> decode(final File file, final int width, final int height) throws IOException {
        return this.decode(file, width, height, 0);
    }
    
    @Override
    public String getId() {
        return "";
    }
    
    static class FileOpener
    {
        public InputStream open(final File file) throws FileNotFoundException {
            return new FileInputStream(file);
        }
    }
}
