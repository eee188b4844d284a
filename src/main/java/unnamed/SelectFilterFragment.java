/*
 * Fragment showing a selectable list whose items, title, hint and button text arrive through
 * LiveData, so values set before the view exists are applied once onInitContentView starts
 * observing. A CommandCallback state hides the bottom bar and leaves the page when an item is
 * tapped; an AreaSelection state keeps a selected-items list, shows the bottom bar and, in
 * multi-select mode, a select-all box. The title can embed the selected count. Item taps and the
 * select-all box keep each other in step through a skip flag, and leaving goes through an optional
 * controller.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.List;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Description: A fragment to filter or show some list
 */

public class SelectFilterFragment extends TitleBarFragment implements NGSelectView.ItemClickListener {

    private AsyncSelectBinding binding;
    private MutableLiveData<SelectState<? extends SelectItem>> itemsData = new MutableLiveData<>();
    private MutableLiveData<String> titleData = new MutableLiveData<>();
    private MutableLiveData<String> hintData = new MutableLiveData<>();
    private MutableLiveData<String> buttonTextData = new MutableLiveData<>();
    /**
     * Plain field, not observed: a change shows on screen only at the next data update.
     */
    private boolean multiSelectMode = false;
    private boolean showCountInTitle = false;
    private ConnectionController2 listener;
    /**
     * Set while updateSelectAllState runs from onItemSelected so the checkbox callback it may
     * trigger does not rewrite the whole selection.
     */
    private boolean skipNextCheck = false;

    public SelectFilterFragment() {
    }

    private void showHint(String hint) {
        // An empty or null hint hides the subtitle row entirely.
        if (TextUtils.isEmpty(hint)) {
            binding.subtitleLayout.setVisibility(View.GONE);
        } else {
            binding.subtitleLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(hint);
        }
    }

    /**
     * 刷新全选按钮
     */
    private void updateSelectAllState() {
        if (!multiSelectMode) {
            return;
        }

        SelectState<? extends SelectItem> selectState = itemsData.getValue();
        if (selectState instanceof AreaSelection) {
            List<?> selected = ((AreaSelection<?>) selectState).getSelectedItems();
            // Checked only when the selected list is as long as the data, e.g. 5 of 5; 4 of 5 or a
            // null list unchecks. setChecked calls onSelectAllChanged only when the checked state
            // actually changes.
            if (selected != null &&
                    selectState.getData() != null &&
                    selected.size() == selectState.getData().size()) {
                binding.selectAllCheckBox.setChecked(true);
            } else {
                binding.selectAllCheckBox.setChecked(false);
            }
        }
    }

    private void handleBack() {
        // With a controller, the page closes only while it reports running, then the controller is
        // closed; when it is not running, back does nothing.
        if (listener != null) {
            if (listener.isRunning()) {
                finishPage();
                listener.close();
            }
        } else {
            finishPage();
        }
    }

    /**
     * 当用户触发全选按钮
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Checkbox events are ignored for a command state outside multi-select mode.
        if (itemsData.getValue() instanceof CommandCallback && !multiSelectMode) {
            return;
        }

        // Consumes the one event raised by updateSelectAllState during an item tap.
        if (skipNextCheck) {
            skipNextCheck = false;
            return;
        }

        AreaSelection selection = (AreaSelection) itemsData.getValue();
        if (selection != null) {
            if (isChecked) {
                // Checking selects the whole data list; unchecking clears the selection to null.
                selection.setSelectedItems(selection.getData());
            } else {
                selection.setSelectedItems(null);
            }
        }

        // The title is reapplied so a count placeholder shows the new total, then the list redraws
        // its checked states.
        setTitle(titleData.getValue());
        binding.selectView.refreshData();
    }

    /**
     * 当数据通过入口注入进来，更新视图
     */

    private void onDataChanged(SelectState<? extends SelectItem> selectState) {
        // A null state is ignored, leaving the previous list on screen.
        if (selectState != null) {
            // 数据为空 显示空提示
            binding.emptyLayout.getRoot().setVisibility(ListUtils2.isEmpty(selectState.getData()) ? View.VISIBLE : View.GONE);

            // 更新数据
            binding.selectView.setSelectState(selectState);
            binding.selectView.refreshData();

            // 隐藏全选按钮
            if (selectState instanceof CommandCallback) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else if (selectState instanceof AreaSelection) {
                // Syncs the select-all box before the bottom bar appears; the box itself is shown
                // only in multi-select mode.
                updateSelectAllState();
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.selectAllCheckBox.setVisibility(multiSelectMode ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setItemsAndTitle(SelectState<? extends SelectItem> items, String title) {
        // Items are set before the title so the title observer, which reads itemsData for the
        // count, sees the new selection; setValue must run on the main thread.
        itemsData.setValue(items);
        titleData.setValue(title);
    }


    @Override
    public void onItemSelected(int position) {
        SelectState<? extends SelectItem> selectState = itemsData.getValue();
        // A command state treats a tap as the final choice and leaves through handleBack.
        if (selectState instanceof CommandCallback) {
            handleBack();
        } else {
            if (selectState instanceof AreaSelection) {
                List<?> selected = ((AreaSelection<?>) selectState).getSelectedItems();
                // One short of full, e.g. 4 of 5 selected, is when updateSelectAllState may
                // uncheck a checked box; the flag keeps that uncheck from clearing the whole
                // selection in onSelectAllChanged.
                if (selected != null && selected.size() + 1 == selectState.getData().size()) {
                    skipNextCheck = true;
                }

                if (showCountInTitle) {
                    setTitle(titleData.getValue());
                }

                updateSelectAllState();
                // Reset in any case so a flag that no checkbox event consumed cannot swallow a
                // later toggle by the user.
                skipNextCheck = false;
            }
        }
    }

    @Override
    public void onItemBlocked(int position) {
        if (listener != null) {
            listener.setPollingInterval(position);
        }
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = AsyncSelectBinding.inflate(inflater, container, false);
        // Lets expressions in the layout observe LiveData with the fragment's lifecycle.
        binding.setLifecycleOwner(this);

        binding.selectView.setOnItemClickListener(this);
        binding.confirmButton.setOnClickListener(this::onBackClick);
        binding.selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        // Observers are tied to this fragment's lifecycle, so each receives the latest value when
        // it becomes active and stops once the fragment is destroyed.
        itemsData.observe(this, this::onDataChanged);
        titleData.observe(this, this::setTitle);
        buttonTextData.observe(this, this::showButtonText);
        hintData.observe(this, this::showHint);
        return binding.getRoot();
    }

    @Override
    protected void setTitle(String title) {
        SelectState<?> data = itemsData.getValue();
        if (data instanceof AreaSelection && showCountInTitle) {
            List<?> selected = ((AreaSelection<?>) data).getSelectedItems();
            // The title must hold an int placeholder, e.g. "Selected %d" with three items selected
            // becomes "Selected 3"; a null list counts as 0.
            title = String.format(title, selected == null ? 0 : selected.size());
            super.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    private void onBackClick(View view) {
        handleBack();
    }

    private void showButtonText(String buttonText) {
        binding.confirmButton.setText(buttonText);
    }

    public void setButtonText(String buttonText) {
        buttonTextData.setValue(buttonText);
    }

    public void setListener(ConnectionController2 listener) {
        this.listener = listener;
    }

    @Override
    public void onItemDisabledClick(int position) {
        SelectViewHelper.bindItem(this, position);
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        // ViewModel scoped to this fragment, kept across its configuration changes.
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }

    public void setShowCountInTitle(boolean showCountInTitle) {
        // Like multiSelectMode, not observed; it takes effect at the next title update.
        this.showCountInTitle = showCountInTitle;
    }
}
