/*
 * Supplies the string as a gzip-compressed byte stream. On every call, createStream encodes the
 * text as UTF-8, compresses all of it in memory and returns a new ByteArrayInputStream over the
 * result.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GzipStringSource extends LazyInputStream{

    String content;

    public GzipStringSource(String content){
        this.content = content;
    }

    @Override // unnamed.LazyInputStream
    protected InputStream createStream() throws IOException {
        // A null content string fails here with a NullPointerException.
        byte[] bytes = this.content.getBytes("UTF-8");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        gzipOutputStream.write(bytes);
        // The compressor must be finished and closed before toByteArray, or the trailer and
        // buffered data would be missing from the copied bytes.
        gzipOutputStream.finish();
        gzipOutputStream.close();
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return new ByteArrayInputStream(byteArray);
    }
}
