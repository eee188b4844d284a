/*
 * Page for picking numbers from a fixed resource list. Its view model comes from the activity's
 * ViewModelProviders, so the fragment shares it with the activity. When the view is built, the
 * current selection is read from unluckyNumbers. Confirm writes the adapter's selection back there
 * and closes the page.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectUnluckyNunbersViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;

public class UnluckyNumberFragment extends LowVersionTipFragment<SelectUnluckyNunbersViewModel> {

    private BaseTableBinding binding;
    private CheckableListAdapter adapter;

    private void initView() {
        binding.ngSaveButton.setOnClickListener(v -> onConfirmClick(v));
        adapter = new CheckableListAdapter(getContext());
        binding.ngTableRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.ngTableRecyclerView.setAdapter(adapter);
    }

    /**
     * 当点击确认的时候
     */
    private void onConfirmClick(View view) {
        ((SelectUnluckyNunbersViewModel) getViewModel()).unluckyNumbers.setValue(adapter.getSelectedItems());
        // Closes the page only after the selection has been stored in the view model.
        finishPage();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Copies the current selection into a new set, collapsing duplicates; a null value gives
        // an empty selection.
        Set<Integer> selectedList = new HashSet<>();
        if (((SelectUnluckyNunbersViewModel) getViewModel()).unluckyNumbers.getValue() != null) {
            selectedList.addAll(((SelectUnluckyNunbersViewModel) getViewModel()).unluckyNumbers.getValue());
        }
        // Boxes the int resource array into a list for the adapter, keeping resource order.
        int[] rowUnluckyNums = getResources().getIntArray(ArrayRes.ng_table_unlucky_num_array);
        ArrayList<Integer> unluckyNums = new ArrayList<>(rowUnluckyNums.length);
        for (int num : rowUnluckyNums) {
            unluckyNums.add(num);
        }
        adapter.setSelection(unluckyNums, selectedList);
    }

    @Override
    public void onFragmentAdd() {
        // On add, hides the right-hand title action and sets the page title.
        setRightVisibility(false);
        setTitle(getString(StringRes3.ng_table_select_number));
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, LayoutRes4.ng_table_fragment_select_unlucky_numbers, container, false);
        // Order matters: initView needs the binding, and initData needs the adapter that initView
        // creates.
        initView();
        initData();
        return binding.getRoot();
    }


    @Override
    protected @NonNull
    SelectUnluckyNunbersViewModel obtainViewModel() {
        // Scoped to the activity rather than the fragment, so the value outlives this page while
        // the activity lives.
        return ViewModelProviders.of(getActivity()).get(SelectUnluckyNunbersViewModel.class);
    }

    @Override
    protected @org.jetbrains.annotations.Nullable
    Integer getServiceFloatPageId() {
        // Reports the default page id code.
        return FloatingAsrButton.PageId.DEFAULT.getCode();
    }
}
