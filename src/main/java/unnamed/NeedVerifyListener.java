/*
 * Callback receiving a NeedVerify bean and a YodaCallback for verification.
 */
package unnamed;

import com.sankuai.rms.kmp.account.base.net.NeedVerify;

import org.jetbrains.annotations.NotNull;

public interface NeedVerifyListener {
    void onNeedVerify(@NotNull NeedVerify needVerifyBean, @NotNull YodaCallback callback);
}
