/*
 * Encrypts and decrypts strings with AES through MTGuard, using a key derived from the device id
 * plus an optional seed. Ciphertext travels as Base64 without line wrapping. The key is fixed once
 * in the constructor, so text round-trips on one instance or on instances with the same seed on
 * the same device.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.ssologin.entity.AppInfo;

public class DeviceIdCipher {
    private String k = "";

    private String seed;

    public DeviceIdCipher() {
        this("");
    }

    public DeviceIdCipher(String seed) {
        this.seed = seed;
        // The key is the SHA-256 hex of device id concatenated with seed. If that hash comes back
        // empty, the raw concatenation is used as the key instead.
        String seedSha256 = SsoUtils.sha256Hex(AppInfo.getInstance().getDeviceId() + seed);
        if (!TextUtils.isEmpty(seedSha256)) {
            this.k = seedSha256;
        } else {
            this.k = AppInfo.getInstance().getDeviceId() + seed;
        }
    }

    public String encrypt(String s) {
        // Null or empty input returns an empty string without touching the cipher. Cipher failures
        // below also return "", so a caller cannot tell a failure from empty input.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            // getBytes() uses the platform default charset for both the text and the key.
            return Base64.encodeToString(MTGuard.encryptAES(s.getBytes(), k.getBytes(), "AES"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String decrypt(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            byte[] aesReturn = MTGuard.decryptAES(Base64.decode(s, Base64.NO_WRAP), k.getBytes(), "AES");
            return new String(aesReturn);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
