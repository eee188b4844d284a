/*
 * Abstraction over one HTTP exchange: set the method and headers, execute, read the status code,
 * response headers and body stream, then disconnect.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
    boolean setRequestMethod2(String method) throws ProtocolException;
    boolean setHeaderLong(String name, long value);
    void addHeader(String name, String value);
    String getHeader(String name);
    Map<String, List<String>> getRequestHeaders();
    void execute() throws IOException;
    void disconnect();
    int getResponseCode2() throws IOException;
    Map<String, List<String>> getResponseHeaders();
    InputStream getInputStream() throws IOException;
}
