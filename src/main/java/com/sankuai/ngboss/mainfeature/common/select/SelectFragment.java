/*
 * Hosts a selection list whose behavior depends on the kind of SelectState it is given. A
 * SingleSelectState confirms on the first item tap. A PriceSyncSelectState keeps a selected list
 * and shows a bottom bar, plus a select-all checkbox in multi-select mode. Callers push the state,
 * title, subtitle and button text through setters into observable holders that onInitContentView
 * binds to the views. Confirmation runs through finishSelection, which asks the
 * OnRegionConfirmListener canConfirm before closing. The checkbox and item taps are kept in step,
 * with skipNextCheck telling a code-driven check apart from a user toggle.
 */
package com.sankuai.ngboss.mainfeature.common.select;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.List;

import unnamed.FragmentSelectBinding;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.ObservableData;
import unnamed.OnItemClickListenerDefaults;
import unnamed.OnRegionConfirmListener;
import unnamed.PriceSyncSelectState;
import unnamed.SelectItem;
import unnamed.SelectState;
import unnamed.SingleSelectState;

public class SelectFragment extends BaseTitleBarFragment implements NGSelectView.OnItemClickListener {

    private FragmentSelectBinding binding;

    private OnRegionConfirmListener listener;
    private ObservableData<SelectState<? extends SelectItem>> selectData = new ObservableData<>();
    private ObservableData<String> titleData = new ObservableData<>();

    private ObservableData<String> subtitleData = new ObservableData<>();

    private ObservableData<String> buttonTextData = new ObservableData<>();

    /**
     * Read only when a state is applied or the checkbox is synced; it is not observed, so changing
     * it later has no effect until the next state change.
     */
    private boolean multiSelect = false;

    /**
     * When true and the state is a PriceSyncSelectState, the title is treated as a format string
     * and filled with the selected count.
     */
    private boolean showCount = false;

    /**
     * Set by onItemClick around updateSelectAllState and consumed once by onSelectAllChanged.
     */
    private boolean skipNextCheck = false;

    @Nullable
    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentSelectBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.selectView.setOnItemClickListener(this);
        binding.actionButton.setOnClickListener(this::onActionClick);
        binding.selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        selectData.observe(this, this::onSelectStateChanged);
        titleData.observe(this, this::setTitle);
        buttonTextData.observe(this, this::updateButtonText);
        subtitleData.observe(this, this::updateSubtitle);
        return binding.getRoot();
    }

    @Override
    protected void setTitle(String title) {
        // For example, the title "%d selected" with 3 items in the selected list becomes "3
        // selected"; a null list counts as 0.
        SelectState<? extends SelectItem> state = selectData.getValue();
        if (state instanceof PriceSyncSelectState) {
            if (showCount) {
                List<?> selected = ((PriceSyncSelectState) state).getSelectedList();
                super.setTitle(String.format(title, selected == null ? 0 : selected.size()));
                return;
            }
        }
        super.setTitle(title);
    }

    private void onActionClick(View view) {
        finishSelection();
    }

    /**
     * With a listener, the page closes before onConfirm runs, and it stays open when canConfirm is
     * false; without a listener it simply closes.
     */
    private void finishSelection() {
        if (listener != null) {
            if (listener.canConfirm()) {
                finishPage();
                listener.onConfirm();
            }
        } else {
            finishPage();
        }
    }

    private void updateButtonText(String text) {
        binding.actionButton.setText(text);
    }

    public void setShowCount(boolean show) {
        this.showCount = show;
    }

    private void onSelectStateChanged(SelectState<? extends SelectItem> state) {
        if (state == null) {
            return;
        }
        // The empty placeholder is shown only when the state's data list is empty, and it is
        // hidden otherwise.
        binding.emptyLayout.container.setVisibility(ListUtils.isEmpty(state.getData()) ? View.VISIBLE : View.GONE);
        binding.selectView.setSelectState(state);
        binding.selectView.refresh();
        // Single selection has no bottom bar, because tapping an item confirms directly.
        if (state instanceof SingleSelectState) {
            binding.bottomBar.setVisibility(View.GONE);
        } else if (state instanceof PriceSyncSelectState) {
            // Syncs the checkbox with the new state's selection before the bar becomes visible.
            updateSelectAllState();
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.selectAllCheckBox.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        }
    }

    private void updateSubtitle(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.subtitleLayout.setVisibility(View.GONE);
        } else {
            binding.subtitleLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(text);
        }
    }

    /**
     * Checked exactly when the selected count equals the data size; for example, 5 of 5 checks the
     * box and 4 of 5 clears it. A change made by setChecked fires onSelectAllChanged.
     */
    private void updateSelectAllState() {
        if (!multiSelect) {
            return;
        }
        SelectState<? extends SelectItem> state = selectData.getValue();
        if (state instanceof PriceSyncSelectState) {
            List<?> selectedIds = ((PriceSyncSelectState) state).getSelectedList();
            if (selectedIds != null && state.getData() != null && selectedIds.size() == state.getData().size()) {
                binding.selectAllCheckBox.setChecked(true);
            } else {
                binding.selectAllCheckBox.setChecked(false);
            }
        }
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggles are ignored for single selection outside multi-select mode.
        if (selectData.getValue() instanceof SingleSelectState && !multiSelect) {
            return;
        }
        // Swallows exactly one code-driven change, then clears the flag so the next user toggle
        // acts normally.
        if (skipNextCheck) {
            skipNextCheck = false;
            return;
        }
        PriceSyncSelectState state = (PriceSyncSelectState) selectData.getValue();
        if (state != null) {
            // Checking selects every item by handing over the whole data list; unchecking clears
            // the selection with null.
            if (isChecked) {
                state.setSelectedList(state.getData());
            } else {
                state.setSelectedList(null);
            }
        }
        // Recomputes the count in the title and redraws the rows to show the new selection.
        setTitle(titleData.getValue());
        binding.selectView.refresh();
    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    /**
     * The state is set before the title so that setTitle, which reads the state to format the
     * count, sees the new selection.
     */
    public void setSelectData(SelectState<? extends SelectItem> select, String title) {
        selectData.setValue(select);
        titleData.setValue(title);
    }

    public void setSelectDataWithSubtitle(SelectState<? extends SelectItem> select, String title, String subtitle) {
        setSelectData(select, title);
        subtitleData.setValue(subtitle);
    }

    public void setButtonText(String text) {
        buttonTextData.setValue(text);
    }

    public void setListener(OnRegionConfirmListener listener) {
        this.listener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Per-item action taps are only forwarded to the listener; without one they are dropped.
     */
    @Override
    public void onItemAction(int position) {
        if (listener != null) {
            listener.onItemAction(position);
        }
    }

    /**
     * Single selection confirms immediately; price-sync selection refreshes the title count and
     * syncs the select-all checkbox.
     */
    @Override
    public void onItemClick(int position) {
        SelectState<? extends SelectItem> selectState = selectData.getValue();
        if (selectState instanceof SingleSelectState) {
            finishSelection();
        } else if (selectState instanceof PriceSyncSelectState) {
            List<?> selectedIds = ((PriceSyncSelectState) selectState).getSelectedList();
            // selecting the last remaining item checks "select all", which must not re-apply the whole list
            if (selectedIds != null && selectedIds.size() + 1 == selectState.getData().size()) {
                // For example, 5 items with 4 already listed gives 4 + 1 == 5, which sets the
                // flag.
                skipNextCheck = true;
            }
            if (showCount) {
                setTitle(titleData.getValue());
            }
            updateSelectAllState();
            // Cleared after the sync, so that if setChecked caused no change and the flag went
            // unused, a later user toggle is not swallowed.
            skipNextCheck = false;
        }

    }

    @Override
    public void onItemLongClick(int position) {
        OnItemClickListenerDefaults.onItemLongClick(this, position);
    }

    @Override
    public boolean isItemClickEnabled() {
        return OnItemClickListenerDefaults.isItemClickEnabled(this);
    }
}
