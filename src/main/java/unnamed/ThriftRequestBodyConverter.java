/*
 * Serializes a request object to bytes and wraps them as a body typed application/x-thrift. Each
 * thread gets its own serializer from a ThreadLocal. The converter logs the thread and the
 * serialization time, and logs the request and its bytes only when logging is enabled.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ThriftRequestBodyConverter<T extends SortableKey> extends BaseRequestConverter
        implements ResponseBodyConverter.Converter<T, BodyWriter> {

    private static final ContentType MEDIA_TYPE = ContentType.parse("application/x-thrift;charset=utf-8");
    /**
     * initialValue runs on a thread's first get, so no serializer instance is shared between
     * threads.
     */
    private static ThreadLocal<ByteSerializer> serializerHolder = new ThreadLocal<ByteSerializer>() {
        @Override
        protected ByteSerializer initialValue() {
            return new ByteSerializer(new WireProtocol.Factory());
        }
    };
    private String erpRequestTag = "";

    public ThriftRequestBodyConverter(boolean appToken) {
        super(appToken);
    }

    @Override
    public BodyWriter convert(T t) throws IOException {
        byte[] byteString;
        try {
            ThriftLogger.logSeparator();
            ThriftLogger.log("currentThread : ", Thread.currentThread().getName());
            if (isEnabled()) {
                ThriftLogger.log("requestData : ", t.toString());
            }
            // The timing covers only serialize, not logging or body creation.
            long startTime = System.currentTimeMillis();
            byteString = serializerHolder.get().serialize(t);
            ThriftLogger
                    .log("requestConvertCostTime : ", System.currentTimeMillis() - startTime, "ms");
            // The byte dump needs both isEnabled and verbose logging.
            if (isEnabled() && ThriftLogger.isVerboseEnabled()) {
                ThriftLogger.log("requestByteString : ", Arrays.toString(byteString));
            }
            return RequestBodies.createFromBytes(byteString, MEDIA_TYPE.toString());
        } catch (ConfigException e) {
            ThriftLogger
                    .log("ErpThriftRequestBodyConverter::convert error", StackTraces.getStackTraceString(e));
            throw new IOException("ErpThriftRequestBodyConverter::convert error", e);
        }
    }

    @Override
    public void setRequestTag(String requestTag) {
        this.erpRequestTag = requestTag;
    }
}
