/*
 * Fragment for picking table areas. On view creation it inflates the binding, wires listeners and
 * the area observer, then asks the view model to fetch areas. When a non-empty list arrives, the
 * adapter gets it and preselects every area whose id is in selectedAreaIds; a null or empty list
 * shows status 4 instead. setSelectedAreaIds only affects preselection if it is called before data
 * arrives. The action button closes the listener and finishes the page, and callers read the
 * chosen ids through getSelectedAreaIds.
 */
package unnamed;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TableAreaSelectFragment extends BaseStateFragment<TableAreaViewModel> {
    /**
     * Assigned in onInitBusinessView before bindListeners runs, which dereferences it.
     */
    private PromotionTableSelectBinding binding;
    @NotNull
    private final AreaSelection<TableArea> adapter = new AreaSelection<>();

    @Nullable
    private ConnectionController2 listener;
    /**
     * Ids to preselect when areas load; null preselects nothing.
     */
    @Nullable
    private List<Integer> selectedAreaIds;

    public final void setListener(@NotNull ConnectionController2 listener) {
        this.listener = listener;
    }

    public final void setSelectedAreaIds(@Nullable List<Integer> selectedAreaIds) {
        this.selectedAreaIds = selectedAreaIds;
    }

    private final void bindListeners() {
        setTitle("选择区域");
        // The notice button reloads the areas through initData.
        setNoticeButtonListener(it -> initData());
        binding.actionButton.setOnClickListener(it -> {
            ConnectionController2 connectionController2 = this.listener;
            if (connectionController2 != null) {
                connectionController2.close();
            }
            finishPage();
        });
        binding.selectView.setSelectState(adapter);

        // Observed with this fragment as lifecycle owner, so updates arrive only while it is
        // active.
        getViewModel().getTableAreas().observe(this, areas -> {
            if (areas == null || areas.isEmpty()) {
                showStatus(4);
            } else {
                adapter.setData(areas);
                // Mark the areas whose ids were passed in as already selected
                for (TableArea tableArea : adapter.getData()) {
                    List<Integer> selectedIds = this.selectedAreaIds;
                    if (selectedIds != null) {
                        for (Integer selectedId : selectedIds) {
                            int areaId = selectedId;
                            Integer id;
                            // Null areas and areas with a null id are skipped. The id is unboxed,
                            // so the comparison is by value and not by Integer identity.
                            if (tableArea != null && (id = tableArea.getId()) != null && areaId == id) {
                                adapter.select(tableArea);
                            }
                        }
                    }
                }
                // Refreshes after all selections are made, so the view shows the preselected state
                // at once.
                binding.selectView.refreshData();
            }
        });
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        binding = PromotionTableSelectBinding.inflate(inflater, viewGroup, false);
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        bindListeners();
        initData();
        return binding.getRoot();
    }

    @NotNull
    public final List<Integer> getSelectedAreaIds() {
        List<Integer> selectedList = new ArrayList<>();
        for (TableArea tableArea : adapter.getSelectedItems()) {
            Integer id = tableArea.getId();
            // Unboxing throws NullPointerException if a selected area has a null id.
            int itId = id;
            selectedList.add(itId);
        }
        return selectedList;
    }

    @Override
    @NotNull
    protected TableAreaViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(TableAreaViewModel.class);
        return (TableAreaViewModel) viewModel;
    }

    @NotNull
    @Override
    protected String getNoticeText() {
        return "当前暂无可选桌台区域";
    }

    private void initData() {
        // The result comes back through the getTableAreas LiveData observed in bindListeners, not
        // from this call.
        this.getViewModel().fetchTableAreas();
    }
}
