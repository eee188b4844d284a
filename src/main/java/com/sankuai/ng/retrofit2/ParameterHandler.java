/*
 * Handlers that take one argument value of a service method and write it into a RequestBuilder2 as
 * a query, path, form field, part, body, header, tag or timeout settings. iterable and array wrap
 * any handler so that it is applied once per element. Handlers that extend RequestBuilderHandler
 * also hold a Retrofit2 reference. setRequestBuilder must be called before apply for their
 * request-aware steps to run; while that reference is null, those steps are skipped. Most handlers
 * skip a null value, but the path handler rejects null and ObjectHandler passes it on.
 */
package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.Converter.RequestAwareConverter;
import com.sankuai.ng.retrofit2.http.NoLog;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract class ParameterHandler<T> {
    abstract void apply(RequestBuilder2 requestBuilder, T value) throws IOException;

    /**
     * Applies this handler to each element in iteration order. A null collection adds nothing, and
     * null elements are handed to this handler, which decides what to do with them.
     */
    final ParameterHandler<Iterable<T>> iterable() {
        return new ParameterHandler<Iterable<T>>() {
            @Override
            void apply(RequestBuilder2 builder, Iterable<T> values)
                    throws IOException {
                if (values == null) return;
                for (T value : values) {
                    ParameterHandler.this.apply(builder, value);
                }
            }
        };
    }

    /**
     * Uses java.lang.reflect.Array so primitive arrays work as well. Elements are boxed, so an
     * int[] of {1, 2} applies Integer 1 and then Integer 2.
     */
    final ParameterHandler<Object> array() {
        return new ParameterHandler<Object>() {
            @Override
            void apply(RequestBuilder2 builder, Object values) throws IOException {
                if (values == null) return;
                for (int i = 0, size = Array.getLength(values); i < size; i++) {
                    //noinspection unchecked
                    ParameterHandler.this.apply(builder, (T) Array.get(values, i));
                }
            }
        };
    }

    /**
     * Only Field2 values are added, each copied through a FieldBuilder. Any other type, including
     * null, is ignored without error.
     */
    static final class RawPartHandler<T> extends ParameterHandler<T> {

        @Override
        void apply(RequestBuilder2 builder, T value) throws IOException {
            if (value instanceof Field2) {
                builder.addField(new Field2.FieldBuilder((Field2) value));
            }
        }
    }

    /**
     * Base for handlers that need the Retrofit2 instance. The field stays null until
     * setRequestBuilder is called, and subclasses test for null before using it.
     */
    static abstract class RequestBuilderHandler<T> extends ParameterHandler<T> {

        protected Retrofit2 requestBuilder;

        protected void setRequestBuilder(Retrofit2 builder) {
            this.requestBuilder = builder;
        }

    }

    static final class BodyHandler<T> extends RequestBuilderHandler<T> {
        private final Converter<T, RequestBody2> converter;

        BodyHandler(Converter<T, RequestBody2> converter) {
            this.converter = converter;
        }

        @Override
        void apply(RequestBuilder2 builder, T value) {
            if (value == null) {
                return;
            }
            RequestBody2 body;
            try {
                // A request-aware converter first gets a request built from the Retrofit2
                // instance's current request builder, so its conversion can depend on that
                // request. Without the Retrofit2 reference this step is skipped and convert runs
                // alone.
                if (converter instanceof RequestAwareConverter && requestBuilder != null) {
                    ((RequestAwareConverter) converter).setRequest(requestBuilder.getRequestBuilder().build());
                }
                body = converter.convert(value);
            } catch (IOException e) {
                // Conversion failures are rethrown unchecked, so this apply declares no
                // IOException.
                throw new RuntimeException("Unable to convert " + value + " to RequestBody", e);
            }
            builder.addBody(body);
        }
    }

    /**
     * Reads a JSON string of per-call settings and applies the three timeouts and the retry count
     * to the request builder.
     */
    static final class TimeoutOptionsHandler extends RequestBuilderHandler<String> {
        @Override
        void apply(RequestBuilder2 builder, String value) throws IOException {
            try {
                // A null or empty string leaves every builder setting unchanged.
                if (value == null || "".equals(value)) {
                    return;
                }
                // Missing keys fall back to 60000 for each timeout, 0 retries and an empty NoLog
                // value. For example {"ReadTimeout":5000} sets read to 5000 and connect and write
                // to 60000. Malformed JSON throws here, before any builder call, so nothing is
                // applied and the stack trace is printed.
                JSONObject json = new JSONObject(value);
                long readTime = json.optLong("ReadTimeout", 60000);
                long writeTime = json.optLong("WriteTimeout", 60000);
                long connectTime = json.optLong("ConnectTimeout", 60000);
                int retryTimes = json.optInt("RetryTimes", 0);
                String noLog = json.optString("NoLog", "");
                builder.connectTimeout(connectTime);
                builder.readTimeout(readTime);
                builder.writeTimeout(writeTime);
                builder.retryTimes(retryTimes);
                // The NoLog setting goes to the Retrofit2 instance rather than the request
                // builder, and it is dropped when no instance has been set.
                if (requestBuilder != null) {
                    requestBuilder.setNoLog(new NoLog.Impl(noLog));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    static final class PartHandler extends ParameterHandler<MultipartBody.Part2> {
        /**
         * Stateless, so a single shared instance serves every parameter, and the private
         * constructor keeps it the only one.
         */
        static final PartHandler INSTANCE = new PartHandler();

        private PartHandler() {
        }

        @Override
        void apply(RequestBuilder2 builder, MultipartBody.Part2 value) throws IOException {
            if (value != null) {
                builder.addPart(value);
            }
        }
    }

    /**
     * Each map entry becomes its own multipart part, named after the key through
     * Content-Disposition and carrying the transfer encoding given at construction. Entries with a
     * null key or a null value are skipped.
     */
    static final class PartMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final Converter<T, RequestBody2> converter;
        private final String transferEncoding;


        PartMapHandler(Converter<T, RequestBody2> converter, String transferEncoding) {
            this.converter = converter;
            this.transferEncoding = transferEncoding;
        }

        @Override
        void apply(RequestBuilder2 builder, Map<String, T> value)
                throws IOException {
            if (value == null) return;

            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) continue;
                T entryValue = entry.getValue();
                if (entryValue == null) continue;

                // A fresh header map is built per entry because the disposition name differs for
                // each key.
                Map<String, String> headers = new HashMap<>(2);
                headers.put("Content-Disposition", "form-data; name=\"" + entryKey + "\"");
                headers.put("Content-Transfer-Encoding", transferEncoding);
                builder.addPart(
                        Headers2.of(headers),
                        converter.convert(entryValue));
            }
        }
    }

    /**
     * The same fixed part headers are reused for every value. Only the body is converted per call.
     */
    static final class HeadersPartHandler<T> extends ParameterHandler<T> {
        private final Headers2 headers;
        private final Converter<T, RequestBody2> converter;

        HeadersPartHandler(Headers2 headers, Converter<T, RequestBody2> converter) {
            this.headers = headers;
            this.converter = converter;
        }

        @Override
        void apply(RequestBuilder2 builder, T value) {
            if (value == null) {
                return;
            }
            RequestBody2 body;
            try {
                body = converter.convert(value);
            } catch (IOException e) {
                throw new RuntimeException("Unable to convert " + value + " to RequestBody", e);
            }
            builder.addPart(headers, body);
        }
    }

    /**
     * Adds each non-null entry as a form field. The encoded flag is passed through unchanged to
     * tell the builder whether the key and value are already encoded.
     */
    static final class EncodedFieldMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final Converter<T, String> converter;
        private final boolean encoded;

        EncodedFieldMapHandler(Converter<T, String> converter, boolean encoded) {
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void apply(RequestBuilder2 builder, Map<String, T> value)
                throws IOException {
            if (value == null) return;

            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) continue;
                T entryValue = entry.getValue();
                if (entryValue == null) continue;
                builder.addFormField(entryKey, converter.convert(entryValue), encoded);
            }
        }
    }

    static final class EncodedFieldHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final Converter<T, String> converter;
        private final boolean encoded;

        /**
         * The name is checked once here, so a missing name fails when the handler is created
         * rather than on each call.
         */
        EncodedFieldHandler(String name, Converter<T, String> converter, boolean encoded) {
            this.name = Utils2.checkNotNull(name, "name == null");
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void apply(RequestBuilder2 builder, T value) throws IOException {
            if (value == null) return;

            builder.addFormField(name, converter.convert(value), encoded);
        }
    }

    static final class FieldMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final Converter<T, String> converter;

        FieldMapHandler(Converter<T, String> converter) {
            this.converter = converter;
        }

        @Override
        void apply(RequestBuilder2 builder, Map<String, T> value)
                throws IOException {
            if (value == null) return;

            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) continue;
                T entryValue = entry.getValue();
                if (entryValue == null) continue;
                builder.addHeader(entryKey, converter.convert(entryValue));
            }
        }
    }

    /**
     * Adds each entry whose key and value are both non-null as a query parameter, in the map's
     * iteration order, so repeated calls can add duplicate names.
     */
    static final class EncodedQueryMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final Converter<T, String> converter;
        private final boolean encoded;

        EncodedQueryMapHandler(Converter<T, String> converter, boolean encoded) {
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void apply(RequestBuilder2 builder, Map<String, T> value)
                throws IOException {
            if (value == null) return;

            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) continue;
                T entryValue = entry.getValue();
                if (entryValue == null) continue;
                builder.addQueryParam(entryKey, converter.convert(entryValue), encoded);
            }
        }
    }

    /**
     * A null value adds no query parameter at all, not an empty one.
     */
    static final class EncodedQueryHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final Converter<T, String> converter;
        private final boolean encoded;

        EncodedQueryHandler(String name, Converter<T, String> converter, boolean encoded) {
            this.name = Utils2.checkNotNull(name, "name == null");
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void apply(RequestBuilder2 builder, T value) throws IOException {
            if (value == null) return;

            builder.addQueryParam(name, converter.convert(value), encoded);
        }
    }

    static final class EncodedPathHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final Converter<T, String> converter;
        private final boolean encoded;

        EncodedPathHandler(String name, Converter<T, String> converter, boolean encoded) {
            this.name = Utils2.checkNotNull(name, "name == null");
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void apply(RequestBuilder2 builder, T value) throws IOException {
            // Unlike the other single-value handlers, a null path value is rejected with an
            // exception that names the parameter.
            if (value == null) {
                throw new IllegalArgumentException(
                        "Path parameter \"" + name + "\" value must not be null.");
            }
            builder.addPathParam(name, converter.convert(value), encoded);
        }
    }

    static final class PathHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final Converter<T, String> converter;

        PathHandler(String name, Converter<T, String> converter) {
            this.name = Utils2.checkNotNull(name, "name == null");
            this.converter = converter;
        }

        @Override
        void apply(RequestBuilder2 builder, T value) throws IOException {
            if (value == null) return;

            builder.addHeader(name, converter.convert(value));
        }
    }

    /**
     * Passes the value straight to the builder as its tag, with no null check, so a null argument
     * is passed on as well.
     */
    static final class ObjectHandler extends ParameterHandler<Object> {
        @Override
        void apply(RequestBuilder2 builder, Object value) {
            builder.tag(value);
        }
    }
}
