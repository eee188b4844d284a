/*
 * Marks an RxInterceptor for this network layer without adding any members.
 */
package unnamed;

import com.dianping.nvnetwork.RxInterceptor;

public interface NetworkInterceptor extends RxInterceptor {
}
