/*
 * Supplies the badge library with device, user and environment identifiers. Channel, device uuid
 * and user id come from the shared RuntimeEnv instance, city id from LocalDataManager, and the
 * push token from PushContext. The account phone, app hash, dp, dx, one and POS serial ids are
 * always returned as empty strings. Custom data comes through a one-element list holding a
 * MerchantInfoProvider.
 */
package unnamed;

import com.meituan.android.common.badge.BadgeProducer;
import com.meituan.android.common.badge.CustomizedProvider;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public final class BadgeInfoProvider implements BadgeProducer {
    @NotNull
    @Override
    public List<CustomizedProvider> customizedInfo() {
        // Builds a new merchant provider on every call, so its values are read when the library
        // asks for them.
        return CollectionUtils.toList(new MerchantInfoProvider());
    }

    @NotNull
    @Override
    public String accountPhone() {
        return "";
    }

    @NotNull
    @Override
    public String appHash() {
        return "";
    }

    @NotNull
    @Override
    public String channel() {
        return RuntimeEnv.Companion.getInstance().getChannel();
    }

    @NotNull
    @Override
    public String cityId() {
        return String.valueOf(LocalDataManager.getInstance().getCityId());
    }

    @NotNull
    @Override
    public String dpId() {
        return "";
    }

    @NotNull
    @Override
    public String dxId() {
        return "";
    }

    @NotNull
    @Override
    public String oneId() {
        return "";
    }

    @NotNull
    @Override
    public String posSN() {
        return "";
    }

    @NotNull
    @Override
    public String pushToken() {
        final String pushToken = com.sankuai.ng.common.push.PushContext.getInstance().getPushToken();
        // Throws NullPointerException if the push context has no token, rather than returning null
        // despite the NotNull contract.
        Intrinsics.checkNotNullExpressionValue(pushToken, "getPushToken(...)");
        return pushToken;
    }

    @NotNull
    @Override
    public String unionId() {
        // Gives the same device uuid as uuId.
        return RuntimeEnv.Companion.getInstance().getDeviceUuid();
    }

    @NotNull
    @Override
    public String userId() {
        return String.valueOf(RuntimeEnv.Companion.getInstance().getUserId());
    }

    @NotNull
    @Override
    public String uuId() {
        return RuntimeEnv.Companion.getInstance().getDeviceUuid();
    }
}
