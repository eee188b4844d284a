/*
 * Shows a page for picking a banquet classification from a list loaded by
 * BanquetClassificationViewModel. Callers must call setRadioState before the list arrives and may
 * call setConfirmListener. onFragmentAdd starts the load, and onInitBusinessView inflates the
 * layout and observes the list LiveData. Each delivered list either shows the empty state or feeds
 * the radio state into the select view. Picking an item calls the confirm listener, if one is set,
 * and finishes the page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class BanquetClassificationSelectFragment extends BaseStateFragment<BanquetClassificationViewModel> implements NGSelectView.ItemClickListener {
    /**
     * Set in onInitBusinessView and read again each time a list arrives.
     */
    private AsyncSelectBinding mBinding;
    @Nullable
    private ConnectionController2 confirmListener;
    /**
     * Only setRadioState assigns it; a non-empty list arriving while it is unset throws an
     * uninitialized-property exception.
     */
    private CommandCallback<BanquetClassificationTO> mRadioState;
    /**
     * May be null, and is passed as-is to setSelected when options load.
     */
    @Nullable
    private BanquetClassificationTO selectedItem;

    public final void setConfirmListener(@NotNull ConnectionController2 onConfirmListener) {
        Intrinsics.checkNotNullParameter(onConfirmListener, "onConfirmListener");
        this.confirmListener = onConfirmListener;
    }

    /**
     * Only stores both values; nothing is applied until the next list reaches
     * onClassificationsLoaded.
     */
    public final void setRadioState(@NotNull CommandCallback<BanquetClassificationTO> radioState, @Nullable BanquetClassificationTO selectedItem) {
        Intrinsics.checkNotNullParameter(radioState, "radioState");
        this.mRadioState = radioState;
        this.selectedItem = selectedItem;
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }

    @Override
    public void onItemSelected(int position) {
        // The position is ignored: any pick goes through the listener, and with no listener set
        // the page still finishes.
        ConnectionController2 listener = this.confirmListener;
        if (listener != null) {
            listener.close();
        }
        finishPage();
    }

    @Override
    public void onItemBlocked(int position) {
        SelectViewHelper.updateItem(this, position);
    }

    @Override
    public void onItemDisabledClick(int position) {
        SelectViewHelper.bindItem(this, position);
    }

    @Override
    public void onFragmentAdd() {
        // Starts the first load; the result reaches onClassificationsLoaded through the LiveData
        // observed in onInitBusinessView.
        getViewModel().loadClassifications();
    }

    @Override
    @NotNull
    protected BanquetClassificationViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(BanquetClassificationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BanquetClassificationViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AsyncSelectBinding mBinding = AsyncSelectBinding.inflate(inflater, container, false);
        this.mBinding = mBinding;
        // Guards against a null result from inflate before the binding is used.
        if (mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Routes selected, blocked and disabled-click events back to this fragment.
        mBinding.selectView.setOnItemClickListener(this);
        // The header is GONE, so it takes no space.
        mBinding.subtitleLayout.setVisibility(View.GONE);
        // The notice button re-runs the same load, so a later list replaces what is shown.
        setNoticeButtonListener(view -> onNoticeButtonClick(this, view));
        ((BanquetClassificationViewModel) getViewModel()).getListLiveData().observe(this, list -> onClassificationsLoaded(this, list));
        setTitle(getString(R.string.ng_banquet_classification_select_parent));
        View root = mBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    private static final void onNoticeButtonClick(BanquetClassificationSelectFragment fragment, View view) {
        fragment.getViewModel().loadClassifications();
    }

    private static final void onClassificationsLoaded(BanquetClassificationSelectFragment fragment, List<BanquetClassificationTO> list) {
        // A null or empty list shows STATE_EMPTY. Any other list shows STATE_NORMAL and fills the
        // select view.
        if (list == null || list.isEmpty()) {
            fragment.showStatus(STATE_EMPTY);
        } else {
            fragment.showStatus(STATE_NORMAL);
            CommandCallback<BanquetClassificationTO> radioState = fragment.mRadioState;
            if (radioState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRadioState");
            }
            radioState.setOptions(list);
            // selectedItem is whatever setRadioState last stored, possibly null.
            radioState.setSelected(fragment.selectedItem);
            AsyncSelectBinding binding = fragment.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            // The select view gets the filled state first, then refreshData redraws it with the
            // new options.
            binding.selectView.setSelectState(radioState);
            binding.selectView.refreshData();
        }
    }
}
