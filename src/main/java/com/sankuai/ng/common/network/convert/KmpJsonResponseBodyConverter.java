/*
 * Decodes a response body to a String in the charset named by its Content-Type, falling back to
 * UTF-8, and returns it in a KmpJsonResponse. Unlike the byte-array converters, a read IOException
 * is logged and rethrown wrapped, never turned into null. In finally the logger is flushed and the
 * stream and body are closed, whatever the outcome.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.KmpJsonResponse;
import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.ResponseBody2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSource;
import okio.Okio;

public class KmpJsonResponseBodyConverter extends BaseConverter.ResponseConverter {

    public KmpJsonResponseBodyConverter(boolean logEnabled) {
        super(logEnabled);
    }

    @Override
    public Object convert(Object value) throws IOException {
        return convertResponse((ResponseBody2) value);
    }

    public KmpJsonResponse convertResponse(ResponseBody2 value) throws IOException {
        KmpJsonResponse response = new KmpJsonResponse();
        InputStream is = value.byteStream();
        try {
            long start = System.currentTimeMillis();
            BufferedSource source = Okio.buffer(Okio.source(is));
            response.data = source.readString(parseCharset(value.contentType()));
            if (shouldLogResponse()) {
                HttpLogPrinter.log("responseData : ", response.data);
            }
            // The timing line is logged whether or not the response data itself was logged.
            HttpLogPrinter.log("KmpJsonResponseConvertCostTime : ", System.currentTimeMillis() - start, "ms");
        } catch (IOException e) {
            HttpLogPrinter.log("ErpKmpJsonResponseBodyConverter::convert error", StringUtils.getStackTraceString(e));
            throw new IOException(e);
        } finally {
            HttpLogPrinter.flush();
            // A failure while closing the stream is swallowed so that value.close() still runs.
            try {
                is.close();
            } catch (Throwable ignored) {
            }
            value.close();
        }
        return response;
    }

    private static final Charset utf8 = Charset.forName("UTF-8");
    private static final Pattern mediaTypePattern = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/"
            + "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    private static final Pattern parameterPattern = Pattern.compile(";\\s*"
            + "(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");

    /**
     * 从Content-Type中解析charset，无法解析时使用UTF-8
     */
    private Charset parseCharset(String contentType) {
        if (contentType == null || contentType.isEmpty()) {
            return utf8;
        }

        // The header must start with a type/subtype pair such as application/json; otherwise
        // parameters are not looked at and UTF-8 is used.
        Matcher typeSubtype = mediaTypePattern.matcher(contentType);
        if (!typeSubtype.lookingAt()) {
            return utf8;
        }

        typeSubtype.group(1);
        typeSubtype.group(2);

        String charset = null;
        Matcher parameter = parameterPattern.matcher(contentType);
        // Each pass matches one ";name=value" parameter from where the previous match ended,
        // consuming the header left to right; any leftover text that is not a parameter makes the
        // result UTF-8.
        for (int i = typeSubtype.end(); i < contentType.length(); i = parameter.end()) {
            parameter.region(i, contentType.length());
            if (!parameter.lookingAt()) {
                return utf8;
            }

            String name = parameter.group(1);
            // A bare ";" matches with no name and is skipped, as are parameters other than
            // charset.
            if (name == null || !name.equalsIgnoreCase("charset")) {
                continue;
            }

            String charsetParameter;
            // Group 2 is an unquoted token and group 3 the inside of a quoted string, so
            // "text/plain; charset=\"GBK\"" gives GBK.
            String token = parameter.group(2);
            if (token != null) {
                charsetParameter = token;
            } else {
                charsetParameter = parameter.group(3);
            }
            // The same charset repeated in another case is accepted; two different ones throw
            // IllegalArgumentException, which convertResponse does not catch.
            if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {
                throw new IllegalArgumentException("Multiple different charsets: " + contentType);
            }
            charset = charsetParameter;
        }
        // An empty quoted value such as charset="" falls back to UTF-8, while an unknown name
        // makes Charset.forName throw.
        return (charset == null || charset.length() == 0) ? utf8 : Charset.forName(charset);
    }

}
