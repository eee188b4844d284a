/*
 * Reads a Thrift-encoded response body in full, checks its length against any declared
 * Content-Length, and decodes it with ThriftUtil into a RestThriftResponse of the configured TBase
 * class, which is returned unchanged. Read and length failures close the source and throw
 * IOException. After the bytes are read, exceptions are logged and give null. A failed decode also
 * yields null, because deserialize returns null. The logger is flushed and both streams closed in
 * finally.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.ResponseBody2;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;

import org.apache.thrift.TBase;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSource;
import okio.Okio;

public final class ThriftResponseBodyConverter<T extends TBase> extends BaseConverter implements Converter {

    public ThriftResponseBodyConverter(Class<T> tClass, boolean logEnabled) {
        super(logEnabled);
        this.thriftClass = tClass;
    }

    private Class<T> thriftClass;

    @Override
    public Object convert(Object value) throws IOException {
        return convertResponse((ResponseBody2) value);
    }

    public RestThriftResponse<T> convertResponse(ResponseBody2 value) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(value.byteStream()));
        byte[] responseByteString;
        try {
            responseByteString = source.readByteArray();
            // A length of -1 means unknown; otherwise a mismatch, such as 100 declared and 90
            // read, is rejected before decoding.
            if (value.contentLength() != -1L && value.contentLength() != responseByteString.length) {
                throw new IOException("Content-Length (" + value.contentLength() + ") and stream length ("
                        + responseByteString.length + ") disagree");
            }
        } catch (IOException e) {
            source.close();
            throw e;
        }
        try {
            if (isLogEnabled() && HttpLogPrinter.isEnabled()) {
                HttpLogPrinter.log("responseByteString : ", Arrays.toString(responseByteString));
            }
            long start = System.currentTimeMillis();
            // deserialize catches its own errors and returns null, which passes back here as the
            // result without any exception.
            RestThriftResponse<T> response = ThriftUtil.deserialize(responseByteString, thriftClass);
            HttpLogPrinter.log("responseConvertCostTime : ", System.currentTimeMillis() - start, "ms");
            if (isLogEnabled()) {
                HttpLogPrinter.log("responseData : ", response);
            }
            return response;
        } catch (Exception e) {
            HttpLogPrinter.log("ErpThriftResponseBodyConverter" + "::" + "convert error",
                    StringUtils.getStackTraceString(e));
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
