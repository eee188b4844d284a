/*
 * Turns an HTTP response body into a RestThriftResponse. It reads all bytes, checks them against
 * the declared length and decodes them with ThriftDecoder into targetClass. Read failures close
 * the streams and rethrow, while any decode failure is logged and yields null. Logging of raw
 * bytes and decoded data follows the enabled flag from the superclass.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ThriftResponseBodyConverter<T extends SortableKey>  extends FlagHolder  implements ResponseBodyConverter<ResponseBody2, RestThriftResponse<T>> {

    /**
     * 返回类型Class，Java泛型编译会擦除类型信息，这里需保存一次
     */
    private Class<T> targetClass;

    /**
     * 构造
     * @param targetClass 目标类Class
     * @param enableLog  是否开启日志
     */
    public ThriftResponseBodyConverter(Class<T> targetClass, boolean enableLog) {
        super(enableLog);
        this.targetClass = targetClass;
    }

    @Override
    public RestThriftResponse<T> convert(ResponseBody2 value) throws IOException {
        InputStream in = value.stream();
        ByteSource bufferedSource =  okio.h.d(okio.h.k(in));
        byte[] responseByteString;
        try {
            responseByteString = bufferedSource.readByteArray();

            long contentLength = value.contentLength();
            // A length of -1 means unknown, so only a declared length is checked. For example, a
            // declared 100 with 98 bytes read throws.
            if (contentLength != -1 && contentLength != responseByteString.length) {
                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + responseByteString.length + ") disagree");
            }
        } catch (IOException | RuntimeException e) {
            if (in != null) {
                in.close();
            }
            bufferedSource.close();
            throw e;
        }
        RestThriftResponse<T> result = null;
        try {

            // The raw byte dump also needs ThriftLogger to be loggable, unlike the decoded-data
            // log below.
            boolean enableLog = isEnabled() && ThriftLogger.isLoggable();
            if (enableLog) {
                ThriftLogger.log("responseByteString : ", Arrays.toString(responseByteString));
            }

            long start = System.currentTimeMillis();

            result = ThriftDecoder.decode(responseByteString, targetClass);

            ThriftLogger.log("responseConvertCostTime : ", (System.currentTimeMillis() - start), "ms");

            if (isEnabled()) {
                ThriftLogger.log("responseData : ", result);
            }


        } catch (Exception e) {
            ThriftLogger.log("ErpThriftResponseBodyConverter::convert error", ExceptionUtils.getStackTraceString(e));
            // Returning null here still runs the finally block, which flushes the log and closes
            // the streams.
            return null;
        } finally {
            ThriftLogger.flush();
            if (value.stream() != null) {
                value.stream().close();
            }
            bufferedSource.close();
        }

        return result;
    }

}
