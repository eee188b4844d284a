/*
 * Deletes several tables at once from two linked lists: areas on the left (ngTableCategory), and
 * area headers with selectable table rows on the right (ngTableTables). Tapping an area scrolls
 * the right list to that area's first row using getAreaPositions. User scrolling of the right list
 * selects the matching left area using getTableAreaIndexes. TableSelectionBinder reports the
 * selection count, which the ViewModel echoes back as the page title, and the confirm dialog sends
 * the selected ids to deleteTables. A true deleteResult closes the page.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.BatchDeleteTableViewModel;

import java.util.ArrayList;
import java.util.List;

import android.arch.lifecycle.Observer;
import unnamed.DialogBuilder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.AreaAdapter;
import unnamed.AreaHeaderBinder;
import unnamed.TableContentBindingBase;
import unnamed.TableSelectionBinder;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.table.tables.view.RecyclerViewScroller;

/**
 * 批量删除桌台
 * 功能
 * 左右联动
 */
public class BatchDeleteTableFragment extends BaseBusinessFragment<BatchDeleteTableViewModel> {
    private TableContentBindingBase binding;

    /**
     * Kept as a field because the delete button's listener reads its selected ids when clicked.
     */
    private TableSelectionBinder selectionAdapter;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = TableContentBindingBase.inflate(inflater, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.ngTableConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected only a toast appears. Otherwise a confirm dialog shows the
                // selected count, and deletion starts only from its confirm button.
                if (CollectionUtils2.isEmpty(selectionAdapter.getSelectedIds())) {
                    showToast(getString(R.string.ng_table_err_select_table));
                } else {
                    DialogBuilder
                            .create()
                            .setMessage(getResources().getString(R.string.ng_table_batch_delete_table_tip, selectionAdapter.getSelectedIds().size()))
                            .setCancelText(getResources().getString(R.string.ng_table_cancel))
                            .setConfirmText(getResources().getString(R.string.ng_table_confirm))
                            .setConfirmListener(dialog -> {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // A new ArrayList snapshot is sent, so later selection changes in
                                // the binder do not alter the list handed to deleteTables.
                                getViewModel().deleteTables(new ArrayList<>(selectionAdapter.getSelectedIds()));
                            })
                            .setActivity(getActivity())
                            .show();
                }
            }
        });

        MultiTypeAdapter areaAdapter = new MultiTypeAdapter();
        AreaAdapter vBinder = new AreaAdapter(binding.ngTableCategory);
        // Only TableAreaTO items are registered on the left list, and the animator is cleared so
        // notifyDataSetChanged redraws without change animations.
        areaAdapter.register(CombineAreaTableTO.AreaTablesTO.TableAreaTO.class, vBinder);
        binding.ngTableCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.ngTableCategory.setItemAnimator(null);
        binding.ngTableCategory.setAdapter(areaAdapter);

        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        selectionAdapter = new TableSelectionBinder();
        // The right list mixes AreaTablesTO headers and TableTO rows. tableItems may contain only
        // those two classes, since no other binder is registered.
        multiTypeAdapter.register(CombineAreaTableTO.AreaTablesTO.class, new AreaHeaderBinder());
        multiTypeAdapter.register(CombineAreaTableTO.AreaTablesTO.TableTO.class, selectionAdapter);
        binding.ngTableTables.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.ngTableTables.setItemAnimator(null);
        binding.ngTableTables.setAdapter(multiTypeAdapter);

        selectionAdapter.setOnSelectChangeListener(new TableSelectionBinder.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int selectNum) {
                // The count goes through the ViewModel and comes back through selectedIndex, whose
                // observer rewrites the title.
                getViewModel().setSelectedIndex(selectNum);
            }
        });
        vBinder.setOnAreaClickListener(new AreaAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(CombineAreaTableTO.AreaTablesTO.TableAreaTO t, int position) {
                // 点击区域后右侧列表滚动到该区域
                int targetPosition = getViewModel().getAreaPositions().get(position) == null ? 0 : getViewModel().getAreaPositions().get(position);

                // The left list is also scrolled so the tapped area stays in view.
                RecyclerViewScroller.scrollToPosition(binding.ngTableCategory, position);

                LinearLayoutManager ma = (LinearLayoutManager) binding.ngTableTables.getLayoutManager();
                ma.scrollToPositionWithOffset(targetPosition, 0);
            }
        });

        // 右侧列表滚动时同步选中左侧区域
        binding.ngTableTables.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Callbacks while idle, such as those dispatched after a layout or a jump to a
                // position, are ignored. Only dragging or flinging moves the left selection, so an
                // area tap is not overridden.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentIndex = linearLayoutManager.findFirstVisibleItemPosition();
                try {
                    // The area index comes from the first visible right row, with null treated as
                    // 0 and -1 leaving the left list untouched.
                    int parentPosition = getViewModel().getTableAreaIndexes().get(currentIndex) == null ? 0 : getViewModel().getTableAreaIndexes().get(currentIndex);
                    System.out.println(parentPosition);
                    if (parentPosition != -1){
                        RecyclerViewScroller.scrollToPosition(binding.ngTableCategory, parentPosition);
                        vBinder.setSelectedPosition(parentPosition);
                    }
                } catch (Exception e) {
                    // 即使超出边界也不影响程序运行
                }
            }

        });

        getViewModel().combinedAreaTables.observe(this, new Observer<List<CombineAreaTableTO.AreaTablesTO.TableAreaTO>>() {
            @Override
            public void onChanged(@Nullable List<CombineAreaTableTO.AreaTablesTO.TableAreaTO> areas) {
                // Each new area list resets the left highlight to the first area.
                areaAdapter.setItems(areas);
                areaAdapter.notifyDataSetChanged();

                vBinder.setSelectedPosition(0);
            }
        });
        getViewModel().selectedIndex.observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer selectNum) {
                        // A null count shows as 0 in the title.
                        setTitle(getString(R.string.ng_table_batch_delete_tables, selectNum == null ? 0 : selectNum));
                    }
                }
        );

        getViewModel().tableItems.observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(@Nullable List<Object> object) {
                multiTypeAdapter.setItems(object);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });

        getViewModel().deleteResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only an explicit true closes the page, so false or null leaves the user on the
                // list.
                if (aBoolean != null && aBoolean) {
                    postFinishPage();
                }
            }
        });
    }

    @NonNull
    @Override
    protected BatchDeleteTableViewModel obtainViewModel() {
        // Scoped to this fragment, so its lists and selection count are dropped when the fragment
        // goes away.
        BatchDeleteTableViewModel batchDeleteTableViewModel = ViewModelProviders.of(this).get((BatchDeleteTableViewModel.class));

        return batchDeleteTableViewModel;
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(false);
        // Sets the title with a count of 0 before selectedIndex has emitted anything.
        setTitle(getString(R.string.ng_table_batch_delete_tables, 0));
    }

    @Override
    public void onFragmentRemove() {

    }

    @org.jetbrains.annotations.Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }

    private void initData() {
        // Results arrive through the combinedAreaTables and tableItems observers, which is why
        // initView runs before this in onInitBusinessView.
        getViewModel().loadCombinedAreaTables();
    }
}
