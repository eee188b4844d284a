/*
 * Shows the download list in edit mode, where the user ticks files, toggles select-all and deletes
 * the chosen ones after a confirmation dialog. onInitBusinessView wires the page: it inflates the
 * binding, builds the adapter whose tick callback toggles a selection in the view model, and
 * observes list state, selected count and toast events. Clicks only call the view model, and its
 * LiveData then drives the adapter, the counter text, the delete button and the select-all icon.
 * Edit mode is switched on at the end of view setup and off in onDestroyView, and an empty list
 * pops the page off the back stack.
 */
package unnamed;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.DownloadCenterViewModel;
import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.ViewEvent;
import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.ListState;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public final class DownloadEditFragment extends LowVersionTipFragment<DownloadCenterViewModel> {

    /**
     * Assigned in onInitBusinessView; every helper that touches views relies on that having run
     * first.
     */
    private DownloadEditBinding binding;

    /**
     * Created in onInitBusinessView with a tick listener that forwards file ids to the view model.
     */
    private DownloadFileAdapter adapter;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Scopes the view model to the host activity through a factory built from the application, so
     * this page gets the same instance as any other fragment of that activity asking for the same
     * class. Throws NullPointerException when the fragment has no activity.
     */
    @Override
    @NotNull
    protected DownloadCenterViewModel obtainViewModel() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        Application application = requireActivity().getApplication();
        return ViewModelProviders.of(activity, new DownloadCenterViewModelFactory(application))
                .get(DownloadCenterViewModel.class);
    }

    /**
     * Turns edit mode off before the view is torn down, undoing the setEditMode(true) call made at
     * the end of view setup.
     */
    @Override
    public void onDestroyView() { ELog.warn("DownloadEditFragment", "编辑页面销毁"); getViewModel().setEditMode(false); super.onDestroyView(); }

    /**
     * A null count from LiveData is treated as zero, which hides the counter and disables batch
     * delete.
     */
    private static final void updateCountFromLiveData(DownloadEditFragment fragment, Integer count) { fragment.updateSelectedCount((count == null) ? 0 : count); }

    private static final Unit onItemSelectToggled(DownloadEditFragment fragment, String id) { ELog.debug("DownloadEditFragment", "用户选择/取消选择文件: " + id); fragment.getViewModel().toggleSelection(id); return Unit.INSTANCE; }

    private static final void cancelBatchDelete(Dialog dialog) { ELog.debug("DownloadEditFragment", "用户取消批量删除"); dialog.dismiss(); }

    /**
     * Dismisses the dialog first, then hands the ids read when the dialog was built to the view
     * model for deletion.
     */
    private static final void confirmBatchDelete(List selectedIds, DownloadEditFragment fragment, Dialog dialog) { ELog.warn("DownloadEditFragment", "用户确认批量删除 " + selectedIds.size() + " 个文件"); dialog.dismiss(); fragment.getViewModel().deleteFiles(selectedIds); }

    /**
     * Content refreshes the adapter and recomputes the select-all icon. Empty clears the adapter
     * and pops the back stack, closing the edit page once no files remain; the pop is skipped when
     * the fragment has no activity. Any other state is ignored.
     */
    private static final void handleUiEvent(DownloadEditFragment fragment, ListState state) { if (state instanceof ListState.Content) { fragment.updateAdapterList(((ListState.Content) state).getFiles()); } else if (state instanceof ListState.Empty) { fragment.adapter.submitFiles(CollectionUtils.emptyList()); FragmentActivity activity = fragment.getActivity(); if (activity != null) { FragmentManager fragmentManager = activity.getSupportFragmentManager(); if (fragmentManager != null) { fragmentManager.popBackStack(); } } } }

    /**
     * Only ShowToast events produce output; every other event is dropped here.
     */
    private static final void handleToastEvent(ViewEvent event) { if (event instanceof ViewEvent.ShowToast) { ToastUtils.show(((ViewEvent.ShowToast) event).getMessage()); } }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        ELog.warn("DownloadEditFragment", "进入文件编辑模式");
        this.binding = (DownloadEditBinding) DataBindingUtil.inflate(inflater, LayoutIds.ng_download_edit_fragment, container, false);
        this.binding.setLifecycleOwner(this);
        this.binding.setViewModel(getViewModel());
        setTitle("编辑文件");
        this.adapter = new DownloadFileAdapter();
        this.adapter.setSelectClickListener(id -> onItemSelectToggled(this, id));
        RecyclerView recyclerView = this.binding.fileRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
        // Change animations are turned off when the animator is a SimpleItemAnimator, so toggling
        // an item's selection rebinds it in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        SimpleItemAnimator simpleItemAnimator = null;
        if (itemAnimator instanceof SimpleItemAnimator)
            simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
        if (simpleItemAnimator != null) { simpleItemAnimator.setSupportsChangeAnimations(false); }
        // Observers use the fragment itself as lifecycle owner, so they receive updates only while
        // the fragment is at least started.
        getViewModel().getState().observe(this, state -> handleUiEvent(this, state));
        getViewModel().getSelectedCount().observe(this, count -> updateCountFromLiveData(this, count));
        getViewModel().getEvents().observe(this, event -> handleToastEvent(event));
        this.binding.selectAllButton.setOnClickListener(view -> onSelectAllClick(this, view));
        this.binding.batchDeleteButton.setOnClickListener(view -> onBatchDeleteClick(this, view));
        getViewModel().setEditMode(true);
        View root = this.binding.getRoot();
        return root;
    }

    /**
     * Only asks the view model to toggle; the icon and counter change later, through the LiveData
     * observers.
     */
    private static final void onSelectAllClick(DownloadEditFragment fragment, View view) { ELog.debug("DownloadEditFragment", "用户点击全选/取消全选"); fragment.getViewModel().toggleSelectAll(); }

    private static final void onBatchDeleteClick(DownloadEditFragment fragment, View view) { ELog.debug("DownloadEditFragment", "用户点击批量删除按钮"); fragment.showDeleteConfirmDialog(); }

    /**
     * Shows the selected radio only when every listed file is selected. With 3 files and 3
     * selected ids it is selected; with 3 files and 2 ids it is normal. An empty list always gets
     * the normal icon, even if ids are still selected.
     */
    private final void updateSelectAllIcon(int count) {
        int iconRes = (getViewModel().getSelectedIds().size() == count && count > 0)
                ? DrawableIds15.ng_ic_radio_selected : DrawableIds15.ng_ic_radio_normal;
        this.binding.selectAllIcon.setImageResource(iconRes);
    }

    /**
     * Only logs when no id is selected, and shows nothing when the fragment has no context.
     * Otherwise the message carries the count, so 2 selected ids give a warning that 2 records and
     * their local files will be deleted.
     */
    private final void showDeleteConfirmDialog() {
        List<String> selectedIds = getViewModel().getSelectedIds();
        ELog.debug("DownloadEditFragment", "显示批量删除确认对话框，选中数量: " + selectedIds.size());
        if (selectedIds.isEmpty()) { ELog.info("DownloadEditFragment", "未选中任何文件，取消删除操作"); }
        else { Context context = getContext(); if (context != null) { DialogBuilder.builder().title("确定删除?").message("确定后，将删除" + selectedIds.size() + "条记录及本地文件").cancelText("取消").confirmText("确定")
                            .onCancel(dialog -> cancelBatchDelete(dialog))
                            .onConfirm(dialog -> confirmBatchDelete(selectedIds, this, dialog))
                            .build(context).show(); } }
    }

    /**
     * A positive count shows text such as "已选择 3 项" for 3 and enables batch delete. Zero removes
     * the text from the layout with GONE and disables the button, so the delete dialog can only be
     * opened while something is selected.
     */
    private final void updateSelectedCount(int count) {
        ELog.debug("DownloadEditFragment", "更新选中数量: " + count);
        if (count > 0) {
            this.binding.selectedCountText.setVisibility(View.VISIBLE);
            TextView countText = this.binding.selectedCountText;
            String string = String.format("已选择 %d 项", Arrays.copyOf(new Object[]{Integer.valueOf(count)}, 1));
            countText.setText(string);
            this.binding.batchDeleteButton.setEnabled(true);
        } else {
            this.binding.selectedCountText.setVisibility(View.GONE);
            this.binding.batchDeleteButton.setEnabled(false);
        }
    }

    /**
     * Recomputes the icon against the new list size, because a changed list alone can make the
     * selection complete or incomplete.
     */
    private final void updateAdapterList(List<DownloadFile> files) {
        this.adapter.submitFiles(files);
        updateSelectAllIcon(files.size());
    }

    /**
     * Holds no state; both constructors produce an empty instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
