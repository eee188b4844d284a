/*
 * Sends HTTP GET and POST requests through HttpURLConnection and either returns the body as text
 * or hands the open connection to a ResponseCallback. request builds the payload from a map as
 * JSON or form encoding and passes it to sendRequest, which puts it in the query string for GET or
 * in the body for POST. download and sendBody open connections through the same openConnection.
 * When a methodTokens field can be found, openConnection adds PATCH to the accepted method names
 * by reflection. For HTTPS it installs a new TLS context with a PinnedTrustManager for the URL's
 * host and a strict hostname verifier.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class HttpUtils {

    /**
     * URLEncoder encodes spaces as +, so + is swapped for %20. A literal + in the input is already
     * %2B, so only spaces change. Worked: "a b+c" becomes "a%20b%2Bc". Null becomes "".
     */
    private static String urlEncode(String content) throws Throwable {
        if (content == null) {
            return "";
        }
        String encoder = URLEncoder.encode(content, "utf-8");
        if (TextUtils.isEmpty(encoder)) {
            return encoder;
        }
        return encoder.replace("+", "%20") ;
    }

    private static String sendRequest(boolean isGet,
                                      String urlString,
                                      String data,
                                      String contentType,
                                      final HashMap<String, String> header,
                                      boolean isRedirects,
                                      final int connectionTimeout,
                                      final int readTimeout,
                                      final ResponseCallback callback) throws Throwable {
        // For GET the data is appended after ? without further encoding; request supplies it
        // already encoded.
        if (isGet) {
            if (data != null && data.length() > 0) {
                urlString = urlString + "?" + data;
            }
        }
        HttpLogger.log("Req -- URL: " + urlString + "\nHEADER: " + header + "\nVALUES: " + data);
        HttpURLConnection connection = openConnection(urlString, connectionTimeout, readTimeout);
        if (header != null) {
            for (Map.Entry<String, String> o : header.entrySet()) {
                connection.setRequestProperty(o.getKey(), o.getValue());
            }
        }

        // Applies to this connection only; with false, a 3xx reply is returned as the status and
        // so ends in the non-200 throw on the text path.
        connection.setInstanceFollowRedirects(isRedirects);

        if (!TextUtils.isEmpty(contentType)) {
            connection.setRequestProperty("Content-Type", contentType);
        }

        // GET calls connect directly. POST with no data never calls connect here, and the
        // connection opens implicitly when the response is first accessed.
        if (isGet) {
            connection.setRequestMethod("GET");
            connection.connect();
        } else {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Connection", "Keep-Alive");
            if (data != null && data.length() > 0) {
                byte[] _data = data.getBytes("utf-8");
                int dataLen = _data.length;
                // Fixed-length streaming must be set before connect. It sends the UTF-8 byte count
                // as the length, which for non-ASCII text can exceed data.length().
                connection.setFixedLengthStreamingMode(dataLen);
                connection.connect();
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(_data, 0, dataLen);
                outputStream.flush();
                outputStream.close();
            }
        }

        try {
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;

            // With a callback, the response is handed over unread and null is returned. The outer
            // finally still disconnects once the callback returns or throws, so the callback must
            // finish reading inside onResponse.
            if (callback != null) {
                callback.onResponse(new HttpUrlConnectionResponse(connection));
                return null;
            }

            BufferedReader reader = null;
            StringBuilder resultBuffer = new StringBuilder();
            String tempLine;
            // Only exactly 200 counts as success; codes such as 201 or 204 go through the error
            // branch and throw.
            int resultCode = connection.getResponseCode();
            try {
                if (resultCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    inputStreamReader = new InputStreamReader(inputStream, Charset.forName("utf-8"));
                } else {
                    // getErrorStream can return null, for example when there is no error body; an
                    // empty stream is used then so the loop reads zero lines.
                    inputStream = connection.getErrorStream();
                    if (inputStream == null) {
                        inputStream = new ByteArrayInputStream(new byte[0]);
                    }
                    inputStreamReader = new InputStreamReader(inputStream, Charset.forName("utf-8"));
                }

                reader = new BufferedReader(inputStreamReader);
                // readLine drops line terminators and the lines are rejoined with \n, so CRLF
                // bodies come back with LF and a trailing newline is lost. Worked: "a\r\nb\n"
                // returns "a\nb".
                while ((tempLine = reader.readLine()) != null) {
                    if (resultBuffer.length() > 0) {
                        resultBuffer.append('\n');
                    }
                    resultBuffer.append(tempLine);
                }

                // Thrown after the body is read, so the message carries it, and the inner finally
                // then closes the streams.
                if (resultCode != HttpURLConnection.HTTP_OK) {
                    throw new Throwable("http request status: " + resultCode + ", error: " + resultBuffer.toString());
                }
            } finally {
                if (reader != null) {
                    reader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            HttpLogger.log("Res -- [" + urlString +  "]: " + resultBuffer);
            return resultBuffer.toString();
        } finally {
            // Runs on every path, including the callback path and thrown errors.
            connection.disconnect();
        }
    }

    /**
     * Null or empty values send no data: GET keeps the URL unchanged and POST writes no body. Only
     * the exact content type application/json selects JSON; any other value, including null, gives
     * form encoding.
     */
    public static String request(boolean isGet, String urlString,
                                 HashMap<String, String> values,
                                 HashMap<String, String> header,
                                 String contentType,
                                 boolean isRedirects,
                                 int connectionTimeout,
                                 int readTimeout,
                                 final ResponseCallback callback) throws Throwable {
        String _data = null;
        if (values != null && values.size() > 0) {
            if ("application/json".equals(contentType)) {
                _data = JsonUtils.toJson(values);
            } else {
                StringBuffer dataSb = new StringBuffer();
                // HashMap iteration order is unspecified, so parameter order can differ from
                // insertion order. Worked: {q="a b", n=null} yields "q=a%20b&n=" or "n=&q=a%20b".
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    if (dataSb.length() > 0) {
                        dataSb.append("&");
                    }
                    dataSb.append(urlEncode(entry.getKey() == null ? "" : entry.getKey())).append("=")
                            .append(urlEncode(entry.getValue() == null ? "" : entry.getValue()));
                }
                _data = dataSb.toString();
            }
        }
        return sendRequest(isGet, urlString, _data, contentType, header, isRedirects,
                connectionTimeout, readTimeout, callback);
    }


    private static HttpURLConnection openConnection(String urlString,
                                                    int connectionTimeout, int readTimeout) throws Throwable {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Add PATCH to the request methods HttpURLConnection accepts
        Field methodTokens = null;
        Object tokens = null;
        boolean isStatic = false;
        try {
            methodTokens = HttpURLConnection.class.getDeclaredField("methodTokens");
            isStatic = Modifier.isStatic(methodTokens.getModifiers());
            methodTokens.setAccessible(true);
            // The field may be static or per instance, so the same Field is read, and later
            // written, against null or against this connection.
            if (isStatic) {
                tokens = methodTokens.get(null);
            } else {
                tokens = methodTokens.get(connection);
            }
        } catch (Throwable e) {
            // ignore
        }

        // Stays null when the field is absent or cannot be read, since the catch above swallows
        // that; the method list is then left unchanged.
        if (tokens != null) {
            String[] oldTokens = (String[]) tokens;
            String[] newTokens = new String[oldTokens.length + 1];
            // Keeps every existing name and puts PATCH in the new last slot. When the field is
            // static, the change is seen by every later connection.
            System.arraycopy(oldTokens, 0, newTokens, 0, (newTokens.length - 1));
            newTokens[newTokens.length - 1] = "PATCH";
            methodTokens.setAccessible(true);
            if (isStatic) {
                methodTokens.set(null, newTokens);
            } else {
                methodTokens.set(connection, newTokens);
            }
        }

        if (connection instanceof HttpsURLConnection) {
            X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
            HttpsURLConnection conn = (HttpsURLConnection) connection;

            // A new SSLContext is made for each connection, with a PinnedTrustManager bound to
            // this URL's host.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{ new PinnedTrustManager(null, url.getHost())}, new SecureRandom());
            conn.setSSLSocketFactory(sslContext.getSocketFactory());
            conn.setHostnameVerifier(hostnameVerifier);
        }

        // Zero or negative timeouts are not passed on, so the connection keeps its own defaults.
        if (connectionTimeout > 0) {
            connection.setConnectTimeout(connectionTimeout);
        }
        if (readTimeout > 0) {
            connection.setReadTimeout(readTimeout);
        }
        return connection;
    }

    /**
     * Streams the GET response into out in 1024-byte chunks, with a 10-second connect timeout, a
     * 120-second read timeout and no redirects. out is flushed but not closed, so the caller still
     * owns it.
     */
    public static void download(String urlString, final OutputStream out) throws Throwable {
        final byte[] buffer = new byte[1024];
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(StreamSource protocol) throws Throwable {
                InputStream in = protocol.openStream();
                int count = in.read(buffer);
                while (count != -1) {
                    out.write(buffer, 0, count);
                    count = in.read(buffer);
                }
            }
        };
        sendRequest(true, urlString, null, null, null, false,
                10000, 120000, callback);
        out.flush();
    }

    /**
     * Writes data as the request body. setDoOutput makes HttpURLConnection send POST, since no
     * method is set. No Content-Length or Content-Type is set here beyond what header supplies.
     * Only the listener reads the response. Without a listener, only the status is requested so
     * the body is sent, and the connection is then disconnected.
     */
    public static void sendBody(String urlString,
                                HashMap<String, String> header,
                                String data, int connectionTimeout, int readTimeout, ResponseCallback listener) throws Throwable {
        HttpURLConnection connection = openConnection(urlString, connectionTimeout, readTimeout);
        connection.setDoOutput(true);
        if (header != null) {
            for (Map.Entry<String, String> o : header.entrySet()) {
                connection.setRequestProperty(o.getKey(), o.getValue());
            }
        }

        connection.setInstanceFollowRedirects(false);

        connection.connect();

        if (data != null && data.length() > 0) {
            byte[] _data = data.getBytes("utf-8");
            int dataLen = _data.length;
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(_data, 0, dataLen);
            outputStream.flush();
            outputStream.close();
        }

        // The finally disconnects even when the listener throws, and the listener's exception
        // still reaches the caller.
        if (listener != null) {
            try {
                listener.onResponse(new HttpUrlConnectionResponse(connection));
            } finally {
                connection.disconnect();
            }
            return;
        }

        // getResponseCode blocks until the server answers. Its value is discarded, so an error
        // status is not reported to the caller.
        try {
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Implementations read the response inside onResponse; anything they throw propagates out of
     * the calling method after the connection is disconnected.
     */
    public interface ResponseCallback {
        void onResponse(StreamSource protocol) throws Throwable ;
    }

    /**
     * Hands server-chain validation to the platform's default X509 trust manager through
     * X509TrustManagerExtensions, with the host attached. When the chain has a single certificate,
     * it first checks that certificate's validity dates.
     */
    public final static class PinnedTrustManager implements X509TrustManager {

        private X509TrustManager wrapped;
        private String host;

        /**
         * store is passed to TrustManagerFactory.init; with null, as openConnection passes, the
         * factory uses the platform's default trust store. Any failure leaves wrapped null, which
         * checkServerTrusted turns into a CertificateException instead of failing here.
         */
        public PinnedTrustManager(KeyStore store, String host) {
            try {
                this.host = host;
                TrustManagerFactory factory;
                factory = TrustManagerFactory.getInstance("X509");
                factory.init(store);
                TrustManager[] trustManagers = factory.getTrustManagers();
                if (trustManagers == null || trustManagers.length == 0) {
                    throw new NoSuchAlgorithmException("no trust manager found.");
                }
                wrapped = (X509TrustManager) trustManagers[0];
            } catch (Throwable e) {
                wrapped = null;
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // A null chain raises IllegalArgumentException, not CertificateException.
            if (chain == null) {
                throw new IllegalArgumentException("there were no certificates.");
            }

            // checkValidity throws a CertificateException subtype when the current time is outside
            // the certificate's validity period; longer chains rely only on the delegated check.
            if (chain.length == 1) {
                chain[0].checkValidity();
            }

            X509TrustManager trustManager = wrapped;
            if (trustManager == null) {
                throw new CertificateException("there were one more certificates but no trust manager found.");
            }

            // Passing host lets the platform apply host-specific rules while validating the chain;
            // the returned chain is discarded.
            new X509TrustManagerExtensions(trustManager).checkServerTrusted(chain, authType, host);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

}
