/*
 * Base for named digest schemes: hexDigest runs the subclass's encode step on the value, takes its
 * MD5 through Md5Util and lowercases the hex string.
 */
package unnamed;

import com.dianping.nvnetwork.cache.Md5Util;
import org.json.JSONObject;

abstract public class DigestProvider {

    /**
     * Transforms the value before it is hashed.
     */
    abstract protected String encode(String value);

    abstract public String getName();

    public String hexDigest(String value) {
        return Md5Util.md5(encode(value)).toLowerCase();
    }

    abstract public JSONObject toJson();

}
