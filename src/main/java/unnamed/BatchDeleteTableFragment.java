/*
 * Runs a batch table deletion page with two lists, areas and tables grouped under area headers,
 * wired to BatchDeleteTableViewModel's observable fields in initView. Tapping an area jumps the
 * table list to that area's rows. User scrolling of the table list moves the area highlight to
 * match. Selection counts pass through the view model to the page title. The delete button
 * confirms through a dialog, sends the selected tables to deleteTables, and a true deleteResult
 * closes the page.
 */
package unnamed;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.BatchDeleteTableViewModel;

import java.util.ArrayList;
import java.util.List;

public class BatchDeleteTableFragment extends LowVersionTipFragment<BatchDeleteTableViewModel> {
    private FragmentBatchDeleteTableBinding binding;
    /**
     * Created in initView; holds the current table selection read by the delete button handler.
     */
    private TableAdapter tableAdapter;

    /**
     * Must run after binding is inflated, since every list, listener and observer here is attached
     * through it.
     */
    private void initView() {
        this.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            // Dismisses the dialog when one is passed, then hands deleteTables a fresh ArrayList
            // copy of the selection rather than the adapter's own collection.
            private void confirmDelete(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((BatchDeleteTableViewModel) BatchDeleteTableFragment.this.getViewModel()).deleteTables(new ArrayList(BatchDeleteTableFragment.this.tableAdapter.getSelectedTables()));
            }

            @Override
            public void onClick(View v) {
                // With nothing selected the user only gets an error toast, and no dialog is shown.
                if (CollectionChecker.isCollectionEmpty(BatchDeleteTableFragment.this.tableAdapter.getSelectedTables())) {
                    BatchDeleteTableFragment batchDeleteTableFragment = BatchDeleteTableFragment.this;
                    batchDeleteTableFragment.showToast(batchDeleteTableFragment.getString(TableStringRes.ng_table_err_select_table));
                    return;
                }
                // The confirm text is formatted with the current selection size, and only the
                // confirm listener triggers the deletion.
                ConfirmDialogHelper.builder().setParams(BatchDeleteTableFragment.this.getResources().getString(TableStringRes.ng_table_batch_delete_table_tip, Integer.valueOf(BatchDeleteTableFragment.this.tableAdapter.getSelectedTables().size()))).setCancelText(BatchDeleteTableFragment.this.getResources().getString(TableStringRes.ng_table_cancel)).setConfirmText(BatchDeleteTableFragment.this.getResources().getString(TableStringRes.ng_table_confirm)).setOnConfirmListener(dialog -> confirmDelete(dialog)).create(BatchDeleteTableFragment.this.getActivity()).show();
            }
        });
        TypedListAdapter tableGroupAdapter = new TypedListAdapter();
        AreaAdapter areaAdapter = new AreaAdapter(this.binding.areaList);
        // The area list shows only TableAreaTO items, each one rendered by areaAdapter.
        tableGroupAdapter.register(CombineAreaTableTO.AreaTablesTO.TableAreaTO.class, areaAdapter);
        this.binding.areaList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.areaList.setItemAnimator(null);
        this.binding.areaList.setAdapter(tableGroupAdapter);
        TypedListAdapter tableListAdapter = new TypedListAdapter();
        this.tableAdapter = new TableAdapter();
        // The table list mixes two item types: AreaTablesTO entries render as area headers and
        // TableTO entries as selectable table rows.
        tableListAdapter.register(CombineAreaTableTO.AreaTablesTO.class, new AreaHeaderAdapter());
        tableListAdapter.register(CombineAreaTableTO.AreaTablesTO.TableTO.class, this.tableAdapter);
        this.binding.tableList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.tableList.setItemAnimator(null);
        this.binding.tableList.setAdapter(tableListAdapter);
        // Each selection change sends the new count to setSelectedIndex; the title itself is
        // rebuilt by the selectedIndex observer further down.
        this.tableAdapter.setOnItemSelectListener(new TableAdapter.OnTableSelectListener() {
            @Override
            public void onSelected(int selectedCount) {
                ((BatchDeleteTableViewModel) BatchDeleteTableFragment.this.getViewModel()).setSelectedIndex(selectedCount);
            }
        });
        areaAdapter.setOnAreaClickListener(new AreaAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(CombineAreaTableTO.AreaTablesTO.TableAreaTO areaTablesTO, int position) {
                // Looks up the table list position where the clicked area starts; an area with no
                // stored position jumps to the top, position 0.
                int areaTablePosition = ((BatchDeleteTableViewModel) BatchDeleteTableFragment.this.getViewModel()).getAreaPositions().get(Integer.valueOf(position)) == null ? 0 : ((BatchDeleteTableViewModel) BatchDeleteTableFragment.this.getViewModel()).getAreaPositions().get(Integer.valueOf(position)).intValue();
                // Scrolls the area list to the tapped entry, then puts the area's first table row
                // at the very top of the table list with zero offset.
                RecyclerScroller.scrollTo(BatchDeleteTableFragment.this.binding.areaList, position);
                ((LinearLayoutManager) BatchDeleteTableFragment.this.binding.tableList.getLayoutManager()).scrollToPositionWithOffset(areaTablePosition, 0);
            }
        });
        // Keeps the selected area in step with the first visible table while the user scrolls.
        this.binding.tableList.u(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // State 0 is RecyclerView's idle state, so onScrolled calls made while no drag or
                // fling is under way leave the area highlight alone.
                if (recyclerView.getScrollState() == 0) {
                    return;
                }
                int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).l2();
                try {
                    // The index returned by l2() is mapped to an area index; a missing entry maps
                    // to area 0, and -1 means no area, which is skipped below.
                    int areaPosition = ((BatchDeleteTableViewModel) BatchDeleteTableFragment.this.getViewModel()).getTableAreaIndexes().get(index) == null ? 0 : ((BatchDeleteTableViewModel) BatchDeleteTableFragment.this.getViewModel()).getTableAreaIndexes().get(index).intValue();
                    System.out.println(areaPosition);
                    if (areaPosition != -1) {
                        RecyclerScroller.scrollTo(BatchDeleteTableFragment.this.binding.areaList, areaPosition);
                        areaAdapter.selectArea(areaPosition);
                    }
                } catch (Exception e) {
                }
            }
        });
        ((BatchDeleteTableViewModel) getViewModel()).combinedAreaTables.observe(this, new DataObserver<List<CombineAreaTableTO.AreaTablesTO.TableAreaTO>>() {
            @Override
            public void onChanged(@Nullable List<CombineAreaTableTO.AreaTablesTO.TableAreaTO> combinedAreaTables) {
                // Every reload of the areas resets the highlight to the first area.
                tableGroupAdapter.setItems(combinedAreaTables);
                tableGroupAdapter.notifyDataSetChanged();
                areaAdapter.selectArea(0);
            }
        });
        ((BatchDeleteTableViewModel) getViewModel()).selectedIndex.observe(this, new DataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                BatchDeleteTableFragment batchDeleteTableFragment = BatchDeleteTableFragment.this;
                // A null count is shown as 0 in the title.
                batchDeleteTableFragment.setTitle(batchDeleteTableFragment.getString(TableStringRes.ng_table_batch_delete_tables, Integer.valueOf(integer == null ? 0 : integer.intValue())));
            }
        });
        ((BatchDeleteTableViewModel) getViewModel()).tableItems.observe(this, new DataObserver<List<Object>>() {
            @Override
            public void onChanged(@Nullable List<Object> t) {
                tableListAdapter.setItems(t);
                tableListAdapter.notifyDataSetChanged();
            }
        });
        ((BatchDeleteTableViewModel) getViewModel()).deleteResult.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                // Only an explicit true closes the page; false or null keeps it open.
                if (bool != null && bool.booleanValue()) {
                    BatchDeleteTableFragment.this.postFinishPage();
                }
            }
        });
    }

    @Override
    public void onFragmentAdd() {
        // Hides the right-hand control and shows a title with a count of 0 before any table is
        // selected.
        setRightVisibility(false);
        setTitle(getString(TableStringRes.ng_table_batch_delete_tables, 0));
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = FragmentBatchDeleteTableBinding.inflate(inflater, container, false);
        // initView runs before initData, so adapters and observers are in place before loading
        // starts.
        initView();
        initData();
        return this.binding.getRoot();
    }

    private void initData() {
        getViewModel().loadCombinedAreaTables();
    }

    @Override
    @NonNull
    protected BatchDeleteTableViewModel obtainViewModel() {
        return ViewModelHelper.of(this).get(BatchDeleteTableViewModel.class);
    }

    @Override
    public void onFragmentRemove() {
    }

    @Override
    @org.jetbrains.annotations.Nullable
    protected Integer getPageId() {
        return FloatingAsrButton.PageId.DEFAULT.getCode();
    }
}
