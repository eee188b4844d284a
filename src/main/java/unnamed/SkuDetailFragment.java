/*
 * Shows a list of dish specs in a fragment with a title bar. onInitContentView inflates the
 * binding, and then initView sets the title, passes the is_box_show argument to DishSkuAdapter2's
 * static companion, registers that adapter for DishSkuTO items and observes skuList. setSkuList
 * puts a list into the LiveData, and the observer hands each non-empty list to the adapter and
 * attaches the adapter to the recycler view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.MutableLiveData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailFragment extends TitleBarFragment<BaseViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    private DishSpecBrowseBinding binding;
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    @NotNull
    private MutableLiveData<List<DishSkuTO>> skuList = new MutableLiveData<>();

    private final void initView() {
        setTitle("规格详情");
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Set through the static companion before the adapter below is created. With no
            // arguments, the flag is left as it was.
            DishSkuAdapter2.Companion.setShowDetail(arguments.getBoolean("is_box_show"));
        }

        this.adapter.register(DishSkuTO.class, new DishSkuAdapter2());
        final SkuDetailFragment fragment = this;
        // With the fragment as lifecycle owner, values are delivered only while the fragment is at
        // least started. A value set earlier is delivered once that state is reached.
        this.skuList.observe(this, list -> bindSkuList(fragment, list));
    }

    private static final void bindSkuList(SkuDetailFragment fragment, List list) {
        // A null or empty list is ignored, so the previously shown items stay on screen.
        if (list != null && !list.isEmpty()) {
            fragment.adapter.setItems(list);
            DishSpecBrowseBinding localBinding = fragment.binding;
            // binding is assigned in onInitContentView before initView registers this observer. A
            // null here makes the Kotlin intrinsic throw instead of continuing.
            if (localBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                localBinding = null;
            }

            localBinding.specRecyclerView.setAdapter(fragment.adapter);
        }

    }

    @Override
    @NotNull
    protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Must come before initView, because the observer that initView registers reads binding.
        this.binding = DishSpecBrowseBinding.inflate(inflater, container, false);
        this.initView();
        ViewDataBinding localBinding = this.binding;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            localBinding = null;
        }

        View view = localBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    @NotNull
    protected BaseViewModel obtainViewModel() {
        // Scoped to this fragment, so the same BaseViewModel instance comes back while the
        // fragment's ViewModel store lives.
        BaseViewModel viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BaseViewModel) viewModel;
    }

    public final void setSkuList(@NotNull List<DishSkuTO> skuTOs) {
        Intrinsics.checkNotNullParameter(skuTOs, "skuTOs");
        // LiveData.setValue must run on the main thread. An empty list is stored, but the observer
        // does not show it.
        this.skuList.setValue(skuTOs);
    }

    public static final class Companion {
        /**
         * Companion holds no members. The public marker constructor lets the static Companion
         * field be built.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
