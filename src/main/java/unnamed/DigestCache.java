/*
 * Computes a SHA-256 hex digest for a Keyable and memoizes it in an LRU cache capped at 1000
 * entries. The cache lock is held only around the lookup and the store, not while hashing, so two
 * threads that miss on the same key may both compute the digest before one of them stores it.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestCache {
    private final LruCache2<Keyable, String> cache ;
    public DigestCache(){
        cache = new LruCache2<>(1000);
    }

    /**
     * Returns the SHA-256 digest of the key data as a string, cached per key.
     *
     * @param keyable Identifier
     */
    public String digest(Keyable keyable){
        String safeKey = null;
        synchronized (cache) {
            safeKey = cache.get(keyable);
        }
        if(null==safeKey){
            try {
                MessageDigest messageDigest= MessageDigest.getInstance("SHA-256");
                // The key writes its own bytes into the digest, which is why the encoding
                // exception can surface here and has to be caught.
                keyable.updateDigest(messageDigest);
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (cache) {
                cache.put(keyable, safeKey);
            }
        }

        return safeKey;
    }
}
