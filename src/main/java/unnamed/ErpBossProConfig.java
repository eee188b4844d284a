/*
 * Policy page configuration titled "erp_boss_pro". Its enabled state and its URL both come from
 * the RuntimeEnv singleton, read afresh on each call, and its page type is a fixed drawable
 * resource id.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

public final class ErpBossProConfig extends PolicyPageConfig {
    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    @NotNull
    public String getTitle() {
        return "erp_boss_pro";
    }

    @Override
    public int getPageType() {
        return DrawableIds5.ng_boss_logo;
    }

    // Enabled only in non-release builds.
    @Override
    public boolean isEnabled() {
        return !RuntimeEnv.Companion.getInstance().isRelease();
    }

    @Override
    @NotNull
    public String getUrl() {
        return RuntimeEnv.Companion.getInstance().getDeviceUuid();
    }

    /**
     * Empty companion; its private constructor limits it to the single static instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
