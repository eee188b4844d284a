/*
 * Converter factory that writes request bodies and parses response bodies with one Gson instance.
 * For each requested type it gets the matching TypeAdapter from Gson and wraps it in
 * GsonResponseBodyConverter or GsonRequestBodyConverter3. The annotations and the Retrofit
 * instance are not consulted, so every type is handled the same way.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory2 extends com.sankuai.meituan.retrofit2.Converter.Factory {
    /**
     * Uses a Gson with default settings; call create to pass in a configured one.
     */
    public static GsonConverterFactory2 createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    /**
     * Fails fast on null, so a missing Gson shows up at construction rather than on the first
     * conversion.
     */
    private GsonConverterFactory2(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public com.sankuai.meituan.retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Gson caches adapters per type, so repeated lookups for the same type are cheap.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public com.sankuai.meituan.retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter3<>(gson, adapter);
    }
}
