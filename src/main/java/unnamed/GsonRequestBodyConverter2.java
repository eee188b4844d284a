/*
 * Turns a request value into a JSON request body. The value is written by the Gson type adapter
 * through a JsonWriter into an in-memory okio buffer as UTF-8, and the buffer's bytes become the
 * body.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;

class GsonRequestBodyConverter2<T> implements com.sankuai.meituan.retrofit2.Converter<T, RequestBody> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonRequestBodyConverter2(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = null;
        JsonWriter jsonWriter = null;
        try {
            // The stream writer encodes characters as UTF-8 straight into the buffer.
            writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
        } finally {
            // Closing the writer flushes its pending characters into the buffer, so this must
            // happen before the buffer is read below. It also runs when the adapter throws, and in
            // that case the exception still propagates.
            Utils.closeQuietly(writer);
            Utils.closeQuietly(jsonWriter);
        }

        // All bytes written so far are copied into an array and sent with a JSON UTF-8 content
        // type.
        return com.sankuai.meituan.retrofit2.RequestBodyBuilder.build(buffer.readByteString().toByteArray(), "application/json; charset=UTF-8");
    }
}
