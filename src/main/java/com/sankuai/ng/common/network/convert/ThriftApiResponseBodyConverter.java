/*
 * Reads a Thrift-encoded response body, decodes it into a RestThriftResponse of the configured
 * TBase class, and flattens it into an ApiResponse2 with data, status code and message. The bytes
 * are first read in full and checked against any declared Content-Length, and a read or length
 * failure closes the source and throws IOException. Any exception after that is logged and yields
 * null instead. The logger is flushed and the streams closed in finally.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.ResponseBody2;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;
import com.sankuai.sjst.local.server.http.response.thrift.ResponseStatus;

import org.apache.thrift.TBase;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSource;
import okio.Okio;

public final class ThriftApiResponseBodyConverter<T extends TBase> extends BaseConverter implements Converter {

    /**
     * The TBase type that the body's data is decoded into, passed on to ThriftUtil.deserialize.
     */
    private Class<T> thriftClass;

    public ThriftApiResponseBodyConverter(Class<T> tClass, boolean logEnabled) {
        super(logEnabled);
        this.thriftClass = tClass;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return convertResponse((ResponseBody2) value);
    }

    public ApiResponse2<T> convertResponse(ResponseBody2 value) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(value.byteStream()));
        byte[] responseByteString;
        try {
            responseByteString = source.readByteArray();
            // A length of -1 means unknown, so only a known length that differs from the bytes
            // read is rejected.
            if (value.contentLength() != -1L && value.contentLength() != responseByteString.length) {
                throw new IOException("Content-Length (" + value.contentLength() + ") and stream length ("
                        + responseByteString.length + ") disagree");
            }
        } catch (IOException e) {
            source.close();
            throw e;
        }
        try {
            // The byte dump needs both flags, while the timing line below is logged regardless.
            if (isLogEnabled() && HttpLogPrinter.isEnabled()) {
                HttpLogPrinter.log("responseByteString : ", Arrays.toString(responseByteString));
            }
            long start = System.currentTimeMillis();
            RestThriftResponse<T> thriftResponse = ThriftUtil.deserialize(responseByteString, thriftClass);
            HttpLogPrinter.log("responseConvertCostTime : ", System.currentTimeMillis() - start, "ms");
            ApiResponse2<T> apiResponse = new ApiResponse2<>();
            // When deserialize has returned null, this call throws, so a failed decode ends in the
            // catch with a null result.
            apiResponse.setData(thriftResponse.getData());
            ResponseStatus status = thriftResponse.getStatus();
            apiResponse.setCode(status.code);
            apiResponse.setMessage(status.message);
            if (isLogEnabled()) {
                HttpLogPrinter.log("responseData : ", apiResponse);
            }
            return apiResponse;
        } catch (Exception e) {
            HttpLogPrinter.log("ErpThriftApiResponseBodyConverter::convert error", StringUtils.getStackTraceString(e));
            return null;
        } finally {
            HttpLogPrinter.flush();
            if (value.byteStream() != null) {
                value.byteStream().close();
            }
            source.close();
        }
    }

}
