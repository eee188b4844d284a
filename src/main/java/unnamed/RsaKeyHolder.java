/*
 * Lazily obtains an RSA key pair from SecureTools.getRSAKeys and keeps it. The pair counts as
 * present only when it is a two-element array with both entries non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.dianping.nvnetwork.tunnel.tool.Log;
import com.dianping.nvnetwork.tunnel.tool.SecureTools;

public class RsaKeyHolder {
    private String[] keys;
    private boolean initStarted = false;

    private RsaKeyHolder() {
    }

    public static RsaKeyHolder create() {
        return new RsaKeyHolder();
    }

    /**
     * 查看密匙是否已生成
     */
    private boolean hasKeys() {
        return keys != null && keys.length == 2 && !TextUtils.isEmpty(keys[0]) && !TextUtils.isEmpty(keys[1]);
    }

    /**
     * 如果keys不存在,则生成
     */
    public void ensureKeys() {
        // initStarted lets only the first call attempt generation, even if that attempt fails.
        // getOrGenerateKeys itself still retries on each call.
        if (!initStarted && !hasKeys()) {
            initStarted = true;
            Log.d("encrypt > init rsa start");
            getOrGenerateKeys();
            Log.d("encrypt > init rsa end");
        }
    }


    /**
     * 返回RSA密钥，尚未生成时先生成
     */
    public synchronized String[] getOrGenerateKeys() {
        if (hasKeys()) return keys;

        try {
            keys = SecureTools.getRSAKeys();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return keys;
    }
}
