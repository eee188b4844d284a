/*
 * Turns an HTTP response body into an ApiResult4 by reading every byte, decoding them as a Thrift
 * response for the given class and copying over its data, status code and status message. A read
 * failure closes the source and propagates as an IOException. A decode failure is logged and
 * returns null. Once the read has succeeded, the finally block flushes the logger and closes the
 * body stream and the source.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSource;
import okio.Okio;

/**
 * 对服务器端接口数据 进行 thrift 反序列化
 *
 * @param <T> T必须是thirft实体类
 */
public final class ThriftResponseConverter2<T extends SortableKey> extends FlagHolder implements ResponseBodyConverter<ResponseBody2, ApiResult4<T>> {

    private Class<T> thriftClass;

    public ThriftResponseConverter2(Class<T> thriftClass, boolean isLoggable) {
        super(isLoggable);
        this.thriftClass = thriftClass;
    }

    @Override
    public ApiResult4<T> convert(ResponseBody2 responseBody) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(Okio.source(responseBody.byteStream()));
        //获取返回结果
        byte[] bytes;
        try {
            bytes = bufferedSource.readByteArray();
            //判断接口返回的数据长度和实际读取的数据长度是否相等
            if (responseBody.contentLength() != -1 && responseBody.contentLength() != bytes.length) {
                throw new IOException("Content-Length (" + responseBody.contentLength() + ") and stream length (" +
                        bytes.length + ") disagree");
            }
        } catch (IOException e) {
            bufferedSource.close();
            throw e;
        }
        try {
            ApiResult4<T> apiResult = null;
            // The raw bytes are logged only when this converter's flag is on and Thrift debug
            // logging is enabled.
            if (isEnabled() && ThriftLogger.isDebugEnabled()) {
                ThriftLogger.log("responseByteString : ", Arrays.toString(bytes));
            }
            long costTime = System.currentTimeMillis();
            RestThriftResponse response = ThriftDecoder.decode(bytes, thriftClass);
            ThriftLogger.log("responseConvertCostTime : ", System.currentTimeMillis() - costTime, "ms");
            apiResult = new ApiResult4<>();
            apiResult.setData((T)response.getData());
            Status2 status = response.getStatus();
            apiResult.setErrorCode(status.code);
            apiResult.setErrorMessage(status.message);
            if (isEnabled()) {
                ThriftLogger.log("responseData : ", apiResult);
            }
            return apiResult;
        } catch (Exception e) {
            ThriftLogger.log("ErpThriftApiResponseBodyConverter::convert error", LogUtils.getStackTraceString(e));
            // Callers get null rather than an exception for any decode or mapping failure, a null
            // status included.
            return null;
        } finally {
            ThriftLogger.flush();
            if(responseBody.byteStream() != null){
                responseBody.byteStream().close();
            }
            bufferedSource.close();
        }
    }
}
