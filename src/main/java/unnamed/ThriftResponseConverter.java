/*
 * Converts a response body into a ThriftResponse that carries the raw body bytes, after checking
 * the byte count against the declared Content-Length. IOExceptions propagate, while other
 * exceptions are logged and yield null. Byte logging needs both the constructor flag and
 * ThriftLogger to be enabled.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ThriftResponseConverter extends FlagHolder implements ResponseBodyConverter<ResponseBody2, ThriftResponse> {
    public ThriftResponseConverter(boolean printStack) {
        super(printStack);
    }

    @Override
    public ThriftResponse convert(ResponseBody2 value) throws IOException {
        BufferedByteSource source = okio.h.d(okio.h.k(value.byteStream()));
        ThriftResponse response;
        try {
            byte[] responseByteString = source.readByteArray();
            // -1 means the length is unknown, so the check is skipped; a declared length of 10
            // with 8 bytes read throws.
            if (value.contentLength() != -1 && value.contentLength() != responseByteString.length) {
                throw new IOException("Content-Length (" + value.contentLength() + ") and stream length (" + responseByteString.length + ") disagree");
            }
            if (isLoggingEnabled() && ThriftLogger.isEnabled()) {
                ThriftLogger.log("responseByteString : ", Arrays.toString(responseByteString));
            }
            response = new ThriftResponse();
            response.data = responseByteString;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            ThriftLogger.log("ErpKmpThriftResponseBodyConverter::convert error", ThrowableUtil.getStackTraceString(e));
            // The caller gets null rather than an exception for non-IO failures.
            return null;
        } finally {
            // Runs on every path, including the null return, flushing the log and closing both
            // streams.
            ThriftLogger.flush();
            if (value.byteStream() != null) {
                value.byteStream().close();
            }
            source.close();
        }
        return response;
    }
}
