/*
 * Reports a total length and feeds a range, given by offset and count, into several message
 * digests at once.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

interface DigestSource {
    long getLength();

    void updateDigests(MessageDigest[] digests, long offset, int count) throws IOException;
}
