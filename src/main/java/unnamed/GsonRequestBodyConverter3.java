/*
 * Turns a value into a JSON request body. The type adapter writes the value through a
 * Gson-configured writer into an in-memory buffer, and those bytes become the body with a UTF-8
 * JSON content type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

final class GsonRequestBodyConverter3<T> implements Converter<T, RequestBody> {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter3(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter jsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), UTF8));
        this.adapter.write(jsonWriter, value);
        // Closing flushes the buffered UTF-8 writer into the buffer; reading the bytes before this
        // would lose the tail.
        jsonWriter.close();
        return com.sankuai.meituan.retrofit2.RequestBodyBuilder.build(buffer.readByteArray(), "application/json; charset=UTF-8");
    }
}
