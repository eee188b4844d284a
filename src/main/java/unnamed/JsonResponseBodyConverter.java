/*
 * Converts a network response body into a TextHolder holding the whole body decoded as text, using
 * the charset named in the content type or UTF-8. The body is read once through an okio buffer,
 * optionally logged, and the read time is always logged. On every path the log is flushed and both
 * the stream and the body are closed. parseCharset reads the content type as a type/subtype prefix
 * followed by semicolon-separated parameters.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.ResponseBody2;

import okio.BufferedSource;
import okio.Okio;

public class JsonResponseBodyConverter extends FlagHolder.ModeFilter<ResponseBody2, TextHolder> {
    /**
     * Matches the type/subtype prefix of a media type, each part made of token characters.
     */
    private static final Pattern MEDIA_TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&\\'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&\\'*+.^_`{|}~]+)");
    /**
     * Matches one parameter after a semicolon, with its value either a bare token in group 2 or a
     * quoted string in group 3; the name=value part is optional, so a lone semicolon also matches.
     */
    private static final Pattern PARAMETER_PATTERN = Pattern.compile(";\\s*(?:([a-zA-Z0-9-!#$%&\\'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&\\'*+.^_`{|}~]+)|\"([^\"]*)\"))?");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public JsonResponseBodyConverter(boolean logEnabled) {
        super(logEnabled);
    }

    @Override
    public TextHolder convert(ResponseBody2 responseBody) throws IOException {
        TextHolder textHolder = new TextHolder();
        InputStream inputStream = responseBody.byteStream();
        try {
            long startTime = System.currentTimeMillis();
            Charset charset = parseCharset(responseBody.contentType());
            BufferedSource source = Okio.buffer(Okio.source(inputStream));
            textHolder.text = source.readString(charset);
            // The body text is logged only when shouldLog allows it, while the conversion time
            // below is logged on every successful read.
            if (shouldLog()) {
                HttpLogPrinter.log("responseData : ", textHolder.text);
            }
            HttpLogPrinter.log("KmpJsonResponseConvertCostTime : ", System.currentTimeMillis() - startTime, "ms");
            return textHolder;
        } catch (IOException e) {
            HttpLogPrinter.log("ErpKmpJsonResponseBodyConverter::convert error", StringUtils.getStackTraceString(e));
            // The stack trace is logged first, then the failure is rethrown wrapped in a new
            // IOException with the original as its cause.
            throw new IOException(e);
        } finally {
            HttpLogPrinter.flush();
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
            responseBody.close();
        }
    }

    /**
     * Returns UTF-8 for a null, empty or malformed content type; e.g. application/json;
     * charset=gbk yields the GBK charset. Two different charset values throw
     * IllegalArgumentException, and Charset.forName throws for a name it does not know.
     */
    private Charset parseCharset(String str) {
        if (str == null || str.isEmpty()) {
            return UTF8;
        }
        Matcher matcher = MEDIA_TYPE_PATTERN.matcher(str);
        String charsetName = null;
        if (!matcher.lookingAt()) {
            return UTF8;
        }
        matcher.group(1);
        matcher.group(2);
        Matcher paramMatcher = PARAMETER_PATTERN.matcher(str);
        // Each pass restricts the parameter matcher to the text after the previous match, so
        // parameters are consumed left to right until the string ends.
        for (int end = matcher.end(); end < str.length(); end = paramMatcher.end()) {
            paramMatcher.region(end, str.length());
            // Any trailing text that is not a well-formed parameter makes the whole header fall
            // back to UTF-8 instead of a partial result.
            if (!paramMatcher.lookingAt()) {
                return UTF8;
            }
            if ("charset".equalsIgnoreCase(paramMatcher.group(1))) {
                String value = paramMatcher.group(2) != null ? paramMatcher.group(2) : paramMatcher.group(3);
                if (charsetName != null && !value.equalsIgnoreCase(charsetName)) {
                    throw new IllegalArgumentException("Multiple different charsets: " + str);
                }
                charsetName = value;
            }
        }
        return (charsetName == null || charsetName.length() == 0) ? UTF8 : Charset.forName(charsetName);
    }
}
