package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Classes whose state contributes to their equality and hashcode behavior
 * implement this interface to add that state to a digest.
 */
public interface Keyable {
    /**
     * Add key state to the given digest.
     *
     * @param messageDigest The digest to update.
     * @throws UnsupportedEncodingException if not able to encode key into the message digest.
     */
    void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;

    /**
     * Must agree with the state added in updateDigest, so equal objects produce equal digests.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
