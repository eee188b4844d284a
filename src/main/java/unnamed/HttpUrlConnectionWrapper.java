/*
 * Adapts a java.net.URLConnection to the HttpConnection interface. The constructor only opens the
 * connection object from the URL. Headers and, for HTTP, the request method are set before
 * execute() calls connect(). Status and header accessors then read the response. HTTP-only
 * operations check for HttpURLConnection and return 0 or false for other connection types. Options
 * has no members and is not read anywhere shown.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUrlConnectionWrapper implements HttpConnection {
    protected URLConnection connection;

    @Override
    public void addHeader(String str, String str2) {
        connection.addRequestProperty(str, str2);
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    public static class Options {
    }

    @Override
    public void disconnect() {
        // Closing the input stream releases the response. Any IOException, including one raised
        // when getInputStream first has to connect, is swallowed.
        try {
            connection.getInputStream().close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String getHeader(String str) {
        return connection.getHeaderField(str);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public HttpUrlConnectionWrapper(String str, Options options) throws IOException {
        this(new URL(str), options);
    }

    /**
     * openConnection creates the connection object without contacting the server; nothing goes
     * over the network until execute() or a response accessor.
     */
    public HttpUrlConnectionWrapper(URL url, Options options) throws IOException {
        connection = url.openConnection();
    }

    public static class Factory implements ConnectionProvider.Factory {
        public Factory() {
            this(null);
        }

        public Factory(Options options) {
        }

        @Override
        public HttpConnection create(String str) throws IOException {
            // Every connection from this factory is built with null options.
            return new HttpUrlConnectionWrapper(str, (Options) null);
        }
    }

    @Override
    public int getResponseCode2() throws IOException {
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        }
        // Non-HTTP connections report 0 instead of a status code.
        return 0;
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        return connection.getRequestProperties();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public boolean setHeaderLong(String str, long j) {
        // Returns false without setting any header.
        return false;
    }

    @Override
    public boolean setRequestMethod2(String str) throws ProtocolException {
        // HttpURLConnection throws ProtocolException for an unsupported method or once the
        // connection is established, so this must run before execute().
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod(str);
            return true;
        }
        return false;
    }
}
