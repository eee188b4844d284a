/*
 * Lazily created single HTTP client that posts a JSON event body to a fixed collector endpoint and
 * returns the raw response. When a test sender is set, postEvents hands the body to it instead and
 * makes no network call.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class MonitorHttpClient {

    private static volatile MonitorHttpClient instance;
    private final OkHttpClient client;


    private HttpSender testSender;
    private MonitorHttpClient() {
        this.client = new OkHttpClient.Builder()
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .build();
    }

    public static MonitorHttpClient getInstance() {
        // Double-checked locking; because the field is volatile, other threads see the fully
        // constructed instance once it is assigned.
        if (instance == null) {
            synchronized (MonitorHttpClient.class) {
                if (instance == null) {
                    instance = new MonitorHttpClient();
                }
            }
        }
        return instance;
    }

    public Response postEvents(String jsonBody) throws Exception {
        if (this.testSender != null) {
            return this.testSender.send(jsonBody);
        }

        // The body is encoded as UTF-8 bytes, so the Content-Length below counts bytes, not
        // characters.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("text/json"),
                jsonBody.getBytes(StandardCharsets.UTF_8)
        );
        Request request = new Request.Builder()
                .url("http://collector.example")
                .header("Accept-Charset", "UTF-8")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Content-Length", String.valueOf(requestBody.contentLength()))
                .post(requestBody)
                .build();
        // The call is synchronous, so it blocks the calling thread for up to the 30-second read
        // and write timeouts; the caller owns the returned Response and must close it.
        return client.newCall(request).execute();
    }


}
