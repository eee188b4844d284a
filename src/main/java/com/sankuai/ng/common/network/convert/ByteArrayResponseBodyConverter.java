/*
 * Reads a whole response body into a byte array and wraps it in a KmpBytesResponse, after checking
 * the byte count against any declared Content-Length. The read runs in its own try, so a read or
 * length failure closes the source and propagates as IOException. Failures after the read are
 * logged and give a null result. Once the bytes are read, the logger is flushed and the streams
 * are closed in finally whatever the outcome.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.KmpBytesResponse;
import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.ResponseBody2;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSource;
import okio.Okio;

public final class ByteArrayResponseBodyConverter extends BaseConverter implements Converter {

    public ByteArrayResponseBodyConverter(boolean logEnabled) {
        super(logEnabled);
    }

    @Override
    public Object convert(Object value) throws IOException {
        return convertResponse((ResponseBody2) value);
    }

    public KmpBytesResponse convertResponse(ResponseBody2 value) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(value.byteStream()));
        byte[] responseByteString;
        try {
            responseByteString = source.readByteArray();
            // A length of -1 means unknown, so the check is skipped; a declared 10 with 8 bytes
            // read throws.
            if (value.contentLength() != -1L && value.contentLength() != responseByteString.length) {
                throw new IOException("Content-Length (" + value.contentLength() + ") and stream length ("
                        + responseByteString.length + ") disagree");
            }
        } catch (IOException e) {
            source.close();
            throw e;
        }
        try {
            // The byte dump needs both this converter's flag and the printer's global flag.
            if (isLogEnabled() && HttpLogPrinter.isEnabled()) {
                HttpLogPrinter.log("responseByteString : ", Arrays.toString(responseByteString));
            }
            KmpBytesResponse response = new KmpBytesResponse();
            response.data = responseByteString;
            return response;
        } catch (Exception e) {
            HttpLogPrinter.log("ErpKmpThriftResponseBodyConverter" + "::" + "convert error",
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
