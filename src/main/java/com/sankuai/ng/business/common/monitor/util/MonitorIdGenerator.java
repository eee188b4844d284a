/*
 * Builds an ID of the form tid_digest, where the MD5 covers a random UUID, the criterion and the
 * current milliseconds, so two calls with equal inputs still give different IDs.
 */
package com.sankuai.ng.business.common.monitor.util;

import com.dianping.nvnetwork.cache.Md5Util;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.UUID;

public final class MonitorIdGenerator {
    public static String generateId(String tid, String criterion) {
        StringBuilder builder = new StringBuilder();
        // A missing tid falls back to eight zeros and a missing criterion adds nothing, so
        // generateId(null, null) gives 00000000_ followed by the digest.
        String myTid = StringUtils.isEmpty((CharSequence) tid) ? "00000000" : tid;
        String myCriterion = StringUtils.isEmpty((CharSequence) criterion) ? "" : criterion;
        return builder.append(myTid).append("_").append(Md5Util.md5((UUID.randomUUID().toString() + myCriterion + System.currentTimeMillis()).getBytes())).toString();
    }
}
