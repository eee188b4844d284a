/*
 * Builds an id as the prefix, an underscore, then the Md5Util.md5 digest of a random UUID, the
 * optional extra text and the current millisecond time, so equal arguments still give different
 * ids.
 */
package unnamed;

import java.util.UUID;
import com.dianping.nvnetwork.cache.Md5Util;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class UniqueIdGenerator {
    public static String generateId(String s, String s1) {
        StringBuilder stringbuilder = new StringBuilder();
        if (StringUtils.isEmpty(s)) {
            s = "00000000";
        }
        s1 = StringUtils.isEmpty(s1) ? "" : s1;
        return stringbuilder.append(s).append("_").append(Md5Util.md5((UUID.randomUUID().toString() + s1 + System.currentTimeMillis()).getBytes())).toString();
    }
}
