/*
 * Serializes a Thrift TBase request object with the compact protocol into a request body typed
 * application/x-thrift with a UTF-8 charset. Each thread gets its own TSerializer from a
 * ThreadLocal, so concurrent conversions never share one serializer. Serialization errors are
 * logged and rethrown as IOException, with the TException as cause.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.Converter.RequestAwareConverter;
import com.sankuai.ng.retrofit2.MediaType2;
import com.sankuai.ng.retrofit2.RequestBodies;
import com.sankuai.ng.retrofit2.RequestBody2;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

import java.io.IOException;
import java.util.Arrays;

public final class ThriftRequestBodyConverter<T extends TBase> extends BaseConverter implements RequestAwareConverter {

    public ThriftRequestBodyConverter(boolean logEnabled) {
        super(logEnabled);
    }

    private static final MediaType2 contentType = MediaType2.parse("application/x-thrift;charset=utf-8");
    /**
     * Each thread's serializer is created on its first get() and reused for every later call on
     * that thread.
     */
    private static ThreadLocal<TSerializer> serializerThreadLocal = new ThreadLocal<TSerializer>() {

        @Override
        protected TSerializer initialValue() {
            return createSerializer();
        }

        protected TSerializer createSerializer() {
            return new TSerializer(new org.apache.thrift.protocol.TCompactProtocol.Factory());
        }
    };

    private String name = "";

    @SuppressWarnings("unchecked")
    @Override
    public Object convert(Object value) throws IOException {
        // The cast is checked only against TBase at runtime, so a value that is not a TBase throws
        // ClassCastException here.
        return convertRequest((T) value);
    }

    /**
     * request对象转成requestBody
     */
    public RequestBody2 convertRequest(T object) throws IOException {
        try {
            HttpLogPrinter.stop();
            // The thread name is logged on every call, whatever this converter's log flag is.
            HttpLogPrinter.log("currentThread : ", Thread.currentThread().getName());
            if (isLogEnabled()) {
                HttpLogPrinter.log("requestData : ", object.toString());
            }
            long start = System.currentTimeMillis();
            byte[] msg = serializerThreadLocal.get().serialize(object);
            HttpLogPrinter.log("requestConvertCostTime : ", System.currentTimeMillis() - start, "ms");
            // The byte dump needs both this converter's flag and the printer's global flag.
            if (isLogEnabled() && HttpLogPrinter.isEnabled()) {
                HttpLogPrinter.log("requestByteString : ", Arrays.toString(msg));
            }
            // The body carries the serialized bytes with the fixed Thrift content type.
            return RequestBodies.create(msg, contentType.toString());
        } catch (TException e) {
            HttpLogPrinter.log("ErpThriftRequestBodyConverter" + "::" + "convert error",
                    StringUtils.getStackTraceString(e));
            throw new IOException("ErpThriftRequestBodyConverter::convert error", e);
        }
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

}
