/*
 * Condition that counts as met once the shared RuntimeEnv instance reports a successful login; it
 * is read fresh on each call.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

public final class LoginChecker implements Condition2 {
    @Override // unnamed.Condition2
    public boolean isSatisfied() {
        return RuntimeEnv.Companion.getInstance().isLoginSuccess();
    }
}
