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

import unnamed.RecyclerScrollHelper;
import unnamed.Observer2;
import unnamed.DialogBuilder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.AreaAdapter;
import unnamed.AreaHeaderBinder;
import unnamed.FragmentBatchDeleteTableBinding;
import unnamed.TableSelectionBinder;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * 批量删除桌台
 * 功能
 * 左右联动
 */
public class BatchDeleteTableFragment extends BaseBusinessFragment<BatchDeleteTableViewModel> {
    private FragmentBatchDeleteTableBinding binding;

    private TableSelectionBinder selectionAdapter;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentBatchDeleteTableBinding.f0(inflater, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, a toast is shown and no confirm dialog opens.
                if (CollectionUtils2.b(selectionAdapter.l())) {
                    showToast(getString(R.string.ng_table_err_select_table));
                } else {
                    // The tip is formatted with the number of selected tables.
                    DialogBuilder
                            .j()
                            .r(getResources().getString(R.string.ng_table_batch_delete_table_tip, selectionAdapter.l().size()))
                            .m(getResources().getString(R.string.ng_table_cancel))
                            .n(getResources().getString(R.string.ng_table_confirm))
                            .u(dialog -> {
                                // The callback may pass a null dialog.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Passes a copy, so later changes to the selection do not alter
                                // the list being deleted.
                                getViewModel().B(new ArrayList<>(selectionAdapter.l()));
                            })
                            .l(getActivity())
                            .show();
                }
            }
        });

        MultiTypeAdapter areaAdapter = new MultiTypeAdapter();
        AreaAdapter vBinder = new AreaAdapter(binding.A);
        areaAdapter.h(CombineAreaTableTO.AreaTablesTO.TableAreaTO.class, vBinder);
        binding.A.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.A.setItemAnimator(null);
        binding.A.setAdapter(areaAdapter);

        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        // Kept in a field because its selection is read when delete is pressed.
        selectionAdapter = new TableSelectionBinder();
        multiTypeAdapter.h(CombineAreaTableTO.AreaTablesTO.class, new AreaHeaderBinder());
        multiTypeAdapter.h(CombineAreaTableTO.AreaTablesTO.TableTO.class, selectionAdapter);
        binding.D.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.D.setItemAnimator(null);
        binding.D.setAdapter(multiTypeAdapter);

        selectionAdapter.o(new TableSelectionBinder.OnSelectChangeListener() {
            @Override
            public void a(int selectNum) {
                getViewModel().G(selectNum);
            }
        });
        vBinder.q(new AreaAdapter.OnAreaClickListener() {
            @Override
            public void a(CombineAreaTableTO.AreaTablesTO.TableAreaTO t, int position) {
                // 点击区域后右侧列表滚动到该区域
                int targetPosition = getViewModel().D().get(position) == null ? 0 : getViewModel().D().get(position);

                // If there is no entry for this position, the right list scrolls to row 0.
                RecyclerScrollHelper.a(binding.A, position);

                LinearLayoutManager ma = (LinearLayoutManager) binding.D.getLayoutManager();
                ma.scrollToPositionWithOffset(targetPosition, 0);
            }
        });

        // 右侧列表滚动时同步选中左侧区域
        binding.D.r(new RecyclerView.q() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scroll callbacks that arrive while idle, such as after a jump made by code, are
                // skipped. This keeps an area click from bouncing back into the left list.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentIndex = linearLayoutManager.k2();
                // An index past the end throws, and the exception is swallowed with no change. A
                // null entry maps to 0, and -1 leaves the left list untouched.
                try {
                    int parentPosition = getViewModel().E().get(currentIndex) == null ? 0 : getViewModel().E().get(currentIndex);
                    System.out.println(parentPosition);
                    if (parentPosition != -1){
                        RecyclerScrollHelper.a(binding.A, parentPosition);
                        vBinder.r(parentPosition);
                    }
                } catch (Exception e) {
                    // 即使超出边界也不影响程序运行
                }
            }

        });

        getViewModel().o.observe(this, new Observer2<List<CombineAreaTableTO.AreaTablesTO.TableAreaTO>>() {
            @Override
            public void onChanged(@Nullable List<CombineAreaTableTO.AreaTablesTO.TableAreaTO> areas) {
                areaAdapter.setItems(areas);
                areaAdapter.notifyDataSetChanged();

                // After a new area list arrives, the highlight resets to the first area.
                vBinder.r(0);
            }
        });
        getViewModel().q.observe(this, new Observer2<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer selectNum) {
                        // A null count is shown as 0.
                        setTitle(getString(R.string.ng_table_batch_delete_tables, selectNum == null ? 0 : selectNum));
                    }
                }
        );

        getViewModel().p.observe(this, new Observer2<List<Object>>() {
            @Override
            public void onChanged(@Nullable List<Object> object) {
                multiTypeAdapter.setItems(object);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });

        getViewModel().n.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true value closes the page; null or false do nothing.
                if (aBoolean != null && aBoolean) {
                    postFinishPage();
                }
            }
        });
    }

    @NonNull
    @Override
    protected BatchDeleteTableViewModel obtainViewModel() {
        BatchDeleteTableViewModel batchDeleteTableViewModel = ViewModelProviders.of(this).get((BatchDeleteTableViewModel.class));

        return batchDeleteTableViewModel;
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(false);
        // The title starts at zero before any selection count arrives.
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
        getViewModel().C();
    }
}
