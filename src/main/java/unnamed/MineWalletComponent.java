/*
 * Holds one NotificationFragment reference and clears it on request. resetAllFragments removes the
 * fragment through the host's FragmentManager when it is still added, and then sets the field to
 * null in every case. Each step is logged. isMineMrnFragment tells whether a fragment is of that
 * class.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 描述：移除钱包页面的 fragment 并清空其引用
 */
public final class MineWalletComponent {
    @NotNull
    private final String TAG = "ReactWalletComponent";
    @Nullable
    private NotificationFragment mineMrnFragment;

    public final void resetAllFragments(@NotNull BaseView hostView) {
        Intrinsics.checkNotNullParameter(hostView, "hostView");
        ELog.t(TAG, "[MinePageUtil] ========== resetAllFragment ==========");
        NotificationFragment fragment = this.mineMrnFragment;
        if (fragment != null) {
            ELog.t(TAG, "[MinePageUtil] 检查 mineMRNFragment: " + fragment + ", isAdded: " + fragment.isAdded());
            if (fragment.isAdded()){
                ELog.t(TAG, "[MinePageUtil] 执行 remove 操作: mineMRNFragment");
                // commitNowAllowingStateLoss removes the fragment before returning and does not
                // throw if the host has already saved its state.
                hostView.getHostFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                ELog.t(TAG, "[MinePageUtil] ✓ mineMRNFragment 移除完成");
            }else {
                ELog.t(TAG, "[MinePageUtil] mineMRNFragment.isAdded 为 false, 跳过移除");
            }
        }else {
            ELog.t(TAG, "[MinePageUtil] mineMRNFragment 为 null, 跳过检查");
        }

        ELog.t(TAG, "[MinePageUtil] 清空 fragment 引用");
        ELog.t(TAG, "[MinePageUtil] mineMRNFragment 之前: " + mineMrnFragment);
        // This runs whether or not the removal happened, so the reference is gone after every
        // call.
        mineMrnFragment = null;
        ELog.t(TAG, "[MinePageUtil] mineMRNFragment 之后: " + mineMrnFragment);


        ELog.t(TAG, "[MinePageUtil] ========== resetAllFragment 完成 ==========");

    }

    public final boolean isMineMrnFragment(@NotNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Compares class names exactly, so a subclass of NotificationFragment does not match.
        return Intrinsics.areEqual(fragment.getClass().getName(), NotificationFragment.class.getName());
    }
}
