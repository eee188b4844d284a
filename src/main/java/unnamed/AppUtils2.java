/*
 * Static helpers: AES-CBC decryption with trailing zero bytes trimmed, OR-ing TaskFlag masks,
 * reducing a URL string to host plus path, and keeping SocketEndpoints whose getPort() value
 * shares a bit with a flag mask.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils2 {
    /**
     * Mode 2 is Cipher.DECRYPT_MODE. With NoPadding the data length must be a multiple of 16
     * bytes, or doFinal throws.
     */
    static byte[] decryptAes(byte[] data, byte[] key, byte[] iv) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    static byte[] decryptAesUnpadded(byte[] data, byte[] key, byte[] iv) throws Exception {
        byte[] decrypted = decryptAes(data, key, iv);
        int i = 0;
        int trailingZeros = 0;
        // Counts zero bytes backwards from the end. Sixteen bytes ending in three zeros give 13
        // bytes, and an all-zero result gives an empty array.
        for (int length = decrypted.length - 1; length >= 0 && decrypted[length] == 0; length--) {
            trailingZeros++;
        }
        if (trailingZeros > 0) {
            byte[] trimmed = new byte[decrypted.length - trailingZeros];
            while (i < trimmed.length) {
                trimmed[i] = decrypted[i];
                i++;
            }
            return trimmed;
        }
        return decrypted;
    }

    /**
     * A null array gives 0; masks 1 and 4 give 5.
     */
    static int combineFlags(TaskFlag... flags) {
        if (flags == null) {
            return 0;
        }
        int i = 0;
        for (TaskFlag flag : flags) {
            i |= flag.mask;
        }
        return i;
    }

    /**
     * Drops the scheme, port and query. A string that cannot be parsed gives an empty string.
     */
    static String getHostAndPath(String address) {
        try {
            URL url = new URL(address);
            return url.getHost() + url.getPath();
        } catch (MalformedURLException e) {
            return "";
        }
    }

    /**
     * Null arguments give null rather than an empty list.
     */
    static List<SocketEndpoint> filterByFlags(TaskFlag flag, Collection<SocketEndpoint> endpoints) {
        if (flag == null || endpoints == null) {
            return null;
        }
        List<SocketEndpoint> arrayList = new ArrayList<>();
        for (SocketEndpoint endpoint : endpoints) {
            if ((flag.mask & endpoint.getPort()) != 0) {
                arrayList.add(endpoint);
            }
        }
        return arrayList;
    }

    static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
