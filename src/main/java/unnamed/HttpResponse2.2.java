/*
 * Adapts an HttpURLConnection to ResponseStream. Every method forwards directly to the connection
 * given to the constructor, which is held with no other state.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse2 implements ResponseStream {

    private HttpURLConnection conn;

    public HttpResponse2(HttpURLConnection connection) {
        this.conn = connection;
    }

    @Override
    public InputStream openStream() throws IOException {
        return conn.getInputStream();
    }

    @Override
    public InputStream openCachedStream() throws IOException {
        return conn.getErrorStream();
    }

    @Override
    public int getLength() throws IOException {
        return conn.getResponseCode();
    }
}
