/*
 * Request body holding a string's UTF-8 bytes, reporting their count as content length and writing
 * them unchanged to the sink; the content type is the BodyMediaType's toString.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.IOException;
import java.io.OutputStream;

public class StringRequestBody implements RequestBody {
    private BodyMediaType mediaType;
    private byte[] content;
    private int length = 0;//内容长度

    public StringRequestBody(BodyMediaType mediaType, String mString) {
        this.mediaType = mediaType;
        try {
            // Naming the charset declares UnsupportedEncodingException, hence the catch.
            this.content = mString.getBytes("utf-8");
            length = content.length;
        } catch (IOException e) {

        }
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public String contentType() {
        return mediaType.toString();
    }

    @Override
    public void writeTo(OutputStream sink) throws IOException {
        sink.write(content, 0, length);
    }
}
