/*
 * Serializes a value to JSON through a Gson TypeAdapter into an in-memory Okio buffer. It logs the
 * thread, the elapsed time and, in debug mode only, the payload, then returns a request body of
 * UTF-8 bytes labelled as JSON.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

public final class GsonRequestBodyConverter<T> extends FlagHolder.ModeFilter<T, BodyWriter> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter, boolean isDebug) {
        super(isDebug);
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public BodyWriter convert(T value) throws IOException {
        long startMillis = System.currentTimeMillis();

        Buffer buffer = new Buffer();
        // The writer encodes UTF-8 straight into the buffer without touching disk or network.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        try {
            typeAdapter.write(jsonWriter, value);
        } finally {
            // Closing the JsonWriter also closes and flushes the OutputStreamWriter; without this
            // the buffer could be read before all the bytes arrive.
            jsonWriter.close();
        }
        // Reading drains the buffer; the String is encoded back into bytes for the body.
        String requestData = buffer.readUtf8();
        RequestLog.begin();
        RequestLog.log("currentThread : ", Thread.currentThread().getName());
        if (isDebug()) {
            RequestLog.log("requestData : ", requestData);
        }
        // The elapsed time covers serialization plus the logging calls before it.
        RequestLog.log("requestConvertCostTime : ", System.currentTimeMillis() - startMillis, "ms");
        return RequestBodies.createFromBytes(requestData.getBytes(UTF_8), "application/json; charset=UTF-8");
    }
}
