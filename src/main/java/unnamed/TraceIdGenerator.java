/*
 * Produces a trace id string by reading a random UUID's 32 hex digits as two 64-bit halves and
 * XORing them. When AppRuntime.isDebug() is true, the value is also printed.
 */
package unnamed;

import java.util.UUID;

public final class TraceIdGenerator {

    public static String generate() {
        long traceId = uuidToLong(UUID.randomUUID().toString());

        if (AppRuntime.isDebug()) {
            System.out.println("generateTraceId: " + traceId);
        }

        return String.valueOf(traceId);
    }

    private static long uuidToLong(String source) {
        final int count = source.length();
        // Anything but the 36-character dashed form yields 0, as does a bad character or misplaced
        // dash below.
        if (36 != count) {
            return 0L;
        }

        long lowBytes = 0L, highBytes = 0L, b;
        for (int i = 0; i < count; i++) {
            char c = source.charAt(i);
            if (i == 8 || i == 13 || i == 18 || i == 23) {
                if (c != '-') {
                    return 0L;
                }

                continue;
            }

            if (c >= 'A' && c <= 'F') {
                b = c - 65L + 10L;
            } else if (c >= 'a' && c <= 'f') {
                b = c - 97L + 10L;
            } else if (c >= '0' && c <= '9') {
                b = c - 48L;
            } else {
                return 0L;
            }

            // Positions before 18 hold the first 16 hex digits, filling highBytes exactly, and the
            // rest fill lowBytes. For "00000000-0000-0001-0000-000000000002", high is 1, low is 2
            // and the result is 3.
            if (i < 18) {
                highBytes = (highBytes << 4) + b;
            } else {
                lowBytes = (lowBytes << 4) + b;
            }
        }

        return highBytes ^ lowBytes;
    }
}
