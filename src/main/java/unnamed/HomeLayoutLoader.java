/*
 * Chooses which repository query loads the home layout, passing the same result callback and
 * downgrade callback to either one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class HomeLayoutLoader {

    @NotNull
    private final HomeCardRepository repository;

    public HomeLayoutLoader(@NotNull HomeCardRepository repository) {
        // Null arguments throw here rather than later inside the repository.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void loadHomeLayout(boolean isHQUpgrade, @NotNull HomeViewModel.LoadingObserver<HomeLayoutResponse> callback, @NotNull Function1<? super String, Unit> downgradeCallBack) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(downgradeCallBack, "downgradeCallBack");
        // The alternate query runs only when isHQUpgrade is true and the current merchant exists
        // and reports isHQ(). For example, isHQUpgrade true with no current merchant, or with a
        // non-HQ merchant, falls through to queryHomeLayout.
        if (isHQUpgrade) {
            MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            if (currentMerchant != null && currentMerchant.isHQ()) {
                this.repository.queryHomeLayoutAlt(callback, downgradeCallBack);
                return;
            }
        }
        this.repository.queryHomeLayout(callback, downgradeCallBack);
    }
}
