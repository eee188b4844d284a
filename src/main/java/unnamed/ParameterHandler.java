/*
 * Writes the values of annotated method arguments into a RequestBuilder, one handler subclass per
 * kind of target. The targets are query, path, header, form field, multipart part, body, raw
 * value, cache setting and timeout configuration. Map handlers loop over entries and write each
 * one the way the single-value handler would. arrayConverter and iterableConverter wrap any
 * handler so it runs once per element. ConfigurableHandler subclasses need setRequestBuilder
 * called before writeTo to see the request options. Without it they skip the config-dependent
 * step. Most handlers ignore a null value, PathHandler rejects it, and RawHandler passes it on.
 */
package unnamed;

import com.sankuai.ng.retrofit2.http.NoLog;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数处理类，将方法参数的值写入 {@link RequestBuilder}
 */
abstract class ParameterHandler<T> {
    /**
     * 将参数中的信息转换后存入 request
     */
    abstract void writeTo(RequestBuilder request, T value) throws IOException;

    /**
     * 对参数要素为数组的进行处理,逐个将数组元素交给当前 handler 处理
     */
    final ParameterHandler<Object> arrayConverter() {
        // The returned handler calls back into the enclosing handler through
        // ParameterHandler.this, so element conversion stays the outer handler's job.
        return new ParameterHandler<Object>() {
            @Override
            void writeTo(RequestBuilder request, Object value) throws IOException {
                if (value == null) {
                    return;
                }

                // java.lang.reflect.Array also reads primitive arrays, boxing elements. An int[]
                // {1, 2} gives two writeTo calls with Integer 1 and 2, and an empty array writes
                // nothing.
                for (int p = 0, arrayLength = Array.getLength(value); p < arrayLength; p++) {
                    //noinspection unchecked
                    ParameterHandler.this.writeTo(request, (T) Array.get(value, p));
                }
            }
        };
    }

    /**
     * 对参数要素为列表的进行处理,逐个将列表元素交给当前 handler 处理
     */
    final ParameterHandler<Iterable<T>> iterableConverter() {
        return new ParameterHandler<Iterable<T>>() {
            @Override
            void writeTo(RequestBuilder request, Iterable<T> value) throws IOException {
                if (value == null) {
                    return;
                }

                // Null elements are passed on as is; the outer handler decides, and most of them
                // skip null.
                for (T element : value) {
                    ParameterHandler.this.writeTo(request, element);
                }
            }
        };
    }


    /**
     * 只处理 {@link CacheResult} 类型的参数，其他类型忽略
     */
    static final class RawPartHandler<T> extends ParameterHandler<T> {

        @Override
        void writeTo(RequestBuilder request, T value) throws IOException {
            // Anything else, including null, is ignored, so a wrong argument type leaves the
            // request's cache setting unchanged.
            if (value instanceof CacheResult) {
                request.setCacheResult(new CacheResult.Builder((CacheResult) value));
            }
        }
    }

    /**
     * 通过参数创建请求的 Body
     */
    static final class BodyHandler<T> extends ConfigurableHandler<T> {
        private final ResponseBodyConverter<T, BodyWriter> converter;

        BodyHandler(ResponseBodyConverter<T, BodyWriter> converter) {
            this.converter = converter;
        }


        @Override
        void writeTo(RequestBuilder request, T value) {
            if (value == null) {
                return;
            }
            BodyWriter body;
            try {
                // The config is pushed into the converter before convert runs. When
                // setRequestBuilder was never called, requestBuilder is null and this step is
                // skipped.
                if (converter instanceof ResponseBodyConverter.ConverterWithCallbackBodyConverter && requestBuilder != null) {
                    ResponseBodyConverter.ConverterWithCallbackBodyConverter bodyConverter = (ResponseBodyConverter.ConverterWithCallbackBodyConverter) converter;
                    bodyConverter.setConfig(requestBuilder.getOptions().getConfig());
                }
                body = converter.convert(value);
            } catch (IOException e) {
                // writeTo here declares no IOException, so a conversion failure surfaces as an
                // unchecked RuntimeException that keeps the cause.
                throw new RuntimeException("Unable to convert " + value + " to RequestBody", e);
            }
            request.setBody(body);
        }
    }

    /**
     * 将 Map 中的每一项作为 form-data 分段写入请求
     */
    static final class PartMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final ResponseBodyConverter<T, BodyWriter> converter;
        private final String encoding;

        PartMapHandler(ResponseBodyConverter<T, BodyWriter> converter, String encoding) {
            this.converter = converter;
            this.encoding = encoding;
        }

        @Override
        void writeTo(RequestBuilder request, Map<String, T> value) throws IOException {
            if (value == null) {
                return;
            }

            // Entries are written in the map's iteration order; a null key or null value drops
            // that entry silently, with no error.
            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) {
                    continue;
                }
                T entryValue = entry.getValue();
                if (entryValue == null) {
                    continue;
                }
                // Each entry gets its own two headers. Key "file" with encoding "binary" gives
                // Content-Disposition: form-data; name="file" and Content-Transfer-Encoding:
                // binary.
                Map<String, String> headers = new HashMap<>(2);
                headers.put("Content-Disposition", "form-data; name=\"" + entryKey + "\"");
                headers.put("Content-Transfer-Encoding", encoding);
                request.addPart(Headers.of(headers), converter.convert(entryValue));
            }
        }
    }

    /**
     * 直接将已构建好的分段写入请求
     */
    static final class MultipartBodyPartHandler extends ParameterHandler<MultipartPart.MultipartPartBuilder> {
        /**
         * The handler holds no state, so one shared instance serves every argument of this kind.
         */
        static final MultipartBodyPartHandler INSTANCE = new MultipartBodyPartHandler();

        private MultipartBodyPartHandler() {
        }

        @Override
        void writeTo(RequestBuilder request, MultipartPart.MultipartPartBuilder value) throws IOException {
            // A null part is skipped; a non-null builder is handed to the request without
            // conversion.
            if (value != null) {
                request.addMultipartPart(value);
            }
        }
    }

    /**
     * 将参数转换后连同给定的 headers 作为一个分段写入请求
     */
    static final class PartHandler<T> extends ParameterHandler<T> {
        private final Headers headers;
        private final ResponseBodyConverter<T, BodyWriter> converter;

        PartHandler(Headers headers, ResponseBodyConverter<T, BodyWriter> converter) {
            this.headers = headers;
            this.converter = converter;
        }

        @Override
        void writeTo(RequestBuilder request, T value) {
            if (value == null) {
                return;
            }
            BodyWriter body;
            try {
                body = converter.convert(value);
            } catch (IOException e) {
                throw new RuntimeException("Unable to convert " + value + " to RequestBody", e);
            }
            // Every call uses the same headers fixed at construction; only the body differs per
            // value.
            request.addPart(headers, body);
        }
    }

    /**
     * 将 Map 中的每一项作为表单字段写入请求
     */
    static final class FieldMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final ResponseBodyConverter<T, String> converter;
        private final boolean encoded;

        FieldMapHandler(ResponseBodyConverter<T, String> converter, boolean encoded) {
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void writeTo(RequestBuilder request, Map<String, T> value) throws IOException {
            if (value == null) {
                return;
            }

            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) {
                    continue;
                }
                T entryValue = entry.getValue();
                if (entryValue == null) {
                    continue;
                }
                // encoded is passed through unchanged, so the request decides whether key and
                // value still need encoding.
                request.addFormField(entryKey, converter.convert(entryValue), encoded);
            }
        }
    }

    /**
     * 将参数作为一个表单字段写入请求
     */
    static final class FieldHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final ResponseBodyConverter<T, String> converter;
        private final boolean encoded;

        FieldHandler(String name, ResponseBodyConverter<T, String> converter, boolean encoded) {
            // A null name is rejected when the handler is built, so the error shows up when
            // handlers are created rather than on each request.
            this.name = TypeUtils.checkNotNull(name, "name == null");
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void writeTo(RequestBuilder request, T value) throws IOException {
            if (value == null) {
                return;
            }

            request.addFormField(name, converter.convert(value), encoded);
        }
    }

    /**
     * 将 Map 中的每一项作为 header 写入请求
     */
    static final class HeaderMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final ResponseBodyConverter<T, String> converter;

        HeaderMapHandler(ResponseBodyConverter<T, String> converter) {
            this.converter = converter;
        }

        @Override
        void writeTo(RequestBuilder request, Map<String, T> value) throws IOException {
            if (value == null) {
                return;
            }

            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) {
                    continue;
                }
                T entryValue = entry.getValue();
                if (entryValue == null) {
                    continue;
                }
                // The header name is the map key itself, so two maps or a map plus a HeaderHandler
                // can add the same name twice.
                request.addHeader(entryKey, converter.convert(entryValue));
            }
        }
    }

    /**
     * 将 Map 中的每一项作为 query 参数写入请求
     */
    static final class QueryMapHandler<T> extends ParameterHandler<Map<String, T>> {
        private final ResponseBodyConverter<T, String> converter;
        private final boolean encoded;

        QueryMapHandler(ResponseBodyConverter<T, String> converter, boolean encoded) {
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void writeTo(RequestBuilder request, Map<String, T> value) throws IOException {
            if (value == null) {
                return;
            }

            for (Map.Entry<String, T> entry : value.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey == null) {
                    continue;
                }
                T entryValue = entry.getValue();
                if (entryValue == null) {
                    continue;
                }
                // Each map entry becomes a separate query parameter with the same encoded flag.
                request.addQueryParam(entryKey, converter.convert(entryValue), encoded);
            }
        }
    }

    /**
     * 将参数作为一个 query 参数写入请求
     */
    static final class QueryHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final ResponseBodyConverter<T, String> converter;
        private final boolean encoded;

        QueryHandler(String name, ResponseBodyConverter<T, String> converter, boolean encoded) {
            this.name = TypeUtils.checkNotNull(name, "name == null");
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void writeTo(RequestBuilder request, T value) throws IOException {
            if (value == null) {
                return;
            }

            request.addQueryParam(name, converter.convert(value), encoded);
        }
    }

    /**
     * 将参数作为路径参数写入请求，值不能为空
     */
    static final class PathHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final ResponseBodyConverter<T, String> converter;
        private final boolean encoded;

        PathHandler(String name, ResponseBodyConverter<T, String> converter, boolean encoded) {
            this.name = TypeUtils.checkNotNull(name, "name == null");
            this.converter = converter;
            this.encoded = encoded;
        }

        @Override
        void writeTo(RequestBuilder request, T value) throws IOException {
            // Unlike the other handlers, null is an error here. For name "id" the message reads:
            // Path parameter "id" value must not be null.
            if (value == null) {
                throw new IllegalArgumentException(
                        "Path parameter \"" + name + "\" value must not be null.");
            }
            request.addPathParam(name, converter.convert(value), encoded);
        }
    }

    /**
     * 将参数作为一个 header 写入请求
     */
    static final class HeaderHandler<T> extends ParameterHandler<T> {
        private final String name;
        private final ResponseBodyConverter<T, String> converter;

        HeaderHandler(String name, ResponseBodyConverter<T, String> converter) {
            this.name = TypeUtils.checkNotNull(name, "name == null");
            this.converter = converter;
        }

        @Override
        void writeTo(RequestBuilder request, T value) throws IOException {
            if (value == null) {
                return;
            }

            request.addHeader(name, converter.convert(value));
        }
    }


    /**
     * 将参数原样交给 request
     */
    static final class RawHandler extends ParameterHandler<Object> {

        @Override
        void writeTo(RequestBuilder request, Object value) {
            // No null check and no conversion: whatever the argument holds, null included, is
            // stored as the raw value.
            request.setRaw(value);
        }
    }

    /**
     * 解析 JSON 格式的配置，设置超时时间、重试次数以及 NoLog
     */
    static final class TimeoutHandler extends ConfigurableHandler<String> {

        @Override
        void writeTo(RequestBuilder request, String value) throws IOException {
            try {
                // A null or empty string leaves all timeout, retry and NoLog settings on the
                // request untouched.
                if (value == null || "".equals(value)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(value);
                // Missing keys fall back to 60 * 1000 = 60000 ms, 0 retries and an empty NoLog
                // string. {"ReadTimeout":5000} gives a 5000 ms read timeout, 60000 ms write and
                // connect timeouts and 0 retries.
                final long readTime = jsonObject.optLong("ReadTimeout", 60 * 1000);
                final long writeTime = jsonObject.optLong("WriteTimeout", 60 * 1000);
                final long connectTime = jsonObject.optLong("ConnectTimeout", 60 * 1000);
                final int retryTimes = jsonObject.optInt("RetryTimes", 0);
                final String noLogString = jsonObject.optString("NoLog", "");
                // All four setters run even for keys absent from the JSON, so the defaults above
                // overwrite any earlier values on the request.
                request.setConnectTimeout(connectTime);
                request.setReadTimeout(readTime);
                request.setWriteTimeout(writeTime);
                request.setRetryTimes(retryTimes);
                // NoLog is applied only when a RequestConfig was injected through
                // setRequestBuilder; otherwise the NoLog key is read but not used.
                if (requestBuilder != null) {
                    requestBuilder.setNoLog(new NoLog.Impl(noLogString));
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor throws here, since the opt getters do not.
                // Malformed JSON is therefore logged and no setting is applied.
                e.printStackTrace();
            }
        }
    }

    /**
     * 可持有请求配置的参数处理类
     */
    abstract static class ConfigurableHandler<T> extends ParameterHandler<T> {
        /**
         * Stays null until setRequestBuilder is called, and subclasses test it before use.
         */
        protected RequestConfig requestBuilder;

        protected void setRequestBuilder(RequestConfig requestBuilder) {
            this.requestBuilder = requestBuilder;
        }
    }
}
